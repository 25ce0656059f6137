/*
 * Maps a router usage type to the set of feature ids that should be hidden, and answers whether a
 * single feature id is shown for that usage type.
 */
package com.galnemex.mikrotik.data.model

object FeatureVisibility {
    fun hiddenFeaturesForUsageType(usageType: RouterUsageType): Set<String> {
        return when (usageType) {
            RouterUsageType.DISTRIBUTION -> emptySet()
            // Aggregation hides these sixteen ids; any id not listed here, including one the app
            // never defines, stays visible.
            RouterUsageType.AGGREGATION -> setOf(
                "user_manager",
                "card_generator",
                "templates",
                "hotspot",
                "hotspot_hosts",
                "broadband",
                "statistics",
                "access_points",
                "network_tree",
                "bridge_hosts",
                "neighbors",
                "queues",
                "usage_reports",
                "vlan",
                "rogue_dhcp",
                "card_management"
            )

            RouterUsageType.AGGREGATION_DISTRIBUTION -> emptySet()
        }
    }

    /**
     * Builds the hidden set again on each call; for example "vlan" is hidden under AGGREGATION and
     * visible under DISTRIBUTION.
     */
    fun isFeatureVisible(featureId: String, usageType: RouterUsageType): Boolean {
        return featureId !in hiddenFeaturesForUsageType(usageType)
    }
}
