/*
 * Checks which of the notification DAO's four read queries the notification centre view model
 * picks for each mix of type and source filter. It also checks that deleting read entries leaves
 * the unread ones. FakeDao keeps its rows in a MutableStateFlow and appends a tag to a list on
 * every query call, so the last tag shows the most recent choice. A background collector keeps
 * uiState subscribed while the filters change, and the main dispatcher is swapped for an
 * unconfined test dispatcher around each test.
 */
package app.ui.notifications

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.network2.NotificationDaoHolder
import app.settings2.RouterStore
import com.galnemex.mikrotik.data.db.NotificationDao
import com.galnemex.mikrotik.data.db.NotificationEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The notification centre picks the log query from its filters and deletes only read entries. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NotificationCenterFilterTest {

    /**
     * Applies each filter itself to an in-memory list and records which query was asked for. Every
     * write replaces the whole list, so each flow derived from rows emits again.
     */
    private class FakeDao : NotificationDao {
        /**
         * Seed rows: id 1 (r1, health, read), id 2 (r1, security, unread), id 3 (r2, health,
         * unread).
         */
        val rows = MutableStateFlow(
            listOf(
                NotificationEntry(1, "r1", "One", "10.0.0.1", "health", "a", "b", 1L, isRead = true),
                NotificationEntry(2, "r1", "One", "10.0.0.1", "security", "c", "d", 2L, isRead = false),
                NotificationEntry(3, "r2", "Two", "10.0.0.2", "health", "e", "f", 3L, isRead = false),
            )
        )
        /**
         * One tag per query call, in call order: all, category, router or both.
         */
        val queries = mutableListOf<String>()
        override fun getAll(): Flow<List<NotificationEntry>> { queries += "all"; return rows }
        override fun getByCategory(category: String): Flow<List<NotificationEntry>> {
            queries += "category"; return rows.map { l -> l.filter { it.category == category } }
        }
        override fun getByRouter(routerId: String): Flow<List<NotificationEntry>> {
            queries += "router"; return rows.map { l -> l.filter { it.routerId == routerId } }
        }
        override fun getByRouterAndCategory(routerId: String, category: String): Flow<List<NotificationEntry>> {
            queries += "both"; return rows.map { l -> l.filter { it.routerId == routerId && it.category == category } }
        }
        override suspend fun insert(entry: NotificationEntry): Long = 0L
        /**
         * Builds a new list instead of mutating it, because a StateFlow only emits when its value
         * is replaced by an unequal one.
         */
        override suspend fun markAsRead(notificationId: Long) {
            rows.value = rows.value.map { if (it.id == notificationId) it.copy(isRead = true) else it }
        }
        override suspend fun markAllAsRead() { rows.value = rows.value.map { it.copy(isRead = true) } }
        override suspend fun deleteAll() { rows.value = emptyList() }
        override suspend fun deleteByCategory(category: String) { rows.value = rows.value.filterNot { it.category == category } }
        override suspend fun deleteById(notificationId: Long) { rows.value = rows.value.filterNot { it.id == notificationId } }
        override suspend fun deleteOlderThan(timestamp: Long) {}
        /**
         * Computed from the same rows, so with the seed it yields 2 until something is marked
         * read.
         */
        override fun getUnreadCount(): Flow<Int> = rows.map { l -> l.count { !it.isRead } }
    }

    /**
     * Coroutines started on Dispatchers.Main then run at once inside the test. tearDown restores
     * the real main dispatcher so later tests are unaffected.
     */
    @Before fun setUp() { Dispatchers.setMain(UnconfinedTestDispatcher()) }

    @After fun tearDown() { Dispatchers.resetMain() }

    @Test
    fun filtersChooseQueryAndDeleteReadKeepsUnread() = runTest {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The view model needs a RouterStore, so it gets one backed by a real preferences
        // DataStore on an IO scope.
        val store = RouterStore(
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
                // createTempFile reserves a unique name, and deleting the file leaves that path
                // empty, so the store starts with no data.
                File.createTempFile("routers", ".preferences_pb").also { it.delete() }
            }
        )
        val dao = FakeDao()
        val vm = NotificationCenterViewModel(NotificationDaoHolder(dao), store, app)
        // Collects on an unconfined dispatcher that shares the test scheduler, so new states are
        // taken as soon as they are emitted. Being in backgroundScope, the collector would also be
        // cancelled when runTest ends.
        val collector = backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.uiState.collect {} }

        // With a type and a source both set, the query that filters on router and category
        // together is chosen.
        vm.setTypeFilter("health")
        vm.setSourceFilter("r1")
        assertEquals("both", dao.queries.last())
        // Clearing only the type leaves the router filter, so the router-only query is used.
        vm.setTypeFilter(null)
        assertEquals("router", dao.queries.last())
        vm.clearFilters()
        assertEquals("all", dao.queries.last())
        // A type alone selects the category query.
        vm.setTypeFilter("health")
        assertEquals("category", dao.queries.last())
        vm.clearFilters()

        // Id 1 is already read, so marking id 3 leaves two of the three rows read.
        vm.markAsRead(3)
        // deleteRead acts on what the centre shows, so wait until the read mark is shown.
        vm.uiState.first { s -> s.notifications.size == 3 && s.notifications.count { it.isRead } == 2 }
        vm.deleteRead()
        // Only id 2, the one row still unread, survives; ids 1 and 3 were read and are gone.
        assertEquals(listOf(2L), dao.rows.value.map { it.id })
        collector.cancel()
    }
}
