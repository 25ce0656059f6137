/*
 * Saves the devices found by one probe of an address. It does so only while holding the owner's
 * identity-registry lock, and only if the query generation and version captured at launch are
 * still current.
 */
package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.CoroutineScope

internal class ProbeCoroutine(
    private val owner: ApDiscoveryViewModel,
    private val initialGeneration: Long,
    private val address: String,
    private val initialVersion: Long,
    private val devices: List<AccessPointDevice>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Persist only if no newer query has started and the query is still allowed for this address.
        with(owner.deviceIdentityRegistry) {
            // The lock is held across both the check and the save, keeping other code that takes
            // this lock out until the save finishes. The finally block releases it even if the
            // check or the save throws.
            lock()
            try {
                if (initialGeneration == owner.queryCounter.get() &&
                    owner.isQueryAllowed(
                        address,
                        version = initialVersion,
                    )
                ) {
                    owner.apStore.saveDevices(address, devices)
                }
            } finally {
                unlock(null)
            }
        }
    }
}
