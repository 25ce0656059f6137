package ui.networktools

/** The tool the network tools screen shows and runs. */
enum class TaskFilterMode { PING, TRACEROUTE, BANDWIDTH, NEIGHBORS }
