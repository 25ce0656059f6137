/*
 * Four alert causes; renaming a constant changes its text in the CSV report.
 */
package ui.alerts

/**
 * What an alert was raised for; written by name into the CSV report.
 */
enum class AlertType {
    CPU_HIGH,
    MEMORY_HIGH,
    DISK_HIGH,
    INTERFACE_DOWN,
}
