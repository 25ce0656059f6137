package app.mikrotik.operation;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.ArrayList;
import java.util.List;

import ui.accesspoints.CoroutineUtils;

/**
 * Journal update run inside a preferences edit: replaces matching records with the given entry and
 * keeps the journal bounded.
 */
public final class RouterSyncContinuation extends b8.j_2 implements j8.e_2 {
    public Object preferences;

    public final OperationJournalStore store;
    public final OperationRecord entry;

    public RouterSyncContinuation(OperationJournalStore store, OperationRecord entry, z7.c_2 continuation) {
        super(2, continuation);
        this.store = store;
        this.entry = entry;
    }

    @Override
    public final z7.c_2 create(Object value, z7.c_2 continuation) {
        RouterSyncContinuation cont = new RouterSyncContinuation(store, entry, continuation);
        cont.preferences = value;
        return cont;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        // Runs the body directly; it never suspends, so the result is always unit.
        RouterSyncContinuation cont = (RouterSyncContinuation) this.create((MutablePreferences) mutablePreferences, (z7.c_2) continuation);
        v7.y unit = v7.y.a;
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        a8.a_2 $COROUTINE_SUSPENDED = a8.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value carries a failure from an earlier step.
        CoroutineUtils.throwOnFailure(value);

        MutablePreferences mutable = (MutablePreferences) preferences;
        OperationJournalStore store = this.store;
        final k9.c_2 json = store.journalFlow;
        final Preferences.Key jkey = store.journalKey;

        // Decode the stored journal; a missing, blank or undecodable value
        // leaves the journal empty.
        String encoded = (String) mutable.get(jkey);
        List records = w7.z_2.j;
        Object decoded = records;
        // Only non-blank text is decoded; null or blank keeps the empty list.
        if (encoded != null && !s8.r_2.C0(encoded)) {
            Object attempt;
            try {
                Iterable $this$map = (Iterable) json.a(
                        new j9.d_2(StoredOperationRecord.Companion.serializer()),
                        encoded
                );
                ArrayList converted = new ArrayList<>(w7.t_2.m0($this$map, 10));
                attempt = converted;
                for (StoredOperationRecord entry2 : (Iterable<StoredOperationRecord>) $this$map) {
                    converted.add(entry2.toOperationRecord());
                }
            } catch (Throwable throwable$iv) {
                attempt = CoroutineUtils.createFailure(throwable$iv);
            }
            // On failure the journal is treated as empty, so undecodable history is dropped and
            // overwritten on save.
            if (!(attempt instanceof v7.k_2)) {
                decoded = attempt;
            }
            records = (List) decoded;
            decoded = records;
        }

        // Remove the records matched against the new entry, then append it.
        ArrayList result = w7.r_2.r1(records);
        OperationRecord entry = this.entry;
        w7.x_2.x0(new androidx.compose.runtime.snapshots.g_2(entry, 29), result);
        // Appending after removal keeps the entry last, so it survives the trim to the newest
        // records.
        result.add(entry);
        // Keeps at most 200 records; with 201, the oldest one is dropped.
        Iterable bounded = w7.r_2.n1(200, result);

        // Encode the newest 200 records back into the preferences slot.
        ArrayList stored = new ArrayList<>(w7.t_2.m0(bounded, 10));
        for (OperationRecord record : (Iterable<OperationRecord>) bounded) {
            OperationScope scope = record.scope;
            StoredOperationRecord storedRecord = new StoredOperationRecord(
                    scope.routerKey,
                    scope.credentialGeneration,
                    scope.operationId,
                    record.commandPath,
                    record.semantics.name(),
                    record.stage.name(),
                    record.createdAtEpochMs,
                    record.updatedAtEpochMs,
                    record.detailCode
            );
            stored.add(storedRecord);
        }
        // The whole journal is rewritten each time, so the slot always holds the encoded list just
        // built.
        mutable.set(jkey, json.b(
                new j9.d_2(StoredOperationRecord.Companion.serializer()),
                stored
        ));
        return v7.y.a;
    }
}
