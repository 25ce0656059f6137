/*
 * Lays out one limitation profile as a column: its name first, then one icon row for each limit
 * the profile sets. A limit that is null or blank is skipped, so a profile with no limits shows
 * only its name. Transfer, download and upload values pass through formatIfNumeric, the rate row's
 * text comes from rateLimitLabel, and uptime and group are shown as stored.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.UserManagerLimitation
import com.galnemex.mikrotik.R

class ProfileLimitsCard(
    val profile: UserManagerLimitation,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(scope: ColumnScope) {
        val profile = profile
        val uploadLimit = profile.uploadLimit
        val downloadLimit = profile.downloadLimit
        val transferLimit = profile.transferLimit
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                profile.name,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onSurface
            )
            // Rows appear in a fixed order: transfer, uptime, rate, download, upload, then group,
            // so reordering these blocks reorders the card.
            if (transferLimit != null && !transferLimit.isBlank()) {
                InfoRow(
                    AppIcons.transferIcon(),
                    stringResource(R.string.label_transfer_limit),
                    transferLimit.formatIfNumeric()
                )
            }
            if (profile.uptimeLimit != null && !profile.uptimeLimit.isBlank()) {
                InfoRow(
                    AppIcons.uptimeIcon(),
                    stringResource(R.string.label_uptime_limit),
                    profile.uptimeLimit
                )
            }
            // Only a non-blank rateLimit shows this row, but its text comes from rateLimitLabel,
            // which is given the whole profile rather than the rateLimit string.
            if (profile.rateLimit != null && !profile.rateLimit.isBlank()) {
                InfoRow(
                    AppIcons.rateIcon(),
                    stringResource(R.string.label_rate_limit),
                    rateLimitLabel(profile)
                )
            }
            if (downloadLimit != null && !downloadLimit.isBlank()) {
                InfoRow(
                    AppIcons.downloadIcon(),
                    stringResource(R.string.label_download_limit),
                    downloadLimit.formatIfNumeric()
                )
            }
            if (uploadLimit != null && !uploadLimit.isBlank()) {
                InfoRow(
                    AppIcons.uploadIcon(),
                    stringResource(R.string.label_upload_limit),
                    uploadLimit.formatIfNumeric()
                )
            }
            // Returning from the Column lambda ends the column early when there is no group name,
            // and because the group row is last, no other row is skipped.
            if (profile.groupName == null || profile.groupName.isBlank()) {
                return@Column
            }
            InfoRow(AppIcons.groupIcon(), stringResource(R.string.um_group_name), profile.groupName)
        }
    }
}
