package app.ui.queue

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.MikroTikService
import app.network2.SimpleQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

public class QueueViewModel(internal val context: Context, internal val repo: MikroTikService) : ViewModel ( ) {
    internal var job: Job? = null
    internal val _state: MutableStateFlow<UiState> = MutableStateFlow ( UiState ( ) )
    public val state: StateFlow<UiState> = _state . asStateFlow ( )
    init {
        // Loading starts as soon as the model is created, so no caller has to request the first
        // list.
        refresh ( )
    }

	fun clearMessage() {
        _state . update { currentState -> currentState . copy ( sessionExpired = false ) }
    }
	fun clearFormErrors() {
        _state . update { currentState -> currentState . copy ( showFormError = false ) }
    }
	fun resetFormDefaults() {
        // Priority resets to "8", not blank, which matches the fallback used when editing.
        _state . update { currentState -> currentState . copy ( showAddDialog = false , addName = "" , addTarget = "" , addUpload = "" , addDownload = "" , addBurstUpload = "" , addBurstDownload = "" , addBurstThresholdUp = "" , addBurstThresholdDown = "" , addBurstTimeUp = "" , addBurstTimeDown = "" , addLimitAtUp = "" , addLimitAtDown = "" , addPriority = "8" , addParent = "" , addComment = "" , isAdding = false ) }
    }
	fun clearErrorState() {
        _state . update { currentState -> currentState . copy ( pendingDeleteQueue = null ) }
    }
	fun refresh() {
        // Each call launches a new load in viewModelScope, and that load is cancelled when the
        // model is cleared.
        viewModelScope . launch { loadQueues ( this@QueueViewModel ) }
    }

	fun loadItem(item: SimpleQueue) {
        // Each paired field is split on "/" into upload and download halves, so "10M/20M" gives
        // "10M" and "20M".
        val ( editUpload , editDownload ) = SimpleQueue . splitOnSlash ( item . maxLimit )
        val ( editBurstUpload , editBurstDownload ) = SimpleQueue . splitOnSlash ( item . burstLimit )
        val ( editBurstThresholdUp , editBurstThresholdDown ) = SimpleQueue . splitOnSlash ( item . burstThreshold )
        val ( editBurstTimeUp , editBurstTimeDown ) = SimpleQueue . splitOnSlash ( item . burstTime )
        val ( editLimitAtUp , editLimitAtDown ) = SimpleQueue . splitOnSlash ( item . limitAt )
        // Only the first half of priority is kept, and a blank value falls back to "8".
        val ( editPriority , _ ) = SimpleQueue . splitOnSlash ( item . priority )
        _state . update { currentState -> currentState . copy ( editingQueue = item , editName = item . name ?: "" , editTarget = item . target ?: "" , editUpload = editUpload , editDownload = editDownload , editBurstUpload = editBurstUpload , editBurstDownload = editBurstDownload , editBurstThresholdUp = editBurstThresholdUp , editBurstThresholdDown = editBurstThresholdDown , editBurstTimeUp = editBurstTimeUp , editBurstTimeDown = editBurstTimeDown , editLimitAtUp = editLimitAtUp , editLimitAtDown = editLimitAtDown , editPriority = if ( editPriority . isBlank ( ) ) "8" else editPriority , editParent = item . parent ?: "" , editComment = item . comment ?: "" ) }
    }

	fun toggleSelection(id: String) {
        _state . update { currentState ->
            val selectedQueueIds = currentState . selectedQueueIds
            // An id that is already present is removed, so selection toggles and never holds
            // duplicates.
            val updated = if ( selectedQueueIds . contains ( id ) ) selectedQueueIds - id else selectedQueueIds + id
            currentState . copy ( selectedQueueIds = updated )
        }
    }

    // Joins upload and download as "up/down"; a blank side becomes "0", both blank gives null
	fun formatRatePair(upload: String, download: String): String? {
        val upStr = upload . trim ( )
        val dlStr = download . trim ( )
        if ( upStr . isBlank ( ) && dlStr . isBlank ( ) ) { return null }
        // For example, ("5M", " ") gives "5M/0".
        return ( if ( upStr . isBlank ( ) ) "0" else upStr ) + "/" + ( if ( dlStr . isBlank ( ) ) "0" else dlStr )
    }

    // Parses values like "10M" or "512k" into bits per second
	fun parseBitrate(value: String): Long {
        val clean = value . trim ( ) . lowercase ( Locale . ROOT )
        if ( clean . isBlank ( ) || clean == "0" ) { return 0L }
        // Only digits and dots are kept, so "1.5m" gives 1.5; the unit comes from the last
        // character.
        val numPart = clean . filter { c -> c . isDigit ( ) || c == '.' }
        // A number that cannot be parsed, such as ".", gives 0.
        val num = numPart . toDoubleOrNull ( ) ?: return 0L
        val multiplier: Int = when {
            clean . endsWith ( "g" ) -> 1_000_000_000
            clean . endsWith ( "m" ) -> 1_000_000
            clean . endsWith ( "k" ) -> 1_000
            else -> return num . toLong ( )
        }
        // For example, "1.5M" gives 1_500_000 and "2g" gives 2_000_000_000, which fits in a Long.
        return ( num * multiplier ) . toLong ( )
    }
}
