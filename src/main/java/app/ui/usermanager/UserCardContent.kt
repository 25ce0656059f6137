/*
 * Shows a user's optional details as icon-labelled rows, one each for customer, shared users, IP
 * address, last seen and comment. A row appears only when its field is non-null and not blank, so
 * a user with none of these gives an empty column.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.UserManagerUser
import com.galnemex.mikrotik.R

internal class UserCardContent(
    private val user: UserManagerUser
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Draws its own Column inside the caller's, so the 4 dp spacing applies only between these
     * rows.
     */
    @Composable
    override fun invoke(
        scope: ColumnScope
    ) = Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp)) {
        // takeIf turns a blank or whitespace-only value into null, so it is skipped like a missing
        // one.
        user.customer?.takeIf(String::isNotBlank)?.let {
            InfoRow(AppIcons.customer(), stringResource(R.string.label_customer), it)
        }
        user.sharedUsers?.takeIf(String::isNotBlank)?.let {
            InfoRow(AppIcons.shared(), stringResource(R.string.label_shared), it)
        }
        user.ipAddress?.takeIf(String::isNotBlank)?.let {
            InfoRow(AppIcons.ipIcon(), stringResource(R.string.label_ip_short), it)
        }
        user.lastSeen?.takeIf(String::isNotBlank)?.let {
            InfoRow(AppIcons.lastSeen(), stringResource(R.string.um_last_seen), it)
        }
        user.comment?.takeIf(String::isNotBlank)?.let {
            InfoRow(AppIcons.comment(), stringResource(R.string.um_comment), it)
        }
    }
}
