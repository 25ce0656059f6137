/*
 * Builds the create-or-edit form for a limitation as one vertically scrolling column: a header,
 * six inputs bound to a LimitationForm, then the dialog buttons. The form is not held here. Each
 * field reads its value from limits and reports edits through an ItemFieldSetter built from
 * onLimitationChange, the current limits and a field index, so the caller owns the form and must
 * pass the updated one back before the change appears. isEditing locks the name input and,
 * together with isSaving, is passed on to the buttons.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * 🎨 LimitationEditorDialogContent - محتوى دايلوج تعديل الـ Limitation بتصميم جميل
 */
@Composable
fun LimitationEditorDialogContent(
    title: String,
    limits: LimitationForm,
    onLimitationChange: (LimitationForm) -> Unit,
    isEditing: Boolean,
    isSaving: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit
) {
    // verticalScroll lets all six inputs and the buttons stay reachable when the dialog is shorter
    // than its content, with 10dp between every child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This two-colour list, primary then errorContainer, goes only to the header; the buttons
        // get primary separately as accentColor.
        val colors = listOf(
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.errorContainer
        )

        // The header takes the caller's title unchanged, so that one string tells a new limitation
        // from an edited one.
        dialogHeader(
            title = title,
            icon = AppIcons.headerIcon(),
            colors = colors
        )

        // Name (locked while isEditing is set)
        val onNameChange = remember(onLimitationChange, limits) { ItemFieldSetter(onLimitationChange, limits, 0) }
        // The name input is disabled whenever isEditing is true; its setter uses index 0.
        styledField(
            value = limits.name,
            onValueChange = onNameChange,
            label = stringResource(R.string.label_name),
            icon = AppIcons.nameIcon(),
            enabled = !isEditing
        )

        // Download limit
        val onDlChange = remember(onLimitationChange, limits) { ItemFieldSetter(onLimitationChange, limits, 1) }
        // Download, upload and transfer use byteUnitField with indices 1, 2 and 3, while uptime
        // and rate use plain styledField.
        byteUnitField(
            value = limits.downloadLimit, 
            onValueChange = onDlChange, 
            label = stringResource(R.string.label_download_limit), 
            icon = AppIcons.downloadIcon()
        )

        // Upload limit
        val onUlChange = remember(onLimitationChange, limits) { ItemFieldSetter(onLimitationChange, limits, 2) }
        byteUnitField(
            value = limits.uploadLimit, 
            onValueChange = onUlChange, 
            label = stringResource(R.string.label_upload_limit), 
            icon = AppIcons.uploadIcon()
        )

        // Transfer limit
        val onTfChange = remember(onLimitationChange, limits) { ItemFieldSetter(onLimitationChange, limits, 3) }
        byteUnitField(
            value = limits.transferLimit, 
            onValueChange = onTfChange, 
            label = stringResource(R.string.label_transfer_limit), 
            icon = AppIcons.transferIcon()
        )

        // Uptime limit
        val onUtChange = remember(onLimitationChange, limits) { ItemFieldSetter(onLimitationChange, limits, 4) }
        // The uptime setter uses index 4 and the rate setter index 5. Like the others, each is
        // remembered on onLimitationChange and limits, so every new form value builds a new setter
        // holding that value.
        styledField(
            value = limits.uptimeLimit,
            onValueChange = onUtChange,
            label = stringResource(R.string.label_uptime_limit),
            icon = AppIcons.uptimeIcon()
        )

        // Rate limit
        val onRlChange = remember(onLimitationChange, limits) { ItemFieldSetter(onLimitationChange, limits, 5) }
        styledField(
            value = limits.rateLimit,
            onValueChange = onRlChange,
            label = stringResource(R.string.label_rate_limit),
            icon = AppIcons.rateIcon()
        )

        // isSaving and isEditing are forwarded untouched, so dialogButtons decides how they change
        // the buttons; onSubmit and onDismiss are passed through as its save and cancel callbacks.
        val accentColor = MaterialTheme.colorScheme.primary
        // أزرار الحوار
        dialogButtons(
            isSaving = isSaving,
            isEditing = isEditing,
            onSave = onSubmit,
            onCancel = onDismiss,
            accentColor = accentColor
        )
    }
}
