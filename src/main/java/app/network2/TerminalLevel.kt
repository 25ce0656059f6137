package app.network2

/** How a line in the network tools' terminal is shown. */
enum class TerminalLevel { COMMAND, OUTPUT, DATA, INFO, SUCCESS, WARNING, ERROR }
