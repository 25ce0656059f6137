package ui.cardgenerator

import android.content.Context
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException
import app.cardbatch.WrappedBackend
import app.errors.describe
import app.mikrotik.api.ApiException
import app.mikrotik.operation.OperationScope
import app.network2.ResultMapper
import app.subscription.PlanPolicy
import ui.accesspoints.CoroutineUtils
import ui.accesspoints.ReportFormatter

class CardGenerationJob(
    private val viewModel: CardGenViewModel,
    private val cardCount: Int,
    private val batchSize: Int,
    private val startNumber: Int?,
    private val settings: UiState,
    private val copyCount: Int,
    private val namePrefix: String,
    private val exportName: String,
    private val operationScope: OperationScope,
) {
    suspend fun run() {
        val context = viewModel.context
        val state = viewModel.stateFlow

        val plan = viewModel.credentialStore.planFlow.first()
        // A run that needs payment stops before any state is reset, so earlier results stay on
        // screen.
        if (PlanPolicy.needsPayment(cardCount, plan)) {
            state.update {
                it.copy(
                    limitMessage = context.getString(
                        R.string.card_free_generation_limit,
                        500,
                    ),
                )
            }
            return
        }

        // Clears the previous run's users, messages and report before progress starts, so stale
        // results never show beside the new run.
        state.update { currentState ->
            currentState.copy(
                generatedUsers = emptyList(),
                isGenerating = true,
                errorMessage = null,
                hasResults = false,
                infoMessage = null,
                generationReport = null,
            )
        }
        val totalBatches = ReportFormatter.progressFor(cardCount)
        viewModel.applyResult(
            CardGenerationProgress(
                cardCount = cardCount,
                totalBatches = totalBatches,
            ),
        )

        runCatching {
            val request = CardGenerationRequest(
                cardCount = cardCount,
                batchSize = batchSize,
                startNumber = startNumber,
                profile = settings.selectedProfile,
                copyCount = copyCount,
                namePrefix = namePrefix,
                exportName = exportName,
            )
            val backend = WrappedBackend(viewModel.apiClient, request, settings.printOptions)
            viewModel.batchService.execute(
                scope = operationScope,
                request = request,
                backend = backend,
                onProgress = viewModel::updateGenerationProgress,
                mapper = ResultMapper(viewModel, 3),
            )
        }.onSuccess { result ->
            handleResult(result, context)
        }.onFailure {
            handleFailure(it)
        }
    }

    private fun handleResult(result: CardGenerationResult, context: Context) {
        val state = viewModel.stateFlow
        // If the session changed during the run, the result belongs to an old session and is
        // dropped with only an info message.
        if (!viewModel.batchService.isSessionActive(operationScope)) {
            state.update {
                it.copy(infoMessage = context.getString(R.string.w2_session_changed))
            }
            return
        }
        val resultError = result.error
        // Cancellation carried inside the result is rethrown so the coroutine still cancels
        // instead of being reported as a failure.
        if (resultError is CancellationException) throw resultError

        val report = ReportFormatter.reportOf(result)
        val users = result.users
        val failure = report.failure
        // The error text is formatted in the localized context's first locale and is only used
        // when no users were produced.
        val text = if (failure != null) {
            val error = describe(failure)
            val lang = CoroutineUtils.localizedContext(context).resources.configuration.locales.get(0)
            ReportFormatter.formatError(report.stage, error, lang)
        } else {
            null
        }

        // An API error anywhere in the cause chain ends a run that produced no users without an error text
        var cause: Throwable? = failure
        // Walks the cause chain: an ApiException with no users marks the run failed without an
        // error text; with users it stops the search and the users are still shown.
        while (cause != null) {
            if (cause is ApiException) {
                if (users.isEmpty()) {
                    state.update {
                        it.copy(
                            isGenerating = false,
                            errorMessage = null,
                            hasResults = false,
                            previewUser = null,
                            generationPhase = GenerationPhase.FAILED,
                            generationReport = null,
                        )
                    }
                    return
                }
                break
            }
            cause = cause.cause
        }

        // When users exist, isGenerating stays true because the run moves on to the PDF export
        // phase.
        if (users.isNotEmpty()) {
            state.update {
                it.copy(
                    generatedUsers = users,
                    isGenerating = true,
                    errorMessage = null,
                    hasResults = true,
                    previewUser = users.first(),
                    generationPhase = GenerationPhase.EXPORTING_PDF,
                    generationReport = report,
                )
            }
        } else {
            state.update {
                val lang = CoroutineUtils.localizedContext(context).resources.configuration.locales.get(0)
                it.copy(
                    isGenerating = false,
                    errorMessage = ReportFormatter.formatReport(report, text, false, null, lang),
                    hasResults = false,
                    previewUser = null,
                    generationPhase = GenerationPhase.FAILED,
                    generationReport = null,
                )
            }
        }
    }

    private fun handleFailure(cause: Throwable) {
        // Cancellation must propagate rather than show up as an error message.
        if (cause is CancellationException) throw cause
        // API failures open the error dialog instead of setting an inline message.
        if (cause is ApiException) {
            viewModel.stateFlow.update { state ->
                state.copy(
                    isGenerating = false,
                    errorMessage = null,
                    showApiErrorDialog = true,
                    previewUser = null,
                )
            }
            return
        }
        val message = describe(cause)
        viewModel.stateFlow.update { state ->
            state.copy(
                isGenerating = false,
                errorMessage = message,
                previewUser = null,
                generationPhase = GenerationPhase.FAILED,
            )
        }
    }
}
