/*
 * Value type for one DNS preset: an id string, three Android string resource ids for name,
 * description and group, and the list of server addresses; equals, hashCode and toString each
 * cover all five fields.
 */
package app.network2;

import app.compose.helpers.ComposeHelpers;
import java.util.List;

public final class DnsProviderPreset
{
    public final String presetId;
    public final int nameRes;
    public final int descriptionRes;
    public final int categoryRes;
    public final List<String> servers;
    
    public DnsProviderPreset(final String id, final int nameRes, final int descriptionRes, final int categoryRes, final List<String> servers) {
        this.presetId = id;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.categoryRes = categoryRes;
        this.servers = servers;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Two presets are equal only when the id, all three resource ids and the server lists
        // match; list equality compares addresses in order, so swapped primary and secondary
        // servers differ.
        return this == o || (o instanceof DnsProviderPreset && this.presetId.equals(((DnsProviderPreset)o).presetId) && this.nameRes == ((DnsProviderPreset)o).nameRes && this.descriptionRes == ((DnsProviderPreset)o).descriptionRes && this.categoryRes == ((DnsProviderPreset)o).categoryRes && this.servers.equals(((DnsProviderPreset)o).servers));
    }
    
    @Override
    public final int hashCode() {
        // Folds id, nameRes, descriptionRes and categoryRes in that order through
        // ComposeHelpers.combineIntHash, then adds the servers hash, so it uses the same fields
        // equals compares.
        return this.servers.hashCode() + ComposeHelpers.combineIntHash(this.categoryRes, ComposeHelpers.combineIntHash(this.descriptionRes, ComposeHelpers.combineIntHash(this.nameRes, this.presetId.hashCode() * 31, 31), 31), 31);
    }
    
    @Override
    public final String toString() {
        // The presetId value is printed under the label "id=".
        final StringBuilder sb = new StringBuilder("DnsProviderPreset(id=").append(this.presetId).append(", nameRes=").append(this.nameRes).append(", descriptionRes=");
        sb.append(this.descriptionRes).append(", categoryRes=").append(this.categoryRes).append(", servers=");
        return sb.append(this.servers).append(")").toString();
    }
}
