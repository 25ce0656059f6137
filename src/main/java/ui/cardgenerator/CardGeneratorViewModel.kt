/*
 * Keeps the card generator form in one state flow and turns the user's edits into new snapshots of
 * it. The setters that shape usernames (quantity, prefix, lengths, password and digit options)
 * each write the state first and then call generateCards, which reads that fresh state to rebuild
 * the preview; the other setters only write. Template choice and session reset run in
 * viewModelScope, while a generation run is handed in through launchGeneration, and its Job can be
 * kept in currentJob. The run ends when the screen reports the PDF outcome through onPdfExported.
 */
package ui.cardgenerator

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cardbatch.CardBatchManager
import app.mikrotik.operation.OperationScope
import app.network2.HotspotApi
import app.network2.UserManagerClient
import app.settings2.PrintConfigStore
import app.settings2.RouterStore
import app.subscription.PlanPolicy
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BuiltInTemplates
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.PrintConfig
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State holder of the hotspot card generator. The generate button runs [CardGenerateAction], which
 * checks the form and starts a [GenerateCardCoroutine] through [launchGeneration]; the screen writes
 * the PDF once a run hands over its users and reports back through [onPdfExported].
 */
class CardGeneratorViewModel(
    @JvmField val context: Context,
    @JvmField val batchService: CardBatchManager,
    @JvmField val credentialStore: RouterStore,
    @JvmField val templateStore: PrintConfigStore,
    @JvmField val hotspotRepo: HotspotApi,
    @JvmField val userGenerator: UserManagerClient,
) : ViewModel() {

    /**
     * The single source of the screen's state. Every change goes through update, which reruns its
     * lambda if another writer got in first, so the lambdas here only build a copy.
     */
    @JvmField
    val state = MutableStateFlow(CardPrintUiState())

    /** The running generation, if any; a second start is refused while it is active. */
    @JvmField
    var currentJob: Job? = null

    /** Each profile or template lookup takes a new number, so a late older answer is dropped. */
    @JvmField
    val idCounter = AtomicLong(0L)

    /** The plan tier last read from the store; the free card limit depends on it. */
    var currentPlan: String? = null

    /**
     * Three collectors, numbered 0, 1 and 3, start with the ViewModel and live in viewModelScope,
     * so they stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { CardGeneratorCollector(this@CardGeneratorViewModel, 0).collect() }
        viewModelScope.launch { CardGeneratorCollector(this@CardGeneratorViewModel, 1).collect() }
        viewModelScope.launch { CardGeneratorCollector(this@CardGeneratorViewModel, 3).collect() }
    }

    /** The operation scope of the current router session; throws when there is no session. */
    fun requireOperationScope(): OperationScope = batchService.scopeRegistry.currentScope()

    /** Stops the running generation, if any. */
    fun cancelJob() {
        // Does nothing when no job was kept; cancellation is cooperative, so the run stops at its
        // next suspension point.
        currentJob?.cancel()
    }

    /**
     * The given context is added to viewModelScope's own, so a caller can pick the dispatcher; the
     * returned Job is what a caller can keep in currentJob and cancel.
     */
    fun launchGeneration(context: CoroutineContext, coroutine: GenerateCardCoroutine): Job =
        viewModelScope.launch(context) { coroutine.generate() }

    fun setQuantity(value: String) {
        // Surrounding spaces are trimmed first, so "25 " checks as 25; currentPlan is passed as it
        // stands, which is null before any plan was read.
        state.update {
            // The free-limit flag follows every keystroke; text that is not a number counts as 0.
            it.copy(quantity = value, quantityExceedsFreeLimit = PlanPolicy.needsPayment(value.trim().toIntOrNull() ?: 0, currentPlan))
        }
        // Must follow the update: generateCards reads state.value, so calling it first would build
        // the preview from the old quantity.
        generateCards()
    }

    fun setPrefix(value: String) {
        state.update { it.copy(prefix = value) }
        generateCards()
    }

    fun setUsernameLength(value: String) {
        state.update { it.copy(usernameLength = value) }
        generateCards()
    }

    fun setPasswordLength(value: String) {
        state.update { it.copy(passwordLength = value) }
        generateCards()
    }

    /**
     * With the option on, generateCards passes null instead of the password length to the
     * generator.
     */
    fun setNoPassword(value: Boolean) {
        state.update { it.copy(noPassword = value) }
        generateCards()
    }

    fun setNumbersOnly(value: Boolean) {
        state.update { it.copy(numbersOnly = value) }
        generateCards()
    }

    /**
     * Changing the name drops any id kept for the previous profile, so an id never outlives the
     * name it belonged to.
     */
    fun setSelectedProfile(name: String) {
        state.update { it.copy(selectedProfileName = name, selectedProfileId = null) }
    }

    /**
     * An empty name is the all-servers choice that the server field offers first.
     */
    fun setSelectedServer(name: String) {
        state.update { it.copy(selectedServer = name) }
    }

    /**
     * This and the setters below only write the state: limits and card texts play no part in the
     * usernames, so the preview is not rebuilt.
     */
    fun setLimitEnabled(value: Boolean) = state.update { it.copy(limitEnabled = value) }

    fun setLimitValue(value: String) = state.update { it.copy(limitValue = value) }

    /**
     * Writes limitUnit, the value the MB and GB chips compare with to show which one is selected.
     */
    fun setSearchQuery(value: String) = state.update { it.copy(limitUnit = value) }

    fun setLimitUptimeEnabled(value: Boolean) = state.update { it.copy(limitUptimeEnabled = value) }

    fun setLimitUptimeValue(value: String) = state.update { it.copy(limitUptimeValue = value) }

    fun setSuffix(value: String) = state.update { it.copy(limitUptimeUnit = value) }

    fun setNetworkName(value: String) = state.update { it.copy(networkName = value) }

    fun setDuration(value: String) = state.update { it.copy(duration = value) }

    fun setPrice(value: String) = state.update { it.copy(price = value) }

    fun setDataLimit(value: String) = state.update { it.copy(dataLimit = value) }

    fun setShowNetworkName(value: Boolean) = state.update { it.copy(showNetworkName = value) }

    fun setShowDuration(value: Boolean) = state.update { it.copy(showDuration = value) }

    fun setShowPrice(value: Boolean) = state.update { it.copy(showPrice = value) }

    fun setShowDataLimit(value: Boolean) = state.update { it.copy(showDataLimit = value) }

    fun setShowQrCode(value: Boolean) = state.update { it.copy(showQrCode = value) }

    /** Sets the name typed for the template; an empty title clears it. */
    fun setTitle(title: String) = state.update { it.copy(templateNameInput = title) }

    /** Shows [message] as the form's error. */
    fun showError(message: String) = state.update { it.copy(error = message) }

    fun dismissError() = state.update { it.copy(error = null) }

    /**
     * Clears the alert together with the toast; the screen calls this and dismissError together,
     * so one dismissal empties all three messages.
     */
    fun dismissToast() = state.update { it.copy(toastMessage = null, alertMessage = null) }

    /** Chooses the print template by name, from the built-in and the saved ones. */
    fun selectTemplate(name: String) {
        // The number is taken before the coroutine starts, so it follows the order of the user's
        // choices: picking A then B gives A 1 and B 2, and if A's lookup ends after that, 1
        // differs from the counter's 2 and A is dropped.
        val requestId = idCounter.incrementAndGet()
        viewModelScope.launch {
            // Built-in templates come first, so a saved template that shares a built-in's name is
            // never found by this lookup; first() waits for the saved list's first emission.
            val template = (BuiltInTemplates.all() + templateStore.configFlow.first()).firstOrNull { it.name == name }
            // A newer choice made meanwhile wins.
            if (requestId != idCounter.get()) return@launch
            // An unknown name leaves the current template in place and only records the name in
            // missingTemplateName.
            if (template != null) applyTemplate(template, name) else state.update { it.copy(missingTemplateName = name) }
        }
    }

    /**
     * Only saved templates count as advanced; a built-in one sets isAdvancedTemplate to false. Any
     * earlier missing-template note is cleared, and the name field is filled with the template's
     * own name.
     */
    fun applyTemplate(template: CardTemplate, expectedName: String?) {
        state.update {
            it.copy(
                selectedTemplateName = template.name,
                selectedAdvancedTemplate = template,
                isAdvancedTemplate = !template.isBuiltIn,
                expectedTemplateName = expectedName,
                missingTemplateName = null,
                templateNameInput = template.name,
            )
        }
    }

    /** Rebuilds up to 20 preview cards from the form; an invalid form shows its error instead. */
    fun generateCards() {
        // One snapshot is read up front, so the checks and the generator call all see the same
        // form values.
        val current = state.value
        val quantity = current.quantity.trim().toIntOrNull() ?: 0
        val usernameLength = current.usernameLength.trim().toIntOrNull() ?: 0
        // A password length that does not parse also becomes null, the same as the no-password
        // option.
        val passwordLength = if (current.noPassword) null else current.passwordLength.trim().toIntOrNull()
        // A blank, zero, negative or unreadable quantity or username length empties the preview
        // without showing an error.
        if (quantity <= 0 || usernameLength <= 0) {
            state.update { it.copy(previewUsers = emptyList()) }
            return
        }
        // More cards than usernames of that length cannot all be unique.
        val maxUnique = 10.0.pow(usernameLength).toLong().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        if (quantity > maxUnique) {
            state.update { it.copy(previewUsers = emptyList(), error = context.getString(R.string.error_max_unique_cards, usernameLength, maxUnique)) }
            return
        }
        // A failing generator leaves the previous preview in place, since nothing handles the
        // failure.
        runCatching {
            // At most 20 users are built for the preview, so a request for 500 cards still makes
            // only 20 here.
            userGenerator.generateUsernames(min(quantity, 20), usernameLength, passwordLength, current.prefix, emptySet(), current.numbersOnly)
        }.onSuccess { users ->
            state.update { it.copy(previewUsers = users) }
        }
    }

    /** The print layout of the form, used for the classic card layout and the preview. */
    fun getPrintConfig(): PrintConfig {
        // Each parse falls back to the same defaults as the state, and nothing is trimmed first: "
        // 5" does not parse and becomes 3 columns, while "0" parses and is passed on as 0.
        val s = state.value
        return PrintConfig(
            columns = s.columns.toIntOrNull() ?: 3,
            rows = s.rows.toIntOrNull() ?: 4,
            usernameTextSizeSp = s.usernameSize.toFloatOrNull() ?: 14f,
            passwordTextSizeSp = s.passwordSize.toFloatOrNull() ?: 10f,
            infoTextSizeSp = s.infoSize.toFloatOrNull() ?: 6f,
            titleTextSizeSp = s.titleSize.toFloatOrNull() ?: 8f,
            showNetworkName = s.showNetworkName,
            showDuration = s.showDuration,
            showPrice = s.showPrice,
            showDataLimit = s.showDataLimit,
            showExtra1 = s.showExtra1,
            showExtra2 = s.showExtra2,
            showQrCode = s.showQrCode,
            extra1Text = s.extra1,
            extra2Text = s.extra2,
            networkNameText = s.networkNameText,
            durationText = s.durationText,
            priceText = s.priceText,
            dataLimitText = s.dataLimitText,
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
            layoutPositions = s.layoutPositions,
            backgroundImageUri = s.backgroundImageUri,
        )
    }

    /**
     * The PDF of the last run was written ([artifactPath]) or failed ([failureMessage]); the run
     * ends either way, and the batch records where its cards went.
     */
    fun onPdfExported(failureMessage: String?, artifactPath: String?) {
        val batch = state.value.cardBatch
        if (batch != null) {
            // The audit job runs in its own coroutine, so the state update below does not wait for
            // it.
            viewModelScope.launch { TemplateAuditJob(this@CardGeneratorViewModel, batch, artifactPath, failureMessage).invoke(this) }
        }
        // printNow goes false so the screen's export effect stops firing for these users. A null
        // path keeps the earlier artifactToOpen, and a null or blank failure keeps the earlier
        // alertMessage.
        state.update {
            it.copy(
                isWorking = false,
                printNow = false,
                artifactToOpen = artifactPath ?: it.artifactToOpen,
                alertMessage = failureMessage?.takeIf { message -> message.isNotBlank() } ?: it.alertMessage,
            )
        }
    }

    /** Resets what belongs to the previous router session. */
    internal suspend fun observeSession() {
        // A mutable holder seeded with the key of the router active now, or null when there is
        // none; StateCollector receives this same holder along with the ViewModel.
        val lastToken = Ref.ObjectRef<Any?>()
        lastToken.element = batchService.scopeRegistry.activeRouter.value?.key
        batchService.scopeRegistry.activeRouter.collect(StateCollector(lastToken, this))
    }
}
