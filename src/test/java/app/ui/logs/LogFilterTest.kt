/*
 * Unit-tests LogsViewModel without a router. The view model is built on a MikroTikService with a
 * fresh RouterOsApiSession, and entries are written straight into _state. filteredEntries is then
 * read after each change to the query or the topic filters. The query and the topics stay set
 * between calls, so every assertion depends on those before it.
 */
package app.ui.logs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.network2.LogEntry
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which log entries the list shows for a search and topic filters, and the font size bounds. */
@RunWith(RobolectricTestRunner::class)
class LogFilterTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun viewModel() = LogsViewModel(context, MikroTikService(RouterOsApiSession(), 0))

    @Test
    fun searchAndTopicFiltersCombineNewestFirst() {
        val first = LogEntry("*1", "10:00:01", "system,info", "router rebooted", emptyMap())
        val second = LogEntry("*2", "10:00:02", "dhcp,warning", "offering lease 10.0.0.5", emptyMap())
        val third = LogEntry("*3", "10:00:03", "hotspot,info", "user logged in", emptyMap())
        val vm = viewModel()
        // Writing _state directly skips any fetch. The entries are given oldest first.
        vm._state.update { it.copy(logs = listOf(first, second, third)) }

        // No search and no filter: every entry, newest first.
        assertEquals(listOf(third, second, first), vm.filteredEntries())
        vm.setQuery("  LEASE ")
        // The query is trimmed and matched ignoring case. "lease" is found in the second entry's
        // message.
        assertEquals(listOf(second), vm.filteredEntries())
        vm.setQuery("")
        vm.toggleTopicFilter("info")
        // "info" is one of the comma-separated topics of the first and third entries, and they are
        // listed newest first.
        assertEquals(listOf(third, first), vm.filteredEntries())
        // The search narrows the topic filter further; a second tap removes the topic.
        vm.setQuery("10:00:01")
        // The search also matches the time field and narrows the topic filter to one entry.
        assertEquals(listOf(first), vm.filteredEntries())
        vm.toggleTopicFilter("info")
        vm.setQuery("")
        // After the topic is toggled off and the query is cleared, all three entries return.
        assertEquals(3, vm.filteredEntries().size)
    }

    @Test
    fun fontSizeAndRefreshIntervalStayInRange() {
        val vm = viewModel()
        // A worked example of the clamping: the font size stays within 9 to 24 (30 gives 24, 4
        // gives 9), and the refresh interval within 3 to 60 (1 gives 3, 90 gives 60).
        vm.setFontSize(30)
        assertEquals(24, vm.uiState.value.fontSize)
        vm.setFontSize(4)
        assertEquals(9, vm.uiState.value.fontSize)
        vm.setRefreshInterval(1)
        assertEquals(3, vm.uiState.value.refreshInterval)
        vm.setRefreshInterval(90)
        assertEquals(60, vm.uiState.value.refreshInterval)
    }
}
