/*
 * Calls QueueViewModel's rate parsing and joining, its search and sort, and its edit loading
 * directly, and checks the CSV export from toCsv. The list is put into the view model by updating
 * _state, so these checks never read queues from a router. Each test builds its own view model, so
 * search and sort settings do not carry over between tests.
 */
package app.ui.queue

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.network2.SimpleQueue
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rate parsing and joining, the search and the sort orders of the queue list, and the CSV export. */
@RunWith(RobolectricTestRunner::class)
class QueueRulesTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only id, name, target, max limit and comment vary; the fixed 8/8 is what loadItem turns into
     * an edit priority of 8.
     */
    private fun queue(id: String, name: String?, target: String?, maxLimit: String?, comment: String? = null) =
        SimpleQueue(id, name, target, maxLimit, null, null, null, null, "8/8", null, comment, false, false,
            null, null, null, null, null, null, null, null, null, null, emptyMap<String, Any?>())

    private fun viewModel() = QueueViewModel(context, MikroTikService(RouterOsApiSession(), 0))

    @Test
    fun ratesParseWithUnitsAndJoinAsUploadSlashDownload() {
        val vm = viewModel()
        assertEquals(10_000_000L, vm.parseBitrate("10M"))
        // The input is trimmed and the unit is case-insensitive: " 1.5m " gives 1.5 times
        // 1,000,000, which is 1,500,000.
        assertEquals(1_500_000L, vm.parseBitrate(" 1.5m "))
        assertEquals(512_000L, vm.parseBitrate("512k"))
        // The units go up in steps of a thousand: k, M and G multiply by 1,000, 1,000,000 and
        // 1,000,000,000.
        assertEquals(2_000_000_000L, vm.parseBitrate("2G"))
        assertEquals(64L, vm.parseBitrate("64"))
        // Input with no digits, or empty input, parses as 0 rather than throwing.
        assertEquals(0L, vm.parseBitrate("."))
        assertEquals(0L, vm.parseBitrate(""))

        // A blank side becomes 0 in upload/download order, and two blank sides give null.
        assertEquals("5M/0", vm.formatRatePair("5M", " "))
        assertEquals("0/20M", vm.formatRatePair("", "20M"))
        assertNull(vm.formatRatePair(" ", ""))
    }

    @Test
    fun searchMatchesNameTargetOrCommentAndSortFollowsTheMode() {
        val vm = viewModel()
        val a = queue("*1", "beta", "10.0.0.2/32", "2M/4M")
        val b = queue("*2", "Alpha", "10.0.0.1/32", "10M/20M", comment = "office")
        val c = queue("*3", "gamma", "10.0.0.3/32", "512k/1M")
        vm._state.update { it.copy(queues = listOf(a, b, c)) }

        // The default order is by name, ignoring case: Alpha, beta, gamma.
        assertEquals(listOf(b, a, c), vm.visibleQueues())
        vm.onSort(QueueSortField.RATE_DESC)
        // Ranked by rate from high to low: 10M/20M, then 2M/4M, then 512k/1M.
        assertEquals(listOf(b, a, c), vm.visibleQueues())
        vm.onSort(QueueSortField.RATE_ASC)
        assertEquals(listOf(c, a, b), vm.visibleQueues())
        vm.onSort(QueueSortField.TARGET)
        // Targets sorted: .1, .2, .3.
        assertEquals(listOf(b, a, c), vm.visibleQueues())

        // Search ignores case and also matches the comment field.
        vm.onSearch("OFFICE")
        assertEquals(listOf(b), vm.visibleQueues())
        // A target address also matches.
        vm.onSearch("10.0.0.3")
        assertEquals(listOf(c), vm.visibleQueues())
    }

    @Test
    fun editLoadsSplitLimitsAndCsvQuotesFields() {
        val vm = viewModel()
        // The max limit is split at the slash: upload first, then download.
        vm.loadItem(queue("*1", "desk", "10.0.0.2/32", "10M/20M"))
        val s = vm.state.value
        assertEquals("10M", s.editUpload)
        assertEquals("20M", s.editDownload)
        assertEquals("8", s.editPriority)

        val csv = toCsv(listOf(queue("*1", "a,b", "10.0.0.2/32", "1M/2M", comment = "say \"hi\"")))
        assertEquals("\"a,b\",10.0.0.2/32,1M/2M,,,,,8/8,,no,\"say \"\"hi\"\"\"", csv.lines()[1])
    }
}
