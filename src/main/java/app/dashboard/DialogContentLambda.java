/*
 * Captures the arguments of one of six composables and calls it again when invoked with a Composer
 * and an Integer. Each constructor fixes variant to a value from 0 to 5 and spreads its arguments
 * over the shared fields, so one field holds different types per variant and invoke casts them
 * back in the matching order. The two int fields swap roles. In variants 0, 2, 4 and 5, leadingInt
 * is the change mask passed through updateChangedFlags and trailingInt goes through unchanged as
 * the last argument. In variants 1 and 3, leadingInt is a plain argument and trailingInt is the
 * mask.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.fendevia.FendeViaScreenKt;
import ui.about.ReadableGuideTopic;
import ui.about.UserGuideScreenKt;
import app.ui.customers.DataUnit;
import app.ui.customers.DeviceCustomerDialogKt;
import ui.automation.AutomationCenterScreenKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {

    // Selects which composable invoke() calls; set by the constructor used.
    public final int variant;

    /**
     * The change mask in variants 0, 2, 4 and 5. In variants 1 and 3 it is an ordinary int
     * argument: the first argument of controlsBar and the fifth of GuideTopicCard.
     */
    public final int leadingInt;

    public final boolean flag;

    /**
     * A Function0 in every variant except 5, where it is the second Function1 handed to
     * deviceQuotaInput.
     */
    public final Function callback;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Holds a Function0 in variants 1, 3 and 4, an ImageVector in 2, a Modifier in 5 and a Color
     * in 0. The constructor and invoke must agree on which, or the cast throws ClassCastException.
     */
    public final Object fourth;

    /**
     * The mask for variants 1 and 3; in the others, an extra int passed unchanged after the
     * processed mask.
     */
    public final int trailingInt;

    /**
     * Variant 1: the five Function0 callbacks go into callback, first, second, third and fourth in
     * order, and controlsBar receives them in that same order.
     */
    public DialogContentLambda(int i, boolean z, Function0 callback, Function0 action2, Function0 action3, Function0 action4, Function0 action5, int i2) {
        this.variant = 1;
        this.leadingInt = i;
        this.flag = z;
        this.callback = callback;
        this.first = action2;
        this.second = action3;
        this.third = action4;
        this.fourth = action5;
        this.trailingInt = i2;
    }

    /**
     * Variant 2: the icon is stored in fourth but passed as the first argument of
     * graphMessagePanel.
     */
    public DialogContentLambda(ImageVector imageVector, String str, String str2, String str3, Function0 callback, boolean z, int i, int i2) {
        this.variant = 2;
        this.fourth = imageVector;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.callback = callback;
        this.flag = z;
        this.leadingInt = i;
        this.trailingInt = i2;
    }

    /**
     * Variant 5: valueCallback goes into second and valueCallback2 into callback, and
     * deviceQuotaInput receives them on either side of the DataUnit.
     */
    public DialogContentLambda(String str, Function1 valueCallback, DataUnit dataUnit, Function1 valueCallback2, boolean z, Modifier modifier, int i, int i2) {
        this.variant = 5;
        this.first = str;
        this.second = valueCallback;
        this.third = dataUnit;
        this.callback = valueCallback2;
        this.flag = z;
        this.fourth = modifier;
        this.leadingInt = i;
        this.trailingInt = i2;
    }

    public DialogContentLambda(String str, String str2, String str3, Function0 callback, Function0 action2, boolean z, int i, int i2) {
        this.variant = 4;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.callback = callback;
        this.fourth = action2;
        this.flag = z;
        this.leadingInt = i;
        this.trailingInt = i2;
    }

    public DialogContentLambda(String str, String str2, String str3, boolean z, Function0 callback, Color color, int i, int i2) {
        this.variant = 0;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.flag = z;
        this.callback = callback;
        this.fourth = color;
        this.leadingInt = i;
        this.trailingInt = i2;
    }

    /**
     * Variant 3: the topic is stored in third yet is the first argument of GuideTopicCard; i is a
     * plain argument and i2 is the mask.
     */
    public DialogContentLambda(ReadableGuideTopic readableGuideTopic, boolean z, String str, String str2, int i, Function0 callback, Function0 action2, int i2) {
        this.variant = 3;
        this.third = readableGuideTopic;
        this.flag = z;
        this.first = str;
        this.second = str2;
        this.leadingInt = i;
        this.callback = callback;
        this.fourth = action2;
        this.trailingInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.leadingInt | 1);
                // The unchanged trailingInt follows the processed mask as a separate final
                // argument.
                DashboardDialogs.diagRowWithAction(
                        (String) this.first,
                        (String) this.second,
                        (String) this.third,
                        this.flag,
                        (Function0) this.callback,
                        (Color) this.fourth,
                        composer,
                        updateChangedFlags, this.trailingInt);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ToolbarControls.controlsBar(
                        this.leadingInt,
                        this.flag,
                        (Function0) this.callback,
                        (Function0) this.first,
                        (Function0) this.second,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.trailingInt | 1));
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                FendeViaScreenKt.graphMessagePanel(
                        (ImageVector) this.fourth,
                        (String) this.first,
                        (String) this.second,
                        (String) this.third,
                        (Function0) this.callback,
                        this.flag,
                        composer3,
                        RecomposeScopeImplKt.updateChangedFlags(this.leadingInt | 1),
                        this.trailingInt);
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                UserGuideScreenKt.GuideTopicCard(
                        (ReadableGuideTopic) this.third,
                        this.flag,
                        (String) this.first,
                        (String) this.second,
                        this.leadingInt,
                        (Function0) this.callback,
                        (Function0) this.fourth,
                        composer4,
                        RecomposeScopeImplKt.updateChangedFlags(this.trailingInt | 1));
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                AutomationCenterScreenKt.ConfirmDialog(
                        (String) this.first,
                        (String) this.second,
                        (String) this.third,
                        (Function0) this.callback,
                        (Function0) this.fourth,
                        this.flag,
                        composer5,
                        RecomposeScopeImplKt.updateChangedFlags(this.leadingInt | 1),
                        this.trailingInt);
                break;
            // Only variant 5 reaches here, since the constructors set no other value. It feeds
            // deviceQuotaInput a string, two Function1 callbacks, a DataUnit and a Modifier.
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                DeviceCustomerDialogKt.deviceQuotaInput(
                        (String) this.first,
                        (Function1) this.second,
                        (DataUnit) this.third,
                        (Function1) this.callback,
                        this.flag,
                        (Modifier) this.fourth,
                        composer6,
                        RecomposeScopeImplKt.updateChangedFlags(this.leadingInt | 1),
                        this.trailingInt);
                break;
        }
        return Unit.INSTANCE;
    }
}
