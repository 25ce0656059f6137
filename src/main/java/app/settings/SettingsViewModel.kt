package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ApiError
import app.auth.AuthApiClient2
import app.auth.AuthBase
import app.auth.CredentialVerifier
import app.auth.SuccessState
import app.settings2.AppPreferences
import app.settings2.CredentialStore
import app.settings2.RouterPrefsStore
import com.galnemex.mikrotik.R
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class SettingsViewModel(
  private val prefs: AppPreferences,
  private val credentialStore: CredentialStore,
  private val routerStateStore: RouterPrefsStore,
  private val authClient: AuthApiClient2,
  private val verifier: CredentialVerifier,
  private val routerSessionBus: SessionStore,
  application: Application
) : AndroidViewModel(application) {

  /**
   * Each position in values matches the order of the flows passed to combine; adding, removing or
   * reordering a flow means shifting every index and cast below, or a ClassCastException follows.
   */
  val settingsState: StateFlow<UiState> = run {
    val currentRouterLabel = credentialStore.routersFlow.map { it?.label }
    val currentRouterKey = credentialStore.routersFlow.map { it?.key }
    // mapLatest cancels a pending lookup when the current router changes, so saved routers never
    // belong to a previous key.
    val savedRouters = currentRouterKey.mapLatest { key -> routerStateStore.savedRouters(key) }
    // The flows are passed as a list because combine has no typed overload for this many, which is
    // why values arrive untyped.
    combine(
      prefs.themeMode,
      prefs.lockType,
      prefs.pinHash,
      prefs.patternHash,
      prefs.notifEnabled,
      prefs.notifIntervalMinutes,
      prefs.subscriptionMonitorEnabled,
      prefs.autoConnect,
      prefs.subscriptionMonitorIntervalMinutes,
      prefs.systemNotificationIntervalMinutes,
      prefs.notificationDetailMode,
      prefs.quietHoursEnabled,
      prefs.quietHoursStartMinutes,
      prefs.quietHoursEndMinutes,
      prefs.systemNotificationCategories,
      currentRouterLabel,
      currentRouterKey,
      savedRouters,
      prefs.vpnAutoReconnect,
      prefs.appLanguage,
      prefs.fontScale,
      prefs.accentColor
    ) { values ->
      UiState(
        themeMode = values[0] as String,
        lockType = values[1] as String,
        pinHash = values[2] as String?,
        patternHash = values[3] as String?,
        notifEnabled = values[4] as Boolean,
        notifIntervalMinutes = values[5] as Int,
        subscriptionMonitorEnabled = values[6] as Boolean,
        autoConnect = values[7] as Boolean,
        subscriptionMonitorIntervalMinutes = values[8] as Int,
        systemNotificationIntervalMinutes = values[9] as Int,
        notificationDetailMode = values[10] as String,
        quietHoursEnabled = values[11] as Boolean,
        quietHoursStartMinutes = values[12] as Int,
        quietHoursEndMinutes = values[13] as Int,
        systemNotificationCategories = values[14] as List<String>,
        currentRouterLabel = values[15] as String?,
        currentRouterKey = values[16] as String?,
        savedRouters = values[17] as List<SavedRouter>,
        vpnAutoReconnect = values[18] as Boolean,
        appLanguage = values[19] as String,
        fontScale = values[20] as Float,
        accentColor = values[21] as String
      )
    }.stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(5_000),
      initialValue = UiState(
        themeMode = "system",
        lockType = "none",
        pinHash = null,
        patternHash = null,
        notifEnabled = false,
        notifIntervalMinutes = 15,
        subscriptionMonitorEnabled = true,
        autoConnect = false,
        subscriptionMonitorIntervalMinutes = 720,
        systemNotificationIntervalMinutes = 30,
        notificationDetailMode = "detailed",
        quietHoursEnabled = false,
        quietHoursStartMinutes = 1320,
        quietHoursEndMinutes = 420,
        systemNotificationCategories = emptyList(),
        currentRouterLabel = null,
        currentRouterKey = null,
        savedRouters = emptyList(),
        vpnAutoReconnect = false,
        appLanguage = "system",
        fontScale = 1.0f,
        accentColor = "cyan"
      )
    )
  }

  /**
   * Computed once per ViewModel; a later change in the verifier's id is not reflected.
   */
  val deviceIdHash: String by lazy { sha256(verifier.currentId()) }

  private val _accountState = MutableStateFlow(AccountRequestState())
  val accountState: StateFlow<AccountRequestState> = _accountState

  private val _cacheState = MutableStateFlow(CacheState())
  val cacheState: StateFlow<CacheState> = _cacheState

  /**
   * The cache size is measured once at creation; it is not recomputed here after other cache
   * changes.
   */
  init {
    viewModelScope.launch {
      _cacheState.value = CacheState(computeCacheSize())
    }
  }

  /** Collects cache + external cache root directories for a full size estimate. */
  private fun collectCacheDirs(app: Application): List<File> = buildList {
    add(app.cacheDir)
    // externalCacheDirs may hold null entries for unmounted storage, and distinctBy keeps the same
    // path from being counted twice.
    addAll(app.externalCacheDirs.filterNotNull())
  }.distinctBy { it.absolutePath }

  private suspend fun computeCacheSize(): Long = withContext(Dispatchers.IO) {
    collectCacheDirs(getApplication()).sumOf { directorySize(it) }
  }

  private fun sha256(value: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(value.toByteArray(Charsets.UTF_8))
    // Two lowercase hex digits per byte give a 64-character string for SHA-256.
    return hash.joinToString("") { "%02x".format(it) }
  }

  /** Runs an account request, publishing loading, success and error states. */
  private suspend fun runAccountRequest(request: suspend () -> AuthBase) {
    val state = _accountState
    // Loading is published before the device-id check, so a blank id moves straight from loading
    // to the error state without calling request.
    state.value = AccountRequestState(loading = true)
    if (verifier.currentId().isBlank()) {
      state.value = AccountRequestState(
        error = getApplication<Application>().getString(R.string.settings_err_device_id_unavailable)
      )
      return
    }
    val result = request()
    state.value = when (result) {
      is SuccessState -> AccountRequestState(credential = result.data)
      is ApiError -> AccountRequestState(error = result.message)
    }
  }

  private fun directorySize(file: File?): Long {
    if (file == null || !file.exists()) return 0L
    // A directory whose listing fails counts as 0, so the total is a lower bound rather than an
    // error.
    return if (file.isFile) file.length() else (file.listFiles()?.sumOf { directorySize(it) } ?: 0L)
  }

  fun clearError() {
    // Only the error and message are cleared; the measured size stays.
    _cacheState.value = _cacheState.value.copy(error = null, message = null)
  }
}
