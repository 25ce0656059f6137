package ui.cardgenerator

import app.cardbatch.HotspotBackend
import app.mikrotik.operation.OperationScope
import app.subscription.PlanPolicy
import app.ui.common.ToastType
import app.network2.GeneratedUser2
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class GenerateCardCoroutine(
    val viewModel: CardGeneratorViewModel,
    val cardIndex: Int,
    val pageCount: Int,
    val request: CardPrintUiState,
    val quota: Int,
    val label2: String?,
    val session: OperationScope,
    val tag: String?,
    val ref: Long?,
    val title: String?,
    val subtitle: String?
) {
    suspend fun generate() {
        try {
            val plan = viewModel.credentialStore.planFlow.first()
            // The limit check comes before any state change, so a blocked request leaves the
            // previous results on screen.
            val needsPayment = PlanPolicy.needsPayment(cardIndex, plan)
            if (needsPayment) {
                viewModel.state.update {
                     it.copy(error = viewModel.context.getString(R.string.card_free_generation_limit, 500))
                }
                return
            }
            viewModel.state.update {
                 it.copy(
                    generatedUsers = emptyList(),
                    isWorking = true,
                    progressCurrent = 0,
                    progressTotal = cardIndex,
                    printNow = false,
                    error = null
                )
            }
            // Each progress snapshot moves the counter, so the dialog shows the cards created so
            // far.
            val result = viewModel.batchService.execute(
                session,
                CardGenerationRequest(
                    requestedCount = cardIndex,
                    usernameLength = pageCount,
                    passwordLength = if (request.noPassword) null else quota,
                    prefix = request.prefix.trim(),
                    sharedUsersCount = 1,
                    profileRef = label2 ?: ""
                ),
                HotspotBackend(
                    viewModel.hotspotRepo,
                    viewModel.userGenerator,
                    request.numbersOnly,
                    label2,
                    tag,
                    ref,
                    title,
                    subtitle
                ),
            ) { progress -> viewModel.state.update { it.copy(progressCurrent = progress.createdCount) } }
            handleResult(result)
        } catch (e2: CancellationException) {
            throw e2
        } catch (e: Exception) {
            viewModel.state.update {
                 it.copy(
                    error = e.localizedMessage ?: e.toString()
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
            viewModel.batchService.isActive(session)
        ) { viewModel.context.getString(R.string.w2_session_changed) }
        val message = result.fatalError?.let { it.localizedMessage ?: it.toString() }
        val successfulUsers: List<GeneratedUser2> = result.successfulUsers
        viewModel.state.update {
            val report = result.report
            val locale = viewModel.context.resources.configuration.locales[0]
             // The run stays busy only when at least one user was created, since the cards then
             // go on to the PDF export; a partial result gets a warning toast rather than success.
             it.copy(
                generatedUsers = successfulUsers,
                cardBatch = result.batch,
                isWorking = successfulUsers.isNotEmpty(),
                printNow = successfulUsers.isNotEmpty(),
                error = message,
                toastMessage = GenerationReports.formatSummary(report, message, true, null, locale),
                toastType = if (result.isSuccessful()) ToastType.SUCCESS
                else ToastType.WARNING
            )
        }
    }

    // Releases the session; the generation dialog stays open only while a result is shown.
    private fun finish() {
        viewModel.batchService.release(session)
        // Runs after every outcome, including the payment early return, so the progress dialog
        // closes unless the cards are waiting for their PDF export (printNow starts true with no
        // cards, so it counts only with users handed over).
        viewModel.state.update {
            it.copy(isWorking = it.printNow && it.generatedUsers.isNotEmpty())
        }
    }
}
