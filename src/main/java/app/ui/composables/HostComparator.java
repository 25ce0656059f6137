/*
 * Comparator that orders IP scan results by a key that ScanViewModel's static helpers derive from
 * either the IP address or the MAC address. The variant picks which key, and the view model is
 * passed to each helper call.
 */
package app.ui.composables;

import java.util.Comparator;

import app.network2.IpScanResult;

import kotlin.comparisons.ComparisonsKt;

public final class HostComparator implements Comparator {
    public final ScanViewModel viewModel;
    // 0 compares by IP address, anything else by MAC address.
    public final int variant;

    public HostComparator(ScanViewModel scanViewModel, int variant) {
        this.variant = variant;
        this.viewModel = scanViewModel;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String address = ((IpScanResult) obj).getAddress();
                ScanViewModel scanViewModel = this.viewModel;
                Long firstKey = ScanViewModel.ipSortKey(scanViewModel, address);
                // A missing IP key becomes Long.MAX_VALUE, so hosts whose address yields no key
                // sort after all others, and two such hosts compare equal.
                Long secondKey = Long.MAX_VALUE;
                if (firstKey == null) {
                    firstKey = secondKey;
                }
                Long parsedKey = ScanViewModel.ipSortKey(scanViewModel, ((IpScanResult) obj2).getAddress());
                if (parsedKey != null) {
                    secondKey = parsedKey;
                }
                // Example: keys 5 and null become 5 and Long.MAX_VALUE, so the result is negative
                // and the first host is placed first.
                return ComparisonsKt.compareValues(firstKey, secondKey);
            default:
                IpScanResult ipScanResult = (IpScanResult) obj;
                String firstMac = ipScanResult.getMacAddress();
                // Both MACs are replaced by an empty string when null, before macSortKey is
                // applied.
                if (firstMac == null) {
                    firstMac = "";
                }
                ScanViewModel model = this.viewModel;
                String firstMacKey = ScanViewModel.macSortKey(model, firstMac);
                String secondMac = ((IpScanResult) obj2).getMacAddress();
                if (secondMac == null) {
                    secondMac = "";
                }
                // compareValues places a null key before any non-null key. Otherwise it uses the
                // keys' natural String order.
                return ComparisonsKt.compareValues(firstMacKey, ScanViewModel.macSortKey(model, secondMac));
        }
    }
}
