/*
 * Lists a User Manager profile's optional details as icon rows with localized labels, stacked 4 dp
 * apart in their own Column. The details are price, start condition and shared-user override. The
 * profile is fixed at construction, so showing another profile needs a new instance. Each row
 * appears only when its value is present.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.network2.UserManagerProfile

class ProfileDetailsContent(val profile : UserManagerProfile ) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override operator fun invoke(
        scope: ColumnScope
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
            // A null or blank value skips its row, so a profile with none of the three yields an
            // empty Column. Rows always follow the order price, starts-when, then override.
            profile.price
                ?.takeUnless { it.isBlank() }
                ?.let { InfoRow(AppIcons.price, stringResource(R.string.label_price), it) }
            profile.startsWhen
                ?.takeUnless { it.isBlank() }
                ?.let { InfoRow(AppIcons.startsWhen, stringResource(R.string.label_starts_when), it) }
            profile.overrideSharedUsers
                ?.takeUnless { it.isBlank() }
                ?.let { InfoRow(AppIcons.overrideShared, stringResource(R.string.label_override_shared), it) }
        }
    }
}
