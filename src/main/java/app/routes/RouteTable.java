package app.routes;

import java.util.Set;

import v7.i_2;

import w7.g0_2;
import w7.q_2;

public abstract class RouteTable {
    public static final Object routeMap;
    public static final Set routeNames;

    static {
        routeMap = g0_2.B(new i_2[]{new i_2("user_manager", "user_manager"), new i_2("user_manager_v7", "user_manager"), new i_2("card_generator", "card_generator"), new i_2("card_generator/direct", "card_generator"), new i_2("card_generator_v7", "card_generator"), new i_2("card_generator_v7/direct", "card_generator"), new i_2("card_management", "card_management"), new i_2("card_management_v7", "card_management"), new i_2("templates", "templates"), new i_2("statistics", "statistics"), new i_2("statistics_v7", "statistics"), new i_2("bridge_hosts", "bridge_hosts"), new i_2("access_points", "access_points")});

        String[] elements = new String[] {"card_management", "card_management_v7", "pdf_archive", "access_points", "network_tree", "backup", "logs", "remote_access_hub", "multi_router_dashboard", "automation_center", "alerts", "notification_settings", "usage_reports", "statistics", "statistics_v7", "revenue_dashboard"};
        routeNames = q_2.D0(elements);
    }
}
