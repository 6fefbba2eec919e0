/* Backend replacement (stand-in): the endpoints of the create advisor / referrer jobs; see BackendServer. */
package com.ralvodex.production.server;

final class ReferrerRoutes {
    private ReferrerRoutes() {
    }

    static void register() {
    }
}
