/*
 * Builds a cold Flow whose collect behavior depends on type. Type 0 wraps the downstream collector
 * in a PreferenceFlowCollector keyed by a string, and 1 wraps it in a MapPreferencesCollector. Any
 * other value combines upstream with a second flow. The three-argument constructor always sets
 * type 2 and stores a transform, while the four-argument one stores a key.
 */
package app.auth;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.settings2.MapPreferencesCollector;
import app.settings2.MapPreferencesWriter;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import java.io.Serializable;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class MergedFlowCollector implements Flow {
    public final int type;
    public final Flow upstream;
    public final Object other;
    public final Serializable argument;

    public MergedFlowCollector(Flow upstream, Flow other, Function3 transform) {
        this.type = 2;
        this.upstream = upstream;
        this.other = other;
        // The transform must be a SuspendLambda, which is Serializable, so that it fits the
        // argument field; any other Function3 fails this cast.
        this.argument = (SuspendLambda) transform;
    }

    /**
     * Only types 0 and 1 fit this constructor, because the default branch casts argument to
     * Function3 and a String key fails that cast.
     */
    public MergedFlowCollector(Flow upstream, Object other, String key, int type) {
        this.type = type;
        this.upstream = upstream;
        this.other = other;
        this.argument = key;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation frame) {
        Object o;
        switch (this.type) {
            case 0:
                o = this.upstream.collect(new PreferenceFlowCollector(collector, (AccountSyncRepository) this.other, (String) this.argument, 0), frame);
                // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend, while any
                // finished collect maps to Unit.
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 1:
                o = this.upstream.collect(new MapPreferencesCollector(collector, (MapPreferencesWriter) this.other, (String) this.argument, 0), frame);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            default:
                // Combines both flows through the stored transform lambda.
                o = z8.c_2.a(y8.k0_2.j, new y8.i0_2((Function3) this.argument, null), collector, frame, new Flow[]{this.upstream, (Flow) this.other});
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
        }
    }
}
