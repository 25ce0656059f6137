/*
 * Chooses rows: re if any, else the non-empty done map alone, else none.
 */
package app.mikrotik.api

data class ApiReadResult(
    val re: ArrayList<Map<String, String>>,
    val done: LinkedHashMap<String, String>,
    val trapMessage: String?,
) {
    fun rows(): List<Map<String, String>> =
        if (re.isNotEmpty()) re else done.takeIf { it.isNotEmpty() }?.let { listOf(it) } ?: emptyList()
}
