package app.support

/**
 * The support categories a thread can have, and how a fetched page of messages joins the ones
 * already shown.
 */
internal object SupportTopics {
    val categories: List<String> = listOf("inquiry", "problem", "suggestion")

    /** [current] with [incoming] merged in by id (a fetched copy replaces the shown one), ordered by seq. */
    fun mergeById(current: List<SupportMessage>, incoming: List<SupportMessage>): List<SupportMessage> {
        val byId = LinkedHashMap<String, SupportMessage>()
        current.forEach { byId[it.id] = it }
        incoming.forEach { byId[it.id] = it }
        return byId.values.sortedBy { it.seq }
    }
}
