package ui.ipbindings;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import model.IpBinding;

/**
 * Orders bindings by numeric IPv4 value. classId 0 sorts ascending, and any other value sorts
 * descending by swapping the operands.
 */
public final class LookupValueComparator implements Comparator {
    public final int classId;
    public final IpBindingsViewModel this$0;

    public LookupValueComparator(IpBindingsViewModel ipBindingsViewModel, int i) {
        this.classId = i;
        this.this$0 = ipBindingsViewModel;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        IpBindingsViewModel ipBindingsViewModel = this.this$0;
        switch (this.classId) {
            case 0: {
                // ascending by IPv4 value; addresses that do not parse sort last
                Long fallback = Long.MAX_VALUE;
                String str = ((IpBinding) obj).address;
                Long first = IpBindingsViewModel.parseIpv4(ipBindingsViewModel, str);
                Long firstValue = first == null ? fallback : first;
                Long second = IpBindingsViewModel.parseIpv4(ipBindingsViewModel, ((IpBinding) obj2).address);
                return ComparisonsKt.compareValues(firstValue, second != null ? second : fallback);
            }
            default: {
                // descending by IPv4 value; addresses that do not parse sort last
                Long fallback = 0L;
                String str = ((IpBinding) obj2).address;
                Long first = IpBindingsViewModel.parseIpv4(ipBindingsViewModel, str);
                Long firstValue = first == null ? fallback : first;
                Long second = IpBindingsViewModel.parseIpv4(ipBindingsViewModel, ((IpBinding) obj).address);
                return ComparisonsKt.compareValues(firstValue, second != null ? second : fallback);
            }
        }
    }
}
