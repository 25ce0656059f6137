/*
 * Static holder of composable lambda instances for the user manager screens. Each field is built
 * once, when the class initializes, from a fixed key, an untracked flag and content taken from
 * SingletonContents, ExtraContent or ComposableSingletons. Every read of a field therefore returns
 * the same object.
 */
package app.ui.usermanager;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract and given only static fields, so it cannot be instantiated directly.
 */
public abstract class UserManagerComposables {
    /**
     * The false argument creates the instance untracked. Each field uses a different key, so their
     * groups stay distinct.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(422381522, false, SingletonContents.contentA);
    /**
     * Only this field takes its content from ExtraContent; the other new instances use
     * SingletonContents.
     */
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-115361776, false, ExtraContent.contentB);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(2056212987, false, SingletonContents.contentC);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-831128746, false, SingletonContents.contentD);
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(195901863, false, SingletonContents.contentE);
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(1711469117, false, SingletonContents.contentF);
    /**
     * Fields under the names that the screens read, which the first commit's holder lacks. The users
     * search field's leading icon is ComposableSingletons.lambda15 (UserManagerScreen.kt:618).
     */
    public static final ComposableLambda configCancelLabel = ComposableLambdaKt.composableLambdaInstance(-1642119493, false, SingletonContents.configCancelLabel);
    public static final ComposableLambda menuButtonContent = ComposableLambdaKt.composableLambdaInstance(308962072, false, SingletonContents.menuButtonContent);
    public static final ComposableLambda actionButtonContent = ComposableLambdaKt.composableLambdaInstance(75491148, false, SingletonContents.actionButtonContent);
    public static final ComposableLambda searchPlaceholder = ComposableLambdaKt.composableLambdaInstance(-1864020337, false, SingletonContents.searchPlaceholder);
    /**
     * Copies a reference instead of creating an instance, so this name and
     * ComposableSingletons.lambda15 share one object, key included.
     */
    public static final ComposableLambda searchLeadingIcon = ComposableSingletons.lambda15;
}
