/*
 * Eight values from WAN_INTERFACE to VISIBILITY; moving one changes where the report lists that
 * read.
 */
package app.diagnostics

/** The reads behind a WAN-interface diagnosis, in the order the report lists them. */
enum class InterfaceRole {
    WAN_INTERFACE,
    INTERFACE_SAMPLES,
    LATENCY_BASELINE,
    LATENCY_WINDOW,
    CPU,
    QUEUES,
    CONSUMERS,
    VISIBILITY,
}
