/*
 * The download phases the update flow can be in.
 */
package app.update

/**
 * Phase of the update download as DownloadManager reports it.
 */
enum class DownloadStatus {
    PENDING,
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED,
}
