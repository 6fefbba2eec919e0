/* Backend replacement (stand-in): the endpoints of the Shriram FD workflow jobs; see BackendServer. */
package com.ralvodex.production.server;

final class FdRoutes {
    private FdRoutes() {
    }

    static void register() {
    }
}
