/*
 * Drives an IP scan screen. startScan checks its inputs, stores the range, clears old results and
 * launches runScan, which streams rows from the router's ip-scan command into a map keyed by
 * address and republishes them sorted after each row. Screen state and the result list live in two
 * StateFlows, each changed by replacing the whole value, so collectors always see a full snapshot.
 * stopScan cancels the running job and also runs when the ViewModel is cleared. The companion's
 * ipSortKey and macSortKey turn text into comparable keys, and saved ranges are kept as a string
 * set in the store's DataStore.
 */
package app.ui.composables

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.g1_2
import com.galnemex.mikrotik.R
import app.support.SuspendTask
import app.auth.handleScanError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.currentCoroutineContext
import app.settings2.ApScanStore
import app.network2.IpScanResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import app.network2.IpAddressParser
import java.util.Locale
import java.util.regex.Pattern

class ScanViewModel(
    internal val repo: IpAddressParser,
    internal val rangeStore: ApScanStore,
    internal val context: Context
) : ViewModel() {
    internal val mutableUiState = MutableStateFlow(UiState(emptyList(), false, 0, null, SortOption.BY_IP, "", "10.0.0.0/24", emptyList(), "", FilterOption.ALL, false))
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()
    /**
     * Holds results in the current sort order; runScan and setSortOption replace the list whole
     * instead of mutating it.
     */
    internal val mutableRanges = MutableStateFlow(emptyList<IpScanResult>())
    val ranges: StateFlow<List<IpScanResult>> = mutableRanges.asStateFlow()
    /**
     * Lets startScan ignore a second start while a scan is active, and lets runScan's finally
     * block tell whether it is still the current scan.
     */
    private var scanJob: Job? = null

    init {
        viewModelScope.launch { SuspendTask(11, null, this@ScanViewModel).run(this) }
        viewModelScope.launch(block = g1_2(this, null, 13))
    }

    fun refresh() {
        // Only clears the sessionExpired flag; it starts no scan and reloads nothing.
        mutableUiState.update { it.copy(sessionExpired = false) }
    }

    public override fun onCleared() {
        // Cancels any running scan so it does not outlive the ViewModel.
        stopScan()
    }

    fun sortRanges(list: List<IpScanResult>, sortOption: SortOption): List<IpScanResult> {
        // Picks the comparator by the option's position: ordinals 0 and 1 each get a
        // HostComparator with that mode, any other ordinal throws NoWhenBranchMatchedException.
        // The input list is left unchanged.
        return when (sortOption.ordinal) {
            0 -> list.sortedWith(HostComparator(this, 0))
            1 -> list.sortedWith(HostComparator(this, 1))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun setSortOption(sortOption: SortOption) {
        mutableUiState.update { it.copy(sortOption = sortOption) }
        // Re-sorts the existing results at once, so the list matches the new option without
        // waiting for the next scan row.
        mutableRanges.value = sortRanges(mutableRanges.value, sortOption)
    }

    fun startScan(interfaceName: String, addressRange: String) {
        // A start request during an active scan is dropped, and the first scan's interface and
        // range stay in the state.
        if (scanJob?.isActive == true) {
            return
        } else if (interfaceName.isBlank() || addressRange.isBlank()) {
            mutableUiState.update { it.copy(error = context.getString(R.string.error_scan_fields_required)) }
            return
        } else {
            // The write runs in its own coroutine, so starting the scan does not wait for storage.
            viewModelScope.launch { rangeStore.saveScanInterface(addressRange) }
            // Old results and the count are cleared before the new job starts, so rows from an
            // earlier scan never mix in.
            mutableRanges.value = emptyList()
            mutableUiState.update { it.copy(isScanning = true, totalCount = 0, error = null, interfaceName = interfaceName, addressRange = addressRange) }
            scanJob = viewModelScope.launch { runScan(interfaceName, addressRange) }
        }
    }

    fun stopScan() {
        // Cancels and forgets the job, then clears isScanning at once instead of waiting for
        // runScan's finally block.
        scanJob?.cancel(null)
        scanJob = null
        mutableUiState.update { it.copy(isScanning = false) }
    }

    /**
     * Streams /tool/ip-scan on the chosen interface and range until the router ends it or the job
     * is cancelled; a host reported again replaces its earlier row.
     */
    private suspend fun runScan(interfaceName: String, addressRange: String) {
        // Handed to the stream call; it is set to true when this coroutine is cancelled.
        val stop = AtomicBoolean(false)
        // Keyed by trimmed address, so a repeated host overwrites its row but keeps its first
        // insertion position.
        val found = LinkedHashMap<String, IpScanResult>()
        try {
            repo.client.stream(
                "/tool/ip-scan",
                mapOf("interface" to interfaceName, "address-range" to addressRange),
                null,
                stop,
                { row ->
                    val address = row["address"]?.trim().orEmpty()
                    // Rows without an address are skipped; blank optional fields are stored as
                    // null.
                    if (address.isNotEmpty()) {
                        found[address] = IpScanResult(
                            address = address,
                            macAddress = row["mac-address"]?.takeIf { it.isNotBlank() },
                            time = row["time"]?.takeIf { it.isNotBlank() },
                            dns = row["dns"]?.takeIf { it.isNotBlank() },
                            netbios = row["netbios"]?.takeIf { it.isNotBlank() },
                            lastSeen = System.currentTimeMillis(),
                        )
                        // The whole list is re-sorted on every row with the sort option in effect
                        // at that moment. totalCount counts distinct hosts: three rows for two
                        // addresses give 2.
                        mutableRanges.value = sortRanges(found.values.toList(), mutableUiState.value.sortOption)
                        mutableUiState.update { it.copy(totalCount = found.size) }
                    }
                },
                { },
                { message -> mutableUiState.update { it.copy(error = message) } },
            )
        } catch (e: CancellationException) {
            // This catch has to come before the Exception catch, because CancellationException is
            // itself an Exception; rethrowing keeps cancellation propagating instead of being
            // handled as a scan error.
            stop.set(true)
            throw e
        } catch (e: Exception) {
            // Any other failure goes to handleScanError instead of escaping the coroutine.
            handleScanError(e)
        } finally {
            val current = scanJob
            // isScanning is cleared only if this coroutine is still the stored job or no active
            // job is stored, so an older scan finishing cannot reset a newer scan's flag.
            if (current === currentCoroutineContext()[Job] || current?.isActive != true) {
                mutableUiState.update { it.copy(isScanning = false) }
            }
        }
    }

    fun setAddressRange(v: String) {
        mutableUiState.update { it.copy(addressRange = v) }
    }

    fun setFilterOption(filterOption: FilterOption) {
        // Only records the option; nothing in this class applies it to the result list.
        mutableUiState.update { it.copy(filterOption = filterOption) }
    }

    fun clearError() {
        mutableUiState.update { it.copy(error = null) }
    }

    fun setSearchQuery(v: String) {
        mutableUiState.update { it.copy(searchQuery = v) }
    }

    fun removeSavedRange(range: String) {
        viewModelScope.launch {
            // A missing key reads as an empty set, and removing a range that is not in the set
            // leaves the set unchanged.
            rangeStore.dataStore.edit { it[SAVED_RANGES_KEY] = it[SAVED_RANGES_KEY].orEmpty() - range.trim() }
        }
    }

    /** Adds the range, trimmed, to the saved ranges the range menu offers; [removeSavedRange] undoes it. */
    suspend fun saveAddressRange(range: String) {
        // Because the value is a set, saving the same trimmed range twice stores it once.
        rangeStore.dataStore.edit { it[SAVED_RANGES_KEY] = it[SAVED_RANGES_KEY].orEmpty() + range.trim() }
    }

    companion object {
        internal val SAVED_RANGES_KEY = androidx.datastore.preferences.core.stringSetPreferencesKey("ip_scan_saved_ranges")

        // Converts a dotted IPv4 address to its numeric value, or null if it is malformed.
        @JvmStatic
        fun ipSortKey(viewModel: ScanViewModel, s: String): Long? {
            // Exactly four dot-separated parts are required, so "10.0.0" or "1.2.3.4.5" returns
            // null.
            var list = s.trim().split(".")
            if (list.size != 4) {
                return null
            } else {
                val list2 = ArrayList<Long>(list.size)
                for (item in list) {
                    // Any non-numeric part, such as "10.0.x.1", returns null.
                    list2.add(item.toLongOrNull() ?: return null)
                }
                if (!list2.isEmpty()) {
                    val it = list2.iterator()
                    while (it.hasNext()) {
                        val b = it.next()
                        // Each part must lie in 0..255, so "256" or "-1" returns null.
                        if (0 <= b && b < 256) {
                            continue
                        } else {
                            return null
                        }
                    }
                }
                val longValue = list2.get(0)
                return (list2.get(2) * 256) + (list2.get(1) * 256 * 256) + (list2.get(3)) + (longValue * 256 * 256 * 256)
            }
        }

        // Lowercases the text and keeps only hex digits.
        @JvmStatic
        fun macSortKey(viewModel: ScanViewModel, s: String): String {
            var s2 = s.lowercase(Locale.ROOT)
            // For example, "AA:bb-01" becomes "aabb01", so case and separators do not affect
            // ordering.
            return Pattern.compile("[^0-9a-f]").matcher(s2).replaceAll("")
        }
    }
}
