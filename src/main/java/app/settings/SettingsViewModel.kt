/*
 * Holds the state behind the settings screen. settingsState merges twenty-two preference and
 * active-router flows into one UiState, starting from a fixed default. Account requests and cache
 * operations each publish through a private MutableStateFlow that is exposed read-only. Cache size
 * is measured on the IO dispatcher when the model is created and measured again after clearCache
 * deletes the cache contents. Language saves write a SharedPreferences copy before the DataStore,
 * and PINs or patterns are reduced to SHA-256 hex.
 */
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
import app.settings2.RouterStore
import app.session.SessionStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import app.settings2.RouterPrefsStore
import androidx.datastore.preferences.core.edit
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
  internal val credentialStore: RouterStore,
  internal val routerStateStore: RouterPrefsStore,
  internal val authClient: AuthApiClient2,
  private val verifier: CredentialVerifier,
  private val routerSessionBus: SessionStore,
  application: Application
) : AndroidViewModel(application) {

  /**
   * Built once at construction. The combine call with this many flows passes one Array of values,
   * so each field is read by position. The order of the flow list must match the indexes below, or
   * a cast throws ClassCastException or fills the wrong field. WhileSubscribed(5_000) keeps
   * upstream collection alive for five seconds after the last collector leaves, and initialValue
   * is shown until every source has emitted at least once.
   */
  val settingsState: StateFlow<UiState> = run {
    // Both the label and the key come from activeRouter, so when no router is active both are
    // null.
    val currentRouterLabel = credentialStore.activeRouter.map { it?.label }
    val currentRouterKey = credentialStore.activeRouter.map { it?.id }
    // flatMapLatest drops the previous router's categories when the current router changes, so
    // they never belong to a previous key.
    val savedRouters = currentRouterKey.flatMapLatest { key -> if (key == null) flowOf(emptySet()) else routerStateStore.observe(key) }
    // combine emits only after all twenty-two flows have produced a value, then emits again
    // whenever any of them changes.
    combine(
      prefs.themeMode,
      prefs.lockType,
      prefs.pinHash,
      prefs.patternHash,
      prefs.notifEnabled,
      prefs.notifInterval,
      prefs.subscriptionMonitor,
      prefs.autoConnect,
      prefs.subscriptionInterval,
      prefs.systemNotifInterval,
      prefs.notificationDetail,
      prefs.quietHours,
      prefs.quietStart,
      prefs.quietEnd,
      prefs.quietExceptions,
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
        quietHoursExceptions = values[14] as Set<String>,
        currentRouterLabel = values[15] as String?,
        currentRouterKey = values[16] as String?,
        systemNotificationCategories = values[17] as Set<String>,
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
        quietHoursExceptions = emptySet(),
        currentRouterLabel = null,
        currentRouterKey = null,
        systemNotificationCategories = emptySet(),
        vpnAutoReconnect = false,
        appLanguage = "system",
        fontScale = 1.0f,
        accentColor = "cyan"
      )
    )
  }

  /**
   * The device id is read and hashed only on first access and then cached. The result is always 64
   * lowercase hex characters.
   */
  val deviceIdHash: String by lazy { sha256(verifier.getDeviceId()) }

  /**
   * Only this class writes account state; outside code sees the read-only accountState.
   */
  private val _accountState = MutableStateFlow(AccountRequestState())
  val accountState: StateFlow<AccountRequestState> = _accountState

  private val _cacheState = MutableStateFlow(CacheState())
  val cacheState: StateFlow<CacheState> = _cacheState

  /**
   * Until this coroutine finishes, cacheState holds a default CacheState.
   */
  init {
    viewModelScope.launch {
      _cacheState.value = CacheState(computeCacheSize())
    }
  }

  /** Collects cache + external cache root directories for a full size estimate. */
  private fun collectCacheDirs(app: Application): List<File> = buildList {
    // The internal cache directory is always included.
    add(app.cacheDir)
    // Entries of externalCacheDirs can be null when that storage is unavailable, so they are
    // dropped. distinctBy then keeps two paths to the same directory from being counted twice.
    addAll(app.externalCacheDirs.filterNotNull())
  }.distinctBy { it.absolutePath }

  /**
   * Walking the file tree blocks, so it runs on Dispatchers.IO.
   */
  private suspend fun computeCacheSize(): Long = withContext(Dispatchers.IO) {
    collectCacheDirs(getApplication()).sumOf { directorySize(it) }
  }

  /**
   * Hex-encodes the digest of the value's UTF-8 bytes. "%02x" formats a negative byte as unsigned,
   * so -1 becomes "ff" and 10 becomes "0a", which gives two characters per byte and 64 in total.
   */
  private fun sha256(value: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(value.toByteArray(Charsets.UTF_8))
    return hash.joinToString("") { "%02x".format(it) }
  }

  /** Runs an account request, publishing loading, success and error states. */
  private suspend fun runAccountRequest(request: suspend () -> AuthBase) {
    // isSubmitting is published before the device-id check, so even a rejected call shows a
    // loading state first.
    val state = _accountState
    state.value = AccountRequestState(isSubmitting = true)
    // If the device id is blank, the request lambda never runs and only the error string is
    // published.
    if (verifier.getDeviceId().isBlank()) {
      state.value = AccountRequestState(
        error = getApplication<Application>().getString(R.string.settings_err_device_id_unavailable)
      )
      return
    }
    // A SuccessState or ApiError keeps its message. Any other AuthBase result resets to an empty
    // AccountRequestState.
    val result = request()
    state.value = when (result) {
      is SuccessState -> AccountRequestState(message = result.message)
      is ApiError -> AccountRequestState(error = result.message)
      else -> AccountRequestState()
    }
  }

  /**
   * Recurses into directories and sums file lengths. A null or missing path, or a directory whose
   * listFiles returns null, counts as 0 bytes.
   */
  private fun directorySize(file: File?): Long {
    if (file == null || !file.exists()) return 0L
    return if (file.isFile) file.length() else (file.listFiles()?.sumOf { directorySize(it) } ?: 0L)
  }

  /** The preference store the settings rows write to. */
  internal val preferences: AppPreferences get() = prefs

  /**
   * Exposes prefs.dataStore typed as a preferences DataStore so saveLanguage can use the edit
   * extension on it.
   */
  @Suppress("UNCHECKED_CAST")
  internal val settingsStore: DataStore<Preferences> get() = prefs.dataStore as DataStore<Preferences>

  /** SHA-256 hex of a PIN or pattern; only the hash is stored. */
  fun sha256Hex(value: String): String = sha256(value)

  /**
   * Caches the language in plain SharedPreferences for early start-up reads (the activity's
   * attachBaseContext), then stores it in the DataStore.
   */
  suspend fun saveLanguage(language: String) {
    // Mode 0 is MODE_PRIVATE, and apply writes asynchronously. The SharedPreferences copy is
    // written first, then the DataStore edit suspends until its write completes.
    getApplication<Application>().getSharedPreferences("app_lang_cache", 0).edit().putString("lang", language).apply()
    settingsStore.edit { it[AppPreferences.appLanguageKey] = language }
  }

  /** Sends an account request (the device release) with the loading, success and error states. */
  suspend fun performLogin(action: suspend () -> Any?) {
    // Goes through runAccountRequest, so the blank-device-id check and the result-to-state mapping
    // also apply here.
    runAccountRequest { action() as AuthBase }
  }

  /** Deletes the app's cache directories and measures them again. */
  fun clearCache() {
    // isClearing is set synchronously before the coroutine starts. A second call made before the
    // first finishes therefore returns here instead of starting another delete.
    if (_cacheState.value.isClearing) return
    _cacheState.value = _cacheState.value.copy(isClearing = true, error = null, message = null)
    viewModelScope.launch {
      val result = runCatching {
        // Only the children of each cache root are deleted, so the root directories remain.
        // runCatching catches only thrown exceptions. deleteRecursively reports failure by
        // returning false, which leaves no error message.
        withContext(Dispatchers.IO) { collectCacheDirs(getApplication()).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } } }
      }
      // The state is rebuilt rather than copied, so isClearing and message return to CacheState
      // defaults, and the size is re-measured after deletion.
      _cacheState.value = CacheState(
        sizeBytes = computeCacheSize(),
        error = result.exceptionOrNull()?.message,
      )
    }
  }

  /**
   * Restores the default AccountRequestState, which clears any earlier message or error.
   */
  fun clearAccountState() {
    _accountState.value = AccountRequestState()
  }

  fun clearError() {
    // Clears only the error and message; the size and isClearing are kept.
    _cacheState.value = _cacheState.value.copy(error = null, message = null)
  }
}
