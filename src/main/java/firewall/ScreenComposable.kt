/*
 * A composable function object for a top bar's back button. When showAction is false it draws
 * nothing. Otherwise, a press either sets confirmExit when the editor holds edits or calls
 * SharedUiComponents.clearIfPresent.
 */
package firewall

import app.compose.helpers.ComposableBridge

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.icons.AppIcons
import app.ui.common.SharedUiComponents
import ui.cardgenerator.EditorState

/**
 * Navigation icon of the advanced template editor's top bar (ui/registration/ComposeLambda kind 6):
 * back, or the unsaved-changes dialog while the editor holds edits. Drawn only while showAction is set.
 */
class ScreenComposable(
    private val showAction: Boolean,
    private val editorState: State<EditorState>,
    private val navController: NavController,
    private val confirmExit: MutableState<Boolean>,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        if (showAction) {
            // The lambda is remembered per navController, editorState and confirmExit. isDirty is
            // read at click time, so edits made after composition still raise the dialog.
            val onBack: () -> Unit = remember(navController, editorState, confirmExit) {
                {
                    if (editorState.value.isDirty) {
                        // Only raises the flag: the dialog and any navigation after it are left to
                        // whoever reads confirmExit.
                        confirmExit.value = true
                    } else {
                        SharedUiComponents.clearIfPresent(navController)
                    }
                }
            }
            // The click goes through SharedUiComponents.rememberDebouncedClick rather than calling
            // onBack directly.
            IconButton(onClick = SharedUiComponents.rememberDebouncedClick(onBack)) {
                Icon(AppIcons.backIcon(), contentDescription = null)
            }
        }
    }
}
