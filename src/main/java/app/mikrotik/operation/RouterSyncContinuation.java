/*
 * Updates the stored operation journal inside a preferences edit. It reads the JSON list under the
 * store's journal key, drops records whose scope equals the new entry's scope, appends the entry,
 * keeps the last 200 and writes them back as JSON. The store supplies the Json instance and the
 * key, and the entry is fixed at construction. create copies both into a new instance that also
 * captures the MutablePreferences being edited. invoke builds that instance and runs the body
 * straight away; the body has no suspension point, so the whole edit finishes within that one
 * call.
 */
package app.mikrotik.operation;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.ArrayList;
import java.util.List;

import ui.accesspoints.CoroutineUtils;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

public final class RouterSyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the MutablePreferences being edited; invokeSuspend both reads and writes
     * the journal through it.
     */
    public Object preferences;

    public final OperationJournalStore store;
    public final OperationRecord entry;

    public RouterSyncContinuation(OperationJournalStore store, OperationRecord entry, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.entry = entry;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RouterSyncContinuation cont = new RouterSyncContinuation(store, entry, continuation);
        cont.preferences = value;
        return cont;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        // create returns a new instance carrying the preferences, so the preferences field of this
        // object is left as it was.
        RouterSyncContinuation cont = (RouterSyncContinuation) this.create((MutablePreferences) mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded and Unit is returned; since the body never
        // suspends, the journal has already been written when this returns.
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons $COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(value);

        MutablePreferences mutable = (MutablePreferences) preferences;
        OperationJournalStore store = this.store;
        final Json json = store.getJson();
        final Preferences.Key jkey = store.getJournalKey();

        // Decode the stored journal; a missing, blank or undecodable value
        // leaves the journal empty.
        String encoded = (String) mutable.get(jkey);
        List records = EmptyList.INSTANCE;
        Object decoded = records;
        if (encoded != null && !StringsKt.isBlank(encoded)) {
            Object attempt;
            try {
                Iterable $this$map = (Iterable) json.decodeFromString(
                        new ArrayListSerializer(StoredOperationRecord.Companion.serializer()),
                        encoded
                );
                ArrayList converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault($this$map, 10));
                attempt = converted;
                for (StoredOperationRecord entry2 : (Iterable<StoredOperationRecord>) $this$map) {
                    converted.add(entry2.toOperationRecord());
                }
            } catch (Throwable throwable$iv) {
                // A decode error, or a failure converting any single element, is caught here.
                // Because a failure is never copied into decoded, records stays the EmptyList, so
                // one bad record drops the whole stored list and the write below leaves only the
                // new entry.
                attempt = CoroutineUtils.createFailure(throwable$iv);
            }
            if (!(attempt instanceof Result.Failure)) {
                decoded = attempt;
            }
            records = (List) decoded;
            decoded = records;
        }

        // Remove the records matched against the new entry, then append it.
        ArrayList result = (ArrayList) CollectionsKt.toMutableList(records);
        OperationRecord entry = this.entry;
        // Matching uses equals on OperationScope, so records with the same scope collapse to the
        // newest: a journal holding two records of scope S, plus a new S, ends with a single S,
        // placed last.
        CollectionsKt.removeAll(result, (Function1<OperationRecord, Boolean>) stored -> stored.getScope().equals(entry.getScope()));
        result.add(entry);
        // Example: 199 stored records plus an unmatched new entry gives 200, and all are kept. 200
        // stored plus an unmatched entry gives 201, and takeLast drops the first, oldest, record.
        Iterable bounded = CollectionsKt.takeLast(result, 200);

        // Encode the newest 200 records back into the preferences slot.
        ArrayList stored = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bounded, 10));
        for (OperationRecord record : (Iterable<OperationRecord>) bounded) {
            OperationScope scope = record.getScope();
            // Flattens the record and its scope into StoredOperationRecord, with semantics and
            // stage stored by enum name; renaming an enum constant therefore changes what is
            // written to the journal.
            StoredOperationRecord storedRecord = new StoredOperationRecord(
                    scope.getRouterKey(),
                    scope.getCredentialGeneration(),
                    scope.getOperationId(),
                    record.getCommandPath(),
                    record.getSemantics().name(),
                    record.getStage().name(),
                    record.getCreatedAtEpochMs(),
                    record.getUpdatedAtEpochMs(),
                    record.getDetailCode()
            );
            stored.add(storedRecord);
        }
        // set replaces the whole journal string under the key in a single write within this edit.
        mutable.set(jkey, json.encodeToString(
                new ArrayListSerializer(StoredOperationRecord.Companion.serializer()),
                stored
        ));
        return Unit.INSTANCE;
    }
}
