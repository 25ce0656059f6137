/*
 * Shows one backup file as a row: an icon chosen from the file name, the name in bold above a
 * wrapping row of details, and an overflow button that opens a dropdown menu. The card keeps no
 * state of its own. The menu's open flag and the nullable file holder come from the caller as
 * MutableState values, so they outlive each recomposition of this card. Both are passed, together
 * with the view model, to the menu content built by ComposeMenuLambda.
 */
package app.backup.ui

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dashboard.ComposeSlotFactory
import app.icons.AppIcons
import app.network2.BackupFile
import app.ui.files.ComposeMenuLambda
import ui.hotspot.StateSetterAction

/**
 * Built fresh for every list item, so the constructor arguments are the only inputs. menuExpanded
 * belongs to that one item, while confirmVisible is shared with every other card.
 */
internal class BackupItemCard(
	private val backupEntry: BackupFile,
	private val menuExpanded: MutableState<Boolean>,
	private val viewModel: AutoBackupViewModel,
	private val confirmVisible: MutableState<BackupFile?>,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
	@Composable
	override fun invoke(scope: ColumnScope) {
		val label = backupEntry.name
		Row(
			modifier = Modifier.padding(12.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
		) {
			// The test is a case-sensitive suffix match: "daily.backup" gets the Data icon, while
			// "daily.BACKUP" or "daily.txt" gets the Config icon.
			val icon: ImageVector = if (label.endsWith(".backup")) {
				AppIcons.Data
			} else {
				AppIcons.Config
			}
			Icon(
				imageVector = icon,
				contentDescription = null,
				modifier = Modifier.size(32.dp),
				tint = MaterialTheme.colorScheme.primary,
			)
			// Fixed 12dp gap between the icon and the text column.
			Spacer(Modifier.width(12.dp))
			// weight(1f) gives this column all the width the icon and menu button leave over, so
			// long names wrap here instead of pushing the button off the row.
			Column(
				modifier = Modifier.weight(1f),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				Text(
					text = label,
					fontWeight = FontWeight.Bold,
					style = MaterialTheme.typography.bodyMedium,
				)
				// Children that do not fit on one line wrap to further lines, with 8dp between
				// neighbours on a line.
				FlowRow(
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					content = ComposeSlotFactory(backupEntry, 10).asSlot<@Composable FlowRowScope.() -> Unit>(),
				)
			}
			Box(
				modifier = Modifier,
				contentAlignment = Alignment.TopStart,
			) {
				// Keyed on menuExpanded, so one callback object is reused across recompositions
				// and is rebuilt only when a different state holder is passed in.
				val onClick = remember(menuExpanded) { StateSetterAction(menuExpanded, 1) as () -> Unit }
				IconButton(
					onClick = onClick,
				) {
					Icon(
						imageVector = AppIcons.MoreVert,
						contentDescription = null,
					)
				}
				// Built and remembered the same way as the button's callback, on the same state
				// holder.
				val onDismissRequest = remember(menuExpanded) { StateSetterAction(menuExpanded, 2) as () -> Unit }
				// Reading menuExpanded.value here subscribes this card to the flag, so any write
				// to it recomposes the card and opens or closes the menu.
				DropdownMenu(
					expanded = menuExpanded.value,
					onDismissRequest = onDismissRequest,
					content = ComposeMenuLambda(backupEntry, menuExpanded, viewModel, confirmVisible, 15).asSlot<@Composable ColumnScope.() -> Unit>(),
				)
			}
		}
	}
}
