/*
 * Builds a dashboard header card whose layout depends on isCompact. The top row holds a title, a
 * connection dot, an optional status line and a menu button. The connection badge and the period
 * controls sit inline in that row when compact, or on a second row when wide. Three caller-owned
 * MutableState<Boolean> flags drive the menus: clicks set them to true, and dismiss or selection
 * sets them back to false. The wide layout adds a footer with a refresh-duration pill and a
 * formatted date-range chip.
 */
package app.dashboard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.navigation.UiHelpers
import app.theme.LocalExtColors
import app.ui.common.AppStatusBadge
import app.ui.common.BadgeShape2
import app.ui.common.DashboardIntent
import app.ui.common.RouterStatusStore
import com.galnemex.mikrotik.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

/**
 * An extension on ColumnScope, so it can only be called inside a Column. It holds no state of its
 * own: every menu's open or closed state comes in through the MutableState parameters, and all
 * actions go out through the callbacks.
 */
@Composable private fun ColumnScope.DashboardUnifiedHeaderContent(isCompact: Boolean, hasMenu: Boolean, isConnected: Boolean, periodIndex: Int, showRange: Boolean, onPrevClick: () -> Unit, onNextClick: () -> Unit, onResetClick: () -> Unit, onRangeClick: () -> Unit, menuExpanded: MutableState<Boolean>, statusText: String, title: String, periodMenuExpanded: MutableState<Boolean>, actionMenuExpanded: MutableState<Boolean>, isEditable: Boolean, onActionSelected: () -> Unit, items: List<DetailsMenuItem>, footerText: String, routerInfo: RouterStatusStore, showDetails: Boolean, onDetailsDismiss: (Boolean) -> Unit, refreshDurationMs: Long?, fromDate: String?, toDate: String?, context: Context, locale: Locale) {
    // The compact layout uses slightly tighter padding (10 vs 11 dp) and spacing (6 vs 8 dp).
    Column(modifier = androidx.compose.ui.Modifier.padding(if (isCompact) 10.dp else 11.dp), verticalArrangement = Arrangement.spacedBy(if (isCompact) 6.dp else 8.dp), horizontalAlignment = androidx.compose.ui.Alignment.Start) {
        Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            // weight(1f) lets the title block take the remaining width, which pushes the badge,
            // controls and menu button to the right edge. The block is clickable only when hasMenu
            // is true, matching the guard on the details DropdownMenu below.
            Column(modifier = androidx.compose.ui.Modifier.weight(1f).then(if (hasMenu) androidx.compose.ui.Modifier.clickable({ 
                menuExpanded.value = true
            }) else androidx.compose.ui.Modifier), verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = androidx.compose.ui.Alignment.Start) { 
                Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) { 
                    Text(title, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis, style = if (isCompact) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium)
                    // An 8 dp dot that uses the extended success colour when connected and the
                    // warning colour otherwise.
                    Box(modifier = androidx.compose.ui.Modifier.size(8.dp).clip(CircleShape).background(if (isConnected) LocalExtColors.current.success else LocalExtColors.current.warning)) 
                    if (hasMenu) Icon(AppIcons.keyboardArrowDown(), contentDescription = null, modifier = androidx.compose.ui.Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant) 
                }
                // A status text that is empty or only whitespace falls back to the "checking"
                // string.
                Text(if (statusText.isBlank()) stringResource(R.string.dashboard_overview_state_checking) else statusText, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
            }
            // In compact mode the badge and period controls are placed inline here. In wide mode
            // they are rendered instead in the second row, so each appears exactly once per
            // layout.
            if (isCompact) { 
                Spacer(modifier = androidx.compose.ui.Modifier.width(12.dp))
                AppStatusBadge(text = stringResource(if (isConnected) R.string.dashboard_v3_header_connected else R.string.dashboard_v3_header_offline), intent = if (isConnected) DashboardIntent.Success else DashboardIntent.Warning, icon = null, shape = BadgeShape2.Pill)
                Spacer(modifier = androidx.compose.ui.Modifier.width(12.dp))
                // onSettingsClick only sets periodMenuExpanded to true. Nothing in this function
                // reads or clears that flag.
                ToolbarControls.controls(periodIndex = periodIndex, showRange = showRange, onPrevClick = onPrevClick, onNextClick = onNextClick, onResetClick = onResetClick, onRangeClick = onRangeClick, onSettingsClick = { 
                    periodMenuExpanded.value = true
                }) 
                Spacer(modifier = androidx.compose.ui.Modifier.width(8.dp))
            } else { Spacer(modifier = androidx.compose.ui.Modifier.width(8.dp)) }
            // Wrapping the button and its DropdownMenu in one Box places the popup relative to the
            // menu button.
            Box(contentAlignment = androidx.compose.ui.Alignment.TopStart) { 
                ToolbarControls.actionButton(icon = AppIcons.menu(), contentDescription = stringResource(R.string.action_menu), onClick = { 
                    actionMenuExpanded.value = true
                })
                DropdownMenu(expanded = actionMenuExpanded.value, onDismissRequest = { 
                    actionMenuExpanded.value = false
                }) { 
                    // This single item acts as a toggle. With isEditable it shows a check icon and
                    // "Done", otherwise an edit icon and "Edit". Its click closes the menu first
                    // and then calls onActionSelected.
                    androidx.compose.material3.DropdownMenuItem(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), leadingIcon = { 
                        Icon(if (isEditable) AppIcons.checkIcon() else AppIcons.editIcon(), contentDescription = null, modifier = androidx.compose.ui.Modifier.size(19.dp))
                    }, text = { 
                        Text(if (isEditable) stringResource(R.string.action_done) else stringResource(R.string.action_edit), fontWeight = FontWeight.Bold)
                    }, onClick = { 
                        actionMenuExpanded.value = false
                        onActionSelected()
                    }, colors = androidx.compose.material3.MenuDefaults.itemColors(textColor = MaterialTheme.colorScheme.onSurface)) 
                }
            }
        }
        // The wide layout's second row puts the badge at the start. A weight(1f) spacer then
        // pushes the period controls to the end.
        if (!isCompact) { 
            Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) { 
                AppStatusBadge(text = stringResource(if (isConnected) R.string.dashboard_v3_header_connected else R.string.dashboard_v3_header_offline), intent = if (isConnected) DashboardIntent.Success else DashboardIntent.Warning, icon = null, shape = BadgeShape2.Pill)
                Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
                ToolbarControls.controls(periodIndex = periodIndex, showRange = showRange, onPrevClick = onPrevClick, onNextClick = onNextClick, onResetClick = onResetClick, onRangeClick = onRangeClick, onSettingsClick = { 
                    periodMenuExpanded.value = true
                }) 
            }
        }
        // The details menu is created only when hasMenu is true and is sized to 70% of the
        // available width. It receives menuExpanded along with the items and router info.
        if (hasMenu) DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { 
            menuExpanded.value = false
        }, modifier = androidx.compose.ui.Modifier.fillMaxWidth(0.7f)) { DetailsMenuContent(items = items, footerText = footerText, routerInfo = routerInfo, showDetails = showDetails, onDetailsDismiss = onDetailsDismiss, menuExpanded = menuExpanded) }
        
        // The wide-only footer is a 0.5 dp divider at 40% alpha, followed by a SpaceBetween row
        // with the refresh pill on the left and the date chip on the right.
        if (!isCompact) { 
            Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(0.5.dp).background(MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)))
            Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) { 
                // With no duration, a 1 dp spacer still fills the first slot. This keeps
                // SpaceBetween pushing the date chip to the right edge instead of letting it sit
                // at the start as the only child.
                if (refreshDurationMs != null) {
                    Row(modifier = UiHelpers.clipRoundedCorners(50.0f, androidx.compose.ui.Modifier).background(MaterialTheme.colorScheme.surfaceContainerHigh).padding(horizontal = 8.dp, vertical = 3.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) { 
                        Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.refresh_duration_indicator_label), modifier = androidx.compose.ui.Modifier.size(10.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                        
                        // These resources are format templates, filled in below with
                        // String.format.
                        val name = context.getString(R.string.refresh_duration_indicator_label)
                        val unit_ms = context.getString(R.string.refresh_duration_unit_ms)
                        val unit_s = context.getString(R.string.refresh_duration_unit_s)
                        
                        // The cutoff is inclusive. For example, 999 passes the Long 999 to the
                        // milliseconds template, while 1000 passes 1.0 and 1500 passes 1.5 to the
                        // seconds template. Locale.US keeps the decimal separator a dot whatever
                        // the device locale.
                        val formattedDuration = if (refreshDurationMs >= 1000L) {
                            String.format(Locale.US, unit_s, (refreshDurationMs / 1000.0))
                        } else {
                            String.format(Locale.US, unit_ms, refreshDurationMs)
                        }
                        
                        val template = context.getString(R.string.refresh_duration_format)
                        // The outer template takes two arguments in order: the label name, then
                        // the already formatted duration.
                        val label = String.format(Locale.US, template, name, formattedDuration)
                        
                        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.SemiBold, fontSize = 10.sp, style = MaterialTheme.typography.labelSmall) 
                    }
                } else { Spacer(modifier = androidx.compose.ui.Modifier.width(1.dp)) }
                // The chip appears when at least one bound has non-whitespace text. A single null
                // or blank bound is tolerated.
                if ((fromDate != null && !fromDate.isBlank()) || (toDate != null && !toDate.isBlank())) {
                    Row(modifier = UiHelpers.clipRoundedCorners(6.0f, androidx.compose.ui.Modifier).background(MaterialTheme.colorScheme.surfaceContainerHigh).padding(horizontal = 8.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                        Icon(AppIcons.dateRange(), contentDescription = null, modifier = androidx.compose.ui.Modifier.size(12.dp), tint = MaterialTheme.colorScheme.primary)
                        
                        // Parses the start date and reformats it for the locale; unparseable text is shown as-is
                        val formattedFromDate = fromDate?.trim()?.takeIf { it.isNotEmpty() }?.let { trimmed ->
                            val formatters = listOf(
                                DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("MMM/d/uuuu").toFormatter(Locale.US),
                                DateTimeFormatter.ISO_LOCAL_DATE
                            )
                            // Formatters are tried in order: first a case-insensitive US
                            // month-abbreviation/day/year pattern with slashes, then ISO
                            // yyyy-MM-dd. A parse exception maps to null, so the first formatter
                            // that succeeds wins. If none succeeds, the trimmed input is kept
                            // unchanged.
                            formatters.asSequence().mapNotNull { formatter -> 
                                try { LocalDate.parse(trimmed, formatter) } catch (e: Exception) { null }
                            }.firstOrNull()?.let { date -> 
                                if (locale.getLanguage() == "ar") {
                                    // For Arabic-language locales the date uses a fixed numeric
                                    // day/month/year pattern with US symbols, so it keeps Western
                                    // digits.
                                    date.format(DateTimeFormatter.ofPattern("dd/MM/uuuu", Locale.US))
                                } else {
                                    // All other locales get the locale's MEDIUM localized date
                                    // style.
                                    date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale))
                                }
                            } ?: trimmed
                        }
                        
                        // The end date is only trimmed, never parsed or reformatted, so it appears
                        // exactly as supplied.
                        val toDateText = toDate?.trim()?.takeIf { !it.isBlank() }
                        
                        // The start date comes first, then the end date, and null entries are
                        // dropped. A start date that was empty after trimming is already null at
                        // this point.
                        val footerData = listOfNotNull(formattedFromDate?.takeIf { !it.isBlank() }, toDateText)
                        // The joined text is wrapped in U+2066 (left-to-right isolate) and U+2069
                        // (pop directional isolate), so the two dates keep their order inside
                        // right-to-left layouts. This local footerText is separate from the
                        // footerText parameter passed to DetailsMenuContent.
                        val footerText = if (footerData.isEmpty()) "" else "\u2066" + footerData.joinToString(" ") + "\u2069"
                        
                        Text(footerText, color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Medium, fontSize = 10.sp, style = MaterialTheme.typography.labelSmall) 
                    }
                }
            }
        }
    }
}
