/* Backend replacement (stand-in): registers every area's endpoints; see BackendServer. */
package com.ralvodex.production.server;

final class Routes {
    private Routes() {
    }

    static void registerAll() {
        CoreRoutes.register();
        DashboardRoutes.register();
        OfflineRoutes.register();
        FdRoutes.register();
        ReferrerRoutes.register();
        OrderRoutes.register();
        ContentRoutes.register();
    }
}
