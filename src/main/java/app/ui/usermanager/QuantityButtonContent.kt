package app.ui.usermanager

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.dashboard.LabelTextContent
import app.dashboard.QueryActionLambda
import ui.about.SetFlagAction

// Displays a TextButton with a semantic description and label text
class QuantityButtonContent(
    val description: String,           // Accessibility description for screen readers
    val enabled: Boolean,              // Whether the button is clickable
    val valueState: MutableState<String>,  // State to update when clicked
    val label: String                  // Text label
) : (Composer, Int) -> Unit {

    /**
     * The composer and intValue parameters are never passed on; TextButton is called with only the
     * fixed arguments below.
     */
    override fun invoke(composer: Composer, intValue: Int) {
        // Every click hands valueState and the constant 15 to SetFlagAction, so the stored value
        // is the same on each click and label does not affect it.
        TextButton(
            onClick = SetFlagAction(
                state = valueState,
                value = 15
            ),
            modifier = Modifier.semantics(
                properties = QueryActionLambda(
                    description = description,
                    intValue = 24
                )
            ),
            enabled = enabled,  // Enables or disables the button visually
            content = LabelTextContent(
                labelText = label,
                intValue = 4
            ),
            contentPadding = PaddingValues(
                horizontal = 4.dp
            )
        )
    }
}
