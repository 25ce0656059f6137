/*
 * Builds the trigger button for a choice picker: pressing it only sets the shared showOptions flag
 * to true, and this class never sets it back to false.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

class ConfigChoiceContent(
    val enabled: Boolean,
    val choices: List<String>,
    val selectedValue: String,
    val showOptions: MutableState<Boolean>,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable override fun invoke() {
        val enabled = enabled
        val choices = choices
        val selectedValue = selectedValue
        // The button is disabled when the caller passes enabled false or when there are no
        // choices, so an empty list can never open the picker.
        TextButton(
            onClick = { showOptions.value = true },
            modifier = Modifier
                .height(48.dp)
                .semantics(false) {
                    contentDescription = selectedValue
                },
            enabled = enabled && choices.isNotEmpty(),
            contentPadding = PaddingValues(0.dp),
            content = CardData.choiceButtonContent
        )
    }
}
