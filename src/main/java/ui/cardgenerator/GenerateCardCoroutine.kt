package ui.cardgenerator

import app.cardbatch.HotspotBackend
import app.mikrotik.api.ApiException
import app.mikrotik.operation.OperationScope
import app.subscription.PlanPolicy
import app.ui.common.ToastType
import app.util.DurationParser
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ui.accesspoints.CoroutineUtils
import ui.accesspoints.ReportFormatter

class GenerateCardCoroutine(
    val viewModel: CardGeneratorViewModel,
    val cardIndex: Int,
    val pageCount: Int,
    val request: CardPrintUiState,
    val quota: Int,
    val label2: String?,
    val session: OperationScope,
    val tag: String,
    val ref: Long?,
    val title: String,
    val subtitle: String
) {
    suspend fun generate() {
        try {
            val plan = viewModel.credentialStore.flow.first()
            // The limit check comes before any state change, so a blocked request leaves the
            // previous results on screen.
            val needsPayment = PlanPolicy.needsPayment(cardIndex, plan)
            if (needsPayment) {
                viewModel.state.update {
                     it.copy(lastErrorMessage = viewModel.context.getString(R.string.card_free_generation_limit, 500))
                }
                return
            }
            viewModel.state.update {
                 it.copy(
                    lastGeneratedUsers = emptyList(),
                    showGenerationDialog = true,
                    generatedCount = 0,
                    totalCount = cardIndex,
                    showSuccessDialog = false,
                    lastErrorMessage = null
                )
            }
            // Progress and stop callbacks are empty, so generatedCount stays 0 for the whole run
            // and the batch cannot be stopped from here.
            val result = viewModel.batchService.execute(
                session = session,
                request = CardGenerationRequest(
                    requestedCount = cardIndex,
                    usernameLength = pageCount,
                    passwordLength = if (request.noPassword) null else quota,
                    comment = request.prefix.trim(),
                    usersPerProfile = 1,
                    profileRef = label2 ?: ""
                ),
                backend = HotspotBackend(
                    hotspotRepo = viewModel.hotspotRepo,
                    userGenerator = viewModel.userGenerator,
                    usernameNumeric = request.numbersOnly,
                    profileName = label2,
                    tag = tag,
                    ref = ref,
                    title = title,
                    subtitle = subtitle
                ),
                reportProgress = {  },
                shouldStop = {  }
            )
            handleResult(result)
        } catch (e2: CancellationException) {
            throw e2
        } catch (e: Exception) {
            viewModel.state.update {
                 it.copy(
                    lastErrorMessage = DurationParser.errorMessage(e),
                    isApiError = e is ApiException
                )
            }
        } finally {
            finish()
        }
    }

    private suspend fun handleResult(result: CardGenerationResult) {
        // If the session stopped being active while the batch ran, this throws
        // IllegalStateException with the session-changed text, which the catch in generate
        // reports.
        check(
            viewModel.batchService.isActive(scope = session)
        ) { viewModel.context.getString(R.string.w2_session_changed) }
        val message = result.fatalError?.let { DurationParser.errorMessage(it) }
        val successfulUsers = result.successfulUsers
        viewModel.state.update {
            val report = ReportFormatter.toReport(result)
            val locale = CoroutineUtils.applyLocaleContext(viewModel.context).resources.configuration.locales[0]
             // Both dialogs stay open only when at least one user was created; a partial result
             // gets a warning toast rather than success.
             it.copy(
                showGenerationDialog = successfulUsers.isNotEmpty(),
                showSuccessDialog = successfulUsers.isNotEmpty(),
                lastErrorMessage = message,
                lastSuccessMessage = ReportFormatter.format(report, message, locale),
                lastSuccessToastType = if (result.isSuccessful()) ToastType.SUCCESS
                else ToastType.WARNING
            )
        }
    }

    // Releases the session; the generation dialog stays open only while a result is shown.
    private fun finish() {
        viewModel.batchService.release(
            scope = session
        )
        // Runs after every outcome, including the payment early return, so the progress dialog
        // closes unless the success dialog is showing.
        viewModel.state.update {
            it.copy(showGenerationDialog = it.showSuccessDialog)
        }
    }
}
