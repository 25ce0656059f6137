package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.ui.unit.Dp;

/**
 * Corner radii in dp, one rounded shape per size; medium (10) sits between small (8) and large
 * (12), though declared after large.
 */
public abstract class AppShapes {
    public static final RoundedCornerShape extraSmall = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6));
    public static final RoundedCornerShape small = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8));
    public static final RoundedCornerShape large = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12));
    public static final RoundedCornerShape medium = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10));
    public static final RoundedCornerShape extraLarge = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(20));
}
