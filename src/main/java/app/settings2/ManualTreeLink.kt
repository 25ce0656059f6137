/*
 * Pairs a child and a parent, each identified by key and serial.
 */
package app.settings2

data class ManualTreeLink(
    val childKey: String,
    val parentKey: String,
    val childSerial: String,
    val parentSerial: String
)
