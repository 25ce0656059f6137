/*
 * Lays out the scrollable body of a guide dialog inside the caller's column. It shows a header
 * row, an intro line, two info cards, three link buttons, five numbered steps and a confirm
 * button, in that order. All visible wording comes from string resources. Each link button gets a
 * SupportIntentAction built from the passed Context and held with remember keyed on that context,
 * so a new action is created only when the context changes. Pressing the final button only calls
 * onConfirm; the caller decides what happens next.
 */
package app.ui.notificationsettings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import ui.registration.SupportIntentAction

/** Body of the Telegram guide dialog. */
@Composable
internal fun ColumnScope.TelegramGuideContent(context: Context, onConfirm: () -> Unit) {
    // This one value sets both the gap between children and the corner radius of the confirm
    // button, so changing it alters both.
    val spacing = 12.dp
    val rounded = RoundedCornerShape(spacing)
    // With verticalScroll on this inner column, content taller than the space the dialog gives it
    // can still be scrolled into view.
    Column(
        modifier = Modifier
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(spacing)) {
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null contentDescription keeps accessibility services from announcing the icon,
            // because the title text beside it already carries the meaning.
            Icon(AppIcons.guideTitleIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Text(stringResource(R.string.notif_settings_tg_guide_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium)
        }
        Text(stringResource(R.string.notif_settings_tg_guide_intro),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall)
        guideInfoCard(
            title = stringResource(R.string.notif_settings_tg_guide_need_title),
            items = listOf(
                stringResource(R.string.notif_settings_tg_guide_need_token),
                stringResource(R.string.notif_settings_tg_guide_need_chat)
            )
        )
        guideInfoCard(
            title = stringResource(R.string.notif_settings_tg_guide_quick_actions),
            items = listOf(
                stringResource(R.string.notif_settings_tg_guide_quick_actions_desc)
            )
        )
        guideLinkButton(
            title = stringResource(R.string.notif_settings_tg_open_botfather),
            subtitle = stringResource(R.string.notif_settings_tg_open_botfather_desc),
            onClick = remember(context) { SupportIntentAction(context, 13) }
        )
        guideLinkButton(
            title = stringResource(R.string.notif_settings_tg_open_rawdatabot),
            subtitle = stringResource(R.string.notif_settings_tg_open_rawdatabot_desc),
            onClick = remember(context) { SupportIntentAction(context, 14) }
        )
        guideLinkButton(
            title = stringResource(R.string.notif_settings_tg_open_userinfobot),
            subtitle = stringResource(R.string.notif_settings_tg_open_userinfobot_desc),
            onClick = remember(context) { SupportIntentAction(context, 15) }
        )
        HorizontalDivider()
        // The step labels are literal strings rather than derived from position, so adding or
        // removing a step means renumbering these calls by hand.
        guideStep("1", stringResource(R.string.notif_settings_tg_guide_step1))
        guideStep("2", stringResource(R.string.notif_settings_tg_guide_step2))
        guideStep("3", stringResource(R.string.notif_settings_tg_guide_step3))
        guideStep("4", stringResource(R.string.notif_settings_tg_guide_step4))
        guideStep("5", stringResource(R.string.notif_settings_tg_guide_step5))
        // The button fills the full width and reuses the shape built from spacing, so its corners
        // are 12.dp.
        Button(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth(),
            shape = rounded
        ) {
            Text(stringResource(R.string.app_added))
        }
    }
}
