/*
 * Pairs a millisecond timestamp for a day with a revenue total.
 */
package com.galnemex.mikrotik.data.db

data class DailyRevenue(
    val dayMs: Long,
    val total: Double
)
