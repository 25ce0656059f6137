/*
 * A DataStore edit block that adds one string to a set kept as a single encoded string preference.
 * invoke makes a fresh copy through create, which puts the MutablePreferences argument in L$0,
 * then runs invokeSuspend. invokeSuspend decodes the current string with the store's parseRoots,
 * adds the captured value and writes back what encodeRoots produces. The body has no suspension
 * point, so invoke returns Unit once the write is done.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import ui.accesspoints.CoroutineUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AddToSetAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Preferences.Key $key;
    public final String $value;
    public final PinnedRootsStore this$0;

    public AddToSetAction(PinnedRootsStore pinnedRootsStore, Preferences.Key key, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = pinnedRootsStore;
        this.$key = key;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AddToSetAction addToSetAction = new AddToSetAction(this.this$0, this.$key, this.$value, continuation);
        addToSetAction.L$0 = obj;
        return addToSetAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend reads its target from L$0, so it must run on a copy made by create and not
        // on the original lambda.
        AddToSetAction addToSetAction = (AddToSetAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        addToSetAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = this.$key;
        String str = (String) mutablePreferences.get(key);
        // A missing key is treated as an empty string, so the first add decodes from empty input
        // instead of failing on null.
        if (str == null) {
            str = "";
        }
        Set roots = CollectionsKt.toMutableSet(this.this$0.parseRoots(str));
        // Set semantics mean adding a value already present changes nothing in content, but the
        // roots are still re-encoded and written back.
        roots.add(this.$value);
        mutablePreferences.set(key, this.this$0.encodeRoots(roots));
        return Unit.INSTANCE;
    }
}
