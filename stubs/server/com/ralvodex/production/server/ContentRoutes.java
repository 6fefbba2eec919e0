/* Backend replacement (stand-in): the endpoints of the content stamping and status calls jobs; see BackendServer. */
package com.ralvodex.production.server;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register() {
    }
}
