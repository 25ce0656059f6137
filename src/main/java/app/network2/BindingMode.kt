package app.network2

/** The type of an address binding as the router names it: regular, blocked or bypassed. */
enum class BindingMode { Regular, Blocked, Bypassed }
