/*
 * Builds the inside of the account backup button as a composable row body: a fixed 18dp backup
 * icon, an 8dp gap, then a semi-bold label. The only input is the syncing flag fixed at
 * construction, and it picks which of two label strings is shown.
 */
package ui.about

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

internal class AccountBackupButtonContent(private val syncing: Boolean) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * The RowScope receiver is not used; the caller's Row lays out the three children.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        // contentDescription is null because the label next to the icon already carries the
        // meaning.
        Icon(AppIcons.backupIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        // The label changes only through syncing, so a new instance is needed to switch the text.
        Text(
            text = stringResource(
                if (syncing) R.string.account_hub_backup_syncing else R.string.account_hub_backup_sync_now,
            ),
            fontWeight = FontWeight.SemiBold,
        )
    }
}
