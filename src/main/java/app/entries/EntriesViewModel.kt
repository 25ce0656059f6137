/*
 * Names the four menu actions and declares a view model whose suspending activate, delete and
 * deactivate each take an entry's id.
 */
package app.entries

import androidx.lifecycle.ViewModel

/** The actions of an entry's menu, in menu order; the last one only closes the menu. */
enum class EntryAction { ACTIVATE, DELETE, DEACTIVATE, CANCEL }

abstract class EntriesViewModel : ViewModel() {
    abstract suspend fun activate(id: String)

    abstract suspend fun delete(id: String)

    abstract suspend fun deactivate(id: String)
}
