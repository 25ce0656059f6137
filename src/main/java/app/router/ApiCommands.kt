/*
 * Defines the fixed set of router API print commands used for diagnosis and checks incoming word
 * lists against them. Each MenuDef in menus pairs a key with a path, a comma-separated proplist
 * and optional query words. buildCommand turns a menu into the exact word list to send.
 * validateCommand rebuilds candidates with buildCommand and compares whole lists, so a menu
 * command passes only in the exact word order buildCommand produces. A few parameterised shapes
 * (single-property get, address, interface, target and pool filters, one-shot monitors) are
 * matched separately, and adjustRoutesMenu and buildTargetQuery derive variants of stored menus
 * instead of adding entries to menus.
 */
package app.router

import diagnostics.RouterVersion
import app.topology2.IpAddressUtils
import diagnostics.parseRouterVersion

object ApiCommands {
    /**
     * Holds the field names for firewall rule proplists, split on commas, with tcp-options and
     * realm dropped before any menu sees them. buildProplist reads this list and
     * filterProplistFields while menus is being built. Both must therefore stay declared above
     * menus, or the object initialiser would read them before they are set.
     */
    val proplistFields: ArrayList<String> = "src-address,dst-address,src-address-list,dst-address-list,src-address-type,dst-address-type,src-port,dst-port,port,protocol,in-interface,out-interface,in-interface-list,out-interface-list,in-bridge-port,out-bridge-port,in-bridge-port-list,out-bridge-port-list,connection-state,connection-nat-state,connection-mark,packet-mark,routing-mark,ipsec-policy,fragment,icmp-options,tcp-flags,tcp-mss,tcp-options,packet-size,ttl,hop-limit,header,dscp,priority,ingress-priority,src-mac-address,layer7-protocol,content,tls-host,time,limit,dst-limit,connection-limit,connection-rate,connection-bytes,connection-type,psd,random,nth,per-connection-classifier,hotspot,ipv4-options,p2p,realm,log,log-prefix".split(',').filterNotTo(ArrayList()) { it in arrayOf("tcp-options", "realm") }
    /**
     * The IPv4 firewall variant also removes hop-limit and header, which only the ipv6-filter
     * proplist keeps.
     */
    val filterProplistFields = proplistFields.filterNotTo(ArrayList()) { it in arrayOf("hop-limit", "header") }

