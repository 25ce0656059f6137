/*
 * Wraps the hotspot user editor in a rounded surface sized like a dialog and passes every argument
 * through to HotspotUserEditorContent unchanged, holding no state of its own.
 */
package ui.hotspot

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun userEditorSurface(
    username: String?,
    form: UserForm,
    onDismiss: () -> Unit,
    isNew: Boolean,
    onUpdate: (UserForm) -> Unit,
    showMac: MutableState<Boolean>,
    showAdvanced: MutableState<Boolean>,
    profileNames: List<String>,
    serverNames: List<String>,
    allServersLabel: String,
    onSave: () -> Unit,
    parsedValidUntil: HotspotUserPickerState
) {
    // Modifier order sets the size: the width fills the parent up to 560dp and the height is 94%
    // of what is available. The 12dp horizontal padding is taken inside that width, and
    // imePadding, applied last, shrinks the content while the soft keyboard is shown so the form
    // stays above it.
    Surface(
        modifier = Modifier
            .widthIn(max = 560.dp)
            .fillMaxWidth()
            .fillMaxHeight(0.94f)
            .padding(horizontal = 12.dp)
            .imePadding(),
        shape = RoundedCornerShape(24.dp)
    ) {
        // The caller owns showMac and showAdvanced as MutableState, so the content can flip them
        // and the caller sees the change.
        HotspotUserEditorContent(
            saveError = username,
            form = form,
            onDismiss = onDismiss,
            isNew = isNew,
            onUpdate = onUpdate,
            showMac = showMac,
            showAdvanced = showAdvanced,
            profileNames = profileNames,
            serverNames = serverNames,
            allServersLabel = allServersLabel,
            onSave = onSave,
            pickerState = parsedValidUntil
        )
    }
}
