/*
 * Immutable three-part version value, with equality, hashing and toString all built from major,
 * minor and patch.
 */
package diagnostics;

import app.compose.helpers.ComposeHelpers;

public final class RouterVersion {
    public final int major;
    public final int minor;
    public final int patch;

    public final int getMajor() {
        return this.major;
    }

    public RouterVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Equal only when all three parts match, so 7.1.0 and 7.1.1 are different versions.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouterVersion)) {
            return false;
        }
        RouterVersion routerVersion = (RouterVersion) obj;
        return this.major == routerVersion.major && this.minor == routerVersion.minor && this.patch == routerVersion.patch;
    }

    /**
     * Uses only the three fields, so equal versions hash alike: major's hash is multiplied by 31
     * and combined with minor, then patch's hash is added.
     */
    public int hashCode() {
        return Integer.hashCode(this.patch) + ComposeHelpers.combineIntHash(this.minor, Integer.hashCode(this.major) * 31, 31);
    }

    /**
     * A version of 7, 1 and 0 prints as RouterVersion(major=7, minor=1, patch=0).
     */
    public String toString() {
        return "RouterVersion(major=" + this.major + ", minor=" + this.minor + ", patch=" + this.patch + ")";
    }
}
