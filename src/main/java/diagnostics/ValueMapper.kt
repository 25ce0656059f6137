package diagnostics

import app.subscription.AccountTask
import app.ui.roguedhcp.NavigationLambda

/**
 * Joins the rows of one [AccountTask] section into a single string; [mode] picks the row formatter.
 */
class ValueMapper(private val source: AccountTask, private val mode: Int) : (String) -> Any {
    override fun invoke(key: String): Any = when (mode) {
        // Both modes join every row of the section with the default comma separator; only the row
        // formatter differs.
        0 -> source.section(key).joinToString(transform = NavigationLambda(24))
        else -> source.section(key).joinToString(transform = NavigationLambda(26))
    }
}
