/*
 * A restart lambda that replays a screen taking a NavController, padding and an enabled flag. Id 0
 * replays privacyPolicyScreen and any other id replays NavHierarchyScreen.
 */
package ui.about;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import ui.dialogs.NavHierarchyKt;
import androidx.navigation.NavController;
import kotlin.Unit;

public final class PaddingRecomposer implements Function2 {
    public final int $id;
    public final NavController $navController;
    public final PaddingValues $paddingValues;
    public final boolean $enabled;
    public final int $$changed;

    /**
     * The last argument is the id and the one before it is the changed mask.
     */
    public PaddingRecomposer(NavController navController, PaddingValues paddingValues, boolean z, int i, int i2) {
        this.$id = i2;
        this.$navController = navController;
        this.$paddingValues = paddingValues;
        this.$enabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.$id;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (id) {
            case 0:
                {
                    // ORing with 1 sets bit 0, so a stored 0 becomes 1, and updateChangedFlags
                    // then adjusts that value for the replay.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    PrivacyPolicyScreenKt.privacyPolicyScreen(this.$navController, this.$paddingValues, this.$enabled, composer, updateChangedFlags);
                    break;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    NavHierarchyKt.NavHierarchyScreen(this.$navController, this.$paddingValues, this.$enabled, composer, updateChangedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
