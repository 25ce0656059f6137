/*
 * Holds the template editor bar's icon slots and the sort menu's check mark as shared composable
 * lambdas, plus SaveActionIcon, whose tint tracks unsaved changes. Undo and redo use auto-mirrored
 * icons, so they flip in right-to-left layouts.
 */
package ui.cardgenerator

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/** Icons of the template editor's undo / redo / save bar and the check mark of the chosen sort. */
object TemplateEditorBarIcons {
    val undoIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Undo, contentDescription = stringResource(R.string.advanced_template_editor_2))
    }
    val redoIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Redo, contentDescription = stringResource(R.string.advanced_template_editor_3))
    }
    /**
     * With a null content description the check mark is treated as decorative, so accessibility
     * services skip it.
     */
    val selectedIcon: @Composable () -> Unit = { Icon(AppIcons.checkIcon(), contentDescription = null) }
}

/** The save icon of the editor bar: in the primary colour while there are unsaved changes. */
@Composable
fun SaveActionIcon(editorState: State<EditorState>) {
    // Reading editorState.value here subscribes this composable to the state, so it recomposes and
    // switches tint as soon as isDirty flips.
    Icon(
        AppIcons.saveIcon(),
        contentDescription = stringResource(R.string.advanced_template_editor_5),
        tint = if (editorState.value.isDirty) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    )
}
