package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Material 3 type scale with the default font family and zero letter spacing throughout.
 */
public abstract class AppTypography {
    public static final Typography typography;

    static {
        // Each style sets font size, weight, letter spacing and line height; the other arguments
        // are left at defaults, with 16645977 as the bitmask marking which ones are defaulted.
        // Line height runs 4 to 8 sp above font size, e.g. 48 sp text uses 56 sp lines.
        TextStyle textStyle0 = new TextStyle(0L, TextUnitKt.getSp(48), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(56), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle1 = new TextStyle(0L, TextUnitKt.getSp(38), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(46), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle2 = new TextStyle(0L, TextUnitKt.getSp(30), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(38), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle3 = new TextStyle(0L, TextUnitKt.getSp(26), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(34), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle4 = new TextStyle(0L, TextUnitKt.getSp(22), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(30), null, null, null, 0, 0, null, 16645977, null);
        // Styles 5 and 6 share a 20 sp size and differ only in line height, 28 sp against 26 sp.
        TextStyle textStyle5 = new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle6 = new TextStyle(0L, TextUnitKt.getSp(20), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(26), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle7 = new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getSemiBold(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22), null, null, null, 0, 0, null, 16645977, null);
        // Style 8 uses medium weight while styles 0 to 7 are semibold.
        TextStyle textStyle8 = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977, null);
        // Styles 9 to 11 use normal weight, for running text.
        TextStyle textStyle9 = new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle10 = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle11 = new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null);
        // Style 12 repeats style 8 exactly: 14 sp medium on 20 sp lines.
        TextStyle textStyle12 = new TextStyle(0L, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle13 = new TextStyle(0L, TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null);
        // The smallest style, 11 sp on 14 sp lines.
        TextStyle textStyle14 = new TextStyle(0L, TextUnitKt.getSp(11), FontWeight.Companion.getMedium(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(14), null, null, null, 0, 0, null, 16645977, null);
        // Typography takes its fifteen styles by position, so reordering the locals reassigns
        // roles.
        typography = new Typography(textStyle0, textStyle1, textStyle2, textStyle3, textStyle4, textStyle5, textStyle6, textStyle7, textStyle8, textStyle9, textStyle10, textStyle11, textStyle12, textStyle13, textStyle14);
    }
}
