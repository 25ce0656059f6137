/*
 * Renders one row of several different lazy lists from a single class, with the integer branch
 * choosing the layout and the element type. The caller passes an untyped item list and two untyped
 * values, primary and secondary. invoke, called on a LazyItemScope with an index, casts the item
 * at that index and those two values to the types its branch expects, then emits the matching
 * composables. Click handlers are wrapped in remember, keyed on the callback and the item, so
 * recomposition reuses them until either changes. A mismatch between branch and arguments surfaces
 * as a ClassCastException only when an item is composed.
 */
package ui.registration

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.ui.AutoBackupViewModel
import app.backup.ui.BackupItemCard
import app.network2.BackupFile
import app.network2.FilterOption
import app.network2.LogEntry
import app.support.SupportMessage
import app.support.SupportMessageItem
import app.support.SupportViewModel
import app.topology2.FlatNode
import app.ui.customers.LedgerFilter
import app.ui.customers.CustomerAccountCard
import app.ui.customers.CustomerAccountRow
import app.ui.customers.CustomerUiState
import app.ui.logs.LogUiState
import app.ui.logs.LogEntryCard
import app.ui.pdf.CallbackAction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.network2.ConsoleLine
import ui.networktools.NetworkToolState
import ui.networktree.ParentDeviceRowContent

/**
 * Item content for several lazy lists; [branch] selects which list the items belong to.
 */
