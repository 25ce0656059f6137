/*
 * Drives the card generator form: each edit is copied into an immutable UiState held in one
 * MutableStateFlow, and edits that change how usernames look call clear(), which rebuilds a
 * preview of up to 20 usernames. refresh() checks a snapshot of the form, takes a slot from
 * CardBatchManager for the current operation scope, and runs CardGenerationJob in a coroutine; the
 * slot is released when that job ends. Progress is written into the state through applyResult, and
 * showDialog turns a pending result report, when the state holds one, into a summary and a final
 * phase. generationJob and isWorking together keep refresh() and dismiss() from starting a second
 * run. Profile lookups are tagged with requestCounter so only the newest one updates the form.
 */
package ui.cardgenerator

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardbatch.BackendKind
import app.cardbatch.CardBatch
import app.cardbatch.CardBatchManager
import app.mikrotik.operation.OperationScope
import app.network2.GeneratedUser2
import app.network2.UserManager
import app.network2.UserManagerClient
import app.network2.UserManagerProfile
import app.settings2.ApDeviceDataStoreHolder
import app.settings2.AuditFileStore
import app.settings2.PrintConfigStore
import app.settings2.RouterStore
import app.settings2.SelectedTemplateStore
import app.subscription.PlanPolicy
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BuiltInTemplates
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.PrintConfig
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements CardGeneratorPresenter over one UiState flow; userManagerClient may be null, in which
 * case the username preview in clear() always fails and falls back to an error message.
 */
