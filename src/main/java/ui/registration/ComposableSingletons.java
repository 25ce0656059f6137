/*
 * Holds shared Compose content lambdas, each built once when the class loads. Every field wraps a
 * fixed body in a ComposableLambda via composableLambdaInstance, with its own integer group key
 * and tracking turned off because the wrapped body never changes. The bodies come from
 * ComposableLambdas, FilterType or a singleton INSTANCE. Four wrappers are set by field
 * initializers, which run before the static block because they appear first in the source; the
 * other twelve are assigned inside the static block.
 */
package ui.registration;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    /**
     * These are assigned only in the static block below, and each final field must be set exactly
     * once there before the class finishes initialising.
     */
    public static final ComposableLambda registrationIconLambda;
    public static final ComposableLambda registrationPasswordIconLambda;
    public static final ComposableLambda registrationEmailIconLambda;
    public static final ComposableLambda registrationButtonLabelLambda;
    public static final ComposableLambda sessionExpiredTextLambda;
    public static final ComposableLambda sortLabelLambda;
    public static final ComposableLambda sortIconLambda;
    public static final ComposableLambda registrationPhoneTextLambda;
    public static final ComposableLambda registrationSecondaryIconLambda;
    public static final ComposableLambda registrationSubtitleTextLambda;
    public static final ComposableLambda registrationTrailingIconLambda;
    public static final ComposableLambda registrationHelpIconLambda;
    /** Contents that screens read under these names; bodies in ComposableLambdas. */
    public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(-437714170, false, ComposableLambdas.composableLambda5);
    /**
     * The integer is the group key Compose records for this lambda; each wrapper here uses a
     * different one.
     */
    public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(-380527558, false, ComposableLambdas.composableLambda6);
    public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(-327672911, false, ComposableLambdas.composableLambda7);
    public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(1833112892, false, ComposableLambdas.composableLambda12);

    static {
        // These locals mirror the static fields one to one: each wrapper is built and then copied
        // to its field, so every field is written exactly once.
        ComposableLambda registrationIcon;
        ComposableLambda registrationPasswordIcon;
        ComposableLambda registrationEmailIcon;
        ComposableLambda registrationButtonLabel;
        ComposableLambda sessionExpiredText;
        ComposableLambda sortLabel;
        ComposableLambda sortIcon;
        ComposableLambda registrationPhoneText;
        ComposableLambda registrationSecondaryIcon;
        ComposableLambda registrationSubtitleText;
        ComposableLambda registrationTrailingIcon;
        ComposableLambda registrationHelpIcon;

        // This is the same pattern as the initializers above: the body is read from a static field
        // of ComposableLambdas and wrapped with its own key.
        registrationIcon = ComposableLambdaKt.composableLambdaInstance(
                -818155852,
                false,
                ComposableLambdas.registrationIcon
        );
        registrationIconLambda = registrationIcon;

        registrationPasswordIcon = ComposableLambdaKt.composableLambdaInstance(
                773101277,
                false,
                ComposableLambdas.registrationPasswordIcon
        );
        registrationPasswordIconLambda = registrationPasswordIcon;

        registrationEmailIcon = ComposableLambdaKt.composableLambdaInstance(
                -411973892,
                false,
                ComposableLambdas.registrationEmailIcon
        );
        registrationEmailIconLambda = registrationEmailIcon;

        // Unlike most wrappers, the button label and session-expired text bodies are standalone
        // singleton INSTANCE objects rather than fields of ComposableLambdas.
        registrationButtonLabel = ComposableLambdaKt.composableLambdaInstance(
                -1828310052,
                false,
                RegistrationButtonLabelLambda.INSTANCE
        );
        registrationButtonLabelLambda = registrationButtonLabel;

        sessionExpiredText = ComposableLambdaKt.composableLambdaInstance(
                1644980902,
                false,
                SessionExpiredTextContent.INSTANCE
        );
        sessionExpiredTextLambda = sessionExpiredText;

        // Both sort wrappers take their bodies from FilterType, which the JVM initialises on first
        // access if it has not run yet.
        sortLabel = ComposableLambdaKt.composableLambdaInstance(
                752779714,
                false,
                FilterType.sortLabel
        );
        sortLabelLambda = sortLabel;

        sortIcon = ComposableLambdaKt.composableLambdaInstance(
                234734763,
                false,
                FilterType.sortIcon
        );
        sortIconLambda = sortIcon;

        // The remaining five wrappers again take their bodies from ComposableLambdas.
        registrationPhoneText = ComposableLambdaKt.composableLambdaInstance(
                -892039935,
                false,
                ComposableLambdas.registrationPhoneText
        );
        registrationPhoneTextLambda = registrationPhoneText;

        registrationSecondaryIcon = ComposableLambdaKt.composableLambdaInstance(
                -922317999,
                false,
                ComposableLambdas.registrationSecondaryIcon
        );
        registrationSecondaryIconLambda = registrationSecondaryIcon;

        registrationSubtitleText = ComposableLambdaKt.composableLambdaInstance(
                1714124425,
                false,
                ComposableLambdas.registrationSubtitleText
        );
        registrationSubtitleTextLambda = registrationSubtitleText;

        registrationTrailingIcon = ComposableLambdaKt.composableLambdaInstance(
                -288186904,
                false,
                ComposableLambdas.registrationTrailingIcon
        );
        registrationTrailingIconLambda = registrationTrailingIcon;

        registrationHelpIcon = ComposableLambdaKt.composableLambdaInstance(
                1032259663,
                false,
                ComposableLambdas.registrationHelpIcon
        );
        // After this final assignment the class finishes initialising and other classes can read
        // all twelve wrappers; a read from another thread during initialisation waits until then.
        registrationHelpIconLambda = registrationHelpIcon;
    }
}
