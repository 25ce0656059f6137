/*
 * Holds one customer's contact details, subscription dates and linked device settings as an
 * immutable value, built with named arguments where most fields have defaults.
 */
package com.galnemex.mikrotik.data.db

data class CustomerProfile(
    val id: Long = 0,
    val name: String,
    val phone: String = "",
    val address: String = "",
    val accountId: String = "",
    val notes: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val subscriptionStartDate: Long = System.currentTimeMillis(),
    val archivedAt: Long? = null,
    val updatedAt: Long = System.currentTimeMillis(),
    val isAutoLoginDevice: Boolean = false,
    val deviceMac: String = "",
    val deviceType: String = "",
    val routerKey: String = "",
    val hotspotServer: String = "",
    val deviceBackend: String = "LOCAL_HOTSPOT",
    val deviceUmCustomer: String = "",
    val deviceStaticIp: String = "",
    val deviceRouterLabel: String = ""
)