    /**
     * Several keys are looked up by name in this object (simple, routes, addresses, filter,
     * mangle, dhcp and the active-session menus), so renaming a key changes what validateCommand
     * and buildCommand accept. validateCommand accepts menus marked extended only in their full
     * proplist form, never as count-only.
     */
    val menus = listOf(
        MenuDef("resource", "/system/resource/print", "version,board-name,architecture-name,uptime,cpu-load,free-memory,total-memory,free-hdd-space,total-hdd-space", extended = true),
        MenuDef("packages", "/system/package/print", ".id,name,version,disabled"),
        MenuDef("ethernet", "/interface/ethernet/print", ".id,name,disabled,running,auto-negotiation,advertise"),
        MenuDef("interfaces", "/interface/print", ".id,name,type,disabled,running,dynamic,mtu,actual-mtu,l2mtu,rx-byte,tx-byte,rx-error,tx-error,link-downs", query = listOf("?dynamic=false"), scope = "STATIC_INTERFACES"),
        MenuDef("simple", "/queue/simple/print", ".id,name,disabled,dynamic,invalid,parent,target,limit-at,max-limit,burst-limit,packet-marks,queue", query = listOf("?dynamic=false"), scope = "STATIC_QUEUES"),
        MenuDef("tree", "/queue/tree/print", ".id,name,disabled,invalid,parent,limit-at,max-limit,packet-mark"),
        MenuDef("bridges", "/interface/bridge/print", ".id,name,disabled,vlan-filtering,protocol-mode"),
        MenuDef("ports", "/interface/bridge/port/print", ".id,interface,bridge,disabled,invalid,pvid,ingress-filtering,frame-types"),
        MenuDef("vlans", "/interface/vlan/print", ".id,name,interface,vlan-id,disabled,running"),
        MenuDef("bridge-vlans", "/interface/bridge/vlan/print", ".id,bridge,vlan-ids,tagged,untagged,current-tagged,current-untagged,dynamic,disabled"),
        MenuDef("dhcp", "/ip/dhcp-server/print", ".id,name,interface,address-pool,disabled,invalid,relay"),
        MenuDef("addresses", "/ip/address/print", ".id,address,network,interface,actual-interface,disabled,invalid,dynamic", query = listOf("?dynamic=false"), scope = "STATIC_ADDRESSES"),
        MenuDef("networks", "/ip/dhcp-server/network/print", ".id,address,gateway,dns-server,netmask"),
        MenuDef("pools", "/ip/pool/print", ".id,name,ranges,next-pool"),
        MenuDef("routes", "/ip/route/print", ".id,dst-address,gateway,immediate-gw,gateway-status,active,disabled,routing-table,routing-mark,distance,type,blackhole", query = listOf("?dst-address=0.0.0.0/0"), scope = "IPV4_DEFAULT_ROUTES"),
        MenuDef("tables", "/routing/table/print", ".id,name,fib,disabled", minMajorVersion = 7),
        MenuDef("routing-rules", "/routing/rule/print", ".id,disabled,action,table", minMajorVersion = 7),
        MenuDef("filter", "/ip/firewall/filter/print", buildProplist("filter")),
        MenuDef("nat", "/ip/firewall/nat/print", buildProplist("nat")),
        MenuDef("mangle", "/ip/firewall/mangle/print", buildProplist("mangle")),
        MenuDef("raw", "/ip/firewall/raw/print", buildProplist("raw")),
        MenuDef("hotspot", "/ip/hotspot/print", ".id,name,interface,profile,disabled,invalid"),
        MenuDef("hotspot-profiles", "/ip/hotspot/profile/print", ".id,name,use-radius,radius-accounting,radius-interim-update"),
        MenuDef("radius", "/radius/print", ".id,service,disabled,address,realm,timeout"),
        MenuDef("ppp-aaa", "/ppp/aaa/print", "use-radius,accounting,interim-update", extended = true),
        MenuDef("dns", "/ip/dns/print", "servers,dynamic-servers,allow-remote-requests,use-doh-server,verify-doh-cert", extended = true),
        MenuDef("um6", "/tool/user-manager/profile/print", ".id,name"),
        MenuDef("um7", "/user-manager/profile/print", ".id,name", minMajorVersion = 7),
        MenuDef("queue-types", "/queue/type/print", ".id,name,kind,pcq-rate,pcq-classifier"),
        MenuDef("hotspot-user-profiles", "/ip/hotspot/user/profile/print", ".id,name,rate-limit,parent-queue,shared-users"),
        MenuDef("ppp-profiles", "/ppp/profile/print", ".id,name,rate-limit,parent-queue,queue-type,local-address,remote-address,change-tcp-mss,use-ipv6"),
        MenuDef("hotspot-active", "/ip/hotspot/active/print", ".id,server,address,radius", scope = "VISIBLE_SESSIONS"),
        MenuDef("ppp-active", "/ppp/active/print", ".id,service,address,radius", scope = "VISIBLE_SESSIONS"),
        MenuDef("um7-limitations", "/user-manager/limitation/print", ".id,name,rate-limit-rx,rate-limit-tx,rate-limit-min-rx,rate-limit-min-tx,download-limit,upload-limit,transfer-limit,uptime-limit", minMajorVersion = 7),
        MenuDef("um7-bindings", "/user-manager/profile-limitation/print", ".id,profile,limitation,from-time,till-time,weekdays", minMajorVersion = 7),
        MenuDef("bonding", "/interface/bonding/print", ".id,name,disabled,running,slaves,mode,link-monitoring"),
        MenuDef("ipv6-addresses", "/ipv6/address/print", ".id,address,interface,disabled,invalid,advertise,dynamic", query = listOf("?dynamic=false"), scope = "STATIC_IPV6_ADDRESSES"),
        MenuDef("ipv6-nd", "/ipv6/nd/print", ".id,interface,disabled,mtu,ra-lifetime,advertise-dns"),
        MenuDef("ipv6-filter", "/ipv6/firewall/filter/print", buildProplist("ipv6-filter")),
        MenuDef("services", "/ip/service/print", ".id,name,disabled,port,address,certificate"),
        MenuDef("certificates", "/certificate/print", ".id,name,invalid-after,expires-after,expired,trusted", scope = "PUBLIC_CERTIFICATE_METADATA"),
        MenuDef("health", "/system/health/print", ".id,name,type,value"),
        MenuDef("scripts", "/system/script/print", ".id,name,invalid,run-count"),
        MenuDef("schedulers", "/system/scheduler/print", ".id,name,disabled,invalid,run-count,interval"),
        MenuDef("ip-settings", "/ip/settings/print", "allow-fast-path,ipv4-fasttrack-active,ip-forward,rp-filter", extended = true),
    )
    /**
     * This is the full proplist for one-shot ethernet monitoring; validateCommand also accepts one
     * shorter fixed variant.
     */
    val ethernetMonitorProplist = "name,status,rate,full-duplex,auto-negotiation,supported,advertising,link-partner-advertising,sfp-module-present,sfp-rx-loss,sfp-tx-fault"
    /**
     * This menu has the same path and proplist as the simple menu but selects dynamic queues, so
     * it is kept out of menus. validateCommand matches it only with a trailing ?target=<ip>/32
     * word.
     */
    val sessionQueuesMenu = menus.first { it.key == "simple" }.let {
        MenuDef("session-queues", "/queue/simple/print", it.proplist, query = listOf("?dynamic=true"), scope = "SELECTED_SUBSCRIBER")
    }

