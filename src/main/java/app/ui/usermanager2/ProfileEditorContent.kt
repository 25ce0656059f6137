/*
 * Shows a scrollable profile editor with a header, four text fields and save and cancel buttons.
 * It keeps no form state of its own. Each edit builds a changed copy of form and passes it to
 * onChange, so the caller must store that copy and pass it back in for the field to show the new
 * text.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun ProfileEditorContent(
    title: String,
    form: ProfileForm,
    onChange: (ProfileForm) -> Unit,
    enabled: Boolean,
    visible: Boolean,
    onCancel: () -> Unit,
    onSave: () -> Unit
) {
    // Remembered across recompositions, so the scroll position survives the redraw after each
    // keystroke.
    val scroll = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scroll),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        dialogHeader(
            title = title,
            icon = AppIcons.person(),
            colors = listOf(MaterialTheme.colorScheme.tertiary, MaterialTheme.colorScheme.tertiaryContainer)
        )
        
        // The name field is disabled while enabled is true, and that flag is also passed below as
        // isEditing, so a name can be typed only when isEditing is false.
        styledField(form.name, { onChange(form.copy(name = it)) }, stringResource(R.string.label_name), AppIcons.edit(), enabled = !enabled)
        styledField(form.validity, { onChange(form.copy(validity = it)) }, stringResource(R.string.label_validity), AppIcons.schedule())
        styledField(form.price, { onChange(form.copy(price = it)) }, stringResource(R.string.label_price), AppIcons.payments())
        styledField(form.sharedUsers, { onChange(form.copy(sharedUsers = it)) }, stringResource(R.string.label_shared_users), AppIcons.group())
        
        // Here visible drives isSaving and enabled drives isEditing.
        dialogButtons(isSaving = visible, isEditing = enabled, onSave = onSave, onCancel = onCancel, accentColor = MaterialTheme.colorScheme.tertiary)
    }
}
