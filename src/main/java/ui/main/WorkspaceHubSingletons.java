/*
 * Holds six shared composable content instances, each created once at class load from a fixed key
 * and a Function2 body. The keys of lambda3 and lambda4 equal the trace keys used by the
 * WorkspaceLambda bodies they wrap.
 */
package ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WorkspaceHubSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(631228006, false, ShellLambdaSet.instance0);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1055979365, false, ShellLambdaSet.instance1);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1967639386, false, WorkspaceLambda.instance1);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-661454215, false, WorkspaceLambda.instance2);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1260926934, false, ShellLambdaSet.instance2);

    public static final ComposableLambda navLambda = ComposableLambdaKt.composableLambdaInstance(1039968209, false, ShellLambdaSet.navLambda);
}
