/*
 * Lazily computes a diagnostic value from a rule spec and a collected snapshot, choosing the
 * computation by kind. Kinds 0 and 2 look up the collected section for each requirement name and
 * return a list of scrubbed evidence. Kind 1 and every other kind join the requirements into one
 * comma-separated string through ValueMapper and pass it to TextWrapper.wrap. The spec's
 * requirements set the output order, and the snapshot's sections map must hold every requirement
 * name.
 */
package diagnostics;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import text.TextWrapper;

public final class ResultSupplier implements Function0 {
    public final int kind;
    public final DeepRuleSpec spec;
    public final DeepSnapshot task;

    public ResultSupplier(DeepRuleSpec deepRuleSpec, DeepSnapshot accountTask, int i) {
        this.kind = i;
        this.spec = deepRuleSpec;
        this.task = accountTask;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = this.kind;
        switch (i2) {
            case 0:
                // collectionSizeOrDefault presizes the result list to the requirement count, or to
                // 10 when the source is not a Collection.
                Iterable iterable = CollectionsKt.toList(this.spec.requirements);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    // MapsKt.getValue throws NoSuchElementException when a requirement has no
                    // section, so one missing section aborts the whole call instead of leaving a
                    // gap.
                    arrayList.add(Redactor2.scrub(((CollectedSection) MapsKt.getValue(this.task.sections, (String) iterator.next())).evidence));
                }
                return arrayList;
            case 1:
                // A limit of -1 means no truncation, so the "..." marker never appears;
                // requirements [a, b] give mapped(a) + ", " + mapped(b) before wrapping.
                return TextWrapper.wrap(CollectionsKt.joinToString(CollectionsKt.toList(this.spec.requirements), ", ", "", "", -1, "...", new ValueMapper(this.task, 0)));
            case 2:
                Iterable iterable2 = CollectionsKt.toList(this.spec.requirements);
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it = iterable2.iterator();
                while (it.hasNext()) {
                    arrayList2.add(Redactor2.scrub(((CollectedSection) MapsKt.getValue(this.task.sections, (String) it.next())).evidence));
                }
                return arrayList2;
            default:
                // Same join as kind 1 but with ValueMapper mode 1; reached for kind 3 and any
                // other unlisted value.
                return TextWrapper.wrap(CollectionsKt.joinToString(CollectionsKt.toList(this.spec.requirements), ", ", "", "", -1, "...", new ValueMapper(this.task, 1)));
        }
    }
}
