/*
 * Button action for the card generator; both modes first set the captured loading flag to false,
 * and any mode other than 0 then clears the title. Mode 0 reads the form from the view model's
 * state, turns quantity, lengths and limits into generation parameters, and launches a generation
 * job. A new job starts only when no earlier job is active and the state is not working. The job
 * is stored on the view model, so the next call sees it. Form errors and a missing router session
 * are reported through showError and start nothing.
 */
package ui.cardgenerator;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.galnemex.mikrotik.R;

import app.cardbatch.CardBatchManager;
import app.mikrotik.operation.OperationScope;
import kotlin.Result;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CardGenerateAction implements Function0 {
    /**
     * 0 runs the generation path; every other value takes the reset path in the default branch.
     */
    public final int kind;
    public final CardGeneratorViewModel $state;
    public final MutableState $loading;

    public CardGenerateAction(CardGeneratorViewModel cardGeneratorViewModel, MutableState mutableState, int kind) {
        this.kind = kind;
        this.$state = cardGeneratorViewModel;
        this.$loading = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.$loading.setValue(false);
                final CardGeneratorViewModel cardGeneratorViewModel = this.$state;
                final Context context = cardGeneratorViewModel.context;

                final CardBatchManager batchService = cardGeneratorViewModel.batchService;

                final MutableStateFlow state = cardGeneratorViewModel.state;

                final Job currentJob = cardGeneratorViewModel.currentJob;

                // If a job is still active or the state says work is in progress, the call returns
                // without any message.
                if ((currentJob == null || !currentJob.isActive()) && !((CardPrintUiState) state.getValue()).isWorking()) {
                    CardPrintUiState state1 = (CardPrintUiState) state.getValue();
                    String quantity = state1.getQuantity();
                    String limitUnit = state1.getLimitUnit();
                    String limitValue = state1.getLimitValue();
                    boolean limitEnabled = state1.getLimitEnabled();
                    // Quantity is trimmed and parsed. Non-numeric text, or a count of zero or less
                    // (nulled just below), falls through to the quantity-and-length error at the
                    // end.
                    Integer total = StringsKt.toIntOrNull(StringsKt.trim(quantity).toString());
                    if (total != null) {
                        int count = total.intValue();
                        String server = null;
                        if (count <= 0) {
                            total = null;
                        }
                        if (total != null) {
                            int total2 = total.intValue();
                            Integer usernameLength = StringsKt.toIntOrNull(StringsKt.trim(state1.getUsernameLength()).toString());
                            // Lengths are clamped to 4..20. When the text is not a number, the
                            // username defaults to 7 and the password to 6; for example "25" gives
                            // 20 and "abc" gives 7.
                            int usernameLengthValue = usernameLength != null ? RangesKt.coerceIn(usernameLength.intValue(), 4, 20) : 7;
                            Integer passwordLength = StringsKt.toIntOrNull(StringsKt.trim(state1.getPasswordLength()).toString());
                            int passwordLengthValue = passwordLength != null ? RangesKt.coerceIn(passwordLength.intValue(), 4, 20) : 6;
                            Long limitBytes = null;
                            // The data limit in bytes stays null unless the limit is enabled and
                            // parses to a positive number. GB multiplies by 1073741824 and any
                            // other unit by 1048576, so 2 GB gives 2147483648.
                            if (limitEnabled) {
                                limitBytes = StringsKt.toLongOrNull(StringsKt.trim(limitValue).toString());
                                long longValue = limitBytes != null ? limitBytes.longValue() : 0L;
                                if (longValue > 0) {
                                    if (limitUnit.equals("GB")) {
                                        limitBytes = longValue * 1073741824L;
                                    } else {
                                        limitBytes = longValue * 1048576L;
                                    }
                                } else {
                                    limitBytes = null;
                                }
                            }
                            String limitText = null;
                            // The text form is the same number with a suffix: 5 with GB gives
                            // "5G", with MB gives "5M", and with any other unit gives just "5". It
                            // stays null when the limit is off or not positive.
                            if (limitEnabled) {
                                Long parsedLimit = StringsKt.toLongOrNull(StringsKt.trim(limitValue).toString());
                                long longValue2 = parsedLimit != null ? parsedLimit.longValue() : 0L;
                                if (longValue2 > 0) {
                                    if (limitUnit.equals("GB")) {
                                        limitText = "G";
                                    } else if (limitUnit.equals("MB")) {
                                        limitText = "M";
                                    } else {
                                        limitText = "";
                                    }
                                    limitText = longValue2 + limitText;
                                }
                            }
                            String uptimeLimit = null;
                            String uptimeValue = StringsKt.trim(state1.getLimitUptimeValue()).toString();
                            // The uptime limit is the trimmed number followed by the unit string
                            // unchanged. It is kept only when enabled and a positive integer;
                            // blank or non-numeric text leaves it null.
                            if (state1.getLimitUptimeEnabled() && !StringsKt.isBlank(uptimeValue) && StringsKt.toIntOrNull(uptimeValue) != null && Integer.parseInt(uptimeValue) > 0) {
                                uptimeLimit = uptimeValue.concat(state1.getLimitUptimeUnit());
                            }
                            String profileName = state1.getSelectedProfileName();
                            // Blank profile and server selections become null, so the coroutine
                            // receives null instead of empty text.
                            if (StringsKt.isBlank(profileName)) {
                                profileName = null;
                            }
                            String selectedServer = state1.getSelectedServer();
                            if (!StringsKt.isBlank(selectedServer)) {
                                server = selectedServer;
                            }
                            Object sessionResult;
                            // A throw from requireOperationScope is wrapped as a Result failure,
                            // so session errors end in the message below instead of escaping the
                            // click handler.
                            try {
                                sessionResult = cardGeneratorViewModel.requireOperationScope();
                            } catch (Throwable throwable) {
                                sessionResult = ResultKt.createFailure(throwable);
                            }
                            Throwable error = (sessionResult instanceof Result.Failure ? ((Result.Failure) sessionResult).exception : null);
                            if (error == null) {
                                OperationScope operation = (OperationScope) sessionResult;
                                // When the batch service refuses the operation, the call returns
                                // without a message and without touching currentJob.
                                if (!batchService.tryAcquire(operation)) {
                                    return Unit.INSTANCE;
                                }
                                // The job runs in a timed scope derived from the operation. It is
                                // stored so the guard above blocks a second run while it is
                                // active.
                                cardGeneratorViewModel.currentJob = cardGeneratorViewModel.launchGeneration(batchService.createTimedScope(operation), new GenerateCardCoroutine(cardGeneratorViewModel, total2, usernameLengthValue, state1, passwordLengthValue, profileName, operation, server, limitBytes, uptimeLimit, limitText));
                                return Unit.INSTANCE;
                            }
                            // Without a router session the form shows the session-changed message.
                            cardGeneratorViewModel.showError(context.getString(R.string.w2_session_changed));
                            return Unit.INSTANCE;
                        }
                    }
                    cardGeneratorViewModel.showError(context.getString(R.string.error_check_quantity_and_length));
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reset path: clears the title and then the loading flag.
                this.$state.setTitle("");
                this.$loading.setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
