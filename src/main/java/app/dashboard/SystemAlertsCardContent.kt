/*
 * Draws a card of system log alerts. It has a header with a tinted alert icon, a count, a subtitle
 * and a close button, then one tinted row for each entry in alerts, drawn in reverse list order.
 * Each row's icon, label and colours come from keyword matches on the entry's topics, checked in a
 * fixed priority order. A toggle flips the caller-owned showAll flag when allAlerts has more than
 * three entries. The private AlertSeverity builder and the two extension properties move colours
 * in and out of the longs that AlertSeverity stores.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import app.navigation.UiHelpers
import app.network2.SystemLogEntry
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * The two lists have separate jobs: alerts is what gets drawn, while allAlerts only feeds the
 * header count and decides whether the toggle appears. Choosing which slice becomes alerts is left
 * to the caller, which owns showAll.
 */
@Composable
    private fun SystemAlertsCardContent(
        alerts: List<SystemLogEntry>,
        allAlerts: List<SystemLogEntry>,
        onClose: () -> Unit,
        showAll: MutableState<Boolean>,
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The background is chained after the helper's modifier, so any clipping that
                // modifier applies also bounds the 14% danger tint behind the icon.
                Box(
                    modifier = UiHelpers.clipRoundedCornersModifier(Modifier.size(40.dp), 12f)
                        .background(LocalExtColors.current.danger.copy(alpha = .14f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        AppIcons.systemAlert(),
                        null,
                        Modifier.size(21.dp),
                        tint = LocalExtColors.current.danger
                    )
                }
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The count comes from allAlerts, not alerts, so a card showing three of ten
                    // entries still reports ten.
                    Text(
                        stringResource(R.string.dashboard_18, allAlerts.size),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        stringResource(R.string.dashboard_v3_alerts_subtitle),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Dismissal is delegated entirely: the button only invokes onClose and keeps no
                // state of its own.
                IconButton(onClick = onClose, modifier = Modifier.size(36.dp)) {
                    Icon(
                        AppIcons.close(),
                        stringResource(R.string.close),
                        Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // asReversed iterates a reversed view instead of building a copy; for a list [a, b, c]
            // the rows come out as c, b, a.
            for (alert in alerts.asReversed()) {
                // Topics are lowercased once so that every keyword test below is case-insensitive.
                val lower = alert.topics.lowercase()

                // The first matching branch wins, so branch order is the priority order. For
                // example, topics "system,error,critical" contain "critical" and are drawn as
                // critical, even though "error" and "system" also match.
                val style = when {
                    lower.contains("critical") || lower.contains("emergency") -> AlertSeverity(
                        "🔴", R.string.severity_critical,
                        Color(0xFFD32F2F), Color(0xFFC62828)
                    )

                    // Topics such as "system,error" land here, because this test runs before the
                    // system branch.
                    lower.contains("error") -> AlertSeverity(
                        "🟠", R.string.severity_error,
                        Color(0xFFE65100), Color(0xFFBF360C)
                    )

                    lower.contains("warning") -> AlertSeverity(
                        "🟡", R.string.severity_warning,
                        Color(0xFFF9A825), Color(0xFFF57F17)
                    )

                    // Category branches come after the severity words, so "account,error" is shown
                    // as an error, not as a login entry.
                    lower.contains("login") || lower.contains("account") -> AlertSeverity(
                        "🔐", R.string.severity_login,
                        Color(0xFF1565C0), Color(0xFF0D47A1)
                    )

                    // These are plain substring tests, so any topic text containing "link" falls
                    // into this branch.
                    lower.contains("interface") || lower.contains("link") -> AlertSeverity(
                        "🔌", R.string.severity_interface,
                        Color(0xFF00838F), Color(0xFF006064)
                    )

                    lower.contains("disk") || lower.contains("storage") || lower.contains("flash") -> AlertSeverity(
                        "💾", R.string.severity_storage,
                        Color(0xFF6A1B9A), Color(0xFF4A148C)
                    )

                    // Only topics that matched none of the earlier keywords reach the system
                    // branch.
                    lower.contains("system") -> AlertSeverity(
                        "\u2699\ufe0f", R.string.severity_system,
                        Color(0xFF546E7A), Color(0xFF37474F)
                    )

                    else -> AlertSeverity(
                        "\u2139\ufe0f", R.string.severity_info,
                        Color(0xFF78909C), Color(0xFF546E7A)
                    )
                }
                // The outer 3dp vertical padding sits outside the tinted background and separates
                // neighbouring rows. The inner padding sits inside it, around the icon and text.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp)
                        .background(
                            style.accentColor.copy(alpha = 0.15f), RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(style.icon, modifier = Modifier.padding(end = 6.dp))
                    Column(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The severity label uses the style's stronger label colour, while the
                            // row background uses the accent colour at 15% alpha.
                            Text(
                                stringResource(style.labelRes),
                                color = style.labelColor,
                                style = MaterialTheme.typography.labelSmall
                            )
                            // The weighted spacer takes the free width and pushes the timestamp to
                            // the row's end edge.
                            Spacer(Modifier.weight(1f))
                            Text(
                                alert.time,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        // Long messages are cut at three lines with an ellipsis, so one entry
                        // cannot stretch the card without bound.
                        Text(
                            alert.message,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodySmall,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                    }
                }
            }
            // The threshold is checked against allAlerts, so the button stays visible after
            // expanding and the user can collapse the list again.
            if (allAlerts.size > 3) {
                // The button only inverts the shared flag; any change to which alerts appear must
                // come from the caller recomposing with a different list.
                TextButton(
                    onClick = { showAll.value = !showAll.value },
                    modifier = Modifier.align(Alignment.End)
                ) {
                    // The label reads the flag's current value, so it shows "less" while expanded
                    // and "all" while collapsed.
                    Text(
                        if (showAll.value) stringResource(R.string.show_less) else stringResource(
                            R.string.show_all_alerts
                        ), style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }

/** AlertSeverity keeps its two colours as packed Color longs; these build and read them as Colors. */
private fun AlertSeverity(icon: String, labelRes: Int, accent: Color, label: Color): AlertSeverity =
    AlertSeverity(icon, labelRes, accent.value.toLong(), label.value.toLong())

/**
 * Color.value is a ULong, and the builder stores it with toLong, which keeps the same 64 bits.
 * Converting back with toULong therefore rebuilds the original colour exactly.
 */
private val AlertSeverity.accentColor: Color get() = Color(bgColor.toULong())

/**
 * The label colour is restored from textColor by the same bit-for-bit conversion.
 */
private val AlertSeverity.labelColor: Color get() = Color(textColor.toULong())
