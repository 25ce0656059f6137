/*
 * Renders a card's details inside a column and lets the user share them as plain text.
 * V7CardDetailsBody lays out fixed rows for name and profile, optional rows that appear only for
 * non-blank fields, a tinted row holding the title, a nested card with the traffic values, a share
 * button and one card per session. The button passes the same title, subtitle, footer and
 * actionLabel strings to shareCardDetails, which reads them as state, download, upload and total,
 * so the shared text pairs each value with the label it has on screen. Failures to launch the
 * share chooser become error toasts on the notification queue instead of escaping as exceptions.
 */
package app.dashboard

import app.compose.helpers.asSlot

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.CardDetails
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import com.galnemex.mikrotik.R

/**
 * Card details layout: name, password, profile and group, a tinted row with the highlighted title,
 * the remaining detail rows, a nested details card, the action button and the list of sessions.
 */
@Composable
internal fun ColumnScope.V7CardDetailsBody(
    device: CardDetails,
    title: String,
    subtitle: String,
    footer: String,
    actionLabel: String,
    accentColor: Color,
    context: Context,
    notificationQueue: NotificationQueue
) {
    // The 3dp spacedBy gap applies between every child, spacers included, so a 4dp Spacer between
    // two rows gives 3 + 4 + 3 = 10dp of space.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        // The icon has no content description, so accessibility services read only the header
        // text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                AppIcons.detailsIcon(),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(6.dp))
            Text(stringResource(R.string.dashboard_43), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(4.dp))
        V7DetailRow(AppIcons.personIcon(), stringResource(R.string.label_name), device.username)
        // The password row is left out when the password is null or blank; the password is read
        // from the user row each time, so it is passed on through orEmpty().
        if (!device.password.isNullOrBlank()) {
            V7DetailRow(AppIcons.passwordIcon(), stringResource(R.string.login_password), device.password.orEmpty())
        }
        // The profile row is always shown; only a null profileName becomes "-", while an empty
        // string shows an empty value.
        V7DetailRow(AppIcons.profileIcon(), stringResource(R.string.label_profile), device.profileName ?: "-")
        if (!device.group.isNullOrBlank()) {
            V7DetailRow(AppIcons.groupIcon(), stringResource(R.string.dashboard_44), device.group.orEmpty())
        }
        Spacer(Modifier.height(4.dp))
        // Modifier order matters here: clip comes before background so the 12% alpha tint follows
        // the 8dp rounded corners, and padding comes after background so the tint also fills the
        // padded area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(accentColor.copy(alpha = 0.12f))
                .padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(AppIcons.statusIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
            Text(
                stringResource(R.string.dashboard_45),
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.SemiBold
            )
            Text(title, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Bold, color = accentColor)
        }
        // Each optional row here uses takeIf with isNotBlank, so a null, empty or whitespace-only
        // value leaves the row out entirely rather than showing an empty value.
        device.profileState?.takeIf { it.isNotBlank() }?.let { V7DetailRow(AppIcons.stateIcon(), stringResource(R.string.dashboard_46), it) }
        device.profileValidity?.takeIf { it.isNotBlank() }?.let { V7DetailRow(AppIcons.timeIcon(), stringResource(R.string.dashboard_47), it) }
        // The disabled row appears only when disabled is true and is drawn in the theme's error
        // colour; an enabled card gets no row at all.
        if (device.disabled) {
            V7DetailRow(AppIcons.blockIcon(), stringResource(R.string.dashboard_48), stringResource(R.string.settings_disabled), color = MaterialTheme.colorScheme.error)
        }
        device.firstUse?.takeIf { it.isNotBlank() }?.let { V7DetailRow(AppIcons.firstUseIcon(), stringResource(R.string.dashboard_49), it) }
        device.lastSeen?.takeIf { it.isNotBlank() }?.let { V7DetailRow(AppIcons.timeIcon(), stringResource(R.string.um_last_seen), it) }
        device.sharedUsers?.takeIf { it.isNotBlank() }?.let { V7DetailRow(AppIcons.sharedUsersIcon(), stringResource(R.string.dashboard_50), it) }
        device.comment?.takeIf { it.isNotBlank() }?.let { V7DetailRow(AppIcons.commentIcon(), stringResource(R.string.access_points_56), it) }
        Spacer(Modifier.height(6.dp))
        Card(
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            // The nested card shows the caller's subtitle, footer and action label as its
            // download, upload and total values, so these three strings must be passed in that
            // meaning.
            CardDetailsContent(
                download = subtitle,
                upload = footer,
                details = actionLabel
            )
        }
        Spacer(Modifier.height(6.dp))
        // The click lambda captures the device and the four strings from this composition, and
        // shareCardDetails resolves its labels with context.getString because it runs outside
        // composition.
        Button(
            onClick = {
                shareCardDetails(context, device, title, subtitle, footer, actionLabel, notificationQueue)
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            ),
            content = DashboardComposableSingletons.dashboardLambda77.asSlot<@Composable RowScope.() -> Unit>()
        )
        // The sessions header and list are skipped for an empty list; otherwise the count is the
        // format argument, so three sessions format dashboard_54 with 3.
        if (device.sessions.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(AppIcons.sessionsIcon(), null, Modifier.size(16.dp))
                Spacer(Modifier.size(4.dp))
                Text(stringResource(R.string.dashboard_54, device.sessions.size), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
            }
            Spacer(Modifier.height(4.dp))
            // Each session card receives the session's zero-based position from forEachIndexed
            // along with the session itself.
            device.sessions.forEachIndexed { index, session ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    DashboardCardDetails(index, session).Content()
                }
            }
        }
    }
}

/**
 * Shares the card's details as text, in the words shown on screen: name, password, profile, state
 * and traffic. A failure to start the share sheet is reported through the notification queue.
 */
private fun shareCardDetails(
    context: Context,
    device: CardDetails,
    state: String,
    download: String,
    upload: String,
    total: String,
    notificationQueue: NotificationQueue
) {
    // The text holds one line per value joined by '\n': six lines without a password, seven with
    // one, using the same non-blank test as the screen. Group, the other detail rows and the
    // sessions are not part of the shared text.
    val text = buildString {
        append(context.getString(R.string.label_name)).append(": ").append(device.username)
        if (!device.password.isNullOrBlank()) {
            append('\n').append(context.getString(R.string.login_password)).append(": ").append(device.password)
        }
        append('\n').append(context.getString(R.string.label_profile)).append(": ").append(device.profileName ?: "-")
        // The state line joins the label and the title with a single space instead of ": ", the
        // same pairing the tinted row shows on screen.
        append('\n').append(context.getString(R.string.dashboard_45)).append(' ').append(state)
        append('\n').append(context.getString(R.string.um_download)).append(": ").append(download)
        append('\n').append(context.getString(R.string.um_upload)).append(": ").append(upload)
        append('\n').append(context.getString(R.string.dashboard_51)).append(": ").append(total)
    }
    try {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity from a Context that is not an
        // Activity throws without it; the chooser wraps the send intent so the user picks the
        // target app each time.
        context.startActivity(
            Intent.createChooser(intent, context.getString(R.string.dashboard_share_chooser_title))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: Exception) {
        // An exception with a null message is reported with the generic error_unknown string, so
        // the toast is never empty.
        notificationQueue.post(e.message ?: context.getString(R.string.error_unknown), ToastType.ERROR)
    }
}
