/*
 * Holds the automation screen state in one StateFlow and changes it from coroutines in
 * viewModelScope. refresh loads scripts and then schedulers from the SchedulerManager.
 * executeAction runs a suspend action, such as a ScriptTask, and reports success or failure as a
 * toast. Both paths send exceptions to handleError, which turns an ApiException into a
 * session-expired flag that resetState later clears.
 */
package ui.automation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.SchedulerManager
import app.ui.common.ToastType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * ViewModel لشاشة Automation Center.
 */
class AutomationViewModel(
    val repo: SchedulerManager,
    context: Context
) : ViewModel() {

    val _uiState = MutableStateFlow(
        AutomationUiState(false, false, emptyList(), emptyList(), "", null, null, ToastType.INFO, false)
    )
    val uiState: StateFlow<AutomationUiState> = _uiState.asStateFlow()

    val mutex = Mutex()

    fun resetState() {
        _uiState.update { it.copy(sessionExpired = false) }
    }

    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val scripts = repo.getScripts()
                val schedulers = repo.getSchedulers()
                // Both lists are published together only after both calls succeed; if
                // getSchedulers throws, the scripts already fetched are dropped.
                _uiState.update { it.copy(isLoading = false, scripts = scripts, schedulers = schedulers) }
            } catch (e: Exception) {
                handleError(e, true)
            }
        }
    }

    fun executeAction(action: suspend () -> Unit, item: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isBusy = true, toastMessage = null) }
            try {
                action()
                // On success the toast text is the item string passed in, not anything returned by
                // the action.
                _uiState.update { it.copy(isBusy = false, toastMessage = item, toastType = ToastType.INFO) }
            } catch (e: Exception) {
                handleError(e, false)
            }
        }
    }

    /**
     * refresh runs inside the action, but it launches its own coroutine and returns at once, so
     * the success toast can appear before the reload finishes.
     */
    fun saveScript(source: String, script: app.network2.Script) = executeAction({ repo.saveScript(script.id, source); refresh() }, script.name)

    fun handleError(
        error: Exception,
        isLoading: Boolean
    ) {
        _uiState.update {
            when {
                // An ApiException takes priority over the isLoading flag: it clears both progress
                // flags and sets sessionExpired. Other load failures fill error, and other action
                // failures become an error toast; each uses fixed fallback text when the exception
                // message is null.
                error is ApiException -> it.copy(isLoading = false, isBusy = false, sessionExpired = true)
                isLoading -> it.copy(isLoading = false, error = error.message ?: "\u062a\u0639\u0630\u0631 \u0642\u0631\u0627\u0621\u0629 \u0627\u0644\u0623\u062a\u0645\u062a\u0629")
                else -> it.copy(isBusy = false, toastMessage = error.message ?: "\u062a\u0639\u0630\u0631\u062a \u0627\u0644\u0639\u0645\u0644\u064a\u0629", toastType = ToastType.ERROR)
            }
        }
    }
}
