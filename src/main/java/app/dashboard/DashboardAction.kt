package app.dashboard

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.FileProvider
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import ui.alerts.AlertThresholds
import ui.cardgenerator.TemplateEditorViewModel
import ui.cardgenerator.shareTemplate
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.model.CardTemplate
import app.ui.common.NotificationQueue
import app.ui.customers.CustomerViewModel
import app.ui.customers.SnackbarMessageHandler
import app.ui.customers.applyProfile
import formatting.TextFormat
import formatting.applyTextFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.registration.Country
import ui.registration.Error
import ui.registration.LangOption
import ui.registration.LoadingResult
import ui.registration.LoginViewModel
import ui.registration.RequestSubmitted
import app.auth.ApiError
import app.auth.SuccessState
import app.network2.RogueBlockEntry
import app.network2.UserManagerUser
import app.network2.UmQuantityDraft
import app.settings2.AppPreferences
import java.io.File

/**
 * Copies the card's username, the password (if any) and the profile (if any) to the clipboard
 * and shows a confirmation message.
 */
class CopyCardDetailsAction(
    private val context: Context,
    private val notifications: NotificationQueue,
    private val username: String,
    private val password: String?,
    private val user: UserManagerUser
) : () -> Unit {

    override fun invoke() {
        val clipboard = context.getSystemService("clipboard") as ClipboardManager
        val builder = StringBuilder()
        builder.append(context.getString(R.string.usermanager_card_username_value, username))
        // A null or blank password leaves its line out; the username line is always written.
        if (!password.isNullOrBlank()) {
            builder.append("\n" + context.getString(R.string.label_password) + ": " + password)
        }
        if (!user.currentProfile.isNullOrBlank()) {
            builder.append("\n" + context.getString(R.string.card_confirm_profile_value, user.currentProfile))
        }
        // The text holds one item per line, for example the username line followed by the password
        // and profile lines when they are present.
        clipboard.setPrimaryClip(ClipData.newPlainText("card", builder.toString()))
        val copiedMessage = context.getString(R.string.toast_data_copied)
        notifications.post(copiedMessage)
    }
}

/**
 * Validates that phone, password and reason are filled in, then starts the request;
 * otherwise puts an error into the login state.
 */
class SubmitAccountRequestAction(
    private val viewModel: LoginViewModel,
    private val selectedCountry: MutableState<Country>,
    private val phone: MutableState<String>,
    private val password: MutableState<String>,
    private val reason: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        val dialCode = selectedCountry.value.dialCode
        val phoneValue = phone.value
        val passwordValue = password.value
        val reasonValue = reason.value
        val loginState = viewModel.loginState
        val trimmedReason = reasonValue.trim()
        // The reason is checked and sent trimmed, while phone and password are sent as entered; a
        // reason of only spaces counts as empty.
        if (!phoneValue.isBlank() && !passwordValue.isBlank() && !trimmedReason.isBlank()) {
            // Loading is set before the launch so the screen changes state at once, before the
            // request runs.
            loginState.value = LoadingResult.instance
            viewModel.viewModelScope.launch {
                viewModel.submitAccountRequest(dialCode, phoneValue, passwordValue, trimmedReason)
            }
        } else {
            val message = viewModel.getApplication<Application>().getString(R.string.account_login_all_fields_required)
            loginState.value = Error(message)
        }
    }
}

/**
 * Closes the language dialog and applies the chosen language in the background.
 */
internal class BulkActionCoroutine(
    private val scope: CoroutineScope,
    private val dialogVisible: MutableState<Boolean>,
    private val preferences: AppPreferences,
    private val option: LangOption,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        // The dialog closes at once, while the language is applied later on the given scope.
        dialogVisible.value = false
        scope.launch { applyLanguage(preferences, option, context) }
    }
}

/**
 * Passes the ids of all entries sharing the selected entry's key to [onSelect]
 * (or only [defaultId] when the entry has no key) and closes the dialog.
 */
