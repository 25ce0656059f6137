/*
 * Orders FlatNode objects by their device IP address. It compares, through compareValues, the
 * numbers that ipv4ToLong returns for each address rather than the address strings themselves.
 */
package ui.networktree;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.topology2.FlatNode;

public final class IpAddressComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(NetworkTreeScreenV2Kt.ipv4ToLong(((FlatNode) obj).getDevice().getIpAddress()), NetworkTreeScreenV2Kt.ipv4ToLong(((FlatNode) obj2).getDevice().getIpAddress()));
    }
}
