/*
 * Builds one Material 3 Typography when the class loads, from fifteen TextStyles that all use the
 * default font family and zero letter spacing. The styles are handed to the Typography constructor
 * by position, so their order alone decides which role each one fills.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.compose.lowered.TextStyleKt;

public abstract class AppTypography {
    /**
     * The static block passes all fifteen roles, so every style in this Typography comes from the
     * values set here.
     */
    public static final Typography typography;

    static {
        // Each style sets font size, weight, letter spacing and line height; the other arguments
        // are left at defaults.
        // Line height runs 4 to 8 sp above font size, e.g. 48 sp text uses 56 sp lines.
        TextStyle textStyle0 = TextStyleKt.TextStyle(TextUnitKt.getSp(48), FontWeight.Companion.getSemiBold(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(56));
        TextStyle textStyle1 = TextStyleKt.TextStyle(TextUnitKt.getSp(38), FontWeight.Companion.getSemiBold(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(46));
        TextStyle textStyle2 = TextStyleKt.TextStyle(TextUnitKt.getSp(30), FontWeight.Companion.getSemiBold(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(38));
        TextStyle textStyle3 = TextStyleKt.TextStyle(TextUnitKt.getSp(26), FontWeight.Companion.getSemiBold(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(34));
        TextStyle textStyle4 = TextStyleKt.TextStyle(TextUnitKt.getSp(22), FontWeight.Companion.getSemiBold(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(30));
        // Positions 5 and 6, headlineSmall and titleLarge, share 20 sp text and differ only in
        // line height, 28 sp against 26 sp.
        TextStyle textStyle5 = TextStyleKt.TextStyle(TextUnitKt.getSp(20), FontWeight.Companion.getSemiBold(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(28));
        TextStyle textStyle6 = TextStyleKt.TextStyle(TextUnitKt.getSp(20), FontWeight.Companion.getSemiBold(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(26));
        TextStyle textStyle7 = TextStyleKt.TextStyle(TextUnitKt.getSp(16), FontWeight.Companion.getSemiBold(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(22));
        // From this style onward the weights change: titleSmall is Medium, the three body styles
        // are Normal and the three label styles are Medium again.
        TextStyle textStyle8 = TextStyleKt.TextStyle(TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(20));
        TextStyle textStyle9 = TextStyleKt.TextStyle(TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(24));
        TextStyle textStyle10 = TextStyleKt.TextStyle(TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(20));
        TextStyle textStyle11 = TextStyleKt.TextStyle(TextUnitKt.getSp(12), FontWeight.Companion.getNormal(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(16));
        // The labelLarge style repeats titleSmall exactly: 14 sp Medium text on 20 sp lines.
        TextStyle textStyle12 = TextStyleKt.TextStyle(TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(20));
        TextStyle textStyle13 = TextStyleKt.TextStyle(TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(16));
        TextStyle textStyle14 = TextStyleKt.TextStyle(TextUnitKt.getSp(11), FontWeight.Companion.getMedium(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0), TextUnitKt.getSp(14));
        // The constructor takes display, headline, title, body and label styles, each as large,
        // medium and small in that order. So textStyle0 becomes displayLarge and textStyle14
        // becomes labelSmall, and reordering the arguments silently reassigns roles.
        typography = new Typography(textStyle0, textStyle1, textStyle2, textStyle3, textStyle4, textStyle5, textStyle6, textStyle7, textStyle8, textStyle9, textStyle10, textStyle11, textStyle12, textStyle13, textStyle14);
    }
}