class SelectRogueEntriesAction(
    private val entry: RogueBlockEntry,
    private val entries: List<RogueBlockEntry>,
    private val defaultId: String,
    private val onSelect: (String) -> Unit,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The group key wins over the fallback key, and the same order is used for every entry
        // compared below, so two entries match only on the key each one would pick.
        val key = entry.macAddress ?: entry.ipRange
        val ids: List<String> = if (key != null) {
            // The selected entry is itself in the result when it is part of the list, so its id is
            // passed along with the others sharing its key.
            entries.filter { (it.macAddress ?: it.ipRange) == key }.map { it.id }
        } else {
            // Without any key no grouping is possible, so only the given default id is selected.
            listOf(defaultId)
        }
        for (id in ids) {
            onSelect(id)
        }
        // The dialog is closed only after every id has been handed over.
        dialogVisible.value = false
    }
}

/** Hands the current values of the four text fields to [onSubmit]. */
class SubmitFieldsAction(
    private val onSubmit: (String, String, String, String) -> Unit,
    private val first: MutableState<String>,
    private val second: MutableState<String>,
    private val third: MutableState<String>,
    private val fourth: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        onSubmit(first.value, second.value, third.value, fourth.value)
    }
}

/**
 * Creates a target uri and starts the capture launcher with it; shows [errorMessage]
 * when either step fails.
 */
class LaunchReceiptCaptureAction(
    private val columnScope: ColumnScope,
    private val context: Context,
    private val pendingUri: MutableState<String?>,
    private val launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val errorMessage: String
) : () -> Unit {

    override fun invoke() {
        // Creating the uri and launching are wrapped separately so a failed launch can undo the
        // stored uri, while a failed creation never touches it.
        runCatching { createReceiptUri(context) }
            .onSuccess { uri ->
                pendingUri.value = uri.toString()
                runCatching { launcher.launch(uri) }
                    .onFailure {
                        // Cleared so that no later result is matched to a capture that never
                        // started.
                        pendingUri.value = null
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                    }
            }
            .onFailure {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            }
    }
}

/**
 * Closes the dialog, prepares a new capture file in the cache and starts the camera launcher with it.
 */
class LaunchSupportCameraAction(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val errorMessage: String,
    private val dialogVisible: MutableState<Boolean>,
    private val pendingUri: MutableState<String?>
) : () -> Unit {

    override fun invoke() {
        dialogVisible.value = false
        try {
            val directory = File(context.cacheDir, "support-camera")
            directory.mkdirs()
            // Captures older than one day are removed.
            directory.listFiles()
                ?.filter { System.currentTimeMillis() - it.lastModified() > 86400000L }
                ?.forEach { it.delete() }
            // The file is created before the launcher runs so the uri points at an existing, empty
            // file that the camera app can write into.
            val file = File.createTempFile("capture-", ".jpg", directory)
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            // The uri is stored before launching so the result callback can find the captured
            // file; if creating the file or the uri throws, the stored value is left unchanged.
            pendingUri.value = uri.toString()
            launcher.launch(uri)
        } catch (e: Exception) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }
}

/** Stores the chosen option in the quantity draft and closes the menu. */
class UpdateQuantityOptionAction(
    private val draftState: MutableState<UmQuantityDraft>,
    private val onChange: (UmQuantityDraft) -> Unit,
    private val option: String,
    private val quantityText: MutableState<String>,
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The option is copied into a new draft; quantity text and other draft fields are passed
        // through unchanged.
        applyQuantityDraft(onChange, draftState, quantityText, draftState.value.copy(unit = option))
        menuExpanded.value = false
    }
}

/** Selects [format], closes the menu and passes the reformatted text to [onTextChange]. */
class SelectTextFormatAction(
    private val format: TextFormat,
    private val onTextChange: (String) -> Unit,
    private val selectedFormat: MutableState<TextFormat>,
    private val menuExpanded: MutableState<Boolean>,
    private val text: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        selectedFormat.value = format
        menuExpanded.value = false
        // The text is reformatted from its current value with the new format; the field itself is
        // updated only through the callback.
        onTextChange(applyTextFormat(text.value, format))
    }
}

/**
 * Saves the entered thresholds, each limited to 1..100; a field that is not a number keeps its current value.
 */
