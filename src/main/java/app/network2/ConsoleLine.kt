package app.network2

/** One line of a network tool's console output, stamped when it is made. */
data class ConsoleLine(
    val text: String,
    val level: ConsoleLineType,
    val timestamp: Long = System.currentTimeMillis(),
)

/** Kind of a console line; the console colours lines by this order. */
enum class ConsoleLineType { COMMAND, OUTPUT, WARNING, ERROR }
