/*
 * Groups the helpers and widgets the screens share as JvmStatic members, so Java screens call them
 * as plain static methods. rememberDebouncedClick wraps every action button below: Retry on the
 * error card and the offline banner, and the empty-state action. friendlyError turns a raw error
 * string into the text a card shows. The first-use hint keeps its closed flag in the
 * first_use_hints SharedPreferences file; isHintDismissed reads the flag at first composition and
 * dismissHint writes it when the hint is closed. Colours come from LocalExtColors and
 * MaterialTheme, and shapes come from AppShapes.
 */
package app.ui.common

import android.content.Context
import android.os.SystemClock
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.theme.AppShapes
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * The small pieces every screen shares: the debounced click, the safe back navigation, text that
 * stays left-to-right inside the Arabic layout, the user-facing error text and the error, empty,
 * offline and first-use cards. Static for the Java callers.
 */
object SharedUiComponents {
    /** Taps closer together than this count as one. */
    private const val CLICK_DEBOUNCE_MS = 600L

    /**
     * Name of the private preferences file that holds one boolean per hint key. isHintDismissed
     * and dismissHint both open the file by this name, so renaming it would bring every closed
     * hint back.
     */
    private const val HINTS_PREFS = "first_use_hints"

    /**
     * Returns a click handler that runs [onClick] at most once per [CLICK_DEBOUNCE_MS], so a double
     * tap cannot navigate twice or submit a form twice. The handler stays the same object across
     * recompositions and always calls the latest [onClick].
     */
    @JvmStatic
    @Composable
    fun rememberDebouncedClick(onClick: () -> Unit): () -> Unit {
        // rememberUpdatedState lets the handler remembered below reach the newest onClick without
        // being rebuilt, so the debounce window survives recomposition.
        val latest by rememberUpdatedState(onClick)
        // remember with no keys builds the handler once for this place in the composition.
        // lastAccepted lives in the handler's closure, not in Compose state, so changing it never
        // triggers a recomposition.
        return remember {
            // Zero means no tap has been accepted yet, so the first tap always runs, even shortly
            // after boot when elapsed time is small.
            var lastAccepted = 0L
            // Time comes from elapsedRealtime, which changes to the wall clock do not affect.
            // Example: taps at 1000, 1300 and 1700 ms. The first runs and sets lastAccepted to
            // 1000, the second is dropped because 300 < 600, and the third runs because 700 ≥ 600.
            val handler: () -> Unit = {
                val now = SystemClock.elapsedRealtime()
                if (lastAccepted == 0L || now - lastAccepted >= CLICK_DEBOUNCE_MS) {
                    // Only accepted taps restart the window, so a long burst of rapid taps still
                    // runs once every 600 ms instead of being held off indefinitely.
                    lastAccepted = now
                    latest()
                }
            }
            handler
        }
    }

