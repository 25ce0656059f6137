/*
 * Totals of file bytes and file count, with an untyped category list.
 */
package app.network2

data class StorageBreakdown(val categories: List<*>, val totalFilesBytes: Long, val totalFileCount: Int)
