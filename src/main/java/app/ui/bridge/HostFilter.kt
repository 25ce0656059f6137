package app.ui.bridge

/** Which bridge hosts the list shows: all, or only the local, dynamic or external ones. */
enum class HostFilter { ALL, LOCAL, DYNAMIC, EXTERNAL }
