/* Backend replacement (stand-in): the endpoints of the dashboard, token, nominee, settings, latest content, fact sheet, AUM jobs; see BackendServer. */
package com.ralvodex.production.server;

final class DashboardRoutes {
    private DashboardRoutes() {
    }

    static void register() {
    }
}
