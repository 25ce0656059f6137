/*
 * Gives one object that fits any slot typed as a two-, three- or four-parameter function returning
 * Unit, and that fails when it is called. Each invoke delegates to missing, which throws
 * IllegalStateException with a message that starts with the runtime class name, so a subclass such
 * as BackupExportButtonContent is named in the error.
 */
package app.compose.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Stands in a Compose singleton holder for a composable body that the first commit does not hold
 * and that no screen reads: the holder's field keeps its place, and drawing it says what is missing.
 */
public class ContentNotInTree implements Function2<Object, Object, Unit>, Function3<Object, Object, Object, Unit>,
        Function4<Object, Object, Object, Object, Unit> {
    /**
     * The class keeps no state, so this one object serves every field that holds it.
     */
    public static final ContentNotInTree INSTANCE = new ContentNotInTree();

    private Unit missing() {
        throw new IllegalStateException(getClass().getName() + ": this composable body is not in the first commit");
    }

    @Override
    public Unit invoke(Object composer, Object changed) {
        return missing();
    }

    @Override
    public Unit invoke(Object scope, Object composer, Object changed) {
        return missing();
    }

    @Override
    public Unit invoke(Object scope, Object item, Object composer, Object changed) {
        return missing();
    }
}
