/*
 * Lays out a scrollable detail pane for a single CardTemplate: a header with its display name, a
 * built-in or saved subtitle and an optional selected badge, then a preview, facts, grid size and
 * a stack of action buttons. The composable keeps no state of its own. Selection and every action
 * come from the caller through isSelected and the lambdas, and each button only invokes its
 * lambda. Because it is declared on ColumnScope, it can only be called from inside a column's
 * content.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate

/**
 * onClone is the only optional action; passing null removes its button, while the other actions
 * are always rendered.
 */
@Composable
private fun ColumnScope.TemplateDetailsContent(
    template: CardTemplate,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onEdit: () -> Unit,
    onCreateFromSelected: () -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
    onClone: (() -> Unit)?
) {
    // rememberScrollState keeps the scroll offset across recompositions. The top padding is zero
    // so the header sits flush, and the 28dp bottom padding leaves room after the last button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title column take the free width so the selected badge stays
            // pinned at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = localizedTemplateDisplayName(template),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(
                        if (template.isBuiltIn) R.string.template_gallery_v3_ready_template
                        else R.string.template_gallery_v3_saved_template
                    ),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The pill badge is drawn only for the currently selected template.
            if (isSelected) {
                Surface(
                    shape = RoundedCornerShape(50),
                    color = MaterialTheme.colorScheme.primaryContainer
                ) {
                    Text(
                        text = stringResource(R.string.template_gallery_v3_selected_badge),
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                        style = MaterialTheme.typography.labelLarge,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }
            }
        }

        // Here the preview is display only: the click does nothing, and its own selection
        // highlight and badge are off because selection is already shown in the header. widthIn
        // caps it at 620dp, and align centres it on wide screens.
        TemplatePreviewCard(
            template = template,
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 620.dp)
                .align(Alignment.CenterHorizontally),
            selected = false,
            showBadge = false,
            showTitle = true
        )
        TemplateFacts(template)
        // For example, 2 columns and 4 rows format as 2, 4 and 8 slots. With 0 columns and 3 rows,
        // the raw 0 and 3 are shown, but the slot count is 1 × 3 = 3.
        Text(
            text = stringResource(
                R.string.template_gallery_v3_layout_details,
                template.columns,
                template.rows,
                // slot count, each dimension at least 1
                template.columns.coerceAtLeast(1) * template.rows.coerceAtLeast(1)
            ),
            style = MaterialTheme.typography.bodyMedium
        )
        // This extra note appears only for built-in templates.
        if (template.isBuiltIn) {
            Text(
                text = stringResource(R.string.template_gallery_v3_builtin_protected),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Button(
            onClick = onCreateFromSelected,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.template_gallery_v3_create_from_selected))
        }
        // Once the template is selected, this button is disabled and its label switches to the
        // badge text, so it cannot be selected twice.
        OutlinedButton(
            onClick = onSelect,
            enabled = !isSelected,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                stringResource(
                    if (isSelected) R.string.template_gallery_v3_selected_badge
                    else R.string.template_gallery_v3_select
                )
            )
        }
        // The three secondary actions share the width equally. The small 12sp text with up to two
        // lines lets longer labels wrap inside each third instead of being cut off.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                onClick = onEdit,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.template_gallery_v3_edit),
                    fontSize = 12.sp,
                    lineHeight = 13.sp,
                    maxLines = 2
                )
            }
            TextButton(
                onClick = onDuplicate,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    stringResource(R.string.template_gallery_v3_duplicate),
                    fontSize = 12.sp,
                    lineHeight = 13.sp,
                    maxLines = 2
                )
            }
            TextButton(
                onClick = onDelete,
                modifier = Modifier.weight(1f)
            ) {
                // Unlike its neighbours, the delete label uses the labelMedium font size instead
                // of a fixed 12sp.
                val deleteText = stringResource(R.string.template_gallery_v3_delete)
                val deleteSize = MaterialTheme.typography.labelMedium.fontSize
                Text(
                    text = buildAnnotatedString {
                        // The label is built as an annotated string whose single span uses the
                        // error colour, marking delete as the destructive action.
                        pushStyle(SpanStyle(color = MaterialTheme.colorScheme.error))
                        append(deleteText)
                        pop()
                    },
                    fontSize = deleteSize,
                    lineHeight = 13.sp,
                    maxLines = 2
                )
            }
        }
        // onClone is a read-only parameter, so inside this check it smart-casts to a non-null
        // lambda and can be passed straight to onClick.
        if (onClone != null) {
            TextButton(
                onClick = onClone,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.template_gallery_v3_clone))
            }
        }
    }
}
