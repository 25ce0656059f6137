/*
 * Groups screen route strings under top-level navigation sections and looks them up by section.
 * navSections holds the five section names in order, four sets hold the screens of the
 * non-dashboard sections, and screensFor returns the set for a section name. The static block
 * builds all of these once and every caller shares them, except the fallback set, which screensFor
 * builds anew on each call.
 */
package app.routes;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class ScreenGroups {
    public static final List<String> navSections;
    public static final Set<String> cardScreens;
    public static final Set<String> subscriberScreens;
    public static final Set<String> networkScreens;
    public static final Set<String> aboutScreens;

    static {
        String[] elements = new String[] {"dashboard", "cards_workspace", "subscribers", "network_workspace", "about"};
        navSections = CollectionsKt.listOf(elements);

        // Each workspace set lists its own section name first, so screensFor(s).contains(s) holds
        // for all five names in navSections, including "dashboard" through the fallback.
        elements = new String[] {"cards_workspace", "card_generator", "card_generator/direct", "card_generator_v7", "card_generator_v7/direct", "hotspot_card_generator", "classic_templates", "templates", "template_gallery", "advanced_editor", "card_management", "card_management_v7", "pdf_archive", "pdf_viewer", "usage_reports", "statistics", "statistics_v7", "customer_management", "revenue_dashboard"};
        cardScreens = ArraysKt.toSet(elements);

        elements = new String[] {"subscribers", "hotspot", "hotspot_servers", "hotspot_active_clients", "hotspot_hosts", "user_manager", "user_manager_v7", "broadband"};
        subscriberScreens = ArraysKt.toSet(elements);

        elements = new String[] {"network_workspace", "advanced_tools", "network_diagnosis", "dns_settings", "network_tools", "network_ping", "access_points", "network_tree", "neighbors", "ip_scan", "ip_bindings", "interface_graph", "bridge_hosts", "vlan_management", "firewall", "queues", "remote_access_hub", "multi_router_dashboard", "backup", "files", "logs", "extra_settings", "extra_settings_v7", "routeros_upgrade", "automation_center", "", "notification_settings"};
        networkScreens = ArraysKt.toSet(elements);

        elements = new String[] {"about", "account_security", "app_settings", "subscription", "privacy_policy", "terms_of_service", "user_guide", "import_export", "suggestion_form"};
        aboutScreens = ArraysKt.toSet(elements);
    }

    /**
     * A null section throws NullPointerException from the string switch, and names must match
     * exactly, so "About" falls through to the fallback.
     */
    public static Set<String> screensFor(String section) {
        switch (section) {
            case "about":
                return aboutScreens;
            case "subscribers":
                return subscriberScreens;
            case "cards_workspace":
                return cardScreens;
            case "network_workspace":
                return networkScreens;
            default:
                // Both "dashboard" and any unknown name, e.g. "settings", land here and get a new
                // three-element set, so changes a caller makes to it are not seen by later calls.
                String[] elements = new String[] {"dashboard", "alerts", "notification_center"};
                return ArraysKt.toSet(elements);
        }
    }
}
