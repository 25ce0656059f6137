/*
 * Holds two composable lambda classes for lazy list items and menus. ScreenContentLambda forwards
 * its fixed constructor values to legalDocumentHero as a list item. TemplateActionsMenuContent
 * fills a dropdown with select, edit, duplicate and share items, plus an optional delete item.
 * Each click handler is built once per pair of callbacks with remember, so recomposition reuses
 * the same ActionSequence object until one of the callbacks changes.
 */
package ui.about

import app.compose.helpers.ComposableBridge

import app.dashboard.ActionLambdaFactory
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import ui.cardgenerator.ActionSequence
import ui.cardgenerator.TemplateComposables

/**
 * All values are fixed at construction, so a change in any of them needs a new instance.
 */
internal class ScreenContentLambda(
        private val expandAllIcon: ImageVector,
        private val title: String,
        private val subtitle: String,
        private val description: String,
        private val expandAllLabel: String,
        private val items: List<HelpItem>,
        private val sectionAccessible: Boolean,
    ) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // sectionAccessible decides whether the expand-all control is enabled; the LazyItemScope
        // receiver is not used.
        legalDocumentHero(title, subtitle, description, expandAllLabel, items = items, expandAllIconVector = expandAllIcon, expandAllEnabled = sectionAccessible)
    }
}

// Items of the template actions menu; every click is combined with onDismiss.
internal class TemplateActionsMenuContent(
        private val selected: Boolean,
        private val onDismiss: () -> Unit,
        private val onSelect: () -> Unit,
        private val onEdit: () -> Unit,
        private val onDuplicate: () -> Unit,
        private val onShare: () -> Unit,
        private val onDelete: (() -> Unit)?,
    ) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * The ColumnScope receiver is unused; the DropdownMenu's column stacks the items.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The select item is disabled once selected is true, so an already-selected template
        // cannot be selected again.
        DropdownMenuItem(
            text = ActionLambdaFactory(selected, 8),
            onClick = remember(onDismiss, onSelect) { ActionSequence(onSelect, onDismiss, 0) },
            leadingIcon = ActionLambdaFactory(selected, 9),
            enabled = !selected,
        )
        // Edit, duplicate and share use shared text and icon composables from TemplateComposables,
        // unlike the select item.
        DropdownMenuItem(
            text = TemplateComposables.editText,
            onClick = remember(onDismiss, onEdit) { ActionSequence(onEdit, onDismiss, 1) },
            leadingIcon = TemplateComposables.editIcon,
        )
        DropdownMenuItem(
            text = TemplateComposables.duplicateText,
            onClick = remember(onDismiss, onDuplicate) { ActionSequence(onDuplicate, onDismiss, 2) },
            leadingIcon = TemplateComposables.duplicateIcon,
        )
        DropdownMenuItem(
            text = TemplateComposables.shareText,
            onClick = remember(onDismiss, onShare) { ActionSequence(onShare, onDismiss, 3) },
            leadingIcon = TemplateComposables.shareIcon,
        )
        // Because onDelete is a private val, the null check smart-casts it for the remember call
        // below.
        if (onDelete != null) {
            // The divider is drawn only with the delete item, so a menu without delete has no
            // trailing divider.
            HorizontalDivider()
            DropdownMenuItem(
                text = TemplateComposables.deleteText,
                onClick = remember(onDismiss, onDelete) { ActionSequence(onDelete, onDismiss, 4) },
                leadingIcon = TemplateComposables.deleteIcon,
            )
        }
    }
}
