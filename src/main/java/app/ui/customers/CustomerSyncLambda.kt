/*
 * Wraps a repository login for one customer profile as a suspending callable: invoke reads the
 * profile's deviceMac, routerKey, hotspotServer and deviceUmCustomer, gets the connection from
 * ListUtils.connectionOf, and passes all five to viewModel.repository.login.
 */
package app.ui.customers

import com.galnemex.mikrotik.data.db.CustomerProfile
import ui.accesspoints.ListUtils

internal class CustomerSyncLambda(
    private val viewModel: CustomerViewModel,
    private val profile: CustomerProfile,
    private val variant: Int,
) {
    /**
     * The result comes back as Any?, so callers must cast it themselves.
     */
    suspend operator fun invoke(): Any? =
        when (variant) {
            0 -> viewModel.repository.login(
                profile.deviceMac,
                profile.routerKey,
                ListUtils.connectionOf(profile),
                profile.hotspotServer,
                profile.deviceUmCustomer,
            )
            else -> viewModel.repository.login(
                profile.deviceMac,
                profile.routerKey,
                ListUtils.connectionOf(profile),
                profile.hotspotServer,
                profile.deviceUmCustomer,
            )
        }
}
