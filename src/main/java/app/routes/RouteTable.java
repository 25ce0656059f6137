/*
 * Builds two fixed route lookups once, when the class is first initialised. routeMap sends each
 * route string, including its "_v7" and "/direct" forms, to a base route name. routeNames is a
 * separate set of route strings that need not be keys of routeMap; "pdf_archive" is one example.
 */
package app.routes;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public abstract class RouteTable {
    public static final Map<String, String> routeMap;
    public static final Set<String> routeNames;

    static {
        // Each key maps to itself or to the key with "_v7" and "/direct" dropped, e.g.
        // "card_generator_v7/direct" gives "card_generator".
        routeMap = MapsKt.mapOf(new Pair[]{new Pair("user_manager", "user_manager"), new Pair("user_manager_v7", "user_manager"), new Pair("card_generator", "card_generator"), new Pair("card_generator/direct", "card_generator"), new Pair("card_generator_v7", "card_generator"), new Pair("card_generator_v7/direct", "card_generator"), new Pair("card_management", "card_management"), new Pair("card_management_v7", "card_management"), new Pair("templates", "templates"), new Pair("statistics", "statistics"), new Pair("statistics_v7", "statistics"), new Pair("bridge_hosts", "bridge_hosts"), new Pair("access_points", "access_points")});

        String[] elements = new String[] {"card_management", "card_management_v7", "pdf_archive", "access_points", "network_tree", "backup", "logs", "remote_access_hub", "multi_router_dashboard", "automation_center", "alerts", "notification_settings", "usage_reports", "statistics", "statistics_v7", "revenue_dashboard"};
        routeNames = ArraysKt.toSet(elements);
    }
}
