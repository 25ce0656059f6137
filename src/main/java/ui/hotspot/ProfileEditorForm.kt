/*
 * Draws an edit form for a hotspot user profile as a vertically scrolling column of seven outlined
 * text fields. The form keeps no state of its own: each field shows a value from the given
 * ProfileForm, and every edit goes to a FormFieldSetter built from the callback, the current
 * profile and a field index. The caller must therefore pass the updated profile back in for typed
 * text to appear. readOnly disables every field.
 */
package ui.hotspot

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * profile is the snapshot on display, readOnly locks the whole form, and onValueChange receives
 * each changed form.
 */
class ProfileEditorForm(
    val profile: ProfileForm,
    val readOnly: Boolean,
    val onValueChange: (ProfileForm) -> Unit
) {
@Composable
operator fun invoke() {
        // Local copies keep the field builders below short and read each property once per
        // composition.
        val profile = this.profile
        val readOnly = this.readOnly
        val onValueChange = this.onValueChange

        // Scrolls so all seven fields stay reachable on short screens or with the keyboard open.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Name is also locked when profile.isEdit is true, so it cannot be changed there while
            // the other fields stay editable.
            OutlinedTextField(
                value = profile.name,
                onValueChange = FormFieldSetter(onValueChange, profile, 0),
                label = HotspotComposables.contentSlot55 as @Composable () -> Unit,
                singleLine = true,
                enabled = !readOnly && !profile.isEdit,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            )

                OutlinedTextField(
                value = profile.sharedUsers,
                onValueChange = FormFieldSetter(onValueChange, profile, 1),
                label = HotspotComposables.contentSlot56 as @Composable () -> Unit,
                singleLine = true,
                enabled = !readOnly,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            )

            OutlinedTextField(
                value = profile.rateLimit,
                onValueChange = FormFieldSetter(onValueChange, profile, 2),
                label = HotspotComposables.contentSlot57 as @Composable () -> Unit,
                placeholder = HotspotComposables.contentSlot58 as @Composable () -> Unit,
                singleLine = true,
                enabled = !readOnly ,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            )

            OutlinedTextField(
                value = profile.sessionTimeout,
                onValueChange = FormFieldSetter(onValueChange, profile, 3),
                label = HotspotComposables.contentSlot59 as @Composable () -> Unit,
                placeholder = HotspotComposables.contentSlot60 as @Composable () -> Unit,
                singleLine = true,
                enabled = !readOnly ,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            )

            OutlinedTextField(
                value = profile.idleTimeout,
                onValueChange = FormFieldSetter(onValueChange, profile, 4),
                label = HotspotComposables.contentSlot61 as @Composable () -> Unit,
                singleLine = true,
                enabled = !readOnly,
                modifier = Modifier.fillMaxWidth(),
                shape =RoundedCornerShape(10.dp)
            )

            OutlinedTextField(
                value = profile.keepaliveTimeout,
                onValueChange = FormFieldSetter(onValueChange, profile, 5),
                label = HotspotComposables.contentSlot62 as @Composable () -> Unit,
                singleLine = true,
                enabled = !readOnly,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            )

            OutlinedTextField(
                value = profile.addressPool,
                onValueChange = FormFieldSetter(onValueChange, profile, 6),
                label = HotspotComposables.contentSlot63 as @Composable () -> Unit,
                singleLine = true,
                enabled = !readOnly,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            )
        }
    }
}
