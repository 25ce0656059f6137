package app.network2

/**
 * ملف داخل File Manager في MikroTik.
 */
data class MikroTikFile(
    val id: String?,
    val name: String,
    val type: String?,
    val size: Long?,
    val creationTime: String?,
    val lastAccess: String?,
    val raw: Map<String, String>
) {
    /**
     * Leading and trailing slashes are trimmed first, so "/a/b/" gives "b".
     */
    val fileName: String
        get() = name.trim('/').substringAfterLast('/')

    /** المجلد الأعلى في المسار، أو نص فارغ إن لم يحتوِ المسار على مجلد */
    val topFolder: String
        get() = name.trim('/').substringBefore('/', "")

    /**
     * A disk also counts as a directory.
     */
    val isDirectory: Boolean
        get() = type?.lowercase()?.let { it.contains("directory") || it.contains("disk") } == true

    /**
     * Matching is case-insensitive, and a null type gives false.
     */
    val isDisk: Boolean
        get() = type?.lowercase()?.contains("disk") == true
}
