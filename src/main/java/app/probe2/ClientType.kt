/*
 * Names the seven internet-path probes, from router session to HTTP.
 */
package app.probe2

/** The probes of the internet-path diagnosis, in path order from the client to the application. */
enum class ClientType {
    CLIENT_ROUTER,
    WAN_LINK,
    WAN_ADDRESS,
    ROUTING,
    IP_TARGETS,
    DNS,
    HTTP,
}
