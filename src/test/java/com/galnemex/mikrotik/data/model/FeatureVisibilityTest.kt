/*
 * Checks which app features each router usage type hides, and how a stored usage key is read back.
 * Only AGGREGATION hides the listed features. The other two types hide nothing, and any feature id
 * that is not in the hidden list stays visible for every type.
 */
package com.galnemex.mikrotik.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeatureVisibilityTest {

    @Test
    fun onlyAggregationRoutersHideTheDistributionFeatures() {
        for (feature in listOf("hotspot", "user_manager", "card_generator", "queues", "vlan", "network_tree")) {
            assertFalse(feature, FeatureVisibility.isFeatureVisible(feature, RouterUsageType.AGGREGATION))
            assertTrue(feature, FeatureVisibility.isFeatureVisible(feature, RouterUsageType.DISTRIBUTION))
            assertTrue(feature, FeatureVisibility.isFeatureVisible(feature, RouterUsageType.AGGREGATION_DISTRIBUTION))
        }
        // An empty hidden set for these two types is what keeps every feature visible for them.
        assertTrue(FeatureVisibility.hiddenFeaturesForUsageType(RouterUsageType.DISTRIBUTION).isEmpty())
        assertTrue(FeatureVisibility.hiddenFeaturesForUsageType(RouterUsageType.AGGREGATION_DISTRIBUTION).isEmpty())
        // Features outside the list (firewall, backups, an unknown id) stay visible everywhere.
        for (feature in listOf("firewall", "backups", "no_such_feature")) {
            assertTrue(feature, FeatureVisibility.isFeatureVisible(feature, RouterUsageType.AGGREGATION))
        }
    }

    @Test
    fun storedUsageTypeKeysFallBackToDistribution() {
        assertEquals(RouterUsageType.AGGREGATION, RouterUsageType.fromKey("aggregation"))
        assertEquals(RouterUsageType.AGGREGATION_DISTRIBUTION, RouterUsageType.fromKey("aggregation_distribution"))
        // fromKey accepts only the exact lower-case keys. Null, upper-case or unknown text all
        // give DISTRIBUTION, which is also DEFAULT.
        assertEquals(RouterUsageType.DISTRIBUTION, RouterUsageType.fromKey(null))
        assertEquals(RouterUsageType.DISTRIBUTION, RouterUsageType.fromKey("AGGREGATION"))
        assertEquals(RouterUsageType.DISTRIBUTION, RouterUsageType.fromKey("core"))
        assertEquals(RouterUsageType.DISTRIBUTION, RouterUsageType.DEFAULT)
    }
}
