/*
 * Keeps all state of the hotspot card generator screen in one UiState flow and turns user edits,
 * batch results and PDF export outcomes into updates of it. Field setters copy one value into the
 * state with update. The setters that change how usernames look then call updatePreview to rebuild
 * up to 20 sample users. A batch starts in refresh, which validates the form, takes an operation
 * scope from batchService and keeps the launched job in batchJob; onBatchFinished then moves the
 * state into PDF export or failure, and showDialog closes the run once export has ended. refresh
 * and dismiss check batchJob and isGenerating before starting a batch.
 */
package ui.cardgenerator

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardbatch.CardBatchManager
import app.errors.ErrorMessages
import app.mikrotik.api.BatchInterruptedException
import app.mikrotik.operation.OperationScope
import app.network2.CardUser
import app.network2.UserManagerClient
import app.network2.HotspotApi
import app.network2.UserManagerProfile
import app.plans.PlanLimits
import app.settings2.ApDeviceDataStoreHolder
import app.settings2.AuditFileStore
import app.settings2.PrintConfigStore
import app.settings2.RouterStore
import app.settings2.SelectedTemplateStore
import app.text.ClientNames
import app.util.BatchReports
import app.util.LocaleUtils
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.PrintConfig
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Presenter for the generator screen. batchService hands out and releases the operation scopes
 * that batches run in, and userManagerRepository supplies the preview users.
 */