    /**
     * Builds the comma-joined proplist for a firewall menu: common rule fields, then action fields
     * for mangle or nat, then the match fields (the full list for ipv6-filter, the IPv4 list
     * otherwise). distinct drops later duplicates, keeping each first position. For nat the result
     * starts
     * .id,chain,action,disabled,invalid,dynamic,jump-target,to-addresses,to-ports,src-address.
     */
    fun buildProplist(chain: String) = buildList {
        add(".id")
        add("chain")
        add("action")
        add("disabled")
        add("invalid")
        add("dynamic")
        add("jump-target")
        addAll(
            when (chain) {
                "mangle" -> listOf("passthrough", "new-routing-mark", "new-connection-mark", "new-packet-mark", "new-mss")
                "nat" -> listOf("to-addresses", "to-ports")
                else -> emptyList()
            },
        )
        addAll(if (chain == "ipv6-filter") proplistFields else filterProplistFields)
    }.distinct().joinToString(",")

    /**
     * Only the routes menu on a major-6 version gets a shorter proplist, without immediate-gw,
     * routing-table, type and blackhole. A null version or any other menu returns the input
     * unchanged.
     */
    fun adjustRoutesMenu(menu: MenuDef, version: RouterVersion?) =
        if (menu.key == "routes" && version?.major == 6) {
            menu.copy(proplist = ".id,dst-address,gateway,gateway-status,active,disabled,routing-mark,distance")
        } else {
            menu
        }

    /**
     * Accepts a free-form filter value only if it has 1 to 128 characters and no control
     * characters, so a value cannot carry line breaks or other control bytes into a word.
     */
    fun isValidWord(value: String) =
        value.isNotEmpty() && value.length <= 128 && value.none(Char::isISOControl)

    fun buildTargetQuery(ip: String, countOnly: Boolean) =
        buildCommand(sessionQueuesMenu, countOnly, "target" to "$ip/32")

