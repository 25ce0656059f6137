/*
 * Runs one card generation request from start to finish and writes every outcome into the view
 * model's state flow. run first reads the current plan and stops with a limit error when payment
 * is needed. It then clears earlier results, publishes initial progress, picks a backend from the
 * settings snapshot and hands it to the batch service, whose progress callbacks feed applyResult.
 * A returned result goes to handleResult and a thrown error to handleFailure. Both rethrow
 * cancellation instead of turning it into state.
 */
package ui.cardgenerator

import android.content.Context
import app.cardbatch.UserManagerBackend
import app.cardbatch.WrappedBackend
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException
import app.mikrotik.api.ApiException
import app.mikrotik.operation.OperationScope
import app.subscription.PlanPolicy

/**
 * Backend choice and numbersOnly come from the settings passed in here, not from the live state,
 * so settings changed after construction do not affect this run.
 */
internal class CardGenerationJob(
    private val viewModel: CardGenViewModel,
    private val request: CardGenerationRequest,
    private val settings: UiState,
    private val operationScope: OperationScope,
) {
    suspend fun run() {
        val context = viewModel.context
        val state = viewModel.stateFlow
        val cardCount = request.requestedCount

        // first() suspends until the plan flow emits and uses only that one value, so a plan
        // change during the run is not seen.
        val plan = viewModel.credentialStore.planFlow.first()
        if (PlanPolicy.needsPayment(cardCount, plan)) {
            state.update {
                it.copy(
                    isWorking = false,
                    error = context.getString(
                        R.string.card_free_generation_limit,
                        500,
                    ),
                )
            }
            return
        }

        // Clears users, errors, print flag, toast and report from any earlier run before work
        // starts, so old output never shows beside the new progress.
        state.update { currentState ->
            currentState.copy(
                generatedUsers = emptyList(),
                isWorking = true,
                error = null,
                printNow = false,
                toastMessage = null,
                pendingResultReport = null,
            )
        }
        // The total depends only on the requested count, so the first progress snapshot already
        // has its denominator before any batch reports.
        val totalBatches = GenerationReports.totalWorkUnits(cardCount)
        CardGenViewModel.applyResult(
            viewModel,
            CardGenerationProgress(
                requestedCount = cardCount,
                totalWorkUnits = totalBatches,
            ),
        )

        // runCatching also catches a CancellationException thrown by execute; handleFailure
        // rethrows it so coroutine cancellation still propagates.
        runCatching {
            // User Manager 7 routers take the cards in a group, User Manager 6 routers through the
            // v6 client with a customer.
            val backend = if (settings.showGroupSelector) {
                // checkNotNull throws IllegalStateException when no client is set, and that ends
                // in handleFailure as a plain error message.
                UserManagerBackend(viewModel.userManager, checkNotNull(viewModel.userManagerClient), request, settings.numbersOnly)
            } else {
                WrappedBackend(checkNotNull(viewModel.userManagerClient), request, settings.numbersOnly)
            }
            viewModel.batchService.execute(
                operationScope,
                request,
                backend,
            ) { progress -> CardGenViewModel.applyResult(viewModel, progress) }
        }.onSuccess { result ->
            handleResult(result, context)
        }.onFailure {
            handleFailure(it)
        }
    }

    private fun handleResult(result: CardGenerationResult, context: Context) {
        val state = viewModel.stateFlow
        // A result whose operation scope is no longer active is dropped with only a
        // session-changed toast, so a late result cannot overwrite state that belongs to a newer
        // session.
        if (!viewModel.batchService.isActive(operationScope)) {
            state.update {
                it.copy(isWorking = false, toastMessage = context.getString(R.string.w2_session_changed))
            }
            return
        }
        val resultError = result.fatalError
        // A cancellation returned inside the result, rather than thrown, is rethrown here so it is
        // not reported as a failure.
        if (resultError is CancellationException) throw resultError

        val report = result.report
        val users = result.successfulUsers
        val failure = report.fatalError
        // The formatted fatal-error text is only used by the branch where no users were produced.
        val text = if (failure != null) {
            val error = failure.localizedMessage ?: failure.toString()
            val lang = context.resources.configuration.locales.get(0)
            GenerationReports.formatFatalError(report.fatalPhase, error, lang)
        } else {
            null
        }

        // An API error anywhere in the cause chain ends a run that produced no users without an error text
        var cause: Throwable? = failure
        // Walks the cause chain of the fatal error. When an ApiException is found and users exist,
        // the loop breaks and the users are still exported.
        while (cause != null) {
            if (cause is ApiException) {
                if (users.isEmpty()) {
                    state.update {
                        it.copy(
                            isWorking = false,
                            error = null,
                            printNow = false,
                            progressUser = null,
                            progressPhase = ProgressPhase.FAILED,
                            pendingResultReport = null,
                        )
                    }
                    return
                }
                break
            }
            cause = cause.cause
        }

        // When users exist, isWorking stays true because the run moves on to the PDF export
        // phase.
        if (users.isNotEmpty()) {
            // printNow starts the PDF export, and the first username seeds the progress display
            // for that phase.
            state.update {
                it.copy(
                    generatedUsers = users,
                    isWorking = true,
                    error = null,
                    printNow = true,
                    progressUser = users.first().username,
                    progressPhase = ProgressPhase.EXPORTING_PDF,
                    pendingResultReport = report,
                    cardBatch = result.batch,
                )
            }
        } else {
            // The summary combines the report with the fatal-error text, which is null when the
            // report has no fatal error.
            state.update {
                val lang = context.resources.configuration.locales.get(0)
                it.copy(
                    isWorking = false,
                    error = GenerationReports.formatSummary(report, text, false, null, lang),
                    printNow = false,
                    progressUser = null,
                    progressPhase = ProgressPhase.FAILED,
                    pendingResultReport = null,
                )
            }
        }
    }

    private fun handleFailure(cause: Throwable) {
        if (cause is CancellationException) throw cause
        // An ApiException becomes an alert rather than an error text, and progressPhase is left as
        // it was.
        if (cause is ApiException) {
            viewModel.stateFlow.update { state ->
                state.copy(
                    isWorking = false,
                    error = null,
                    alertMessage = cause.localizedMessage,
                    progressUser = null,
                )
            }
            return
        }
        val message = cause.localizedMessage ?: cause.toString()
        viewModel.stateFlow.update { state ->
            state.copy(
                isWorking = false,
                error = message,
                progressUser = null,
                progressPhase = ProgressPhase.FAILED,
            )
        }
    }
}