class HotspotCardViewModel(application: Context, internal val batchService: CardBatchManager, cardDataLogger: AuditFileStore, private val credentialStore: RouterStore, private val templateStore: PrintConfigStore, private val hotspotRepository: HotspotApi, private val userManagerRepository: UserManagerClient) : ViewModel(),
    CardGeneratorPresenter {

    /**
     * Used for string resources and, through LocaleUtils, for the locale of batch messages.
     */
    private val context: Context = application
    private val dataStore = ApDeviceDataStoreHolder.instance.getDataStore(application.applicationContext)
    private val settingsStore = SelectedTemplateStore(dataStore)
    /**
     * Shared counter bumped by onSelect and setDescription, so each of those requests gets a
     * fresh, increasing id. AtomicLong keeps increments from different threads from colliding.
     */
    private val exportRequestCounter = AtomicLong(0L)
    /**
     * Single source of truth for the screen. Every change goes through update, which applies each
     * copy against the latest value. Internal visibility lets other code in the module write it.
     */
    internal val _state = MutableStateFlow(UiState())
    /**
     * Passed to ClientNames.resolve in refresh when building the batch comment.
     */
    var currentAuthSessionId: String? = null
    /**
     * Passed to PlanLimits.exceeds whenever the quantity changes; null is passed through as is.
     */
    var currentPlan: String? = null
    /**
     * Job of the batch last launched by refresh or dismiss; both refuse to start another while it
     * is active.
     */
    var batchJob: Job? = null
    override val state: StateFlow<UiState> = _state.asStateFlow()

    init {
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
        viewModelScope.launch { }
    }

    /**
     * Called when card creation ends. If users were made, it switches to the PDF export phase and
     * keeps the summary for showDialog; otherwise the run ends as FAILED. The error text is
     * localized up front so it can go into the failure message.
     */
    private fun onBatchFinished(result: BatchResult) {
        val summary = BatchReports.summarize(result)
        val users = result.users
        var error = summary.error
        val errorText = if (error != null) {
            val locale = LocaleUtils.localized(context).resources.configuration.locales[0]
            BatchReports.describeError(summary.errorKind, ErrorMessages.describe(error), locale)
        } else {
            null
        }
        // An interruption anywhere in the cause chain ends a batch without cards as a plain failure
        while (error != null) {
            if (error !is BatchInterruptedException) {
                error = error.cause
                continue
            }
            // Interrupted with nothing created: the run fails quietly, with no result message and
            // no summary.
            if (users.isEmpty()) {
                _state.update {
                    it.copy(
                        isGenerating = false,
                        resultMessage = null,
                        isExportingPdf = false,
                        currentCard = null,
                        phase = ProgressPhase.FAILED,
                        summary = null
                    )
                }
                return
            }
            // Interrupted after some cards were made: the loop stops walking the chain, and those
            // cards are exported like a normal result.
            break
        }
        // isGenerating stays true and the first user is shown as the current card while the PDF is
        // produced. The summary stays in state until showDialog consumes it.
        if (users.isNotEmpty()) {
            _state.update {
                it.copy(
                    generatedUsers = users,
                    isGenerating = true,
                    resultMessage = null,
                    isExportingPdf = true,
                    currentCard = users.firstOrNull(),
                    phase = ProgressPhase.EXPORTING_PDF,
                    summary = summary
                )
            }
        } else {
            // Nothing to export, so the run ends here with a message built from the summary and
            // the localized error, marked as not exported.
            _state.update {
                val locale = LocaleUtils.localized(context).resources.configuration.locales[0]
                it.copy(
                    isGenerating = false,
                    resultMessage = BatchReports.buildMessage(summary, errorText, false, null, locale),
                    isExportingPdf = false,
                    currentCard = null,
                    phase = ProgressPhase.FAILED,
                    summary = null
                )
            }
        }
    }

    override fun setComment(v: String) {
        _state.update { it.copy(comment = v) }
    }

    override fun setValidityLabel(v: String) {
        _state.update { it.copy(validityLabel = v) }
    }

    override fun setShowQrCode(z: Boolean) {
        _state.update { it.copy(showQrCode = z) }
    }

    override fun setShowPrice(z: Boolean) {
        _state.update { it.copy(showPrice = z) }
    }

    /**
     * Runs retry, which does nothing unless isRetryAvailable is set.
     */
    override fun reset() {
        retry()
        viewModelScope.launch { }
    }

    /**
     * Closes a run after PDF export; a null or blank failureMessage means the export succeeded.
     * Without a stored summary, only the busy flags are cleared.
     */
    override fun showDialog(failureMessage: String?, outputPath: String?) {
        val batch = _state.value.activeBatch
        var errorText: String? = null
        if (batch != null) {
            viewModelScope.launch { }
        }
        val current = _state.value
        val summary = current.summary
        // completedCount gets one more step for a successful export of at least one card, capped
        // at totalCount: 4 of 5 becomes 5, and 5 of 5 stays 5.
        var completed = current.completedCount
        if (summary == null) {
            _state.update { it.copy(isGenerating = false, isExportingPdf = false) }
        } else {
            val error = summary.error
            val created = summary.created
            val exported = failureMessage.isNullOrBlank()
            if (exported && created > 0) {
                completed++
                val total = current.totalCount
                if (completed > total) {
                    completed = total
                }
            }
            if (error != null) {
                val locale = LocaleUtils.localized(context).resources.configuration.locales[0]
                errorText = BatchReports.describeError(summary.errorKind, ErrorMessages.describe(error), locale)
            }
            // Clearing summary here means a second call for the same run only resets the busy
            // flags.
            _state.update {
                val locale = LocaleUtils.localized(context).resources.configuration.locales[0]
                val message = BatchReports.buildMessage(summary, errorText, exported, failureMessage, locale)
                // COMPLETED needs no error, every requested card created and a successful export.
                // For example, 48 created of 50 ends as FAILED even though the PDF was written.
                val phase = if (error == null && created == summary.total && exported) ProgressPhase.COMPLETED else ProgressPhase.FAILED
                // Percent is recomputed from the capped count against the total in the latest
                // state.
                val percent = BatchReports.percent(completed, it.totalCount)
                it.copy(
                    isGenerating = false,
                    resultMessage = message,
                    isExportingPdf = false,
                    progressPercent = percent,
                    phase = phase,
                    completedCount = completed,
                    summary = null
                )
            }
        }
    }

    /**
     * Stores the chosen profile's name and id. When a validity label can be derived, it replaces
     * the label; otherwise the label set before is kept.
     */
    override fun onSelect(item: UserManagerProfile) {
        _state.update {
            val selectedName = resolveValidityLabel(item) ?: it.validityLabel
            it.copy(selectedProfileName = item.name, selectedProfileId = item.id, validityLabel = selectedName)
        }
        val profileId = item.name
        // Each selection takes a new id from the shared counter.
        val requestId = exportRequestCounter.incrementAndGet()
        viewModelScope.launch { }
        updatePreview()
    }

    override fun setSubtitle(prefix: String) {
        _state.update { it.copy(prefix = prefix) }
        updatePreview()
    }

    /**
     * Builds a sample user that shows the configured shape of the credentials. Prefix "A" with
     * username length "4" gives "A1111", and password length "3" gives "222".
     */
    override fun getSettings(): CardUser {
        val selectedState = _state.value
        val normalizedLength = selectedState.usernameLength.toIntOrNull() ?: 0
        val passwordLength = if (selectedState.usernameOnly) null else selectedState.passwordLength.toIntOrNull()
        // Lengths that are zero or not numbers still give one character through max(1, …).
        val username = selectedState.prefix + "1".repeat(max(1, normalizedLength))
        // The password is null when usernameOnly is set or the password length is not a number.
        val password = if (passwordLength != null) "2".repeat(max(1, passwordLength)) else null
        return CardUser(username, password)
    }

    override fun setUsernameLength(v: String) {
        _state.update { it.copy(usernameLength = v) }
        updatePreview()
    }

    override fun setShowComment(z: Boolean) {
        _state.update { it.copy(showComment = z) }
    }

    /**
     * Starts a batch job only when nothing is generating and no earlier job is still active.
     * isGenerating is set before launching, so a second call in between returns early.
     */
    override fun dismiss() {
        if (!_state.value.isGenerating) {
            val currentBatchJob = batchJob
            if (currentBatchJob == null || !currentBatchJob.isActive) {
                _state.update { it.copy(isGenerating = true) }
                batchJob = viewModelScope.launch { }
            }
        }
    }

    /**
     * Starts a real batch after checking that no job is running and that the form is complete. A
     * failed check sets formError or previewError and starts nothing.
     */
    override fun refresh() {
        val service = batchService
        val currentBatchJob = batchJob
        if (currentBatchJob != null && currentBatchJob.isActive) return
        if (_state.value.isGenerating) return

        val state = _state.value
        val quantity = state.quantity.toIntOrNull() ?: 0
        val usernameLength = state.usernameLength.toIntOrNull() ?: 0
        val passwordLength = if (state.usernameOnly) null else state.passwordLength.toIntOrNull()
        val startNumber = state.startNumber.toIntOrNull() ?: 1
        // The batch comment comes from the customer, the typed comment and the current session id,
        // trimmed; a blank result blocks the batch.
        val normalizedComment = ClientNames.resolve(state.customer, state.comment, currentAuthSessionId).trim().toString()
        // The profile id is preferred, and the name is used when no id was stored.
        val profile = state.selectedProfileId ?: state.selectedProfileName

        if (normalizedComment.isBlank() || profile.isBlank() || quantity <= 0 || usernameLength <= 0) {
            _state.update { it.copy(formError = context.getString(R.string.error_check_client_profile_quantity)) }
            return
        }

        // A username of n digits allows at most 10^n distinct values, capped at Int.MAX_VALUE.
        // Length 3 gives 1000, so 1500 cards are refused; length 10 gives 2147483647.
        val maxUniqueCards = 10.0.pow(usernameLength.toDouble()).toLong().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        if (quantity > maxUniqueCards) {
            _state.update { it.copy(formError = context.getString(R.string.error_max_unique_cards_hint, usernameLength, maxUniqueCards)) }
            return
        }

        // If the batch service's scope can no longer be resolved, the session is treated as
        // changed and the batch is refused.
        val verification = runCatching { OperationScope.resolve(service.scope) }
        if (verification.exceptionOrNull() != null) {
            _state.update { it.copy(previewError = context.getString(R.string.w2_session_changed)) }
            return
        }
        val verifiedOperationScope = verification.getOrThrow()

        // If the scope cannot be acquired, refresh returns without starting a batch or setting any
        // error.
        if (!service.tryAcquire(verifiedOperationScope)) {
            return
        }
        val autoJob = viewModelScope.launch(service.createTimedScope(verifiedOperationScope)) { }
        // The scope is released when the job ends, whether by success, failure or cancel. This
        // happens only while the service still reports that scope as current.
        autoJob.invokeOnCompletion {
            if (service.isCurrent(verifiedOperationScope)) {
                service.release(verifiedOperationScope)
            }
        }
        batchJob = autoJob
    }

    override fun setPasswordLength(v: String) {
        _state.update { it.copy(passwordLength = v) }
        updatePreview()
    }

    override fun setDescription(name: String) {
        val id = exportRequestCounter.incrementAndGet()
        viewModelScope.launch { }
    }

    override fun clearFormError() {
        _state.update { it.copy(formError = null) }
    }

    override fun dismissMessages() {
        _state.update { it.copy(resultMessage = null, previewError = null, showErrorDialog = false) }
    }

    override fun setShowProfileName(z: Boolean) {
        _state.update { it.copy(showProfileName = z) }
    }

    /**
     * Returns a label from the profile's validity field, or else from a weeks/days pattern in the
     * profile name. A null result tells onSelect to keep the current label.
     */
    private fun resolveValidityLabel(profile: UserManagerProfile): String? {
        val validity = profile.validity
        val name = validity?.trim() ?: ""
        if (!name.isBlank()) {
            // A validity that formatDays cannot read, such as "5h", is shown as written.
            return formatDays(name) ?: name
        }
        // Days are required and weeks are optional: "Gold 1w 3d" matches "1w 3d", which is
        // compacted to "1w3d", while a name with only "2w" gives no match.
        val regex = Regex("(\\d+\\s*w)?\\s*(\\d+\\s*d)", RegexOption.IGNORE_CASE)
        val match = regex.find(profile.name)?.value?.replace(" ", "").orEmpty()
        return if (match.isBlank()) null else formatDays(match) ?: match
    }

    /**
     * Turns a compact weeks/days string into a localized day count, or null when it holds no
     * positive count.
     */
    private fun formatDays(s1: String): String? {
        val lowercase = s1.trim().lowercase(Locale.ROOT).replace(" ", "")
        if (lowercase.isBlank()) return null
        val weeks = Regex("(\\d+)w").find(lowercase)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
        val days = Regex("(\\d+)d").find(lowercase)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
        // "1w3d" gives 7 + 3 = 10 days, and "30d" gives 30. Only the first w number and the first
        // d number are read.
        val totalDays = weeks * 7 + days
        // Strings without w or d parts come out as 0 and return null, letting the caller fall back
        // to the raw text.
        if (totalDays <= 0) return null
        return LocaleUtils.daysText(context, totalDays, totalDays)
    }

    override fun setShowDetails(z: Boolean) {
        _state.update { it.copy(showDetails = z) }
    }

    /**
     * Replaces the selected template, clears its previous error and preview, and records the name
     * as the expected one. It then rebuilds the sample users.
     */
    fun applyTemplate(template: CardTemplate, status: String?) {
        _state.update {
            it.copy(
                templateError = null,
                templatePreview = null,
                selectedTemplateName = template.name,
                selectedTemplate = template,
                templateStatus = status,
                expectedTemplateName = template.name
            )
        }
        updatePreview()
    }

    /**
     * Stores the value as the card quantity and flags whether it goes over the current plan's
     * limit; non-numeric text counts as 0.
     */
    override fun setHost(query: String) {
        _state.update {
            it.copy(quantity = query, quantityExceedsPlan = PlanLimits.exceeds(query.toIntOrNull() ?: 0, currentPlan))
        }
        updatePreview()
    }

    override fun setLoginUrl(v: String) {
        _state.update { it.copy(loginUrl = v) }
    }

    override fun setContactInfo(v: String) {
        _state.update { it.copy(contactInfo = v) }
    }

    override fun clearNotice() {
        _state.update { it.copy(notice = null) }
    }

    override fun clearResultMessage() {
        _state.update { it.copy(resultMessage = null) }
    }

    /**
     * Converts the text fields to numbers, with fixed fallbacks when they don't parse: 3 columns,
     * header 17, username and password 26, info 14 and validity 16. All other settings are copied
     * as they are.
     */
    override fun getPrintConfig(): PrintConfig {
        val current = _state.value
        return PrintConfig(
            current.columns.toIntOrNull() ?: 3,
            current.headerFontSize.toIntOrNull() ?: 17,
            current.usernameFontSize.toFloatOrNull() ?: 26f,
            current.passwordFontSize.toFloatOrNull() ?: 26f,
            current.infoFontSize.toFloatOrNull() ?: 14f,
            current.validityFontSize.toFloatOrNull() ?: 16f,
            current.showPrice,
            current.showQrCode,
            current.showProfileName,
            current.showValidity,
            current.showServerName,
            current.showSerialNumber,
            current.showComment,
            current.cardTitle,
            current.footerText,
            textColor = current.textColor,
            backgroundColor = current.backgroundColor,
            borderColor = current.borderColor,
            accentColor = current.accentColor,
            backgroundImageUri = current.backgroundImageUri,
            logoUri = current.logoUri,
            fontName = current.fontName,
            watermarkText = current.watermarkText,
            showBorder = current.showBorder,
            showLogo = current.showLogo,
            boldText = current.boldText,
            showWatermark = current.showWatermark,
            showCutLines = current.showCutLines,
            logoSize = current.logoSize,
            logoOffsetX = current.logoOffsetX,
            logoOffsetY = current.logoOffsetY,
            qrSize = current.qrSize,
            roundedCorners = current.roundedCorners,
            qrPosition = current.qrPosition,
            textAlignment = current.textAlignment,
            showHeader = current.showHeader,
            showFooter = current.showFooter,
            cornerRadius = current.cornerRadius,
            marginTop = current.marginTop,
            marginBottom = current.marginBottom,
            marginStart = current.marginStart,
            marginEnd = current.marginEnd,
            headerColor = current.headerColor,
            footerColor = current.footerColor,
            gradientBackground = current.gradientBackground,
            gradientColor = current.gradientColor,
            usernameX = current.usernameX,
            usernameY = current.usernameY,
            passwordX = current.passwordX,
            passwordY = current.passwordY,
            priceX = current.priceX,
            priceY = current.priceY,
            validityX = current.validityX,
            validityY = current.validityY,
            textScale = current.textScale,
            pageOrientation = current.pageOrientation,
            customLayout = current.customLayout,
            templateData = current.templateData
        )
    }

    /**
     * Rebuilds the sample users synchronously on the calling thread from the current form. An
     * invalid quantity or length sets previewError and leaves the old samples in place.
     */
    override fun updatePreview() {
        val ps1 = _state.value
        val quantity = ps1.quantity.toIntOrNull() ?: 0
        val usernameLength = ps1.usernameLength.toIntOrNull() ?: 0
        // null asks for no password when only usernames are printed.
        val baseIdLength = if (ps1.usernameOnly) null else ps1.passwordLength.toIntOrNull()

        if (quantity <= 0 || usernameLength <= 0) {
            _state.update { it.copy(previewError = context.getString(R.string.error_check_quantity_and_length)) }
            return
        }

        // Applies the same uniqueness limit as refresh, reported as a preview error instead of a
        // form error.
        val maxUniqueCards = 10.0.pow(usernameLength.toDouble()).toLong().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        if (quantity > maxUniqueCards) {
            _state.update { it.copy(previewError = context.getString(R.string.error_max_unique_cards, usernameLength, maxUniqueCards)) }
            return
        }

        val preview = runCatching {
            // At most 20 samples are made: 500 cards give a 20-card preview, and 5 cards give 5.
            userManagerRepository.previewUsers(minOf(quantity, 20), usernameLength, baseIdLength, ps1.prefix, emptyMap(), ps1.useAlphanumeric)
        }
        if (preview.exceptionOrNull() == null) {
            val previewCards = preview.getOrThrow()
            _state.update { it.copy(previewUsers = previewCards, previewError = null) }
        } else {
            // A failure keeps any error message already shown and only fills in a generic one when
            // none is present; success above clears it.
            _state.update { it.copy(previewError = it.previewError ?: context.getString(R.string.error_occurred)) }
        }
    }

    override fun setNotes(v: String) {
        _state.update { it.copy(notes = v) }
    }

    override fun setUsernameOnly(enabled: Boolean) {
        _state.update { it.copy(usernameOnly = enabled) }
        updatePreview()
    }

    override fun setShowValidity(z: Boolean) {
        _state.update { it.copy(showValidity = z) }
    }

    override fun setUseAlphanumeric(enabled: Boolean) {
        _state.update { it.copy(useAlphanumeric = enabled) }
        updatePreview()
    }

    override fun onNameChanged(name: String) { }

    /**
     * Does nothing unless the state marks a retry as available.
     */
    override fun retry() {
        if (!_state.value.isRetryAvailable) return
        viewModelScope.launch { }
    }

    /**
     * Returns at once when the last batch left no users.
     */
    override fun setActive(selected: Boolean) {
        val last = _state.value.lastBatchUsers
        if (last.isEmpty()) return

        viewModelScope.launch { }
    }
}
