/*
 * Turns a diagnostic code, the namespace it was found in and one configuration row into a
 * ConfigIssue that points the user to a menu section. The section comes from a fixed table, except
 * for five codes whose section depends on the namespace. Any code and namespace pair without a
 * section yields null, so the caller gets no issue at all. Title and detail are built from
 * labelled row fields after sanitizing them. The row's .id is kept as the object reference unless
 * the issue concerns the whole record.
 */
package diagnostics

import java.util.regex.Pattern

internal object ConfigIssues {
    /**
     * Any namespace not in this map makes FIREWALL_INVALID produce no section, so createIssue
     * returns null.
     */
    private val tableLabels = mapOf("filter" to "Filter Rules", "nat" to "NAT", "mangle" to "Mangle", "raw" to "Raw")
    /**
     * Fallback lookup for every code not resolved by namespace in createIssue; a code found in
     * neither place yields a null issue.
     */
    private val issueSections = mapOf(
        "QUEUE_GUARANTEE" to "Queues \u2192 Simple Queues",
        "PARENT_GUARANTEE" to "Queues \u2192 Simple Queues",
        "QUEUE_PARENT_CYCLE" to "Queues \u2192 Simple Queues",
        "QUEUE_TYPE_REFERENCE" to "Queues \u2192 Simple Queues",
        "APPLIED_QUEUE_GUARANTEE" to "Queues \u2192 Simple Queues",
        "TREE_GUARANTEE" to "Queues \u2192 Queue Tree",
        "ETHERNET_DUPLEX" to "Interfaces \u2192 Ethernet",
        "LINK_ERRORS" to "Interfaces \u2192 Ethernet",
        "ETHERNET_OPTICAL_FAULT" to "Interfaces \u2192 Ethernet",
        "BRIDGE_SERVICE" to "Bridge \u2192 Ports",
        "BRIDGE_PVID_SERVICE" to "Bridge \u2192 Ports",
        "VLAN_SERVICE" to "IP \u2192 DHCP Server \u2192 DHCP",
        "BOND_SERVICE_DOWN" to "Interfaces \u2192 Bonding",
        "STP_BRIDGE_SERVICE_DOWN" to "Bridge \u2192 Bridge",
        "DHCP_POOL" to "IP \u2192 DHCP Server \u2192 DHCP",
        "GATEWAY_POOL" to "IP \u2192 DHCP Server \u2192 DHCP",
        "CLIENT_DNS" to "IP \u2192 DHCP Server \u2192 DHCP",
        "POOL_CHAIN_REFERENCE" to "IP \u2192 Pool",
        "POOL_EXHAUSTED" to "IP \u2192 Pool",
        "HOTSPOT_PROFILE" to "IP \u2192 Hotspot \u2192 Servers",
        "ROUTE_DEFAULT_UNAVAILABLE" to "Routing \u2192 Rules",
        "PCC_BRANCH_DEFAULT_DOWN" to "IP \u2192 Firewall \u2192 Mangle",
        "MSS_EGRESS_CAPACITY" to "IP \u2192 Firewall \u2192 Mangle",
        "FIREWALL_SHADOWED" to "IP \u2192 Firewall \u2192 Filter Rules",
        "SELECTED_FASTTRACK_QUEUE" to "Queues \u2192 Simple Queues",
        "UM_RATE_MINIMUM" to "User Manager \u2192 Limitations",
        "UM_LIMIT_REFERENCE" to "User Manager \u2192 Profile Limitations",
        "DOH_CERTIFICATE_CHECK" to "IP \u2192 DNS",
        "SERVICE_CERTIFICATE_EXPIRED" to "IP \u2192 Services",
        "RESOURCE_PRESSURE" to "System \u2192 Resources",
        "STORAGE_PRESSURE" to "System \u2192 Resources",
        "IPV6_RA_MTU" to "IPv6 \u2192 ND",
        "IPV6_ADDRESS_INVALID" to "IPv6 \u2192 Addresses",
    )
    /**
     * Extra sections shown alongside the main one; codes missing here get an empty list, and a
     * code can appear here even when its main section depends on the namespace.
     */
    private val relatedSections = mapOf(
        "QUEUE_TYPE_REFERENCE" to listOf("Queues → Queue Types"),
        "VLAN_SERVICE" to listOf("Interfaces → VLAN", "Bridge → VLANs"),
        "BRIDGE_PVID_SERVICE" to listOf("Bridge → VLANs"),
        "DHCP_POOL" to listOf("IP → Pool"),
        "GATEWAY_POOL" to listOf("IP → Pool", "IP → DHCP Server → Networks", "IP → Addresses"),
        "CLIENT_DNS" to listOf("IP → DHCP Server → Networks", "IP → DNS"),
        "HOTSPOT_PROFILE" to listOf("IP → Hotspot → Server Profiles"),
        "RADIUS_SERVICE" to listOf("RADIUS"),
        "ROUTING_TABLE" to listOf("Routing → Tables"),
        "ROUTE_DEFAULT_UNAVAILABLE" to listOf("IP → Routes"),
        "PCC_BRANCH_DEFAULT_DOWN" to listOf("IP → Routes"),
        "SELECTED_FASTTRACK_QUEUE" to listOf("IP → Firewall → Filter Rules"),
        "SERVICE_CERTIFICATE_EXPIRED" to listOf("System → Certificates"),
    )

