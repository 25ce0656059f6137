/*
 * An immutable value holding decoded VPN entries plus two flags recorded during decoding, with
 * equals, hashCode and toString covering all three fields.
 */
package app.settings2;

import java.util.List;

public final class DecodedState {
    public final List<VpnEntry> entries;
    public final boolean hasLegacyWireGuard;
    public final boolean hasUnreadableSecrets;

    public DecodedState(List<VpnEntry> list, boolean z8, boolean z9) {
        this.entries = list;
        this.hasLegacyWireGuard = z8;
        this.hasUnreadableSecrets = z9;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecodedState)) {
            return false;
        }
        DecodedState decodedState = (DecodedState) obj;
        return this.entries.equals(decodedState.entries) && this.hasLegacyWireGuard == decodedState.hasLegacyWireGuard && this.hasUnreadableSecrets == decodedState.hasUnreadableSecrets;
    }

    @Override
    public int hashCode() {
        // Follows the usual 31-multiplier scheme: for an entries hash of 1 with the flags true and
        // false, (1*31+1231)*31 gives 39122, and adding 1237 for false yields 40359.
        int combined = (this.entries.hashCode() * 31 + Boolean.hashCode(this.hasLegacyWireGuard)) * 31;
        return Boolean.hashCode(this.hasUnreadableSecrets) + combined;
    }

    @Override
    public String toString() {
        return new StringBuilder("DecodedState(entries=").append(this.entries).append(", hasLegacyWireGuard=")
                .append(this.hasLegacyWireGuard).append(", hasUnreadableSecrets=").append(this.hasUnreadableSecrets).append(")").toString();
    }
}
