/*
 * Defines the router usage roles, each with a stored key, an Arabic label and a string resource;
 * fromKey maps a stored key back to its entry.
 */
package com.galnemex.mikrotik.data.model

import com.galnemex.mikrotik.R

enum class RouterUsageType(val key: String, val labelAr: String, val labelRes: Int) {
    DISTRIBUTION("distribution", "توزيع", R.string.usage_type_distribution),
    AGGREGATION("aggregation", "دمج", R.string.usage_type_aggregation),
    AGGREGATION_DISTRIBUTION("aggregation_distribution", "دمج وتوزيع", R.string.usage_type_agg_dist),
    ;

    companion object {
        val DEFAULT: RouterUsageType = DISTRIBUTION

        /**
         * A null or unrecognised key falls back to DISTRIBUTION, the same entry as DEFAULT.
         */
        fun fromKey(key: String?): RouterUsageType =
            entries.firstOrNull { it.key == key } ?: DISTRIBUTION
    }
}
