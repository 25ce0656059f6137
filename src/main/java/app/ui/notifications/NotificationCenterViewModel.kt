package app.ui.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.network2.NotificationDaoHolder
import app.settings2.RouterStore
import app.settings2.SavedRouter
import com.galnemex.mikrotik.data.db.NotificationEntry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What the notification centre shows: the stored log, the active filters and the saved routers. */
data class FilterState(
    val notifications: List<NotificationEntry> = emptyList(),
    val typeFilter: String? = null,
    val sourceFilter: String? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = true,
    val routers: List<SavedRouter> = emptyList(),
)

/** Ordinal 5 is LIST; the others are the loading, error and empty states. */
enum class NotificationViewMode { LOADING, ERROR, EMPTY, FILTERED_EMPTY, SEARCH_EMPTY, LIST }

/**
 * Reads the notification log (Room) for the saved routers, filtered by category (messageState)
 * and router (filterState); unreadCount is bumped to read the log again.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NotificationCenterViewModel internal constructor(
    private val notificationDao: NotificationDaoHolder,
    private val routerStore: RouterStore,
    application: Application,
) : AndroidViewModel(application) {

    @JvmField val unreadCount = MutableStateFlow(0L)
    @JvmField val messageState = MutableStateFlow<String?>(null)
    @JvmField val filterState = MutableStateFlow<String?>(null)
    private val errorState = MutableStateFlow<String?>(null)

    private val entries = combine(unreadCount, messageState, filterState) { _, category, routerId ->
        category to routerId
    }.flatMapLatest { (category, routerId) ->
        val dao = notificationDao.dao
        when {
            category != null && routerId != null -> dao.getByRouterAndCategory(routerId, category)
            category != null -> dao.getByCategory(category)
            routerId != null -> dao.getByRouter(routerId)
            else -> dao.getAll()
        }.map<List<NotificationEntry>, List<NotificationEntry>?> { it }
            .catch { e ->
                errorState.value = e.message ?: e.javaClass.simpleName
                emit(emptyList())
            }
    }

    val uiState: StateFlow<FilterState> = combine(
        entries,
        messageState,
        filterState,
        errorState,
        routerStore.routerList,
    ) { list, category, routerId, error, routers ->
        FilterState(list ?: emptyList(), category, routerId, error, list == null, routers)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), FilterState())

    fun setTypeFilter(category: String?) { messageState.value = category }

    fun setSourceFilter(routerId: String?) { filterState.value = routerId }

    fun clearFilters() {
        messageState.value = null
        filterState.value = null
    }

    fun dismissError() { errorState.value = null }

    fun retry() {
        errorState.value = null
        unreadCount.value = unreadCount.value + 1
    }

    fun markAsRead(id: Long) { viewModelScope.launch { notificationDao.dao.markAsRead(id) } }

    fun markAllAsRead() { viewModelScope.launch { notificationDao.dao.markAllAsRead() } }

    fun delete(id: Long) { viewModelScope.launch { notificationDao.dao.deleteById(id) } }

    fun clearAll() { viewModelScope.launch { notificationDao.dao.deleteAll() } }

    /** Deletes the read entries that the current filters show. */
    fun deleteRead() {
        val read = uiState.value.notifications.filter { it.isRead }
        viewModelScope.launch { read.forEach { notificationDao.dao.deleteById(it.id) } }
    }
}
