/*
 * Builds the fixed list of DNS server presets, each a DnsProviderPreset with an id, name,
 * description and group string resource plus its server addresses. The list is built once in the
 * static initializer, and every reader shares that one instance.
 */
package app.network2;

import com.galnemex.mikrotik.R;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class DnsPresets
{
    /**
     * Holds eight presets in this order: automatic, cloudflare, google, quad9, cloudflare_malware,
     * cloudflare_family, opendns_family and cleanbrowsing_family.
     */
    public static final List presets;
    
    static {
        // The "automatic" preset gets Kotlin's shared empty list, so its servers list has size 0,
        // while each of the other seven lists exactly two addresses.
        final EmptyList empty = EmptyList.INSTANCE;
        // The group resources split the presets into 3 general, 2 security and 3 family entries,
        // and listOf keeps the array order.
        presets = CollectionsKt.listOf(new DnsProviderPreset[] { new DnsProviderPreset("automatic", R.string.dns_preset_automatic, R.string.dns_desc_automatic, R.string.dns_group_general, (List)empty), new DnsProviderPreset("cloudflare", R.string.dns_preset_cloudflare, R.string.dns_desc_cloudflare, R.string.dns_group_general, CollectionsKt.listOf(new String[] { "1.1.1.1", "1.0.0.1" })), new DnsProviderPreset("google", R.string.dns_preset_google, R.string.dns_desc_google, R.string.dns_group_general, CollectionsKt.listOf(new String[] { "8.8.8.8", "8.8.4.4" })), new DnsProviderPreset("quad9", R.string.dns_preset_quad9, R.string.dns_desc_quad9, R.string.dns_group_security, CollectionsKt.listOf(new String[] { "9.9.9.9", "149.112.112.112" })), new DnsProviderPreset("cloudflare_malware", R.string.dns_preset_cloudflare_malware, R.string.dns_desc_cloudflare_malware, R.string.dns_group_security, CollectionsKt.listOf(new String[] { "1.1.1.2", "1.0.0.2" })), new DnsProviderPreset("cloudflare_family", R.string.dns_preset_cloudflare_family, R.string.dns_desc_cloudflare_family, R.string.dns_group_family, CollectionsKt.listOf(new String[] { "1.1.1.3", "1.0.0.3" })), new DnsProviderPreset("opendns_family", R.string.dns_preset_opendns_family, R.string.dns_desc_opendns_family, R.string.dns_group_family, CollectionsKt.listOf(new String[] { "208.67.222.123", "208.67.220.123" })), new DnsProviderPreset("cleanbrowsing_family", R.string.dns_preset_cleanbrowsing_family, R.string.dns_desc_cleanbrowsing_family, R.string.dns_group_family, CollectionsKt.listOf(new String[] { "185.228.168.168", "185.228.169.168" })) });
    }
}
