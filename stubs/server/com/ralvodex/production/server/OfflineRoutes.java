/* Backend replacement (stand-in): the endpoints of the offline transactions jobs; see BackendServer. */
package com.ralvodex.production.server;

final class OfflineRoutes {
    private OfflineRoutes() {
    }

    static void register() {
    }
}
