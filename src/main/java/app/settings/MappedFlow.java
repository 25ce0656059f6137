/*
 * Adapts one source flow by collecting it through a PreferenceMapper that wraps the downstream
 * collector, so every value the source emits passes through the mapper before reaching the
 * caller's collector. caseIndex picks which mapper variant is built, and collect builds that
 * mapper afresh on every call. A suspension marker from the source's collect is returned
 * unchanged, and normal completion is reported as Unit.
 */
package app.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class MappedFlow implements Flow {

    /**
     * Set at construction and never changed; values 0 to 28 have their own case, and every other
     * value, including 29, negatives and anything larger, falls to the default variant 29.
     */
    public final int caseIndex;

    /**
     * Upstream flow; it is collected once per call to collect, so collecting this flow twice
     * collects the source twice.
     */
    public final Flow source;

    /**
     * Stores the source and case without checks; a null source fails only when collect runs.
     */
    public MappedFlow(Flow source, int i) {
        this.caseIndex = i;
        this.source = source;
    }

    // Each case wraps the collector in a mapper; the mapper variant does not always equal the case number.
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Case to variant: 0-2 and 27-28 keep their number, 3-12, 14-22 and 24-25 shift up by one,
        // and 13, 23 and 26 map to 3, 14 and 24. For example caseIndex 5 builds variant 6 and
        // caseIndex 13 builds variant 3. Cases 0 to 28 plus the default use each variant from 0 to
        // 29 exactly once.
        switch (this.caseIndex) {
            case 0:
                // A new mapper is made per collection, so no mapper state is shared between
                // collectors.
                Object result = this.source.collect(new PreferenceMapper(flowCollector, 0), continuation);
                // Comparing by identity with COROUTINE_SUSPENDED tells a suspended collect, which
                // must be returned as is so the caller suspends, from a finished one, whose value
                // is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                Object result2 = this.source.collect(new PreferenceMapper(flowCollector, 1), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            case 2:
                Object result3 = this.source.collect(new PreferenceMapper(flowCollector, 2), continuation);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
            case 3:
                // Case 3 skips variant 3, which case 13 uses below.
                Object result4 = this.source.collect(new PreferenceMapper(flowCollector, 4), continuation);
                return result4 == CoroutineSingletons.COROUTINE_SUSPENDED ? result4 : Unit.INSTANCE;
            case 4:
                Object result5 = this.source.collect(new PreferenceMapper(flowCollector, 5), continuation);
                return result5 == CoroutineSingletons.COROUTINE_SUSPENDED ? result5 : Unit.INSTANCE;
            case 5:
                Object result6 = this.source.collect(new PreferenceMapper(flowCollector, 6), continuation);
                return result6 == CoroutineSingletons.COROUTINE_SUSPENDED ? result6 : Unit.INSTANCE;
            case 6:
                Object result7 = this.source.collect(new PreferenceMapper(flowCollector, 7), continuation);
                return result7 == CoroutineSingletons.COROUTINE_SUSPENDED ? result7 : Unit.INSTANCE;
            case 7:
                Object result8 = this.source.collect(new PreferenceMapper(flowCollector, 8), continuation);
                return result8 == CoroutineSingletons.COROUTINE_SUSPENDED ? result8 : Unit.INSTANCE;
            case 8:
                Object result9 = this.source.collect(new PreferenceMapper(flowCollector, 9), continuation);
                return result9 == CoroutineSingletons.COROUTINE_SUSPENDED ? result9 : Unit.INSTANCE;
            case 9:
                Object result10 = this.source.collect(new PreferenceMapper(flowCollector, 10), continuation);
                return result10 == CoroutineSingletons.COROUTINE_SUSPENDED ? result10 : Unit.INSTANCE;
            case 10:
                Object result11 = this.source.collect(new PreferenceMapper(flowCollector, 11), continuation);
                return result11 == CoroutineSingletons.COROUTINE_SUSPENDED ? result11 : Unit.INSTANCE;
            case 11:
                Object result12 = this.source.collect(new PreferenceMapper(flowCollector, 12), continuation);
                return result12 == CoroutineSingletons.COROUTINE_SUSPENDED ? result12 : Unit.INSTANCE;
            case 12:
                Object result13 = this.source.collect(new PreferenceMapper(flowCollector, 13), continuation);
                return result13 == CoroutineSingletons.COROUTINE_SUSPENDED ? result13 : Unit.INSTANCE;
            case 13:
                // Variant 3 is built here rather than in case 3.
                Object result14 = this.source.collect(new PreferenceMapper(flowCollector, 3), continuation);
                return result14 == CoroutineSingletons.COROUTINE_SUSPENDED ? result14 : Unit.INSTANCE;
            case 14:
                Object result15 = this.source.collect(new PreferenceMapper(flowCollector, 15), continuation);
                return result15 == CoroutineSingletons.COROUTINE_SUSPENDED ? result15 : Unit.INSTANCE;
            case 15:
                Object result16 = this.source.collect(new PreferenceMapper(flowCollector, 16), continuation);
                return result16 == CoroutineSingletons.COROUTINE_SUSPENDED ? result16 : Unit.INSTANCE;
            case 16:
                Object result17 = this.source.collect(new PreferenceMapper(flowCollector, 17), continuation);
                return result17 == CoroutineSingletons.COROUTINE_SUSPENDED ? result17 : Unit.INSTANCE;
            case 17:
                Object result18 = this.source.collect(new PreferenceMapper(flowCollector, 18), continuation);
                return result18 == CoroutineSingletons.COROUTINE_SUSPENDED ? result18 : Unit.INSTANCE;
            case 18:
                Object result19 = this.source.collect(new PreferenceMapper(flowCollector, 19), continuation);
                return result19 == CoroutineSingletons.COROUTINE_SUSPENDED ? result19 : Unit.INSTANCE;
            case 19:
                Object result20 = this.source.collect(new PreferenceMapper(flowCollector, 20), continuation);
                return result20 == CoroutineSingletons.COROUTINE_SUSPENDED ? result20 : Unit.INSTANCE;
            case 20:
                Object result21 = this.source.collect(new PreferenceMapper(flowCollector, 21), continuation);
                return result21 == CoroutineSingletons.COROUTINE_SUSPENDED ? result21 : Unit.INSTANCE;
            case 21:
                Object result22 = this.source.collect(new PreferenceMapper(flowCollector, 22), continuation);
                return result22 == CoroutineSingletons.COROUTINE_SUSPENDED ? result22 : Unit.INSTANCE;
            case 22:
                Object result23 = this.source.collect(new PreferenceMapper(flowCollector, 23), continuation);
                return result23 == CoroutineSingletons.COROUTINE_SUSPENDED ? result23 : Unit.INSTANCE;
            case 23:
                // Case 23 takes variant 14, left free because case 14 builds 15.
                Object result24 = this.source.collect(new PreferenceMapper(flowCollector, 14), continuation);
                return result24 == CoroutineSingletons.COROUTINE_SUSPENDED ? result24 : Unit.INSTANCE;
            case 24:
                Object result25 = this.source.collect(new PreferenceMapper(flowCollector, 25), continuation);
                return result25 == CoroutineSingletons.COROUTINE_SUSPENDED ? result25 : Unit.INSTANCE;
            case 25:
                Object result26 = this.source.collect(new PreferenceMapper(flowCollector, 26), continuation);
                return result26 == CoroutineSingletons.COROUTINE_SUSPENDED ? result26 : Unit.INSTANCE;
            case 26:
                // Case 26 takes variant 24, left free because case 24 builds 25.
                Object result27 = this.source.collect(new PreferenceMapper(flowCollector, 24), continuation);
                return result27 == CoroutineSingletons.COROUTINE_SUSPENDED ? result27 : Unit.INSTANCE;
            case 27:
                Object result28 = this.source.collect(new PreferenceMapper(flowCollector, 27), continuation);
                return result28 == CoroutineSingletons.COROUTINE_SUSPENDED ? result28 : Unit.INSTANCE;
            case 28:
                Object result29 = this.source.collect(new PreferenceMapper(flowCollector, 28), continuation);
                return result29 == CoroutineSingletons.COROUTINE_SUSPENDED ? result29 : Unit.INSTANCE;
            default:
                // Reached for 29 and for any out-of-range index, so a bad index still collects
                // with variant 29 instead of failing.
                Object result30 = this.source.collect(new PreferenceMapper(flowCollector, 29), continuation);
                return result30 == CoroutineSingletons.COROUTINE_SUSPENDED ? result30 : Unit.INSTANCE;
        }
    }
}
