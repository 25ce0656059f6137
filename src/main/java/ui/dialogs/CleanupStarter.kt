/*
 * When invoked, wraps the cache database in a one-item list, builds a ButtonColors2 from the
 * request, the tag and that list, and runs it through RunnableWorker with the callback.
 */
package ui.dialogs

import androidx.room.a_2
import kotlin.jvm.internal.Lambda
import ui.accesspoints.ListUtils
import work.CacheDatabase
import workutils.RunnableWorker

class CleanupStarter(
    val database: CacheDatabase,
    val request: ActionCallback2,
    val tag: String,
    val callback: a_2
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val list = ListUtils.listOf(database)
        val worker = ButtonColors2(request, tag, 2, list, 0)
        RunnableWorker(worker, callback).run()
    }
}
