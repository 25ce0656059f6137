/*
 * Keeps three static ComposableLambda instances, for list item, header and footer content from
 * DashboardStrings. They are created once when the class first initializes and are then shared by
 * every caller.
 */
package ui.networktree;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {

    public static final ComposableLambda listItemLambda =
            ComposableLambdaKt.composableLambdaInstance(236895613, false, DashboardStrings.listItemContent);

    public static final ComposableLambda headerLambda =
            ComposableLambdaKt.composableLambdaInstance(929637567, false, DashboardStrings.headerContent);

    public static final ComposableLambda footerLambda =
            ComposableLambdaKt.composableLambdaInstance(1224462561, false, DashboardStrings.footerContent);
}
