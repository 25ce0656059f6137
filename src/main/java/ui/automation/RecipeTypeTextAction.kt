/*
 * Supplies a recipe field's label as an object that can be passed wherever a no-argument
 * composable function is expected. The choice depends only on the recipe given at construction.
 */
package ui.automation

import app.compose.helpers.ComposableBridge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.network2.Recipe

/**
 * The label of a recipe's value field: the export recipes take a file name, the others an IPv4
 * address.
 */
class RecipeTypeTextAction(private val type: Recipe) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        // Only PPPOE_SPEED and EXPORT get the first label; every other Recipe value gets the
        // second.
        Text(if (type == Recipe.PPPOE_SPEED || type == Recipe.EXPORT) "اسم الملف" else "عنوان IPv4")
    }
}
