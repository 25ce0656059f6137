/*
 * Seeds form state once from a live device's limits, and only when a profile exists and the
 * device's MAC equals the profile's deviceMac.
 */
package app.ui.customers

import androidx.compose.runtime.MutableState
import app.network2.ConnectionMode
import app.network2.MacDeviceUser
import com.galnemex.mikrotik.data.db.CustomerProfile

private class ProfileStateUpdater(
    val hasProfile: Boolean,
    val device: MacDeviceUser?,
    val profile: CustomerProfile?,
    val expectedId: ConnectionMode?,
    val nameState: MutableState<String>,
    val quotaDone: MutableState<Boolean>,
    val quotaUnitState: MutableState<DataUnit>,
    val usageState: MutableState<String>,
    val commentState: MutableState<String>,
    val limitState: MutableState<String>
) {
    suspend operator fun invoke() {
        if (!hasProfile) return
        val currentDevice = device ?: return
        if (currentDevice.macAddress != profile?.deviceMac) return
        val profileId = profile?.let(CustomerProfile::connectionModeOf)
        // Fills the name only when the profile's connection mode matches expectedId and the name
        // is still blank.
        if (profileId == expectedId && nameState.value.isBlank()) nameState.value = currentDevice.profile
        if (!quotaDone.value) {
            val limitBytes = currentDevice.limitBytesTotal
            val largeUnit = DataUnit.GB
            // For example, 524_288_000 bytes is below 1_073_741_824 and picks MB; 0 or
            // 2_147_483_648 picks GB.
            val smallLimitUnit = if (limitBytes in 1L until 1_073_741_824L) DataUnit.MB else largeUnit
            quotaUnitState.value = smallLimitUnit
            usageState.value = formatDataLimit(currentDevice.limitBytesTotal, quotaUnitState.value)
            // The values "0", "0s" and "00:00:00" become an empty string.
            commentState.value = currentDevice.limitUptime
                .takeUnless { it in listOf("0", "0s", "00:00:00") }
                .orEmpty()
            if (limitState.value.isBlank()) limitState.value = currentDevice.activeAddress
            // Set last, so later calls leave these fields untouched.
            quotaDone.value = true
        }
    }
}
