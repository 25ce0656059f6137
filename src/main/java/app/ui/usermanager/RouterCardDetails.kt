/*
 * Lays out a User Manager router's details in a column with 4 dp gaps, with one InfoRow for each
 * field that is neither null nor blank. The shared secret row shows a fixed mask in place of the
 * value.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.network2.UserManagerRouter

// Router card — Secrets | CoA Port | Realm
internal class RouterCardDetails(
    private val router: UserManagerRouter
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Only whether a secret is set is tested, so any non-blank secret gives the same
            // masked row.
            if (!router.sharedSecret.isNullOrBlank()) {
                // The secret itself is never shown, only a mask
                InfoRow(AppIcons.secretIcon(), stringResource(R.string.label_shared_secret), "••••••")
            }
            // The CoA port and the realm are shown as stored strings, with no numeric formatting.
            if (!router.coaPort.isNullOrBlank()) {
                InfoRow(AppIcons.coaPortIcon(), stringResource(R.string.label_coa_port), router.coaPort)
            }
            if (!router.realm.isNullOrBlank()) {
                InfoRow(AppIcons.realmIcon(), stringResource(R.string.label_realm), router.realm)
            }
        }

    }
}