    /**
     * Goes back one screen only when there is a screen to go back to, so a repeated Back tap never
     * pops the start destination and leaves an empty host.
     */
    @JvmStatic
    fun safePop(navController: NavController) {
        // previousBackStackEntry is null when the current screen is the only entry on the back
        // stack; in that case the call does nothing.
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        }
    }

    /** [safePop] under the name the dashboard's merged navigation actions call it by. */
    @JvmStatic
    fun clearIfPresent(navController: NavController) = safePop(navController)

    /**
     * Text that is always laid out left to right (addresses, MACs, ports, phone numbers), also
     * inside the right-to-left Arabic layout.
     */
    @JvmStatic
    @JvmName("ltrText")
    @Composable
    fun ltrText(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = LocalTextStyle.current,
        color: Color = Color.Unspecified,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip,
        textAlign: TextAlign? = null
    ) {
        // The Ltr direction covers only this Text, so its Start alignment resolves to the left
        // while the parent keeps the Arabic layout.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // TextDirection.Ltr is merged over the given style, so even text that begins with
            // Arabic characters is laid out left to right. A specified color and non-null weight
            // or family override the style's own values.
            Text(
                text = text,
                modifier = modifier,
                color = color,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                textAlign = textAlign,
                overflow = overflow,
                maxLines = maxLines,
                style = style.merge(TextStyle(textDirection = TextDirection.Ltr))
            )
        }
    }

    /**
     * The text shown for an error: a lost connection and an expired session each get one plain
     * sentence instead of the raw socket or API text, a blank error the generic message, and any
     * other error is shown as it came.
     */
    @JvmStatic
    @Composable
    fun friendlyError(error: String?): String = when {
        // Null, empty and whitespace-only errors get the generic message. Because this check comes
        // first, the two matchers below only ever see non-blank text.
        error.isNullOrBlank() -> stringResource(R.string.error_generic)
        // The session test runs before the connection test, so text that matches both is reported
        // as an expired session.
        isSessionError(error) -> stringResource(R.string.error_session_expired_message)
        // Connection failures get the router-unreachable text; anything neither matcher accepts
        // reaches the last branch and is shown unchanged.
        isConnectionError(error) -> stringResource(R.string.vpn_error_router_unreachable)
        else -> error
    }

    /** An error card with the message and a Retry button. */
    @JvmStatic
    @Composable
    fun errorWithRetry(
        message: String,
        onRetry: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The danger and dangerContainer colours come from LocalExtColors; the card's content
        // colour is the Material scheme's onSurface.
        val ext = LocalExtColors.current
        // The border uses the danger colour at 30% alpha, which gives a fainter outline around the
        // danger-tinted fill.
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = AppShapes.small,
            colors = CardDefaults.cardColors(
                containerColor = ext.dangerContainer,
                contentColor = MaterialTheme.colorScheme.onSurface
            ),
            border = BorderStroke(1.dp, ext.danger.copy(alpha = 0.3f))
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null description, screen readers skip the icon and read the message
                // beside it.
                Icon(AppIcons.errorIcon(), contentDescription = null, tint = ext.danger, modifier = Modifier.size(20.dp))
                // weight(1f) gives the message all the width the icon and button leave over, so a
                // long message wraps instead of pushing Retry off the card.
                Text(
                    text = message,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Debounced, so a double tap on Retry starts only one retry.
                TextButton(onClick = rememberDebouncedClick(onRetry)) {
                    Text(stringResource(R.string.action_retry))
                }
            }
        }
    }

    /**
     * The banner shown while the router cannot be reached; nothing is drawn while [visible] is
     * false. Without a [message] it says that the app is offline.
     */
    @JvmStatic
    @Composable
    fun OfflineBanner(
        visible: Boolean,
        onRetry: () -> Unit,
        modifier: Modifier = Modifier,
        message: String? = null
    ) {
        // Returns before reading any composition local, so a hidden banner takes no space in its
        // parent.
        if (!visible) return
        val ext = LocalExtColors.current
        // The outer padding sets the gap around the banner, the background fills the area inside
        // it, and the second padding insets the content. Reversing the order would move the colour
        // out to the outer edge.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .background(ext.warningContainer, AppShapes.small)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(AppIcons.wifiOff(), contentDescription = null, tint = ext.warning, modifier = Modifier.size(20.dp))
            // Only a null message falls back to the offline title; an empty string is shown as
            // empty.
            Text(
                text = message ?: stringResource(R.string.offline_banner_title),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // The same debounced Retry as on the error card, so repeated taps while offline run
            // onRetry at most once every 600 ms.
            TextButton(onClick = rememberDebouncedClick(onRetry)) {
                Text(stringResource(R.string.action_retry))
            }
        }
    }

    /**
     * The card shown in place of an empty list: an icon, a title, an optional message and an
     * optional action button (shown only when both [actionLabel] and [onAction] are given).
     */
    @JvmStatic
    @Composable
    fun emptyStateCard(
        icon: ImageVector,
        title: String,
        message: String? = null,
        actionLabel: String? = null,
        onAction: (() -> Unit)? = null,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 56 dp tinted square with a 28 dp icon centred in it, which leaves a 14 dp margin
            // on each side of the icon.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, AppShapes.large),
                contentAlignment = Alignment.Center
            ) {
                Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(28.dp))
            }
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            // Blank messages are treated like null, so whitespace-only text draws no empty line.
            if (!message.isNullOrBlank()) {
                Text(
                    text = message,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Both values are needed: a label without a callback, or a callback without a label,
            // draws no button.
            if (actionLabel != null && onAction != null) {
                // onAction is smart-cast to non-null here, and the debounce keeps a double tap
                // from running the action twice.
                TextButton(onClick = rememberDebouncedClick(onAction)) {
                    Text(actionLabel)
                }
            }
        }
    }

    /**
     * A hint shown until the user closes it once; the closed state is kept per [hintKey], so a
     * new hint gets a new key (the keys carry a version suffix).
     */
    @JvmStatic
    @Composable
    fun firstUseHintCard(
        hintKey: String,
        text: String,
        modifier: Modifier = Modifier
    ) {
        // The Context is captured here so the click handler below can write the preference outside
        // composition.
        val context = LocalContext.current
        // Keyed on hintKey, so a different key reads the stored flag again. For the same key the
        // in-memory flag is kept, which lets closing the hint hide it immediately.
        var dismissed by remember(hintKey) { mutableStateOf(isHintDismissed(context, hintKey)) }
        // Once the hint is closed, nothing is drawn and no space is taken.
        if (dismissed) return
        val ext = LocalExtColors.current
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(ext.infoContainer, AppShapes.small)
                .padding(start = 12.dp, top = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(AppIcons.infoIcon(), contentDescription = null, tint = ext.info, modifier = Modifier.size(18.dp))
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // The stored flag is written before the local flag flips, so the hint stays closed
            // after recomposition, on other screens that read the same key, and on later launches.
            TextButton(onClick = {
                dismissHint(context, hintKey)
                dismissed = true
            }) {
                // The close label comes from TextButtonLabel's invoke, which is called with
                // TextButtonLabel as the receiver.
                with(TextButtonLabel) { invoke() }
            }
        }
    }

    /** True once the hint under [hintKey] has been closed. */
    @JvmStatic
    fun isHintDismissed(context: Context, hintKey: String): Boolean =
        context.getSharedPreferences(HINTS_PREFS, Context.MODE_PRIVATE).getBoolean(hintKey, false)

    /**
     * Marks the hint under hintKey as closed. apply() updates the in-memory preferences at once
     * and writes to disk in the background, so an isHintDismissed call made right afterwards
     * already returns true.
     */
    @JvmStatic
    fun dismissHint(context: Context, hintKey: String) {
        context.getSharedPreferences(HINTS_PREFS, Context.MODE_PRIVATE).edit().putBoolean(hintKey, true).apply()
    }

    /** A full-width placeholder block of [height] with the loading shimmer. */
    @JvmStatic
    @JvmName("shimmerBox")
    @Composable
    fun shimmerBox(modifier: Modifier, height: Dp) {
        // The clip comes before shimmerEffect in the modifier chain, so whatever the shimmer draws
        // is cut to the AppShapes.small outline. The caller sets the height, and the width always
        // fills the parent.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .clip(AppShapes.small)
                .shimmerEffect()
        )
    }
}
