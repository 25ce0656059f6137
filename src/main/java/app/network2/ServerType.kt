package app.network2

/** Which menu holds the router's address bindings: the hotspot's ip-binding or the DHCP server's. */
enum class ServerType { Hotspot, Dhcp }
