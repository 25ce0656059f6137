/*
 * Turns a three-string callback into a router save. The kind value picks the branch: it casts
 * target to a Scheduler or a Recipe. It then hands a RouterCoroutine run and a message to the
 * owner's executeAction, and clears savingState.
 */
package ui.automation

import androidx.compose.runtime.MutableState
import app.login.RouterCoroutine
import app.network2.Recipe
import app.network2.Scheduler

class ScheduleSaveAction(
    private val owner: AutomationViewModel,
    private val target: Any,
    private val savingState: MutableState<Any?>,
    private val kind: Int
) : Function3<String, String, String, Unit> {
    override fun invoke(
        first: String,
        second: String,
        third: String
    ) {
        // Only kind 0 takes the Scheduler branch; any other value, including a negative one,
        // treats target as a Recipe. A target of the other type fails the cast with
        // ClassCastException.
        when (kind) {
            0 -> {
                // first = start, second = interval, third = event
                val scheduler = target as Scheduler
                owner.executeAction(
                    { RouterCoroutine(owner, scheduler, first, second, third, 2).run() },
                    "حُفظ الجدول"
                )
                savingState.value = null
            }
            else -> {
                // first = parameter, second = start, third = interval
                val recipe = target as Recipe
                owner.executeAction(
                    { RouterCoroutine(owner, recipe, first, second, third, 1).run() },
                    "حُفظت المهمة وجدولها على الراوتر"
                )
                savingState.value = null
            }
        }
        return Unit
    }
}
