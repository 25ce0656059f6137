/*
 * Runs when forgot-password answers are submitted. It pairs each security question with the answer
 * at the same position, trims each answer and checks its length before starting a background
 * coroutine. All inputs and outputs are Compose MutableState holders shared with the screen, so
 * setting a value here recomposes whatever reads it. A failed check only writes an error message;
 * a passing one sets loading, clears the error and hands the payloads and the same states to
 * SubmitAnswersTask.
 */
package ui.registration;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.auth.SecurityAnswerPayload;
import app.auth.SecurityQuestionDto;

import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.GalnemexApplication;

import forgotpassword.SubmitAnswersTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ForgotPasswordSubmitAction implements Function0 {
    public final GalnemexApplication application;
    public final CoroutineScope coroutineScope;
    public final Context context;
    public final MutableState questionsState;  // List<SecurityQuestionDto>
    public final MutableState answersState;  // List<String>
    public final MutableState errorState;  // String
    public final MutableState loadingState;  // boolean
    /**
     * The password, email, navigation and success holders are never read here; they are only
     * passed on to SubmitAnswersTask.
     */
    public final MutableState passwordState;
    public final MutableState emailState;
    public final MutableState navigationCallback;
    public final MutableState successState;

    public ForgotPasswordSubmitAction(Context context, CoroutineScope coroutineScope,
                                MutableState questionsState, MutableState answersState,
                                MutableState errorState, MutableState loadingState,
                                GalnemexApplication application, MutableState passwordState,
                                MutableState emailState, MutableState navigationCallback,
                                MutableState successState) {
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.questionsState = questionsState;
        this.answersState = answersState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.application = application;
        this.passwordState = passwordState;
        this.emailState = emailState;
        this.navigationCallback = navigationCallback;
        this.successState = successState;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        CoroutineScope coroutineScope = this.coroutineScope;
        MutableState questionsState = this.questionsState;
        MutableState answersState = this.answersState;
        MutableState errorState = this.errorState;
        MutableState loadingState = this.loadingState;
        GalnemexApplication application = this.application;
        MutableState passwordState = this.passwordState;
        MutableState emailState = this.emailState;
        MutableState navigationCallback = this.navigationCallback;
        MutableState successState = this.successState;

        // This cast is unchecked: the holder must contain a List of SecurityQuestionDto, or a
        // ClassCastException follows when an element is used in the loop.
        List<SecurityQuestionDto> questions = (List<SecurityQuestionDto>) questionsState.getValue();

        // The list is sized to the question count, since one payload is added per question.
        List<SecurityAnswerPayload> answerPayloads = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(questions, 10));

        int index = 0;
        for (SecurityQuestionDto question : questions) {
            int index2 = index + 1;
            // Throws if the counter has wrapped negative past Integer.MAX_VALUE elements; the
            // throw null line is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            int questionId = question.getId();

            // The answer at this position, or empty when none was entered
            List<String> answers = (List<String>) answersState.getValue();
            String answer = index >= 0 && index < answers.size()
                    ? answers.get(index) : "";

            // Surrounding whitespace is removed before the length check, so an answer of three
            // spaces becomes empty and fails it.
            String trimmed = StringsKt.trim(answer).toString();

            answerPayloads.add(new SecurityAnswerPayload(questionId, trimmed));

            index = index2;
        }

        // Every answer needs at least two characters
        if (!answerPayloads.isEmpty()) {
            // For example, answers "  ab " and "x" trim to "ab" and "x"; the second is shorter
            // than two, so the message is shown and nothing is sent. With no questions there is
            // nothing to reject, and an empty list is submitted.
            Iterator<SecurityAnswerPayload> iterator = answerPayloads.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().answer.length() < 2) {
                    errorState.setValue(context.getString(R.string.forgot_password_answer_required));
                    return Unit.INSTANCE;
                }
            }
        }

        {
            // Loading is set and any old error cleared before the launch, so the screen shows the
            // pending request as soon as this call returns.
            ForgotPasswordScreenKt.setLoading(loadingState, true);
            errorState.setValue(null);

            // Submits the answers in the background
            SubmitAnswersTask fn = new SubmitAnswersTask(
                    application,
                    answerPayloads,
                    context,
                    passwordState,
                    emailState,
                    navigationCallback,
                    successState,
                    errorState,
                    loadingState,
                    null);

            // launch returns at once, so invoke finishes before the answers are sent; the task
            // runs in the given scope, so cancelling that scope cancels it.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fn);
        }

        return Unit.INSTANCE;
    }
}