class LazyItemContent(private val items: List<*>, private val primary: Any?, private val secondary: Any?, private val branch: Int) {
    /**
     * Every branch casts to generic types such as (Country) -> Unit, which the runtime cannot
     * check, so the unchecked-cast warning is suppressed for the whole method.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Branches 0 through 7 are explicit; any other value, negatives included, falls through to
        // the customer account rows.
        when (branch) {
            0 -> {
                val onClick = secondary as (Country) -> Unit
                val locale = primary as Locale
                val item = items[index] as Country
                // The wrapper is created again only when the callback or the item changes, so
                // RegistrationItemRow keeps the same click object across recompositions.
                val onItemClick = remember(onClick, item) { ActionLambda(2, onClick, item) }
                RegistrationItemRow(item, locale, onItemClick)
            }

            1 -> {
                val onSelect = secondary as (FilterOption) -> Unit
                // Each item is a Pair of option and count. The count goes through Number.toInt, so
                // an Int or a Long both work, for example 7L gives 7.
                val entry = items[index] as Pair<*, *>
                val option = entry.first as FilterOption
                val count = (entry.second as Number).toInt()
                // primary holds the currently selected option; when it is null, no chip in the
                // list shows as selected.
                val selected = (primary as FilterOption?) == option
                val onOptionClick = remember(onSelect, option) { ActionLambda(12, onSelect, option) }
                FilterChip(
                    selected = selected,
                    onClick = onOptionClick,
                    label = { ChannelChipLabel(count) }
                )
            }

            2 -> {
                val message = items[index] as SupportMessage
                // The match is exact and case-sensitive, so "User" or any other sender value is
                // shown as the other party.
                val isUser = message.sender.equals("user")
                // User messages sit at the end of the row and everything else at the start, so the
                // two sides of the conversation separate visually.
                val arrangement = if (isUser) Arrangement.End else Arrangement.Start
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = arrangement) {
                    val bubbleColor = if (isUser) {
                        MaterialTheme.colorScheme.primaryContainer
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant
                    }
                    Surface(
                        modifier = Modifier.widthIn(max = 330.dp),
                        shape = RoundedCornerShape(16.dp),
                        color = bubbleColor
                    ) {
                        SupportMessageItem(isUser, message, primary as SupportViewModel, secondary as State<String?>)
                    }
                }
            }

            3 -> {
                val context = primary as Context
                val uiState = secondary as State<LogUiState>
                val entry = items[index] as LogEntry
                // Null fields become empty strings, so time "10:01", topics null and message
                // "lease" give "[10:01] [] lease".
                val time = entry.time ?: ""
                val topics = entry.topics ?: ""
                val message = entry.message ?: ""
                val line = "[" + time + "] [" + topics + "] " + message
                // Reading uiState.value here subscribes this item, so changes to font size or the
                // Arabic setting recompose it.
                val fontSize = uiState.value.fontSize
                val useArabic = uiState.value.useArabic
                // The handler is keyed on the formatted line rather than the entry, and it
                // receives that string.
                val onEntryClick = remember(context, line) { ActionLambda(17, context, line) }
                LogEntryCard(entry, fontSize, useArabic, onEntryClick)
            }

            4 -> {
                val file = items[index] as BackupFile
                val name = file.name
                // Expansion is remembered per name, so it survives recomposition but resets to
                // collapsed when the item's name changes.
                val expanded = remember(name) { mutableStateOf(false) }
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    // BackupItemCard is built as an object and then invoked with the Card's column
                    // scope as its receiver.
                    BackupItemCard(file, expanded, primary as AutoBackupViewModel, secondary as MutableState<BackupFile?>).invoke(this)
                }
            }

            5 -> {
                val toolState = secondary as NetworkToolState
                val line = items[index] as ConsoleLine
                // The colour follows the level's ordinal with four cases. A fifth level would
                // reach the throwing branch unless a colour is added here.
                val color = when (line.level.ordinal) {
                    0 -> Color(0xFF93C5FD)
                    1 -> Color(0xFF8FE0AE)
                    2 -> Color(0xFFFFD27E)
                    3 -> Color(0xFFFF9A9A)
                    else -> throw NoWhenBranchMatchedException()
                }
                // primary formats the millisecond timestamp, and two spaces separate it from the
                // text. The line height below is the font size plus 5, so 12 gives 17sp.
                val text = (primary as SimpleDateFormat).format(Date(line.timestamp)) + "  " + line.text
                Text(
                    text = text,
                    color = color,
                    style = TextStyle(
                        fontSize = toolState.fontSize.sp,
                        fontFamily = FontFamily.Monospace,
                        textDirection = TextDirection.Ltr,
                        lineHeight = (toolState.fontSize + 5).sp
                    )
                )
            }

            6 -> {
                val onSelect = secondary as (FlatNode) -> Unit
                val node = items[index] as FlatNode
                // primary maps merge keys to user-chosen names.
                val names = primary as Map<String, String>
                val device = node.device
                // Prefer the custom name, then the device's display name, then its IP address
                var name = names[device.mergeKey] ?: ""
                // A missing key and a blank custom name are treated the same. For example, no
                // entry plus a blank display name ends with the IP address.
                if (name.isBlank()) {
                    name = device.displayName
                    if (name.isBlank()) {
                        name = device.ipAddress
                    }
                }
                val onNodeClick = remember(onSelect, node) { ActionLambda(25, onSelect, node) }
                // clickable sits on the full-width surface, so a tap anywhere on the row selects
                // the node.
                Surface(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = onNodeClick),
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant
                ) {
                    ParentDeviceRowContent(name, node)
                }
                // The spacer is emitted inside the item, after the surface, so each row carries
                // its own 6dp gap below it.
                Spacer(Modifier.height(6.dp))
            }

            7 -> {
                val onSelect = secondary as (LedgerFilter) -> Unit
                val item = items[index] as LedgerFilter
                // A chip is selected when the filter held in the current customer state equals
                // this item.
                val selected = (primary as CustomerUiState).filter == item
                // CallbackAction is cast to a plain no-argument function so FilterChip can accept
                // it; it is remembered per callback and item.
                val onItemClick = remember(onSelect, item) { CallbackAction(1, onSelect, item) as () -> Unit }
                FilterChip(
                    selected = selected,
                    onClick = onItemClick,
                    label = { ChipLabelContent(item) }
                )
            }

            else -> {
                val onSelect = secondary as (CustomerAccountRow) -> Unit
                val row = items[index] as CustomerAccountRow
                val selectedId = primary as Long?
                val id = row.customer.id
                // A null selection marks no row. Otherwise the ids must match, so a selectedId of
                // 42 highlights only the customer whose id is 42.
                val selected = selectedId != null && selectedId == id
                val onRowClick = remember(onSelect, row) { CallbackAction(2, onSelect, row) as () -> Unit }
                CustomerAccountCard(row, selected, onRowClick)
            }
        }
    }
}
