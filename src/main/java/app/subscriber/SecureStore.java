/*
 * A store contract tied to an alias and a DiagnosisSource. It covers loading, storing and removing
 * entries by name or OperationScope, fetching a key, encrypting a SubscriberSummary and clearing
 * everything. Five of its methods take a continuation or SuspendLambda, so callers use them from
 * coroutines.
 */
package app.subscriber;

import app.dashboard.RouterActionTask2;
import app.mikrotik.operation.OperationScope;
import app.subscription.ImportFileJob;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.Serializable;

public interface SecureStore {
    String getAlias();

    DiagnosisSource getSource();

    Object observeSource(ImportFileJob job);

    Object loadEntry(String name, boolean flag, SuspendLambda continuation);

    Object storeEntry(OperationScope scope, androidx.compose.ui.text.c_2 text, Continuation continuation);

    Object removeEntry(OperationScope scope, String name, ContinuationImpl continuation);

    Serializable fetchKey(OperationScope scope, ContinuationImpl continuation);

    Object encryptPayload(SubscriberSummary subscriberSummary, RouterActionTask2 task);

    Object clearAll(Continuation continuation);

}