class SaveAlertThresholdsAction(
    private val onSave: (AlertThresholds) -> Unit,
    private val current: AlertThresholds,
    private val cpuText: MutableState<String>,
    private val memoryText: MutableState<String>,
    private val diskText: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // A number outside the range is clamped, not rejected: "150" saves 100 and "0" or "-5"
        // saves 1; empty or non-numeric text keeps the current value.
        val cpu = cpuText.value.toIntOrNull()?.coerceIn(1, 100) ?: current.cpuThreshold
        val memory = memoryText.value.toIntOrNull()?.coerceIn(1, 100) ?: current.memoryThreshold
        val disk = diskText.value.toIntOrNull()?.coerceIn(1, 100) ?: current.diskThreshold
        // The enabled flag is not edited by this action and is carried over unchanged.
        val enabled = current.monitorInterfaces
        onSave(AlertThresholds(cpu, memory, disk, enabled))
    }
}

/** Shares [template]. */
class ShareTemplateAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val notifications: NotificationQueue,
    private val viewModel: TemplateEditorViewModel,
    private val template: CardTemplate
) : () -> Unit {

    override fun invoke() {
        shareTemplate(context, template)
    }
}

/**
 * Starts processing the shown customer profile unless processing is already running.
 */
class ApplyCustomerProfileAction(
    private val viewModel: CustomerViewModel,
    private val profileState: State<CustomerProfile?>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {

    override fun invoke() {
        // The action expects a profile to be shown; a null value throws here before any state
        // changes.
        val profile = profileState.value!!
        val onMessage = SnackbarMessageHandler(context, scope, snackbarHostState)
        val uiState = viewModel.uiState
        // Busy is set before the launch so that a second tap while the profile is being applied
        // starts nothing.
        if (!uiState.value.deviceActionBusy) {
            uiState.update { it.copy(deviceActionBusy = true) }
            viewModel.viewModelScope.launch { viewModel.applyProfile(profile, onMessage) }
        }
    }
}

/**
 * Applies the chosen language the way the settings screen does: the early-start cache, then the
 * stored preference; the activity is then rebuilt in the new language.
 */
private suspend fun applyLanguage(preferences: AppPreferences, option: LangOption, context: Context) {
    context.getSharedPreferences("app_lang_cache", Context.MODE_PRIVATE).edit().putString("lang", option.code).apply()
    @Suppress("UNCHECKED_CAST")
    (preferences.dataStore as DataStore<Preferences>).edit { it[AppPreferences.appLanguageKey] = option.code }
    (context as? Activity)?.recreate()
}

/**
 * Stores [next] as the draft, remembers the text it stands for (a blank amount as zero) and
 * reports it to [onChange].
 */
private fun applyQuantityDraft(
    onChange: (UmQuantityDraft) -> Unit,
    draftState: MutableState<UmQuantityDraft>,
    quantityText: MutableState<String>,
    next: UmQuantityDraft,
) {
    draftState.value = next
    val amount = if (next.number.isBlank()) "0" else next.number
    quantityText.value = "$amount ${next.unit}"
    onChange(next)
}

/** A new empty capture file in the cache's camera folder, as a content uri of the app's file provider. */
private fun createReceiptUri(context: Context): Uri {
    val directory = File(context.cacheDir, "support-camera")
    directory.mkdirs()
    val file = File.createTempFile("capture-", ".jpg", directory)
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}

/**
 * Sends the request to move the account to this device, with the full phone number (dial code and
 * digits); the outcome replaces the loading state: the server's message once the request is
 * submitted, otherwise the error.
 */
internal suspend fun LoginViewModel.submitAccountRequest(dialCode: String, phone: String, password: String, reason: String) {
    val fullPhone = dialCode + phone.filter(Char::isDigit).trimStart('0')
    val result = runCatching { authClient.transferToThisDevice(fullPhone, password, verifier.getDeviceId(), reason) }
    loginState.value = when (val response = result.getOrNull()) {
        is SuccessState -> RequestSubmitted(response.message)
        is ApiError -> Error(response.message)
        else -> Error(result.exceptionOrNull()?.message ?: getApplication<Application>().getString(R.string.shared_ui_2))
    }
}
