package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import ui.hotspot.DialogDismissAction
import androidx.navigation.NavController
import app.ui.notifications.StateUpdateAction

/**
 * A composable lambda that builds the row of text buttons for the Advanced Template Editor.
 *
 * @param templateEditor The editor the second button acts on.
 * @param templateState The template state both buttons act on.
 */
class AdvancedTemplateEditorActions(
    val templateEditor: NavController,
    val templateState: MutableState<Any>,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)

    @Composable
    override fun invoke() {
        // Two text buttons 4dp apart; both act on templateState.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            TextButton(
                onClick = remember {
                    StateUpdateAction(
                        templateState,
                        12
                    )
                } as () -> Unit,
                content = CardScreenLabels.leadingButtonContent,
            )

            TextButton(
                onClick = remember(templateEditor) {
                    DialogDismissAction(
                        templateEditor,
                        templateState,
                        6
                    )
                },
                content = CardScreenLabels.trailingButtonContent,
            )
        }
    }
}
