/*
 * Saves a set of topics for one category as a single comma-joined string, under a string key built
 * from "rs_mon_topics_" plus the category. invoke hands the MutablePreferences to create, which
 * makes a copy holding it, and runs the body straight away without suspending.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class TopicsSaveUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String category;
    public Object preferences;
    public final RouterPrefsStore store;
    /**
     * The set's iteration order decides the order in the stored string, and an empty set stores an
     * empty string.
     */
    public final Set topics;

    public TopicsSaveUpdate(String str, Set set, RouterPrefsStore routerPrefsStore, Continuation completion) {
        super(2, completion);
        this.store = routerPrefsStore;
        this.category = str;
        this.topics = set;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        TopicsSaveUpdate topicsSaveUpdate = new TopicsSaveUpdate(this.category, this.topics, this.store, completion);
        topicsSaveUpdate.preferences = value;
        return topicsSaveUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        TopicsSaveUpdate topicsSaveUpdate = (TopicsSaveUpdate) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        topicsSaveUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Example: category "home" with topics a and b writes "a,b" under rs_mon_topics_home. The
        // limit of -1 means no truncation, so the "..." marker never appears.
        ResultKt.throwOnFailure($result);
        // topics are stored comma-separated under a per-category key
        ((MutablePreferences) this.preferences).set(PreferencesKeys.stringKey("rs_mon_topics_" + this.category),
                CollectionsKt.joinToString((Iterable) this.topics, ",", "", "", -1, "...", null));
        return Unit.INSTANCE;
    }
}
