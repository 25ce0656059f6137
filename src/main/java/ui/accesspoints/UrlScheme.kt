package ui.accesspoints

/** The scheme the in-app browser opens a device's web page with; [value] is its lower-case name. */
enum class UrlScheme(val value: String) { HTTP("http"), HTTPS("https") }
