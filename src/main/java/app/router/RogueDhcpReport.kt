/*
 * Holds the result of a rogue DHCP check on one router. It records the probes run, the servers
 * detected, the servers expected to be valid, and the offer packets and sources seen during
 * passive capture.
 */
package app.router

import app.mikrotik.operation.OperationScope
import diagnostics.Confidence

data class RogueDhcpReport(
    val scope: OperationScope,
    val routerName: String,
    val checkedAtEpochMs: Long,
    val interfaceName: String?,
    val candidateInterfaces: List<String>,
    val routerOsVersion: String?,
    val outcome: InterfaceRequirement,
    val confidence: Confidence,
    val probes: List<RogueDhcpProbe>,
    val detectedServers: List<RogueDhcpServerEvidence>,
    val expectedValidServers: List<String>,
    val alert: RogueDhcpAlertSnapshot?,
    val hasDhcpClientConflict: Boolean,
    val passiveCaptureUsed: Boolean,
    val observedOfferPackets: Int,
    val observedOfferSources: Int,
    val temporaryObserverCleanupConfirmed: Boolean
) {
    /**
     * Counts probes with status UNKNOWN, UNSUPPORTED, PERMISSION or TIMEOUT. For example, probes
     * with TIMEOUT, PERMISSION and any other level give 2.
     */
    val failedProbeCount: Int
        get() = probes.count { it.status in listOf(
            HealthLevel.UNKNOWN,
            HealthLevel.UNSUPPORTED,
            HealthLevel.PERMISSION,
            HealthLevel.TIMEOUT
        ) }

    companion object {
        /**
         * Keeps the identity, interface, version, expected-server, alert and conflict fields from
         * report and replaces the check results. It always sets passiveCaptureUsed to true.
         */
        fun copyWith(report: RogueDhcpReport, checkedAtEpochMs: Long, outcome: InterfaceRequirement, confidence: Confidence, probes: List<RogueDhcpProbe>, detectedServers: List<RogueDhcpServerEvidence>, observedOfferPackets: Int, observedOfferSources: Int, cleanupConfirmed: Boolean) = RogueDhcpReport(
            report.scope, report.routerName, checkedAtEpochMs, report.interfaceName, report.candidateInterfaces, report.routerOsVersion,
            outcome, confidence, probes, detectedServers, report.expectedValidServers, report.alert, report.hasDhcpClientConflict,
            true, observedOfferPackets, observedOfferSources, cleanupConfirmed
        )
    }
}
