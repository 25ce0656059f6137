/*
 * Renders a scrollable form for creating or editing a customer, with a header, five text fields
 * and the dialog buttons. The form state lives with the caller: each field edit builds a new
 * CustomerForm and hands it back through onFormChange, and the dialog shows whatever form it
 * receives next.
 */
package app.ui.usermanager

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
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The caller must feed the form passed to onFormChange back in as form, or typed edits will not
 * appear.
 */
@Composable
private fun CustomerEditorDialog(
    title: String,
    form: CustomerForm,
    onFormChange: (CustomerForm) -> Unit,
    isLoading: Boolean,
    isEdit: Boolean,
    onSave: () -> Unit,
    onDismiss: () -> Unit
) {
    // Vertical scrolling keeps the lower fields and the buttons reachable when the content is
    // taller than the available space.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The header and the buttons both use the secondary color, so the dialog stays visually
        // consistent.
        dialogHeader(
    title,
    AppIcons.Customer,
    listOf(
        MaterialTheme.colorScheme.secondary,
        MaterialTheme.colorScheme.secondaryContainer
    )
)
        // Each field changes one property through copy and leaves the rest of the form as it was.
        // Only the login field is disabled while isLoading is true.
        StyledField(form.login, { onFormChange(form.copy(login = it)) }, "Login", AppIcons.Login, enabled = !isLoading)
        // The label comes from a string resource; the other labels here are literal text.
        StyledField(form.password, { onFormChange(form.copy(password = it)) }, stringResource(R.string.label_password_optional), AppIcons.Password)
        StyledField(form.permissions, { onFormChange(form.copy(permissions = it)) }, "Permissions", AppIcons.permissionsIcon)
        StyledField(form.parent, { onFormChange(form.copy(parent = it)) }, "Parent", AppIcons.Parent)
        StyledField(form.timeZone, { onFormChange(form.copy(timeZone = it)) }, "Time Zone", AppIcons.TimeZone)
        dialogButtons(isEdit, isLoading, onSave, onDismiss, MaterialTheme.colorScheme.secondary)
    }
}