    fun createIssue(code: String, namespace: String, row: Map<String, String>): ConfigIssue? {
        // The elvis applies to the whole when, so an unmatched namespace also ends the call; for
        // example ROUTING_TABLE from "scripts" returns null.
        val section = when (code) {
            "ROUTING_TABLE" -> if (namespace == "routing-rules") "Routing → Rules" else if (namespace == "mangle") "IP → Firewall → Mangle" else null
            "PROFILE_RATE_MINIMUM" -> if (namespace == "ppp-profiles") "PPP → Profiles" else if (namespace == "hotspot-user-profiles") "IP → Hotspot → User Profiles" else null
            "SCRIPT_INVALID" -> if (namespace == "scripts") "System → Scripts" else if (namespace == "schedulers") "System → Scheduler" else null
            "RADIUS_SERVICE" -> if (namespace == "ppp") "PPP → Secrets → PPP Authentication & Accounting" else if (namespace == "hotspot") "IP → Hotspot → Servers" else null
            "FIREWALL_INVALID" -> tableLabels[namespace]?.let { "IP → Firewall → $it" }
            else -> issueSections[code]
        } ?: return null
        // && binds tighter than ||, so the ppp namespace test applies only to RADIUS_SERVICE;
        // record-wide issues carry no objectId.
        val recordWide = code in setOf("RESOURCE_PRESSURE", "STORAGE_PRESSURE", "DOH_CERTIFICATE_CHECK") || code == "RADIUS_SERVICE" && namespace == "ppp"
        // Takes the first two of name, interface and chain that survive sanitizing, so a row with
        // name and chain gives "label: a • label: b"; with none present the title is null.
        val title = listOf("name" to "العنصر", "interface" to "الواجهة", "chain" to "السلسلة").mapNotNull { (key, label) -> row[key]?.sanitizeText()?.let { "$label: $it" } }.take(2).joinToString(" • ").ifBlank { null }
        // Same scheme as the title, but keeps at most three fields in the listed order, so later
        // keys such as certificate or bridge drop out when earlier ones are present.
        val details = listOf("action" to "الإجراء", "protocol" to "البروتوكول", "dst-port" to "منفذ الوجهة", "parent" to "الأب", "address-pool" to "مجال العناوين", "profile" to "البروفايل", "new-routing-mark" to "جدول العلامة", "table" to "الجدول", "limitation" to "التحديد", "certificate" to "الشهادة", "bridge" to "الجسر").mapNotNull { (key, label) -> row[key]?.sanitizeText()?.let { "$label: $it" } }.take(3).joinToString(" • ").ifBlank { null }
        // objectId is kept only when it is "*" followed by 1 to 16 hex digits; "*1A" passes, while
        // "1A" or a bare "*" gives null.
        return ConfigIssue(
            section = section,
            title = title,
            detail = details,
            objectId = if (recordWide) null else row[".id"]?.takeIf { Pattern.compile("\\*[0-9a-fA-F]{1,16}").matcher(it).matches() },
            relatedSections = relatedSections[code].orEmpty(),
        )
    }

    /**
     * Drops control characters and the bidirectional marks, embeddings and isolates in these
     * ranges so row text cannot reorder the surrounding labels. It then cuts the result to 120
     * characters and returns null when it is blank, so the field is skipped.
     */
    private fun String.sanitizeText(): String? = filterNot { it.isISOControl() || it in '\u202A'..'\u202E' || it in '\u2066'..'\u2069' || it in '\u200E'..'\u200F' }.take(120).ifBlank { null }
}
