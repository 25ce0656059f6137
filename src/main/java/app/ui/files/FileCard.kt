/*
 * Draws one card for a MikroTikFile. The card shows a tinted icon, the file name, an optional type
 * tag, the formatted size, a download button and an overflow menu. Tapping anywhere on the card
 * shows or hides a details section. The expanded flag is remembered inside the card, while the
 * menu's open state is a MutableState owned by the caller, so both the card and the caller can
 * read and set it. readOnly disables both buttons and shows a loading bar under the row.
 */
package app.ui.files

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.AppTopLoadingBar
import app.network2.MikroTikFile

/**
 * Card composable displaying a file's details and actions.
 */
@Suppress("FunctionName")
@Composable
internal fun FileCard(
    readOnly: Boolean,
    tint: Color,
    onActionClick: () -> Unit,
    icon: ImageVector,
    file: MikroTikFile,
    menuExpanded: MutableState<Boolean>,
    onMenuAction: () -> Unit
) {
    // Held only while this card stays in composition, so the details collapse again if the card
    // leaves and returns.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .clickable { expanded = !expanded }
            .padding(
                horizontal = 10.dp,
                vertical = 7.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top row: icon + info + action
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // File type icon
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(tint.copy(0.12f)),
                contentAlignment = Alignment.Center
            ) {
                // The description is null because the icon is decorative and the file name next to
                // it carries the meaning.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = tint
                )
            }

            Spacer(Modifier.width(8.dp))

            // File info
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The enclosing column's weight(1f) gives it the leftover width, so a long name is
                // cut to one line with an ellipsis instead of pushing the buttons off the row.
                Text(
                    text = file.fileName,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The type tag appears only when the file has a type, and it uses a lighter
                    // tint than the icon box.
                    if (file.type != null) {
                        Text(
                            text = file.type!!,
                            fontSize = 10.sp,
                            color = tint,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(tint.copy(0.08f))
                                .padding(horizontal = 4.dp, vertical = 1.dp)
                        )
                    }
                    // The size text is always shown, whether or not a type tag precedes it.
                    Text(
                        text = formatBytes(file.size),
                        fontSize = 10.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            // Action button
            IconButton(
                onClick = onActionClick,
                modifier = Modifier.size(36.dp),
                enabled = !readOnly
            ) {
                // This icon has a "Download" description for accessibility, unlike the decorative
                // file icon.
                Icon(
                    Icons.Default.Download,
                    "Download",
                    tint = tint
                )
            }

            // Show dropdown menu for files
            Box {
                // Opening the menu writes true into the caller's state, which the DropdownMenu
                // below reads.
                IconButton(
                    onClick = { menuExpanded.value = true },
                    enabled = !readOnly
                ) { Icon(Icons.Default.MoreVert, "More") }

                // Tapping outside the menu or pressing back writes false into the same shared
                // state.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false }
                ) { 
                    // The menu items get the same state holder that controls the menu's
                    // visibility.
                    FileMenuItems(
                        onMenuAction,
                        menuExpanded,
                        0
                    ) 
                }
            }
        }

        // The bar is always passed isLoading = true, so it shows exactly when readOnly is set.
        if (readOnly) {
            Spacer(Modifier.height(4.dp))

            AppTopLoadingBar(
                isLoading = true
            )
        }

        // Expandable details
        AnimatedVisibility(expanded) { 
            // The details are composed only while expanded, and AnimatedVisibility animates them
            // in and out.
            FileDetailsContent(file) 
        }
    }
}
