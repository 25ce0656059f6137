/*
 * Draws one template's card: a clickable preview with an optional default badge, a header with the
 * name, the category and an actions menu, the template's facts, and a use button. The constructor
 * fixes the template, the isDefault flag and the callbacks; invoke then emits the content into the
 * caller's Column. The card only forwards the callbacks and never changes the template. The menu's
 * open state lives in the MutableState passed in, so the caller owns it and must keep that same
 * instance across recompositions.
 */
package ui.cardgenerator

import androidx.compose.ui.res.stringResource

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate

/**
 * Actions + overflow menu, kept inside the card (opening a template is the
 * primary tap on the preview).
 */
class GalleryTemplateCardContent(private val template: CardTemplate, private val onOpen: () -> Unit, private val isDefault: Boolean, private val onUse: () -> Unit, private val onPreview: () -> Unit, private val onEdit: () -> Unit, private val onRename: () -> Unit, private val onDuplicate: () -> Unit, private val onRemove: () -> Unit, private val menuExpanded: MutableState<Boolean>) {
    /**
     * Because invoke extends ColumnScope, it can only be called inside a Column's content. The Box
     * and the Column below become two stacked children of that caller's column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // A Box stacks its children in order, so the badge is drawn after the preview and lies
        // over its top-left corner.
        Box(contentAlignment = Alignment.TopStart) {
            TemplatePreviewCard(
                template = template,
                onClick = onOpen,
                modifier = Modifier.fillMaxWidth(),
                false,
                false,
            )
            // Badge marking the default template.
            if (isDefault) {
                // RoundedCornerShape(50) rounds each corner by 50 percent, which gives a pill
                // shape whatever the text length.
                Surface(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp),
                    shape = RoundedCornerShape(50),
                    color = MaterialTheme.colorScheme.primary,
                ) {
                    Text(
                        text = stringResource(R.string.templates_default),
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        }
        // spacedBy puts 7dp between the header row, the facts and the button.
        Column(
            verticalArrangement = Arrangement.spacedBy(7.dp),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives this column only the width left after the 48dp menu button. A
                // long name is then cut off instead of pushing the button out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    // With maxLines 1 and an ellipsis, a long name keeps one line, so every card's
                    // header has the same height.
                    Text(
                        text = localizedTemplateDisplayName(template),
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = categoryLabel(template.category),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
                Box {
                    // The click toggles the value, so a second tap on the button closes a menu
                    // that is already open.
                    IconButton(
                        onClick = { menuExpanded.value = !menuExpanded.value },
                        modifier = Modifier.size(48.dp),
                    ) {
                        Icon(
                            Icons.Filled.MoreVert,
                            contentDescription = stringResource(R.string.templates_actions),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // The onDismiss handler sets the value to false instead of toggling it, so
                    // dismissing can never reopen the menu.
                    TemplateActionsMenu(
                        expanded = menuExpanded.value,
                        onDismiss = { menuExpanded.value = false },
                        isDefault = isDefault,
                        onPreview = onPreview,
                        onEdit = onEdit,
                        onRename = onRename,
                        onDuplicate = onDuplicate,
                        onRemove = onRemove,
                    )
                }
            }

            TemplateFacts(template = template)

            // This calls onUse, which is a separate callback from onOpen, the one wired to tapping
            // the preview.
            OutlinedButton(
                onClick = onUse,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The content description is null because the text label right after it already
                // names the action.
                Icon(
                    Icons.Filled.Edit,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                // This leaves 6dp between the icon and the label.
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.templates_use), style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
