/*
 * A restart lambda that replays one of three composables, chosen by the constructor that built it.
 * The NavController constructor sets id 0 and replays legalDocumentScreen. The AccessPointDevice
 * constructor sets id 1 and replays DeviceActionSheet. The Modifier constructor sets id 2 and
 * replays SingleCardPreview. All three layouts share untyped fields, so $device and $arg1 to $arg8
 * hold different types for each id, and invoke casts them back by that same id.
 */
package ui.about;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.network2.GeneratedUser2;
import com.galnemex.mikrotik.data.model.AccessPointDevice;
import com.galnemex.mikrotik.data.model.CardTemplate;
import com.galnemex.mikrotik.data.model.PrintConfig;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;
import ui.accesspoints.AccessPointComposables;
import ui.cardgenerator.SingleCardPreviewKt;
import kotlin.Unit;

import java.util.List;

public final class DeviceCardRecomposer implements Function2 {
    /**
     * Set only by the constructors. In invoke, 0 and 1 have their own branches, while 2 and any
     * other value fall into the Modifier branch.
     */
    public final int $id;
    /**
     * Holds the NavController for id 0, the AccessPointDevice for id 1 and the Modifier for id 2.
     */
    public final Object $device;
    public final boolean $connected;
    /**
     * $arg5 to $arg7 hold two Lists and an ImageVector for id 0, callbacks for id 1, and
     * CardTemplate, PrintConfig and GeneratedUser2 for id 2.
     */
    public final Object $arg5;
    public final Object $arg6;
    public final Object $arg7;
    /**
     * In every constructor this takes the first String argument, which is passed straight through
     * without a cast.
     */
    public final String $page;
    public final Object $arg1;
    public final Object $arg2;
    public final Object $arg3;
    public final Object $arg4;
    public final Object $arg8;
    public final int $$changed;
    /**
     * The second changed mask. It goes through updateChangedFlags without the bit 0 change applied
     * to the first.
     */
    public final int $$changed1;

    /**
     * For id 2, the six strings go to $page, $arg1 to $arg4 and $arg8. This means $arg8 holds a
     * String here, but a callback or PaddingValues in the other layouts.
     */
    public DeviceCardRecomposer(Modifier modifier, boolean z, CardTemplate cardTemplate, PrintConfig printConfig, GeneratedUser2 generatedUser2, String str, String str2, String str3, String str4, String str5, String str6, int i, int i2) {
        this.$id = 2;
        this.$device = modifier;
        this.$connected = z;
        this.$arg5 = cardTemplate;
        this.$arg6 = printConfig;
        this.$arg7 = generatedUser2;
        this.$page = str;
        this.$arg1 = str2;
        this.$arg2 = str3;
        this.$arg3 = str4;
        this.$arg4 = str5;
        this.$arg8 = str6;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    /**
     * For id 1, the eight callbacks fill $arg1 to $arg8 in order and are cast back in that order
     * as DeviceActionSheet's trailing arguments.
     */
    public DeviceCardRecomposer(AccessPointDevice accessPointDevice, String str, boolean z, Function0 nodeFactory, Function0 nodeFactory2, Function0 nodeFactory3, Function0 nodeFactory4, Function0 nodeFactory5, Function0 nodeFactory6, Function0 nodeFactory7, Function0 nodeFactory8, int i, int i2) {
        this.$id = 1;
        this.$device = accessPointDevice;
        this.$page = str;
        this.$connected = z;
        this.$arg1 = nodeFactory;
        this.$arg2 = nodeFactory2;
        this.$arg3 = nodeFactory3;
        this.$arg4 = nodeFactory4;
        this.$arg5 = nodeFactory5;
        this.$arg6 = nodeFactory6;
        this.$arg7 = nodeFactory7;
        this.$arg8 = nodeFactory8;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    /**
     * For id 0, the strings fill $page and $arg1 to $arg4, the two lists go to $arg5 and $arg6,
     * and $connected takes the final boolean.
     */
    public DeviceCardRecomposer(NavController navController, String str, String str2, String str3, String str4, String str5, List list, List list2, ImageVector imageVector, PaddingValues paddingValues, boolean z, int i, int i2) {
        this.$id = 0;
        this.$device = navController;
        this.$page = str;
        this.$arg1 = str2;
        this.$arg2 = str3;
        this.$arg3 = str4;
        this.$arg4 = str5;
        this.$arg5 = list;
        this.$arg6 = list2;
        this.$arg7 = imageVector;
        this.$arg8 = paddingValues;
        this.$connected = z;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0: {
                // These casts follow the id 0 constructor's layout, so a change to either one must
                // be made in the other too.
                NavController navController = (NavController) this.$device;
                String str = (String) this.$arg1;
                String str2 = (String) this.$arg2;
                String str3 = (String) this.$arg3;
                String str4 = (String) this.$arg4;
                List list = (List) this.$arg5;
                List list2 = (List) this.$arg6;
                ImageVector imageVector = (ImageVector) this.$arg7;
                PaddingValues paddingValues = (PaddingValues) this.$arg8;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Only the first mask gets bit 0 set. For example, stored masks 6 and 6 enter
                // updateChangedFlags as 7 and 6.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                PrivacyPolicyScreenKt.legalDocumentScreen(navController, this.$page, str, str2, str3, str4, list, list2, imageVector, paddingValues, this.$connected, composer, updateChangedFlags, updateChangedFlags2);
                break;
            }
            case 1: {
                AccessPointDevice accessPointDevice = (AccessPointDevice) this.$device;
                Function0 nodeFactory = (Function0) this.$arg1;
                Function0 nodeFactory2 = (Function0) this.$arg2;
                Function0 nodeFactory3 = (Function0) this.$arg3;
                Function0 nodeFactory4 = (Function0) this.$arg4;
                Function0 nodeFactory5 = (Function0) this.$arg5;
                Function0 nodeFactory6 = (Function0) this.$arg6;
                Function0 nodeFactory7 = (Function0) this.$arg7;
                Function0 nodeFactory8 = (Function0) this.$arg8;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                AccessPointComposables.DeviceActionSheet(accessPointDevice, this.$page, this.$connected, nodeFactory, nodeFactory2, nodeFactory3, nodeFactory4, nodeFactory5, nodeFactory6, nodeFactory7, nodeFactory8, composer, updateChangedFlags3, updateChangedFlags4);
                break;
            }
            // Covers id 2 and any other value. The casts follow the Modifier constructor's layout,
            // where $arg1 to $arg4 and $arg8 are Strings.
            default: {
                Modifier modifier = (Modifier) this.$device;
                CardTemplate cardTemplate = (CardTemplate) this.$arg5;
                PrintConfig printConfig = (PrintConfig) this.$arg6;
                GeneratedUser2 generatedUser2 = (GeneratedUser2) this.$arg7;
                String str2 = (String) this.$arg1;
                String str3 = (String) this.$arg2;
                String str4 = (String) this.$arg3;
                String str5 = (String) this.$arg4;
                String str6 = (String) this.$arg8;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                SingleCardPreviewKt.SingleCardPreview(modifier, this.$connected, cardTemplate, printConfig, generatedUser2, this.$page, str2, str3, str4, str5, str6, composer, updateChangedFlags5, updateChangedFlags6);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
