/*
 * Holds seven static ComposableLambda wrappers for the about screen. Each is created once at class
 * initialization from a fixed key and a body in AboutScreenLambdaGroup or AboutScreenLambdaExtras,
 * and the false argument creates it untracked.
 */
package ui.about;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract and made only of static fields, so it serves as a holder and cannot be instantiated
 * directly.
 */
public abstract class AboutComposables {
	public static final ComposableLambda lambda$927902947 = ComposableLambdaKt.composableLambdaInstance(927902947, false, AboutScreenLambdaGroup.LAMBDA_1);
	public static final ComposableLambda lambda$966474244 = ComposableLambdaKt.composableLambdaInstance(966474244, false, AboutScreenLambdaGroup.LAMBDA_2);
	public static final ComposableLambda lambda$1397526978 = ComposableLambdaKt.composableLambdaInstance(1397526978, false, AboutScreenLambdaGroup.LAMBDA_3);
	public static final ComposableLambda lambda$1911532998 = ComposableLambdaKt.composableLambdaInstance(1911532998, false, AboutScreenLambdaGroup.LAMBDA_4);
	/**
	 * From this field on, the bodies come from AboutScreenLambdaExtras instead of
	 * AboutScreenLambdaGroup.
	 */
	public static final ComposableLambda lambda$neg848518956 = ComposableLambdaKt.composableLambdaInstance(-848518956, false, AboutScreenLambdaExtras.LAMBDA_5);
	public static final ComposableLambda lambda$neg2134470587 = ComposableLambdaKt.composableLambdaInstance(-2134470587, false, AboutScreenLambdaExtras.LAMBDA_6);
	public static final ComposableLambda lambda$neg1873688309 = ComposableLambdaKt.composableLambdaInstance(-1873688309, false, AboutScreenLambdaExtras.LAMBDA_7);
}
