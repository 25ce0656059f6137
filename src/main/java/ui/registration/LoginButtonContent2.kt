/*
 * Shows a full-width, primary-colored login button whose content is the shared lambdaIcon slot.
 * When the callback is null, invoking it emits nothing.
 */
package ui.registration

import app.compose.helpers.asSlot
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LoginButtonContent2(
    val onLoginClick: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // The local name shadows the property with its non-null value, and onClick captures that
        // value.
        onLoginClick?.let { onLoginClick ->
            val containerColor = MaterialTheme.colorScheme.primary

            Button(
                onClick = { onLoginClick() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor
                ),
                content = AuthComposableSingletons.lambdaIcon.asSlot(),
            )
        }
    }
}
