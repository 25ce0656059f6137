/*
 * Shows a generated script in a fixed-height, scrollable, monospaced panel. Below the panel are
 * two equal-width buttons that copy or share the script, and a full-width button for the caller's
 * action. Visible labels come from stringResource. The supplied Context is used only inside click
 * handlers, where it reads string resources, reaches the clipboard and share helpers, and shows a
 * toast. The script text is shown and passed on exactly as received. The main button does nothing
 * itself: it only forwards to onClick, so what it does is decided by the caller.
 */
package app.ui.roguedhcp

import android.content.Context
import android.widget.Toast
import ui.accesspoints.ClipboardUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.UiHelpers
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun ColumnScope.ScriptPreviewCard(
    script: String,
    context: Context,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                AppIcons.scriptIcon(),
                null,
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                stringResource(R.string.rogue_dhcp_43),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Modifier order matters here. clip comes before background, so the dark fill gets rounded
        // corners. The 10dp padding wraps a 320dp-high viewport, so the box is 340dp tall.
        // verticalScroll comes last, so a long script scrolls inside that viewport rather than
        // growing the card.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF1A1A2E))
                .padding(10.dp)
                .height(320.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The colours are fixed, not taken from the theme, so the panel stays light-on-dark in
            // both light and dark themes.
            Text(
                script,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontFamily = FontFamily.Monospace
                ),
                color = Color(0xFF80CBC4)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            stringResource(R.string.rogue_dhcp_44),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The click handler copies the script, labelled with the card's title string, and then
            // shows a short confirmation toast. It is remembered against script and context, so a
            // new script produces a new handler that copies the new text. weight(1f) on both
            // buttons splits the row width equally after the 8dp gap.
            OutlinedButton(
                onClick = remember(script, context) {
                    { ClipboardUtils.copyToClipboard(context, context.getString(R.string.rogue_dhcp_43), script); Toast.makeText(context, R.string.rogue_dhcp_38, Toast.LENGTH_SHORT).show() }
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(10.dp)
            ) { Text(stringResource(R.string.rogue_dhcp_45)) }

            // The script goes to the share helper with the rogue_dhcp_46 string as its title.
            OutlinedButton(
                onClick = remember(script, context) {
                    { ClipboardUtils.shareText(context, context.getString(R.string.rogue_dhcp_46), script) }
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(10.dp)
            ) { Text(stringResource(R.string.rogue_dhcp_47)) }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // This is the only button whose action is supplied by the caller.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp)
        ) { Text(stringResource(R.string.led_code_v1_25)) }
    }
}