    // Throws unless the words form one of the read-only commands allowed for diagnosis.
    fun validateCommand(words: List<String>) {
        // The menu is found by exact path on the first word. An empty list throws
        // NoSuchElementException here rather than the rejection below.
        val menu = menus.find { it.path == words.first() }
        // Rejects only when every accepted shape fails: the plain menu command (or its count-only
        // form, unless extended), the version-6 routes form, or one of the parameterised shapes
        // below. Each shape compares whole lists, so extra, missing or reordered words fail.
        if ((menu == null || words != buildCommand(menu) &&
                (menu.extended || words != buildCommand(menu, true))) &&
            (menu == null || menu.key != "routes" || words != buildCommand(adjustRoutesMenu(menu, parseRouterVersion("6.49.10")))) &&
            !((words.size == 3 &&
                words[1].matches(Regex("=\\.id=\\*[0-9a-fA-F]+")) &&
                menus.find { words[0] == "${it.path.removeSuffix("/print")}/get" }.let {
                    // Matches a single-property get such as [/ip/firewall/filter/get, =.id=*1A,
                    // =value-name=disabled]. The get path comes from the menu path with /print
                    // swapped for /get. Only filter and mangle (disabled) and dhcp (relay)
                    // qualify.
                    it?.key in arrayOf("filter", "mangle") && words[2] == "=value-name=disabled" ||
                        it?.key == "dhcp" && words[2] == "=value-name=relay"
                }) ||
                (menu != null && menu.key in arrayOf("hotspot-active", "ppp-active") &&
                    words.lastOrNull()?.takeIf { it.startsWith("?address=") }?.removePrefix("?address=")?.takeIf { (IpAddressUtils.parseIpv4(it) != null) }?.let {
                        // The trailing address must parse as IPv4, and the rebuilt full or
                        // count-only command must then equal words exactly, which rules out a
                        // second filter word.
                        words == buildCommand(menu, filter = "address" to it) ||
                            words == buildCommand(menu, true, "address" to it)
                    } == true) ||
                (menu != null && menu.key == "addresses" && words.lastOrNull()?.takeIf { it.startsWith("?interface=") }?.removePrefix("?interface=")?.takeIf { isValidWord(it) }?.let { words == buildCommand(menu, filter = "interface" to it) || words == buildCommand(menu, true, "interface" to it) } == true) ||
                (words.first() == sessionQueuesMenu.path && words.lastOrNull()?.takeIf { it.startsWith("?target=") }?.removePrefix("?target=")?.let { it.takeIf { it.endsWith("/32") }?.dropLast(3) }?.let {
                    words.last() == "?target=$it/32" && (IpAddressUtils.parseIpv4(it) != null) && (words == buildTargetQuery(it, false) || words == buildTargetQuery(it, true))
                } == true) ||
                (words.size == 3 &&
                    words[0] == "/ip/pool/used/print" &&
                    words[1] == "=count-only=" &&
                    words[2].startsWith("?pool=") &&
                    isValidWord(words[2].removePrefix("?pool="))) ||
                (words.size == 4 &&
                    words[0] == "/interface/ethernet/monitor" &&
                    words[1].matches(Regex("=numbers=\\*[0-9a-fA-F]+")) &&
                    words[2] == "=once=" &&
                    words[3] in arrayOf(
                        "=.proplist=$ethernetMonitorProplist",
                        "=.proplist=name,status,rate,full-duplex,auto-negotiation,advertising,link-partner-advertising",
                    )) ||
                (words.size == 4 &&
                    words[0] == "/interface/bridge/monitor" &&
                    words[1].matches(Regex("=numbers=\\*[0-9a-fA-F]+")) &&
                    words[2] == "=once=" &&
                    words[3] == "=.proplist=name,state,root-bridge,root-port,port-count,topology-change"))
        ) {
            // The message is a fixed code and does not include the rejected words.
            throw IllegalArgumentException("DIAGNOSIS_COMMAND_REJECTED")
        }
    }

    /**
     * Produces the words in a fixed order: path, then either =count-only= or the proplist word
     * with any menu-specific flag, then the menu's query words, then at most one filter word.
     * validateCommand relies on this order when it compares lists.
     */
    fun buildCommand(menu: MenuDef, countOnly: Boolean = false, filter: Pair<String, String>? = null): List<String> {
        // The count-only form omits the proplist and the =stats=, =detail= and =all= flags.
        val base = if (countOnly) {
            listOf(menu.path, "=count-only=")
        } else {
            listOf(menu.path, "=.proplist=${menu.proplist}") + when (menu.key) {
                "interfaces" -> listOf("=stats=")
                "routes" -> listOf("=detail=")
                "filter", "mangle", "nat", "raw", "ipv6-filter" -> listOf("=all=")
                else -> emptyList()
            }
        }
        val filterWords = filter?.let { listOf("?${it.first}=${it.second}") } ?: emptyList()
        // Query words come before the filter, so addresses filtered by ether1 ends with
        // ?dynamic=false, ?interface=ether1.
        return base + menu.query + filterWords
    }
}
