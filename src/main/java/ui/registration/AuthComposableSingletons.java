/*
 * Builds shared ComposableLambda objects once, when the class is first initialized, so screens
 * that read these static fields get the same instance on every composition instead of a new
 * lambda. Each instance pairs an integer key with a body object and passes false for tracking. The
 * body comes from a singleton INSTANCE or from a constant in FilterType or ComposableLambdas. The
 * field name is only the handle callers use; what gets drawn is decided by the body argument
 * alone.
 */
package ui.registration;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Shared composable lambda instances. */
public abstract class AuthComposableSingletons {
    /**
     * Static initializers run in textual order, so every body constant or INSTANCE referenced here
     * must be initializable when this class loads. An exception in any one of them fails
     * initialization of the whole class.
     */
    public static final ComposableLambda lambda_topBar = ComposableLambdaKt.composableLambdaInstance(571890716, false, FilterType.TOP_BAR);
    public static final ComposableLambda lambda_title = ComposableLambdaKt.composableLambdaInstance(1803296301, false, FilterType.TITLE);
    /**
     * Bodies come from several holders, and some fields wrap a type's own INSTANCE rather than a
     * ComposableLambdas constant. Moving or renaming a body means updating its reference here.
     */
    public static final ComposableLambda lambda_subtitle = ComposableLambdaKt.composableLambdaInstance(1060151176, false, DashboardLambdaGroup34.INSTANCE);
    public static final ComposableLambda lambda_divider = ComposableLambdaKt.composableLambdaInstance(-1386086114, false, ComposableLambdas.DIVIDER);
    public static final ComposableLambda lambda_input = ComposableLambdaKt.composableLambdaInstance(-49022121, false, ComposableLambdas.INPUT);
    public static final ComposableLambda lambda_label = ComposableLambdaKt.composableLambdaInstance(528173592, false, ComposableLambdas.LABEL);
    public static final ComposableLambda lambda_button = ComposableLambdaKt.composableLambdaInstance(1105369305, false, ComposableLambdas.BUTTON);
    public static final ComposableLambda lambda_icon = ComposableLambdaKt.composableLambdaInstance(1171412964, false, DashboardLambdaGroup35.INSTANCE);
    public static final ComposableLambda lambda_hint = ComposableLambdaKt.composableLambdaInstance(-308292624, false, FilterType.HINT);
    public static final ComposableLambda lambda_error = ComposableLambdaKt.composableLambdaInstance(-1051437749, false, AccountLoginErrorLabel.INSTANCE);
    public static final ComposableLambda lambda_logo = ComposableLambdaKt.composableLambdaInstance(98394538, false, ComposableLambdas.LOGO);
    public static final ComposableLambda lambda_footer = ComposableLambdaKt.composableLambdaInstance(1023263177, false, FilterType.FOOTER);
    public static final ComposableLambda lambda_progress = ComposableLambdaKt.composableLambdaInstance(298751952, false, AuthNoticeTitleLambda.INSTANCE);
    public static final ComposableLambda lambda_spacer = ComposableLambdaKt.composableLambdaInstance(1563661264, false, ComposableLambdas.SPACER);
    public static final ComposableLambda lambda_dialog = ComposableLambdaKt.composableLambdaInstance(-1367866982, false, AccountLoginForgotPasswordButton.INSTANCE);
    public static final ComposableLambda lambda_row = ComposableLambdaKt.composableLambdaInstance(542733649, false, TransferButton.INSTANCE);
    public static final ComposableLambda lambda_column = ComposableLambdaKt.composableLambdaInstance(-9253967, false, SessionExpiredLoginButton.INSTANCE);
    public static final ComposableLambda lambda_chip = ComposableLambdaKt.composableLambdaInstance(1548572180, false, IpBindingsViewModel.INSTANCE);
    public static final ComposableLambda lambda_sheet = ComposableLambdaKt.composableLambdaInstance(-334048418, false, PlansButtonLabel.INSTANCE);
    public static final ComposableLambda lambda_scaffold = ComposableLambdaKt.composableLambdaInstance(-1708279659, false, ComposableLambdas.SCAFFOLD);
    public static final ComposableLambda lambda_card = ComposableLambdaKt.composableLambdaInstance(-1374574956, false, CloseButtonLabel.INSTANCE);
    public static final ComposableLambda lambda_box = ComposableLambdaKt.composableLambdaInstance(-1054043995, false, LoginButtonContent.INSTANCE);
    public static final ComposableLambda lambda_preview = ComposableLambdaKt.composableLambdaInstance(-1054130852, false, AboutButtonContent.INSTANCE);
    /** Contents that screens read under these names; bodies in ComposableLambdas. */
    public static final ComposableLambda loginButtonContent = ComposableLambdaKt.composableLambdaInstance(-1932368619, false, ComposableLambdas.loginButtonContent);
    /**
     * These four, with loginButtonContent, wrap ComposableLambdas constants that share their field
     * names. They differ from lambda_footer, lambda_icon, lambda_chip and lambda_sheet only by the
     * underscore, yet each pair has its own key and body, so pick a field by its body, not by how
     * its name reads.
     */
    public static final ComposableLambda lambdaFooter = ComposableLambdaKt.composableLambdaInstance(-578394806, false, ComposableLambdas.lambdaFooter);
    public static final ComposableLambda lambdaIcon = ComposableLambdaKt.composableLambdaInstance(-639779548, false, ComposableLambdas.lambdaIcon);
    public static final ComposableLambda lambdaChip = ComposableLambdaKt.composableLambdaInstance(246337881, false, ComposableLambdas.lambdaChip);
    public static final ComposableLambda lambdaSheet = ComposableLambdaKt.composableLambdaInstance(-911142936, false, ComposableLambdas.lambdaSheet);
}
