/*
 * Immutable value describing an alert level by icon text, a label resource id and two colours,
 * with field-by-field equality and a readable toString.
 */
package app.dashboard;

import app.compose.lowered.ColorKt;
import app.compose.helpers.ComposeHelpers;
import app.navigation.UiHelpers;

/**
 * Value type for one alert severity level. The two colours are packed Compose Color longs: equal
 * colours have equal longs, and they are hashed and printed through Color's helpers.
 */
public final class AlertSeverity {
    public final String icon;
    public final int labelRes;
    public final long bgColor;
    public final long textColor;

    public AlertSeverity(String icon, int labelRes, long bgColor, long textColor) {
        this.icon = icon;
        this.labelRes = labelRes;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AlertSeverity) {
                AlertSeverity other = (AlertSeverity) o;
                if (icon.equals(other.icon) && labelRes == other.labelRes
                        && bgColor == other.bgColor
                        && textColor == other.textColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = icon.hashCode() * 31;
        int combined = ComposeHelpers.combineColorHash(ComposeHelpers.combineIntHash(labelRes, hash, 31), 31, bgColor);
        return ColorKt.hashCode_impl(textColor) + combined;
    }

    @Override
    public final String toString() {
        String bg = ColorKt.toString_impl(bgColor);
        String text = ColorKt.toString_impl(textColor);
        return UiHelpers.appendFourStrings(new StringBuilder("AlertSeverity(icon=").append(icon)
                .append(", labelRes=").append(labelRes).append(", bgColor="), bg, ", textColor=", text, ")");
    }
}
