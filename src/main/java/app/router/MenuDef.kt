package app.router

/**
 * One read-only menu a diagnosis may print: its key in the report, the print path, the fields
 * asked for (.proplist), fixed query words, the scope code of what the query narrows to, whether it
 * is a single-row menu read without a count first (extended), and the lowest RouterOS major version
 * that has it.
 */
data class MenuDef(
    val key: String,
    val path: String,
    val proplist: String,
    val query: List<String> = emptyList(),
    val scope: String? = null,
    val extended: Boolean = false,
    val minMajorVersion: Int = 0,
)
