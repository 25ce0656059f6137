/*
 * Renders one row of a file listing: a tinted icon tile, the file name with a line of details
 * beneath, and a trailing element that is either a plain folder icon or a button that opens an
 * action menu. The instance is itself the composable content lambda and holds every input as a
 * property. Menu visibility lives in menuOpen, a state the caller owns. The button toggles it, the
 * menu's dismiss clears it, and the same state goes to FolderMenuContent along with onAction.
 */
package app.ui.files

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.navigation.UiHelpers.clipRounded
import app.network2.MikroTikFile

class FolderCardContent(
    val tint: Color,
    val showIcon: Boolean,
    val icon: ImageVector,
    val item: MikroTikFile,
    val description: String,
    val subtitle: String?,
    val menuOpen: MutableState<Boolean>,
    val onAction: () -> Unit,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping comes before background in the modifier chain, so the 15%-alpha tint fills
            // only the rounded 32dp tile and not a square behind it.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clipRounded(8f)
                    .background(tint.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = tint,
                )
            }
            Spacer(Modifier.width(8.dp))

            // weight(1f) gives this column all the width left after the tile, spacer and trailing
            // element. A long name is therefore ellipsized on one line instead of pushing the
            // trailing icon or button off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.fileName,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                    )
                    // A null subtitle drops its text entirely rather than leaving an empty slot in
                    // the 8dp spacing.
                    subtitle?.let {
                        Text(
                            text = it,
                            color = tint,
                            fontSize = 10.sp,
                        )
                    }
                    // Likewise, the date appears only when creationTime is non-null, so this row
                    // shows one to three items.
                    item.creationTime?.let { date ->
                        Text(
                            text = FilesComponents.fileDateText(date),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 10.sp,
                        )
                    }
                }
            }

            // When showIcon is true, the row shows a folder glyph with no click handling, and
            // onAction and menuOpen go unused. When it is false, the menu button is shown instead.
            if (showIcon) {
                Icon(
                    AppIcons.folder(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            } else {
                // Wrapping the button and the menu in one Box positions the DropdownMenu relative
                // to the button it opens from.
                Box(contentAlignment = Alignment.TopStart) {
                    // Each tap flips menuOpen, so tapping again while the menu is open closes it.
                    IconButton(
                        onClick = { menuOpen.value = !menuOpen.value },
                        content = FilesComposables.filesCheckLambda,
                    )
                    // Visibility is read straight from the shared state. An outside tap or back
                    // press calls onDismissRequest, which forces the state to false rather than
                    // toggling it.
                    DropdownMenu(
                        expanded = menuOpen.value,
                        onDismissRequest = { menuOpen.value = false },
                        content = FolderMenuContent(onAction, menuOpen, 1),
                    )
                }
            }
        }
    }
}
