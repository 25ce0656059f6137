/*
 * Immutable snapshot of an update download: its DownloadStatus phase plus the bytes received and
 * the total expected. Equality, hashing and the text form all use these three fields, so two
 * snapshots with the same phase and counts compare equal.
 */
package app.update;

public final class AppUpdateDownloadStatus {
    public final DownloadStatus phase;
    public final long bytesDownloaded;
    public final long totalBytes;

    public AppUpdateDownloadStatus(DownloadStatus phase, long downloaded, long total) {
        this.phase = phase;
        this.bytesDownloaded = downloaded;
        this.totalBytes = total;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppUpdateDownloadStatus)) return false;
        AppUpdateDownloadStatus that = (AppUpdateDownloadStatus) other;
        if (this.phase != that.phase) return false;
        if (this.bytesDownloaded != that.bytesDownloaded) return false;
        return this.totalBytes == that.totalBytes;
    }

    /**
     * Computes (phase hash * 31 + downloaded hash) * 31 + total hash. A null phase throws here.
     */
    public final int hashCode() {
        int hash = this.phase.hashCode();
        int tmp = hash * 31;
        long tmp2 = this.bytesDownloaded;
        tmp = (tmp + Long.hashCode(tmp2)) * 31;
        tmp2 = this.totalBytes;
        return Long.hashCode(tmp2) + tmp;
    }

    public final String toString() {
        DownloadStatus status = this.phase;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytes;
        return "AppUpdateDownloadStatus(phase=" + status + ", bytesDownloaded=" + downloaded + ", totalBytes=" + total + ")";
    }
}
