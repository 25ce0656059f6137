/*
 * Immutable value naming an APK by package name, version code and the set of signer SHA-256
 * digests. Equality needs all three to match. The signer sets are compared as sets, so insertion
 * order is ignored.
 */
package app.update;

import java.util.LinkedHashSet;

public final class UpdateApkIdentity {
    public final String packageName;
    public final long versionCode;
    public final LinkedHashSet signerSha256;

    public UpdateApkIdentity(String packageName, long versionCode, LinkedHashSet signerSha256) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.signerSha256 = signerSha256;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateApkIdentity)) return false;
        UpdateApkIdentity other = (UpdateApkIdentity) o;
        return this.packageName.equals(other.packageName) && this.versionCode == other.versionCode && this.signerSha256.equals(other.signerSha256);
    }

    /**
     * Computes (package hash * 31 + versionCode hash) * 31 + signer set hash. A set's hash sums
     * its element hashes, so it agrees with order-free equality. Null fields throw here.
     */
    public final int hashCode() {
        int hash = this.packageName.hashCode() * 31;
        long tmp = this.versionCode;
        return this.signerSha256.hashCode() + (hash + Long.hashCode(tmp)) * 31;
    }

    public final String toString() {
        String packageName = this.packageName;
        long versionCode = this.versionCode;
        LinkedHashSet signerSha256 = this.signerSha256;
        return "UpdateApkIdentity(packageName=" + packageName + ", versionCode=" + versionCode + ", signerSha256=" + signerSha256 + ")";
    }
}
