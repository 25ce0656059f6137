/*
 * Groups three nullable Long byte counts: total, used and free.
 */
package app.network2

data class DiskUsage(val totalBytes: Long?, val usedBytes: Long?, val freeBytes: Long?)
