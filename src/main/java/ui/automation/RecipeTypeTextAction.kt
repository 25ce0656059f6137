package ui.automation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.network2.Recipe

/**
 * The label of a recipe's value field: the export recipes take a file name, the others an IPv4
 * address.
 */
class RecipeTypeTextAction(private val type: Recipe) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(if (type == Recipe.PPPOE_SPEED || type == Recipe.EXPORT) "اسم الملف" else "عنوان IPv4")
    }
}
