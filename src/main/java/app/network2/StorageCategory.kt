/*
 * Summarizes one storage category by label, icon, byte total and file count.
 */
package app.network2

data class StorageCategory(
    val label: String,
    val icon: String,
    val totalBytes: Long,
    val fileCount: Int
)
