/*
 * Renews a device customer on the router and records the renewal in the ledger. All network and
 * ledger work runs inside one runCatching block. It checks the amount text, works out the quota
 * bytes, and reads the device's current entry through owner.devices.login. It then pushes a
 * HotspotUserLimitUpdate and writes a DEVICE_RENEW ledger entry that includes the usage read
 * before the update. Afterwards it clears the busy flag, restarts auto login only on success, and
 * hands the result to a snackbar.
 */
package app.ui.customers

import app.network2.ConnectionMode
import app.network2.HotspotUserLimitUpdate
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.db.LedgerEntryType
import java.util.concurrent.CancellationException

private class RenewDeviceCustomerJob(
    private val renewProfile: CustomerProfile,
    private val renewParams: DeviceLoginParams,
    private val umCustomer: String,
    private val userMac: String,
    private val quotaUnitArg: DataUnit,
    private val userArg: String,
    private val nameArg: String,
    private val commentArg: String,
    private val owner: CustomerViewModel,
) {
    suspend fun renew() {
        val renewResult = runCatching {
            val u = umCustomer
            val profileName = userArg
            val customer = nameArg
            val amtStr = commentArg
            val customerOwn = amtStr.trim()
            // Only validates the amount text against the currency scale; the raw text is recorded.
            if (!u.isBlank()) {
                parseAmount(owner.accountingSettings.settings.value.currencyScale, u)
            }
            val connectionRenew = profileToBackend(renewProfile)
            // Only LOCAL_HOTSPOT gets a byte quota, taken from userMac in quotaUnitArg units;
            // every other mode sends 0.
            val totalQuotaBytes = if (connectionRenew == ConnectionMode.LOCAL_HOTSPOT) {
                quotaGbToBytes(userMac, quotaUnitArg)
            } else {
                0L
            }
            // A null entry means the device user could not be found, and the renewal stops before
            // any limit or ledger change.
            var raw = owner.devices.login(
                renewProfile.deviceMac,
                renewProfile.routerKey,
                profileToBackend(renewProfile),
                renewProfile.hotspotServer,
                renewProfile.deviceUmCustomer,
            )
            raw ?: throw IllegalArgumentException("مستخدم الجهاز غير موجود على الراوتر")
            val renewLoginEntry = raw
            owner.devices.executeWithConnection(
                renewProfile.routerKey,
                HotspotUserLimitUpdate(
                    mac = renewProfile.deviceMac,
                    devices = owner.devices,
                    routerKey = renewProfile.routerKey,
                    connectionMode = profileToBackend(renewProfile),
                    server = renewProfile.hotspotServer,
                    um = renewProfile.deviceUmCustomer,
                    userProfileName = profileName,
                    quotaBytes = totalQuotaBytes,
                    uptimeTime = customer.trim().toString(),
                ),
            )
            // The note joins the pre-renewal usage (bytesIn plus bytesOut) with the trimmed
            // commentArg and drops empty parts. The detail text depends on the mode.
            owner.addLedgerEntry(
                renewProfile.id, LedgerEntryType.DEVICE_RENEW, profileName, u,
                listOf(
                    "الاستهلاك قبل التجديد: ${renewLoginEntry.bytesIn + renewLoginEntry.bytesOut} بايت",
                    customerOwn,
                ).filter { it.isNotEmpty() }.joinToString("؛ "),
                if (connectionRenew == ConnectionMode.LOCAL_HOTSPOT) {
                    "$userMac ${quotaUnitArg.name} / $customer"
                } else {
                    "بروفايل User Manager: $profileName"
                },
                renewProfile.deviceMac,
            )
        }
        // runCatching also traps cancellation, so it is rethrown here. This skips the busy reset
        // and the snackbar.
        renewResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }

        // The busy flag is cleared whether the renewal succeeded or failed.
        owner.uiState.update { it.copy(deviceActionBusy = false) }
        if (renewResult.isSuccess) {
            owner.startAutoLogin(renewProfile)
        }

        val text = renewParams.text
        val actionBusy = renewParams.state
        val scope = renewParams.label
        val snack = renewParams.action
        // On failure the state keeps its value.
        if (renewResult.isSuccess) {
            actionBusy.value = null
        }
        // The snackbar is shown for both outcomes, with the whole result passed in.
        scope.launchSnackbar(snack, renewResult, text.getString(R.string.device_customer_renewed))
    }
}
