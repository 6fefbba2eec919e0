/* Backend replacement (stand-in): the endpoints of the STP and sell / SWP orders jobs; see BackendServer. */
package com.ralvodex.production.server;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register() {
    }
}
