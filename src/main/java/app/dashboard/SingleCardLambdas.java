/*
 * Five composable lambda singletons created once at class load. Three wrap static lambdas of
 * IpBindingsUiState, one wraps a CustomerUiState lambda, and one wraps SingleCardHelpIconLambda.
 */
package app.dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingleCardLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-278837418, false, IpBindingsUiState.lambda1);
    /**
     * Its key equals the trace key SingleCardHelpIconLambda reports.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(842717720, false, SingleCardHelpIconLambda.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(2032336539, false, CustomerUiState.lambda4);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(847623156, false, IpBindingsUiState.lambda2);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1423844589, false, IpBindingsUiState.lambda3);

}
