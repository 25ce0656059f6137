/*
 * Report bundles one access point's diagnostic results: device, web check, finding, phone
 * addressing, hotspot, lease, ARP and VLAN observations. Three computed properties combine these
 * fields into verdicts and are re-evaluated on every read, with nothing cached. The short
 * constructor takes only the core facts and gives every other field an empty, false or null value.
 */
package app.network2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import assist.ApAssistIssue

/**
 * The properties test strings with isNotBlank, so a blank string counts as absent. routerPing must
 * be exactly true, so null and false both fail that check.
 */
internal data class Report(
    val device: AccessPointDevice,
    val web: ApWebCheck,
    val finding: ApAssistIssue,
    val phoneIp: String,
    val phoneNetwork: String,
    val gateway: String,
    val gatewayInterface: String,
    val routerPing: Boolean?,
    val sourcePing: Boolean?,
    val translatedTo: String,
    val hostMac: String,
    val server: String,
    val bindingConflict: Boolean,
    val bindingOwned: Boolean,
    val leaseActive: Boolean,
    val incomplete: Boolean,
    val leaseExists: Boolean,
    val arpMac: String,
    val identityConflict: Boolean,
    val managementNetwork: String,
    val managementVlanMismatch: Boolean,
    val suspectedVlanMismatch: Boolean,
    val observedVlanInterface: String,
    val observedVlanId: String,
    val observedVlanArpStatus: String,
    val alternateManagementIp: String,
    val alternateManagementHttpCode: Int?,
    val phoneIngressInterface: String,
    val phoneWebLeaseActive: Boolean
) {
    /**
     * hostMac stays "", phoneNetwork stays "" and routerPing stays null, so a Report built here
     * always yields false from all three computed properties.
     */
    constructor(
        device: AccessPointDevice,
        web: ApWebCheck,
        finding: ApAssistIssue,
        phoneIp: String,
        incomplete: Boolean,
        arpMac: String,
        identityConflict: Boolean,
        phoneWebLeaseActive: Boolean
    ) : this(
        device = device,
        web = web,
        finding = finding,
        phoneIp = phoneIp,
        phoneNetwork = "",
        gateway = "",
        gatewayInterface = "",
        routerPing = null,
        sourcePing = null,
        translatedTo = "",
        hostMac = "",
        server = "",
        bindingConflict = false,
        bindingOwned = false,
        leaseActive = false,
        incomplete = incomplete,
        leaseExists = false,
        arpMac = arpMac,
        identityConflict = identityConflict,
        managementNetwork = "",
        managementVlanMismatch = false,
        suspectedVlanMismatch = false,
        observedVlanInterface = "",
        observedVlanId = "",
        observedVlanArpStatus = "",
        alternateManagementIp = "",
        alternateManagementHttpCode = null,
        phoneIngressInterface = "",
        phoneWebLeaseActive = phoneWebLeaseActive
    )

    // Hotspot finding with a well-formed host MAC, a known server and no conflicting state.
    val isHotspotBindingStale: Boolean
        get() = finding in setOf(
            ApAssistIssue.HOTSPOT_TRANSLATION,
            ApAssistIssue.HOTSPOT_AUTHORIZATION
        ) &&
            Regex("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}").matches(hostMac) &&
            !server.isBlank() &&
            !bindingConflict &&
            !identityConflict &&
            !bindingOwned &&
            !incomplete &&
            !managementVlanMismatch

    /**
     * True only when the web check neither reached nor got a response from the device, the phone
     * has no active web lease but has an IP and an ingress interface, and routerPing is true. Any
     * VLAN mismatch, identity conflict or incomplete flag makes it false.
     */
    val isPhoneRouterReachable: Boolean
        get() = !web.reachable &&
            !web.responded &&
            !phoneWebLeaseActive &&
            phoneIp.isNotBlank() &&
            phoneIngressInterface.isNotBlank() &&
            routerPing == true &&
            !managementVlanMismatch &&
            !suspectedVlanMismatch &&
            !identityConflict &&
            !incomplete

    /**
     * Unlike isPhoneRouterReachable, this does not consult suspectedVlanMismatch. An existing
     * lease also rules the fault out.
     */
    val isReturnPathFault: Boolean
        get() = finding == ApAssistIssue.RETURN_PATH &&
            phoneIp.isNotBlank() &&
            phoneNetwork.isNotBlank() &&
            gateway.isNotBlank() &&
            gatewayInterface.isNotBlank() &&
            !leaseExists &&
            !identityConflict &&
            !incomplete &&
            !managementVlanMismatch
}
