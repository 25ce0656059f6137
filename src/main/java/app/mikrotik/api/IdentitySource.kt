/*
 * Two constants with no fields or behaviour beyond their names and order.
 */
package app.mikrotik.api

/**
 * Where a router id was read: the routerboard serial number, or the licence's system/software id
 * on a router without one (CHR, x86).
 */
enum class IdentitySource {
    SERIAL_NUMBER,
    SOFTWARE_ID,
}
