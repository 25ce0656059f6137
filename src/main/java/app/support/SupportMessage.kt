package app.support

/**
 * One chat message. [seq] orders the messages of a thread; [sender] is "user" or "support".
 */
data class SupportMessage(
    val id: String,
    @JvmField val seq: Long,
    val sender: String,
    val text: String,
    val attachmentId: String? = null,
    val clientId: String? = null,
    val createdAt: String? = null,
)

/**
 * One page of a thread's messages, oldest first; [before] is the seq to page back from, or null
 * when there are no older messages.
 */
data class SupportMessagesPage(
    val thread: SupportThread,
    val messages: List<SupportMessage>,
    val before: Long?,
)
