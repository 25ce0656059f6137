/*
 * Renders one library recipe's card body as a class of composable function type, so the library
 * can pass an instance straight to Card as its content. Whether a scheduler was found decides
 * everything that varies: the times line, the install or edit label, and whether remove appears at
 * all. The card writes only to the two state holders the library owns and never calls the view
 * model itself.
 */
package ui.automation

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.Recipe
import app.network2.Scheduler

/**
 * One recipe of the library in its card: title, description and, when installed, its scheduler's
 * times. Install or edit puts the recipe in [editing]; remove puts its id in [removing], which the
 * library confirms before uninstalling.
 */
class RecipeEntryCard(
    private val recipe: Recipe,
    private val scheduler: Scheduler?,
    private val uiState: AutomationUiState,
    private val removing: MutableState<String?>,
    private val editing: MutableState<Recipe?>,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(recipe.title, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp))
        Text(recipe.description, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(horizontal = 12.dp))
        if (scheduler != null) {
            // A disabled scheduler at 03:00:00 every 1d reads "03:00:00 · 1d · متوقف"; the stopped
            // mark is added only when disabled is set.
            Text(
                "${scheduler.startTime} · ${scheduler.interval}" + if (scheduler.disabled) " · متوقف" else "",
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(horizontal = 12.dp),
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 4.dp)) {
            // Install and edit set the same state, and the editor itself starts from the
            // scheduler's times when one exists. Both buttons are disabled while an action is
            // busy.
            TextButton(enabled = !uiState.isBusy, onClick = { editing.value = recipe }) { Text(if (scheduler == null) "تثبيت" else "تعديل") }
            if (scheduler != null) {
                // Remove appears only for an installed recipe, because the library's removal
                // targets its installed script and scheduler.
                TextButton(enabled = !uiState.isBusy, onClick = { removing.value = recipe.id }) { Text("إزالة") }
            }
        }
    }
}
