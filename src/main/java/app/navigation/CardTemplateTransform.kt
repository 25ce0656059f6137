package app.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.galnemex.mikrotik.data.model.CardTemplate

/**
 * mode picks the job: 0 sets navigation options with value as the popUpTo destination id, 1 sets
 * the template's rows, 2 its columns.
 */
class CardTemplateTransform(private val value: Int, private val mode: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (mode) {
        0 -> {
            val options = value as NavOptionsBuilder
            options.popUpTo(this.value, NavActionLambda(4) as PopUpToBuilder.() -> Unit)
            options.launchSingleTop = true
            Unit
        }
        1 -> {
            val template = value as CardTemplate
            // Rows are clamped to 1..30, so 0 becomes 1 and 45 becomes 30.
            template.copy(rows = this.value.coerceIn(1, 30))
        }
        2 -> {
            val template = value as CardTemplate
            // Columns are clamped to 1..5, so 9 becomes 5.
            template.copy(columns = this.value.coerceIn(1, 5))
        }
        else -> {
            value as Int
            throw IndexOutOfBoundsException("Collection doesn't contain element at index ${this.value}.")
        }
    }
}
