/*
 * Describes one support thread: ids, counters, sequence values and name, phone and tier strings.
 */
package app.support

data class SupportThread(
    val id: String,
    val status: String,
    val category: String,
    val unread: Int,
    val lastSeq: Long,
    val otherRead: Long,
    val name: String,
    val phone: String,
    val tier: String,
)
