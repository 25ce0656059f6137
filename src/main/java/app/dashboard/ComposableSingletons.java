/*
 * Holds one ComposableLambda per composable block, built once when the class initialises and
 * shared through public static final fields. Each composableLambdaInstance call pairs a fixed
 * integer key with a block taken from IpBindingsUiState, DashboardLambdaGroup01, PingUiState or
 * LimitationValidator, and passes false for tracking. Because the fields never change, every
 * reader gets the same wrapper object for a given block.
 */
package app.dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * The block itself lives in IpBindingsUiState and is only wrapped here, so a change to what
     * gets drawn belongs in that class, not in this field.
     */
    public static final ComposableLambda contentLambda1 = ComposableLambdaKt.composableLambdaInstance(-127199648, false, IpBindingsUiState.content1);
    public static final ComposableLambda contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-2113329569, false, DashboardLambdaGroup01.content2);
    public static final ComposableLambda contentLambda3 = ComposableLambdaKt.composableLambdaInstance(1282892003, false, IpBindingsUiState.content3);
    public static final ComposableLambda contentLambda4 = ComposableLambdaKt.composableLambdaInstance(321266788, false, IpBindingsUiState.content4);
    /**
     * PingUiState and LimitationValidator supply their singleton INSTANCE as the block itself,
     * while the other fields read a named member of their source class.
     */
    public static final ComposableLambda contentLambda5 = ComposableLambdaKt.composableLambdaInstance(-741368915, false, PingUiState.INSTANCE);
    public static final ComposableLambda contentLambda6 = ComposableLambdaKt.composableLambdaInstance(-1103148764, false, LimitationValidator.INSTANCE);
    public static final ComposableLambda contentLambda7 = ComposableLambdaKt.composableLambdaInstance(-1186889335, false, IpBindingsUiState.content7);
    public static final ComposableLambda contentLambda8 = ComposableLambdaKt.composableLambdaInstance(1725007176, false, DashboardLambdaGroup01.content8);
    public static final ComposableLambda contentLambda9 = ComposableLambdaKt.composableLambdaInstance(-189775731, false, IpBindingsUiState.content9);
    public static final ComposableLambda contentLambda10 = ComposableLambdaKt.composableLambdaInstance(-551537954, false, IpBindingsUiState.content10);
    public static final ComposableLambda contentLambda11 = ComposableLambdaKt.composableLambdaInstance(-168864484, false, IpBindingsUiState.content11);
    public static final ComposableLambda contentLambda12 = ComposableLambdaKt.composableLambdaInstance(-1337084358, false, DashboardLambdaGroup01.content12);
    // Fields that the dialogs read under these names; their bodies are in IpBindingsUiState.
    public static final ComposableLambda hotspotUserQueryButtonContent = ComposableLambdaKt.composableLambdaInstance(-63390287, false, IpBindingsUiState.hotspotUserQueryButtonContent);
    public static final ComposableLambda queryServicePickerButtonContent = ComposableLambdaKt.composableLambdaInstance(418655203, false, IpBindingsUiState.queryServicePickerButtonContent);
}
