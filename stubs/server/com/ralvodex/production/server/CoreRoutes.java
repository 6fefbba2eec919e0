/* Backend replacement (stand-in): the endpoints of the sign-in and shared calls jobs; see BackendServer. */
package com.ralvodex.production.server;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register() {
    }
}
