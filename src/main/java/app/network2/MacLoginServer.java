/*
 * Immutable description of a login server: a name, a profile id and profile name, a list of login
 * methods, and boolean flags named for MAC login, disabled state, RADIUS use and RADIUS client
 * presence. Equality and hashing cover all eight fields.
 */
package app.network2;

import app.compose.helpers.ComposeHelpers;
import java.util.ArrayList;

public final class MacLoginServer {
    public final boolean disabled;
    public final boolean macEnabled;
    public final ArrayList loginMethods;
    public final String name;
    public final String profileId;
    public final String profileName;
    public final boolean radiusClientPresent;
    public final boolean radiusEnabled;

    public MacLoginServer(String name, String profileId, String profileName, ArrayList loginMethods, boolean macEnabled, boolean disabled, boolean radiusEnabled, boolean radiusClientPresent) {
        this.name = name;
        this.profileId = profileId;
        this.profileName = profileName;
        // The constructor keeps the given list reference without copying it, so later changes to
        // the caller's list change equals, hashCode and toString here.
        this.loginMethods = loginMethods;
        this.macEnabled = macEnabled;
        this.disabled = disabled;
        this.radiusEnabled = radiusEnabled;
        this.radiusClientPresent = radiusClientPresent;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MacLoginServer) {
            MacLoginServer macLoginServer = (MacLoginServer) other;
            // The strings and the list are compared with equals, so a null in one of those fields
            // on this object throws NullPointerException instead of returning false.
            if (this.name.equals(macLoginServer.name) && this.profileId.equals(macLoginServer.profileId) && this.profileName.equals(macLoginServer.profileName) && this.loginMethods.equals(macLoginServer.loginMethods) && this.macEnabled == macLoginServer.macEnabled && this.disabled == macLoginServer.disabled && this.radiusEnabled == macLoginServer.radiusEnabled && this.radiusClientPresent == macLoginServer.radiusClientPresent) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // The three strings are folded with multiplier 31, and the running value is multiplied by
        // 31 once more before the list hash is added.
        int stringsHash = ((this.name.hashCode() * 31 + this.profileId.hashCode()) * 31 + this.profileName.hashCode()) * 31;
        int flagsHash = ComposeHelpers.combineBooleanHash(ComposeHelpers.combineBooleanHash(ComposeHelpers.combineBooleanHash((this.loginMethods.hashCode() + stringsHash) * 31, 31, this.macEnabled), 31, this.disabled), 31, this.radiusEnabled);
        // The last flag is added without a further multiply; Boolean.hashCode gives 1231 for true
        // and 1237 for false.
        return Boolean.hashCode(this.radiusClientPresent) + flagsHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MacLoginServer(name=").append(this.name).append(", profileId=").append(this.profileId).append(", profileName=");
        builder.append(this.profileName);
        builder.append(", loginMethods=");
        builder.append(this.loginMethods);
        builder.append(", macEnabled=");
        builder.append(this.macEnabled).append(", disabled=").append(this.disabled).append(", radiusEnabled=");
        builder.append(this.radiusEnabled);
        builder.append(", radiusClientPresent=");
        builder.append(this.radiusClientPresent);
        builder.append(")");
        return builder.toString();
    }
}
