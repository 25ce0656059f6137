/*
 * Creates four shared ComposableLambda instances over DashboardStrings bodies once, at class
 * initialization. Each has its own integer key and tracking turned off, so callers reuse the same
 * objects across recompositions.
 */
package ui.networktree;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaGroup {

    public static final ComposableLambda gestureLambda =
            ComposableLambdaKt.composableLambdaInstance(1733997436, false, DashboardStrings.gestureContent);

    public static final ComposableLambda rowLambda =
            ComposableLambdaKt.composableLambdaInstance(179471589, false, DashboardStrings.rowContent);

    public static final ComposableLambda detailLambda =
            ComposableLambdaKt.composableLambdaInstance(2058998212, false, DashboardStrings.detailContent);

    public static final ComposableLambda toolbarLambda =
            ComposableLambdaKt.composableLambdaInstance(739448787, false, DashboardStrings.toolbarContent);
}
