/*
 * A suspend block that takes a MutablePreferences and deletes the entry under the key that
 * store.undoKey derives from the name and the undo's before-summary. create copies the captured
 * store, name and undo into a fresh instance bound to the preferences. invoke then runs that
 * instance at once, so the block finishes without suspending.
 */
package app.subscriber;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.CoroutineUtils;

// Removes the stored preference entry of the undo's previous source.
public final class CipherPreferenceRemover
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final SubscriberStore store;

    public final String name;
    public final SubscriberUndo undo;

    public Object prefs;

    public CipherPreferenceRemover(
            SubscriberStore store, String name, SubscriberUndo undo, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.name = name;
        this.undo = undo;
    }

    @Override
    public final Continuation create(Object prefs, Continuation continuation) {
        String name = this.name;
        SubscriberUndo undo = this.undo;
        CipherPreferenceRemover remover = new CipherPreferenceRemover(
                this.store, name, undo, continuation);
        // prefs is set after construction because the constructor takes only captured values.
        // invokeSuspend later casts it back to MutablePreferences.
        remover.prefs = prefs;
        return remover;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CipherPreferenceRemover remover = (CipherPreferenceRemover) create((MutablePreferences) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The value of invokeSuspend is dropped, and invoke always hands back Unit.
        remover.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure carried in the resume value goes through CoroutineUtils.throwOnFailure
        // before the preferences are touched.
        CoroutineUtils.throwOnFailure(object);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        SubscriberSummary subscriber = this.undo.getBefore();
        // The key is built from undo.getBefore(), so it matches the key CipherPreferenceWriter
        // wrote when given that same summary and name.
        mutablePreferences.remove(this.store.undoKey(this.name, subscriber));
        return Unit.INSTANCE;
    }
}
