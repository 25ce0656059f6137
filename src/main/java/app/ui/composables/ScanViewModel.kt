package app.ui.composables

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.g1_2
import com.galnemex.mikrotik.R
import app.support.ScanTask
import app.support.SuspendTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.settings2.CustomNameRepository
import app.settings2.RemoveFromStringSet
import app.network2.IpAddressParser
import java.util.Locale
import java.util.regex.Pattern

class ScanViewModel(
    private val repo: IpAddressParser,
    private val rangeStore: CustomNameRepository,
    private val context: Context
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(UiState(emptyList(), false, 0, null, SortOption.BY_IP, "", "10.0.0.0/24", emptyList(), "", FilterOption.ALL, false))
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()
    private val mutableRanges = MutableStateFlow(emptyList<BinaryRangeRow>())
    val ranges: StateFlow<List<BinaryRangeRow>> = mutableRanges.asStateFlow()
    private var scanJob: Job? = null

    init {
        // Launches the two startup coroutines in viewModelScope, so both stop when the view model
        // is cleared.
        viewModelScope.launch(block = SuspendTask(this, null, 11))
        viewModelScope.launch(block = g1_2(this, null, 13))
    }

    fun refresh() {
        mutableUiState.update { it.copy(sessionExpired = false) }
    }

    /**
     * Cancels any running scan so it cannot outlive the screen.
     */
    public override fun onCleared() {
        stopScan()
    }

    /**
     * Ordinal 0 and 1 pick the comparator mode; any other sort option throws.
     */
    fun sortRanges(list: List<BinaryRangeRow>, sortOption: SortOption): List<BinaryRangeRow> {
        return when (sortOption.ordinal) {
            0 -> list.sortedWith(HostComparator(this, 0))
            1 -> list.sortedWith(HostComparator(this, 1))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun setSortOption(sortOption: SortOption) {
        mutableUiState.update { it.copy(sortOption = sortOption) }
        // Re-sorts the rows already shown so a new sort applies without rescanning.
        mutableRanges.value = sortRanges(mutableRanges.value, sortOption)
    }

    fun startScan(interfaceName: String, addressRange: String) {
        // A second start while a scan is active is ignored rather than queued.
        if (scanJob?.isActive == true) {
            return
        } else if (interfaceName.isBlank() || addressRange.isBlank()) {
            mutableUiState.update { it.copy(error = context.getString(R.string.error_scan_fields_required)) }
            return
        } else {
            // The range is saved in its own coroutine, so the scan starts without waiting for
            // storage.
            viewModelScope.launch { rangeStore.saveScanInterface(addressRange) }
            // Old rows are cleared before the new job begins so results from two scans never mix.
            mutableRanges.value = emptyList()
            mutableUiState.update { it.copy(isScanning = true, totalCount = 0, error = null, interfaceName = interfaceName, addressRange = addressRange) }
            scanJob = viewModelScope.launch(block = ScanTask(this, interfaceName, addressRange, null, 4))
        }
    }

    fun stopScan() {
        // Clearing the job after cancelling lets the isActive check in startScan allow a new scan.
        scanJob?.cancel(null)
        scanJob = null
        mutableUiState.update { it.copy(isScanning = false) }
    }

    fun setAddressRange(v: String) {
        mutableUiState.update { it.copy(addressRange = v) }
    }

    fun setFilterOption(filterOption: FilterOption) {
        mutableUiState.update { it.copy(filterOption = filterOption) }
    }

    fun setSearchQuery(v: String) {
        mutableUiState.update { it.copy(searchQuery = v) }
    }

    fun removeSavedRange(range: String) {
        viewModelScope.launch {
            // The range is trimmed first so it matches the stored entry despite stray spaces.
            rangeStore.dataStore.edit(RemoveFromStringSet(range.trim(), null))
        }
    }

    companion object {
        // Converts a dotted IPv4 address to its numeric value, or null if it is malformed.
        @JvmStatic
        fun parseIpv4(viewModel: ScanViewModel, s: String): Long? {
            // Exactly four dot-separated parts are needed; "10.0.0" or "1.2.3.4.5" return null.
            var list = s.trim().split(".")
            if (list.size != 4) {
                return null
            } else {
                val list2 = ArrayList<Long>(list.size)
                for (item in list) {
                    // Any non-numeric part, including an empty one from "1..2.3", makes the whole
                    // address null.
                    list2.add(item.toLongOrNull() ?: return null)
                }
                if (!list2.isEmpty()) {
                    val it = list2.iterator()
                    while (it.hasNext()) {
                        val b = it.next()
                        // Each octet must lie in 0..255.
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
        fun normalizeHex(viewModel: ScanViewModel, s: String): String {
            var s2 = s.lowercase(Locale.ROOT)
            // Removes every character outside 0-9 and a-f, so "AA:bb-CC" becomes "aabbcc".
            return Pattern.compile("[^0-9a-f]").matcher(s2).replaceAll("")
        }
    }
}
