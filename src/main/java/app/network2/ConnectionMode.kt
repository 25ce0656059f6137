package app.network2

/**
 * Where a customer's device account lives on the router: the local hotspot user table, User
 * Manager 6 (/tool/user-manager) or User Manager 7 (/user-manager). The order is the menu order the
 * callers switch on.
 */
enum class ConnectionMode { LOCAL_HOTSPOT, USER_MANAGER_V6, USER_MANAGER_V7 }