class CardGenViewModel(
    val userManager: UserManager,
    val templateStore: PrintConfigStore,
    val credentialStore: RouterStore,
    val cardDataLogger: AuditFileStore,
    val context: Context,
    val batchService: CardBatchManager,
    /** The RouterOS v6 User Manager client; cards for v6 routers are created through it. */
    val userManagerClient: UserManagerClient? = null,
) : ViewModel(), CardGeneratorPresenter {

    /**
     * Holds whichever run was started last, by refresh() or dismiss(); both check isActive on it
     * before starting another, so one field guards both kinds of work.
     */
    var generationJob: Job? = null
    /**
     * Persists the chosen template id; observeSelectedTemplate reacts to it, so a choice stored
     * here is reapplied whenever the flow emits it again.
     */
    val selectedTemplateStore = SelectedTemplateStore(
        ApDeviceDataStoreHolder.getDataStore(context.applicationContext)
    )
    /**
     * Read by setQuantity and passed to PlanPolicy.needsPayment together with the parsed quantity.
     */
    @JvmField
    var lastInput: String? = null
    /**
     * Bumped for every profile lookup; a lookup that finishes after a newer one has started sees a
     * different value and drops its result.
     */
    val requestCounter = AtomicLong(0L)

    /**
     * Public and mutable so that applyResult in the companion can write progress into it; screens
     * should read getState() instead.
     */
    @JvmField
    val stateFlow = MutableStateFlow(UiState())
    private val readOnlyState: StateFlow<UiState> = stateFlow.asStateFlow()

    override fun getState(): StateFlow<UiState> = readOnlyState

    override fun retry() {}
    override fun setActive(active: Boolean) {}

    override fun setShowDuration(checked: Boolean) {
        stateFlow.update { it.copy(showDuration = checked) }
    }

    override fun refresh() {
        val batchService = this.batchService
        // A run is already in progress if either the job is active or the state says it is
        // working; a second tap then does nothing.
        if (generationJob?.isActive == true || stateFlow.value.isWorking) {
            return
        }
        // The form is read once here, and this same snapshot is handed to generateCards, so edits
        // made after the tap do not change the running batch.
        val currentState = stateFlow.value
        val quantity = currentState.quantity.toIntOrNull() ?: 0
        val usernameLength = currentState.usernameLength.toIntOrNull() ?: 0
        // Null means "no password" either because the option is on or because the field is not a
        // number.
        val passwordLength = if (currentState.noPassword) null
        else currentState.passwordLength.toIntOrNull()
        // An empty or non-numeric shared-users field falls back to 1.
        val sharedUsersCount = currentState.sharedUsersCount.toIntOrNull() ?: 1
        val selectedGroupName = currentState.selectedGroupName.trim()
            .takeIf { !it.isBlank() }
        val selectedProfileName = currentState.selectedProfileName

        if (selectedProfileName.isBlank() || quantity <= 0 || usernameLength <= 0) {
            stateFlow.update { it.copy(error = context.getString(R.string.error_check_profile_quantity)) }
            return
        }
        // User Manager 7 puts cards in a group; User Manager 6 gives them to a customer.
        if (currentState.showGroupSelector && selectedGroupName == null) {
            stateFlow.update { it.copy(error = context.getString(R.string.error_group_required_for_generation)) }
            return
        }
        if (!currentState.showGroupSelector && currentState.customer.isBlank()) {
            stateFlow.update { it.copy(error = context.getString(R.string.error_check_client_profile_quantity)) }
            return
        }
        // The username part is digits only for this count, so at most 10^length different names
        // exist; for example length 3 gives 1000, so asking for 1500 fails. Length 10 gives 10^10,
        // which is capped at Int.MAX_VALUE (2147483647).
        val maxUnique = 10.0.pow(usernameLength).toLong().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        if (quantity > maxUnique) {
            stateFlow.update {
                it.copy(error = context.getString(R.string.error_max_unique_cards_hint, usernameLength, maxUnique))
            }
            return
        }

        // A failure to read the current scope is reported as a changed session and nothing is
        // started.
        val operationScope = runCatching { batchService.scopeRegistry.currentScope() }
            .getOrElse {
                stateFlow.update { s ->
                    s.copy(error = context.getString(R.string.w2_session_changed))
                }
                return
            }
        // If the manager refuses the slot, the call returns without setting any error.
        if (!batchService.tryAcquire(operationScope)) return
        // The timed scope becomes the coroutine context of the job, so it applies to the whole of
        // generateCards.
        val scope = batchService.createTimedScope(operationScope)
        val job = viewModelScope.launch(scope) {
            generateCards(
                quantity,
                usernameLength,
                passwordLength,
                currentState,
                sharedUsersCount,
                selectedProfileName,
                selectedGroupName,
                operationScope
            )
        }
        // Runs on normal completion, on failure and on cancellation alike, so the slot taken by
        // tryAcquire is always given back.
        job.invokeOnCompletion { batchService.release(operationScope) }
        generationJob = job
    }

    override fun setNoPassword(selected: Boolean) {
        stateFlow.update { it.copy(noPassword = selected) }
        // Switching the password off or on changes the preview, so it is rebuilt.
        clear()
    }

    override fun setLabel(v: String) {
        stateFlow.update { it.copy(customer = v) }
    }

    override fun setDescription(name: String) {
        // Taking a new id here makes any lookup still running for an older name drop its result.
        val reqId = requestCounter.incrementAndGet()
        viewModelScope.launch { loadProfileByName(reqId, name) }
    }

    override fun setShowNetworkName(visible: Boolean) {
        stateFlow.update { it.copy(showNetworkName = visible) }
    }

    override fun setPrefix(v: String) {
        stateFlow.update { it.copy(prefix = v) }
        clear()
    }

    override fun setUsernameLength(v: String) {
        stateFlow.update { it.copy(usernameLength = v) }
        clear()
    }

    override fun onSelect(profile: UserManagerProfile) {
        val name = profile.name
        stateFlow.update { current ->
            val groupName = if (current.groups.any { it == name }) name else ""
            // If neither the profile's duration nor its name yields a duration, the value already
            // in the form is kept.
            val fetchedDuration = resolveDuration(profile) ?: current.duration
            current.copy(
                selectedProfileName = profile.name, selectedProfileId = profile.id,
                selectedGroupName = groupName, duration = fetchedDuration
            )
        }
        // The details lookup gets its own id; a later selection or name lookup makes it stale.
        val reqId = requestCounter.incrementAndGet()
        viewModelScope.launch { loadProfileDetails(name, reqId) }
        clear()
    }

    override fun setPasswordLength(v: String) {
        stateFlow.update { it.copy(passwordLength = v) }
        clear()
    }

    override fun dismissInfo() {
        stateFlow.update { it.copy(toastMessage = null) }
    }

    override fun setQuantity(v: String) {
        stateFlow.update { current ->
            val li = lastInput
            // Non-numeric input is treated as 0 for the payment check but is still stored as
            // typed.
            val value = v.toIntOrNull()
            current.copy(quantity = v, quantityExceedsFreeLimit = PlanPolicy.needsPayment(value ?: 0, li))
        }
        clear()
    }

    override fun setNetworkName(v: String) {
        stateFlow.update { it.copy(networkName = v) }
    }

    override fun dismissResult() {
        stateFlow.update { it.copy(alertMessage = null) }
    }

    override fun dismissError() {
        stateFlow.update { it.copy(error = null) }
    }

    /** Shows [message] as the form's error. */
    override fun showError(message: String) {
        stateFlow.update { it.copy(error = message) }
    }

    override fun setPrice(v: String) {
        stateFlow.update { it.copy(price = v) }
    }

    override fun dismiss() {
        // Does nothing while a generation or an earlier batch load is running.
        if (!stateFlow.value.isWorking && generationJob?.isActive != true) {
            // isWorking is set before launching so a quick second call sees it and does nothing.
            stateFlow.update { it.copy(isWorking = true) }
            generationJob = viewModelScope.launch { runBatchUpdate() }
        }
    }

    override fun reset() {
        viewModelScope.launch { loadGroups() }
    }

    override fun clear() {
        val currentState = stateFlow.value
        // Uses the same parsing as refresh(), so the preview and the real run agree on what counts
        // as a valid form.
        val quantity = currentState.quantity.toIntOrNull() ?: 0
        val usernameLength = currentState.usernameLength.toIntOrNull() ?: 0
        val passwordLength = if (currentState.noPassword) null
        else currentState.passwordLength.toIntOrNull()
        if (quantity <= 0 || usernameLength <= 0) {
            // An empty or zero quantity or length shows an error instead of a preview; the
            // previous preview stays in the state.
            val error = context.getString(R.string.error_check_quantity_and_length)
            stateFlow.update { it.copy(error = error) }
        } else {
            // Same limit as in refresh(); for example length 2 allows at most 100 names.
            val maxUnique = 10.0.pow(usernameLength).toLong().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            if (quantity > maxUnique) {
                stateFlow.update {
                    it.copy(error = context.getString(R.string.error_max_unique_cards, usernameLength, maxUnique))
                }
            } else {
                // Builds at most 20 names, with no existing names excluded, as a sample of what
                // the batch will look like.
                runCatching {
                    checkNotNull(userManagerClient).generateUsernames(
                        min(quantity, 20),
                        usernameLength,
                        passwordLength,
                        currentState.prefix,
                        emptySet(),
                        currentState.numbersOnly
                    )
                }.onSuccess { users ->
                    stateFlow.update { s ->
                        val mapped = users.map { GeneratedUser2(it.username, it.password) }
                        // A good preview clears any error that an earlier invalid edit left
                        // behind.
                        s.copy(previewUsers = mapped, error = null)
                    }
                }.onFailure {
                    // Keeps an error already on screen rather than replacing it with the generic
                    // message.
                    stateFlow.update { s ->
                        val errorMsg = s.error ?: context.getString(R.string.error_occurred)
                        s.copy(error = errorMsg)
                    }
                }
            }
        }
    }

    override fun close() {
        stateFlow.update { it.copy(alertMessage = null, error = null, printNow = false) }
    }

    /**
     * Returns a sample credential that shows the length of each part rather than real values.
     */
    override fun getSettings(): GeneratedUser2 {
        val state = stateFlow.value
        val usernameLengthInt = state.usernameLength.toIntOrNull() ?: 0
        val passwordLengthInt = if (state.noPassword) null
        else state.passwordLength.toIntOrNull()
        // For example prefix "ab" with length 4 gives "ab1111"; a length of 0 or a non-numeric
        // length still shows one "1".
        val uid = state.prefix + "1".repeat(max(1, usernameLengthInt))
        // A password length of 0 shows "2"; no password, or a non-numeric length, gives null.
        val pid = passwordLengthInt?.let { "2".repeat(max(1, it)) }
        return GeneratedUser2(uid, pid)
    }

    override fun setShowPrice(enabled: Boolean) {
        stateFlow.update { it.copy(showPrice = enabled) }
    }

    override fun setNumbersOnly(expanded: Boolean) {
        stateFlow.update { it.copy(numbersOnly = expanded) }
        clear()
    }

    override fun setDataLimit(v: String) {
        stateFlow.update { it.copy(dataLimit = v) }
    }

    override fun setShowDataLimit(checked: Boolean) {
        stateFlow.update { it.copy(showDataLimit = checked) }
    }

    override fun setShowQrCode(checked: Boolean) {
        stateFlow.update { it.copy(showQrCode = checked) }
    }

    /**
     * Fields that are typed as text fall back to fixed values when they do not parse: 3 columns,
     * 17 rows, 26 sp for username and password, 14 sp for the title and 16 sp for info.
     */
    override fun getPrintConfig(): PrintConfig {
        val s = stateFlow.value
        return PrintConfig(
            columns = s.columns.toIntOrNull() ?: 3,
            rows = s.rows.toIntOrNull() ?: 17,
            usernameTextSizeSp = s.usernameSize.toFloatOrNull() ?: 26f,
            passwordTextSizeSp = s.passwordSize.toFloatOrNull() ?: 26f,
            titleTextSizeSp = s.titleSize.toFloatOrNull() ?: 14f,
            infoTextSizeSp = s.infoSize.toFloatOrNull() ?: 16f,
            showNetworkName = s.showNetworkName,
            showDuration = s.showDuration,
            showPrice = s.showPrice,
            showDataLimit = s.showDataLimit,
            showExtra1 = s.showExtra1,
            showExtra2 = s.showExtra2,
            showQrCode = s.showQrCode,
            extra1Text = s.extra1,
            extra2Text = s.extra2,
            usernameColor = s.usernameColor,
            passwordColor = s.passwordColor,
            infoColor = s.infoColor,
            titleColor = s.titleColor,
            usernameAlign = s.usernameAlign,
            passwordAlign = s.passwordAlign,
            titleAlign = s.titleAlign,
            infoAlign = s.infoAlign,
            usernameBold = s.usernameBold,
            passwordBold = s.passwordBold,
            titleBold = s.titleBold,
            infoBold = s.infoBold,
            showBorder = s.showBorder,
            borderColor = s.borderColor,
            borderWidthPt = s.borderWidthPt,
            borderRadiusPt = s.borderRadiusPt,
            cardBackgroundColor = s.cardBackgroundColor,
            gradientEnabled = s.gradientEnabled,
            gradientColor1 = s.gradientColor1,
            gradientColor2 = s.gradientColor2,
            gradientVertical = s.gradientVertical,
            textShadowEnabled = s.textShadowEnabled,
            textShadowColor = s.textShadowColor,
            textShadowDx = s.textShadowDx,
            textShadowDy = s.textShadowDy,
            textShadowRadius = s.textShadowRadius,
            qrSizePercent = s.qrSizePercent,
            qrForegroundColor = s.qrForegroundColor,
            qrBackgroundColor = s.qrBackgroundColor,
            showSeparatorLine = s.showSeparatorLine,
            separatorColor = s.separatorColor,
            separatorWidthPt = s.separatorWidthPt,
            separatorY = s.separatorY,
            separatorPaddingX = s.separatorPaddingX,
            contentPaddingX = s.contentPaddingX,
            contentPaddingY = s.contentPaddingY,
            usernameOpacity = s.usernameOpacity,
            passwordOpacity = s.passwordOpacity,
            titleOpacity = s.titleOpacity,
            infoOpacity = s.infoOpacity,
            fontChoice = s.fontChoice,
            layoutPositions = s.layoutPositions
        )
    }

    override fun setDuration(v: String) {
        stateFlow.update { it.copy(duration = v) }
    }

    override fun setGroupName(name: String) {
        stateFlow.update { it.copy(selectedGroupName = name) }
    }

    override fun showDialog(message: String?, title: String?) {
        // The audit runs in its own coroutine and is not awaited; the title is passed on as its
        // artifact path.
        val cardBatch = stateFlow.value.cardBatch
        if (cardBatch != null) {
            viewModelScope.launch { auditBatch(cardBatch, title, message) }
        }
        val current = stateFlow.value
        val progressReport = current.pendingResultReport
        val progressCompletedWorkUnits = current.progressCompletedWorkUnits
        // Without a pending report only the working flag is cleared, and progress and messages are
        // left as they are.
        if (progressReport == null) {
            stateFlow.update { it.copy(isWorking = false) }
        } else {
            val fatalError = progressReport.fatalError
            val successfulCount = progressReport.successfulCount
            val isMessageBlank = message.isNullOrBlank()
            // A clean finish with created cards counts as one more completed work unit.
            val t = if (isMessageBlank && successfulCount > 0) {
                (progressCompletedWorkUnits + 1).coerceAtMost(current.progressTotalWorkUnits)
            } else {
                progressCompletedWorkUnits
            }
            // A phase label is built only when the report carries a fatal error, using the
            // exception's localized message or, failing that, its text.
            val phaseLabel = fatalError?.let { fatal ->
                val description = fatal.localizedMessage ?: fatal.toString()
                val phase = progressReport.fatalPhase
                val locale = context.resources.configuration.locales[0]
                GenerationReports.formatFatalError(phase, description, locale)
            }
            val reportSummary = GenerationReports.formatSummary(
                progressReport,
                phaseLabel,
                isMessageBlank,
                message,
                context.resources.configuration.locales[0]
            )
            // Only a run with no fatal error, every requested card created and no message counts
            // as completed; for example 48 of 50 created is FAILED.
            val progressStatus = when {
                fatalError != null -> ProgressPhase.FAILED
                successfulCount == progressReport.requestedCount && isMessageBlank -> ProgressPhase.COMPLETED
                else -> ProgressPhase.FAILED
            }
            stateFlow.update {
                it.copy(
                    isWorking = false,
                    alertMessage = reportSummary,
                    progressPercent = GenerationReports.progressPercent(t, it.progressTotalWorkUnits),
                    progressPhase = progressStatus,
                    progressCompletedWorkUnits = t,
                    pendingResultReport = null
                )
            }
        }
    }

    init {
        // Each observer runs until the ViewModel's scope is cancelled.
        viewModelScope.launch { observeConnection() }
        viewModelScope.launch { observeOperatorName() }
        viewModelScope.launch { observeSelectedTemplate() }
        viewModelScope.launch { observeTemplates() }
    }

    /**
     * Marks the form as using an advanced template and clears any earlier "missing template" name,
     * then rebuilds the preview.
     */
    fun applyTemplate(template: CardTemplate, themeName: String?) {
        stateFlow.update {
            it.copy(
                selectedTemplateName = template.name,
                selectedAdvancedTemplate = template,
                isAdvancedTemplate = true,
                expectedTemplateName = themeName,
                templateNameInput = template.name,
                missingTemplateName = null
            )
        }
        clear()
    }

    fun resolveDuration(profile: UserManagerProfile): String? {
        val duration = profile.duration
        val text = duration?.trim()
        val safe = text ?: ""
        // A non-blank duration on the profile wins; if it has no weeks or days, such as "30", the
        // raw text is returned as it stands.
        if (!safe.isBlank()) {
            return parseDurationText(safe) ?: safe
        }
        // Otherwise the duration is taken from the profile name; the days part is required, so
        // "Gold 2w 5d" gives "2w5d" (19 days) but a name with only "2w" gives null.
        val compiled = Regex("(\\d+\\s*w)?\\s*(\\d+\\s*d)", RegexOption.IGNORE_CASE)
        val profileName = profile.name
        val matcherResult = compiled.find(profileName)
        val regexName = matcherResult?.value?.replace(" ", "")
        val safeName = regexName ?: ""
        val resolved = if (safeName.isBlank()) null else safeName
        return if (resolved != null) parseDurationText(resolved) ?: resolved else null
    }

    fun parseDurationText(duration: String): String? {
        // Case and spaces are ignored, so "1W 3d" becomes "1w3d".
        val cleaned = duration.trim().lowercase(Locale.ROOT)
        val t = cleaned.replace(" ", "")
        if (t.isBlank()) return null
        val weeks = Regex("(\\d+)w").find(t)
            ?.groupValues?.getOrNull(1)
            ?.toIntOrNull()
            ?: 0
        val days = Regex("(\\d+)d").find(t)
            ?.groupValues?.getOrNull(1)
            ?.toIntOrNull()
            ?: 0
        // For example "1w3d" gives 7 + 3 = 10, shown through the plural resource for 10 days; a
        // total of 0 gives null.
        val total = (weeks * 7) + days
        return if (total > 0) {
            context.resources.getQuantityString(R.plurals.card_duration_days, total, total)
        } else null
    }

    /** Chooses the User Manager version of the router: 7 uses groups, 6 uses customers. */
    fun setUserManagerV7(v7: Boolean) {
        stateFlow.update { it.copy(showGroupSelector = v7) }
    }

    override fun selectTemplate(name: String) {
        viewModelScope.launch {
            // Built-in templates are searched before the stored ones, so a built-in wins when two
            // templates share a name.
            val template = (BuiltInTemplates.all() + templateStore.configFlow.first()).firstOrNull { it.name == name }
            if (template == null) {
                // An unknown name is only recorded; the current template stays applied.
                stateFlow.update { it.copy(missingTemplateName = name) }
                return@launch
            }
            // The choice is stored, so the selection observer applies it here and on the next start.
            selectedTemplateStore.setSelectedTemplate(template.id)
            applyTemplate(template, name)
        }
    }

    private suspend fun observeConnection() = FlowCollectLambda(3, this).run()

    private suspend fun observeOperatorName() = FlowCollectLambda(0, this).run()

    private suspend fun observeTemplates() = FlowCollectLambda(2, this).run()

    /** Applies the stored template choice; an id that no template has leaves the form as it is. */
    private suspend fun observeSelectedTemplate() {
        selectedTemplateStore.selectedTemplateFlow.collect { id ->
            if (id == null) return@collect
            // Looks the id up in the same order as selectTemplate, built-ins first.
            val template = (BuiltInTemplates.all() + templateStore.configFlow.first()).firstOrNull { it.id == id }
            if (template != null) applyTemplate(template, template.name)
        }
    }

    /**
     * Suspends until the group-loading work, and every coroutine it starts in this scope, is
     * finished.
     */
    private suspend fun loadGroups() = coroutineScope { loadGroups(this@CardGenViewModel) }

    /** Looks a profile up by name and selects it, unless a newer lookup started meanwhile. */
    private suspend fun loadProfileByName(requestId: Long, name: String) {
        // A failed request is treated like an unknown name: nothing changes.
        val profile = runCatching { userManager.getProfiles() }.getOrNull()?.firstOrNull { it.name == name }
        // Checked after the network call, since a newer lookup may have started while it ran.
        if (requestId != requestCounter.get() || profile == null) return
        // Selecting the profile this way also starts a details lookup and rebuilds the preview.
        onSelect(UserManagerProfile(profile.name, profile.id, profile.validity, profile.price))
    }

    /** Fills the duration from the profile's limitation when the profile itself had none. */
    internal suspend fun loadProfileDetails(name: String, requestId: Long) {
        // Like loadProfileByName, a failed request ends the lookup without any error.
        val profile = runCatching { userManager.getProfiles() }.getOrNull()?.firstOrNull { it.name == name } ?: return
        if (requestId != requestCounter.get()) return
        val duration = resolveDuration(UserManagerProfile(profile.name, profile.id, profile.validity, profile.price)) ?: return
        // The duration is written only if the same profile is still selected, so a quick change of
        // profile is not overwritten.
        stateFlow.update { if (it.selectedProfileName == name) it.copy(duration = duration) else it }
    }

    private suspend fun generateCards(
        quantity: Int,
        usernameLength: Int,
        passwordLength: Int?,
        settings: UiState,
        sharedUsersCount: Int,
        profileName: String,
        groupName: String?,
        operationScope: OperationScope,
    ) {
        // The profile id is preferred as the reference and the name is used only when the id is
        // null; the name is also kept for display.
        CardGenerationJob(
            viewModel = this,
            request = CardGenerationRequest(
                requestedCount = quantity,
                usernameLength = usernameLength,
                passwordLength = passwordLength,
                prefix = settings.prefix,
                sharedUsersCount = sharedUsersCount,
                profileRef = settings.selectedProfileId ?: profileName,
                customer = settings.customer,
                group = groupName,
                profileDisplayName = profileName,
            ),
            settings = settings,
            operationScope = operationScope,
        ).run()
    }

    /** Loads the last User Manager 7 batch, so an interrupted run can be checked and exported. */
    private suspend fun runBatchUpdate() {
        // The working flag was already set by dismiss(); the finally block clears it on every
        // path.
        try {
            val batch = batchService.latestBatch(BackendKind.UM7)
            stateFlow.update {
                it.copy(
                    cardBatch = batch,
                    generatedUsers = batch?.confirmedItems() ?: it.generatedUsers,
                    toastMessage = if (batch == null) context.getString(R.string.w2_batch_empty) else it.toastMessage,
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is passed on so the coroutine really stops instead of showing it as an
            // error.
            throw e
        } catch (e: Exception) {
            stateFlow.update { it.copy(error = e.localizedMessage ?: context.getString(R.string.error_occurred)) }
        } finally {
            stateFlow.update { it.copy(isWorking = false) }
        }
    }

    /** Records the PDF outcome on the batch; a failure only leaves a pending-audit note. */
    private suspend fun auditBatch(batch: CardBatch, artifactPath: String?, message: String?) {
        try {
            // The third argument is true exactly when a non-blank message was given.
            val updated = batchService.finishBatch(batch, artifactPath, !message.isNullOrBlank())
            stateFlow.update { current ->
                if (current.cardBatch?.scope?.operationId == updated.scope.operationId) current.copy(cardBatch = updated) else current
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed audit does not show an error; it only leaves a note that the audit is still
            // pending.
            stateFlow.update { it.copy(toastMessage = context.getString(R.string.w2_batch_audit_pending)) }
        }
    }

    companion object {
        /**
         * Copies one progress snapshot into the state; progressCurrent and progressActivatedCount
         * both take the activated count, and the percentage comes from the completed and total
         * work units.
         */
        fun applyResult(viewModel: CardGenViewModel, progress: CardGenerationProgress) {
            viewModel.stateFlow.update {
                it.copy(
                    progressTotal = progress.requestedCount,
                    progressCurrent = progress.activatedCount,
                    progressPercent = GenerationReports.progressPercent(progress.completedWorkUnits, progress.totalWorkUnits),
                    progressUser = progress.currentItem,
                    progressCreatedCount = progress.createdCount,
                    progressActivatedCount = progress.activatedCount,
                    progressSkippedCount = progress.skippedExistingCount,
                    progressFailedCount = progress.failedCount,
                    progressRetryCount = progress.retryCount,
                    progressPhase = progress.currentPhase,
                    progressTotalWorkUnits = progress.totalWorkUnits,
                    progressCompletedWorkUnits = progress.completedWorkUnits
                )
            }
        }
    }
}
