/*
 * Holds one immutable snapshot of support-screen data: the current thread and list, messages, two
 * nullable before markers, text fields, progress flags and an optional image preview.
 */
package app.support

/**
 * imagePreview is a ByteArray, so the generated equals compares it by reference.
 */
data class SupportState(
    val owner: String = "",
    val thread: SupportThread? = null,
    val threads: List<SupportThread> = emptyList(),
    val messages: List<SupportMessage> = emptyList(),
    val before: Long? = null,
    val inboxBefore: Long? = null,
    val filter: String = "",
    val search: String = "",
    val category: String = "inquiry",
    val text: String = "",
    val imageReady: Boolean = false,
    val pending: Boolean = false,
    val busy: Boolean = false,
    val loading: Boolean = false,
    val loadingOlder: Boolean = false,
    val error: String? = null,
    val ready: Boolean = false,
    val imagePreview: ByteArray? = null,
    val syncStatus: String? = null,
)
