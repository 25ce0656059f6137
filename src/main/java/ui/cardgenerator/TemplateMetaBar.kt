/*
 * Draws the header of a template editor: a title row and a horizontally scrolling row of chips,
 * with an optional card editor panel below them. The caller owns every open/closed flag and index
 * as a MutableState. Buttons here write those flags directly, and the menus and panel read them
 * back, so the caller's state and this UI stay in step without extra callbacks. Data edits such as
 * the name, category, duplicate and delete go out through the lambda parameters instead.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.TemplateCategory
import app.icons.AppIcons

/**
 * The ColumnScope receiver means this can only be called inside a Column. Each MutableState
 * parameter is read and written here as well as by its owner.
 */
@Composable
internal fun ColumnScope.TemplateMetaBar(
    templateName: String, onTemplateNameChange: (String) -> Unit, onClose: () -> Unit,
    titleEditing: MutableState<Boolean>, hasUnsavedChanges: Boolean, isSaved: Boolean,
    menuExpanded: MutableState<Boolean>, onDuplicate: () -> Unit, onDelete: () -> Unit,
    elementCount: Int, cardCount: Int, categoryMenuExpanded: MutableState<Boolean>,
    currentCategory: TemplateCategory, onCategoryChange: (TemplateCategory) -> Unit,
    cardEditExpanded: MutableState<Boolean>, editedCardIndex: MutableState<Int>,
    onCardIndexChange: (Int) -> Unit, editedPageIndex: MutableState<Int>,
    onPageIndexChange: (Int) -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // In edit mode every keystroke already goes out through onTemplateNameChange. The
            // confirm button only clears the flag, so there is no separate commit step.
            if (titleEditing.value) {
                OutlinedTextField(value = templateName, onValueChange = onTemplateNameChange, modifier = Modifier.weight(1f), textStyle = MaterialTheme.typography.bodyMedium, label = { TemplateNameLabel() }, singleLine = true)
                IconButton(onClick = { titleEditing.value = false }, modifier = Modifier.size(40.dp)) { ConfirmNameIcon() }
            } else {
                Column(modifier = Modifier.weight(1f)) {
                    // isBlank makes an empty or whitespace-only name show the placeholder string
                    // instead of an empty title.
                    Text(text = if (templateName.isBlank()) stringResource(R.string.advanced_template_editor_8) else templateName, fontWeight = FontWeight.Bold, maxLines = 1, style = MaterialTheme.typography.titleSmall)
                    // Unsaved changes are checked first, so they win over isSaved. For example,
                    // true/true shows the unsaved text in the error colour, false/true shows
                    // saved, and false/false shows new.
                    Text(text = stringResource(when { hasUnsavedChanges -> R.string.template_editor_v3_unsaved; isSaved -> R.string.template_editor_v3_saved; else -> R.string.template_editor_v3_new }), color = if (hasUnsavedChanges) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }
                IconButton(onClick = { titleEditing.value = true }, modifier = Modifier.size(40.dp)) { EditNameIcon() }
            }
            IconButton(onClick = onClose, modifier = Modifier.size(40.dp)) { CloseIcon() }
            // The Box anchors the dropdown to the overflow button's position.
            Box {
                IconButton(onClick = { menuExpanded.value = true }, modifier = Modifier.size(40.dp)) { MoreIcon() }
                DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                    // menuExpanded is passed into the menu content as well as used here, so the
                    // content can read or change the same open flag.
                    RouterStatusLambda(onDuplicate = onDuplicate, isSaved = isSaved, onDelete = onDelete, menuExpanded = menuExpanded)
                }
            }
        }
        // Horizontal scrolling keeps the category button, count pills and toggle reachable when
        // they are wider than the screen.
        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Box {
                FilledTonalButton(onClick = { categoryMenuExpanded.value = true }, modifier = Modifier.height(36.dp)) { currentCategory.label() }
                DropdownMenu(expanded = categoryMenuExpanded.value, onDismissRequest = { categoryMenuExpanded.value = false }) {
                    TemplateCategoryMenu(currentCategory = currentCategory, onCategoryChange = onCategoryChange, categoryMenuExpanded = categoryMenuExpanded)
                }
            }
            // The counts fill the format arguments of the string resources, so the wording around
            // each number comes from resources.
            editorFactPill(AppIcons.elementsIcon(), stringResource(R.string.template_editor_v3_elements, elementCount))
            editorFactPill(AppIcons.cardIcon(), stringResource(R.string.template_editor_v3_cards, cardCount))
            // Each press flips the shared flag, which also drives the panel visibility below.
            FilledTonalButton(onClick = { cardEditExpanded.value = !cardEditExpanded.value }, modifier = Modifier.height(36.dp)) { CardEditToggleLabel(cardEditExpanded) }
        }
        // The panel gets the card and page index states plus their change callbacks. It is built
        // only while the flag is true, with an animated enter and exit.
        AnimatedVisibility(visible = cardEditExpanded.value) { AdvancedTemplateEditorContent(cardCount = cardCount, editedCardIndex = editedCardIndex, onCardIndexChange = onCardIndexChange, editedPageIndex = editedPageIndex, onPageIndexChange = onPageIndexChange) }
    }
}
