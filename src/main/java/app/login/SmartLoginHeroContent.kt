/*
 * Draws the top card of the smart login screen. The card is a gradient panel holding a brand row
 * with a version chip, then a thin divider. Below that it shows either the recommended saved
 * router with a button or an empty state with one action. A wrapping row of stat chips closes the
 * card. All data arrives as parameters and all clicks leave through the two callbacks, so the
 * composable keeps no state of its own.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.settings2.SavedRouter
import app.theme.ThemeColors
import com.galnemex.mikrotik.R

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content. isEnabled
 * drives both the button's enabled flag and ButtonContent. itemCount and secondaryCount pass
 * straight through to SmartLoginStatChips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ColumnScope.SmartLoginHeroContent(
    gradientStart: Color,
    gradientEnd: Color,
    accentColor: Color,
    recommendedRouter: SavedRouter?,
    colorScheme: ThemeColors,
    onEmptyAction: () -> Unit,
    onRecommendedClick: () -> Unit,
    isEnabled: Boolean,
    itemCount: Int,
    secondaryCount: Int
) {
    // Background is applied before padding, so the diagonal gradient from gradientStart at top
    // left to gradientEnd at bottom right also fills the 16dp inset. Swapping the two modifiers
    // would leave an unpainted border around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.linearGradient(listOf(gradientStart, gradientEnd)))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            // Clip comes before background so the 12% accent tint takes the 14dp rounded corners
            // of the 44dp tile.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(accentColor.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                // The icon is decorative, so contentDescription is null and screen readers skip
                // it, while the title beside it carries the meaning.
                Icon(
                    imageVector = AppIcons.BrandIcon,
                    contentDescription = null,
                    modifier = Modifier.size(23.dp),
                    tint = accentColor
                )
            }
            // weight(1f) gives this column all the width left after the 44dp tile and the chip,
            // which pushes the chip to the row's end edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.login_brand_title),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = accentColor
                )
                Text(
                    text = stringResource(R.string.login_smart_hub_subtitle),
                    style = MaterialTheme.typography.labelMedium,
                    color = accentColor.copy(alpha = 0.72f)
                )
            }

            // Version chip without the field-test suffix
            Text(
                text = stringResource(
                    R.string.login_version_format,
                    "3.0.8".substringBefore("-fieldtest").ifBlank { "3.0.8" }
                ),
                style = MaterialTheme.typography.labelMedium,
                color = accentColor.copy(alpha = 0.78f),
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(accentColor.copy(alpha = 0.10f))
                    .padding(horizontal = 9.dp, vertical = 5.dp)
            )
        }

        // A full-width strip 1dp high, in the accent color at 12% alpha, divides the brand row
        // from the router section.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(accentColor.copy(alpha = 0.12f))
        )

        // A non-null recommended router shows its details and a button, while null falls through
        // to the empty state below.
        if (recommendedRouter != null) {
            Text(
                text = stringResource(R.string.login_smart_recommended),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Bold,
                color = colorScheme.accent
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // A blank label, meaning empty or only whitespace, falls back to the host. An
                    // unnamed router therefore shows its host both here and on the line below.
                    // With one line and an ellipsis, long names cannot grow the card.
                    Text(
                        text = recommendedRouter.label.ifBlank { recommendedRouter.credentials.host },
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                        color = accentColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Host names and addresses must read left to right. Forcing Ltr keeps them
                    // from being mirrored or reordered in a right-to-left locale.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        Text(
                            text = recommendedRouter.credentials.host,
                            style = MaterialTheme.typography.bodyMedium,
                            color = accentColor.copy(alpha = 0.76f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // Fill and content colors come from the theme accent pair, and ButtonContent
                // receives the same isEnabled flag together with the color scheme.
                Button(
                    onClick = onRecommendedClick,
                    enabled = !isEnabled,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorScheme.accent, contentColor = colorScheme.onAccent),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp)
                ) {
                    ButtonContent(isEnabled, colorScheme)
                }
            }
        } else {
            // The empty state shows a title, a softer subtitle at 75% alpha and an action button
            // whenever no router is recommended.
            Text(
                text = stringResource(R.string.login_smart_empty_title),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = accentColor
            )
            Text(
                text = stringResource(R.string.login_smart_empty_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = accentColor.copy(alpha = 0.75f)
            )
            // There is no enabled argument, so this button stays clickable at all times, and its
            // clicks go to onEmptyAction.
            Button(
                onClick = onEmptyAction,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorScheme.accent, contentColor = colorScheme.onAccent)
            ) {
                Text(text = stringResource(R.string.login_smart_empty_action))
            }
        }

        // FlowRow wraps the chips onto a new line when the panel is too narrow, keeping 6dp gaps
        // across and between lines. It needs the ExperimentalLayoutApi opt-in above.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            SmartLoginStatChips(itemCount, secondaryCount, accentColor)
        }
    }
}
