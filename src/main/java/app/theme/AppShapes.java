/*
 * Defines five shared RoundedCornerShape constants, with corner sizes of 6, 8, 10, 12 and 20 from
 * extraSmall up to extraLarge.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.ui.unit.Dp;

public abstract class AppShapes {
    public static final RoundedCornerShape extraSmall = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(6f);
    public static final RoundedCornerShape small = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8f);
    public static final RoundedCornerShape large = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f);
    /**
     * The medium shape is declared after large, but its size of 10 sits between small (8) and
     * large (12).
     */
    public static final RoundedCornerShape medium = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10f);
    public static final RoundedCornerShape extraLarge = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(20f);
}
