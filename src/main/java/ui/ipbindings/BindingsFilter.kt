package ui.ipbindings

/** Which bindings the list shows; Regular means neither bypassed nor disabled. */
enum class BindingsFilter { All, Bypassed, Regular, Disabled }
