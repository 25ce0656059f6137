/*
 * Builds two static lookup tables when the class loads. Each table turns an enum constant's
 * ordinal into a small case number so switch statements can branch on CardIconType and BoundField
 * values. Each table is sized to the enum's constant count at run time, and each listed constant
 * gets a fixed 1-based number in listing order.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.BoundField;
import com.galnemex.mikrotik.data.model.CardIconType;

// Ordinal lookup tables for switches over CardIconType and BoundField.
public abstract class CardIconSwitchMap {
    /**
     * Indexed by CardIconType ordinal. WIFI maps to 1 and CALENDAR to 15, and any constant not
     * listed keeps 0.
     */
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$CardIconType;
    /**
     * Indexed by BoundField ordinal, with values 1 to 9 from NETWORK_NAME to NONE; unlisted
     * constants read 0.
     */
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$BoundField;

    static {
        int[] iconMap = new int[CardIconType.values().length];
        // Each store sits in its own try. A constant missing from the enum at run time throws
        // NoSuchFieldError, which skips only that entry and leaves the rest of the table intact.
        try {
            iconMap[CardIconType.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.LOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.USER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.PHONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.WHATSAPP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.GLOBE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.SIGNAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.SHIELD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.KEY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.CLOUD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.STAR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.CLOCK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.DATA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.SPEED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            iconMap[CardIconType.CALENDAR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is written, once, in this static block.
        $SwitchMap$com$galnemex$mikrotik$data$model$CardIconType = iconMap;
        int[] fieldMap = new int[BoundField.values().length];
        try {
            fieldMap[BoundField.NETWORK_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMap[BoundField.USERNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMap[BoundField.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMap[BoundField.DURATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMap[BoundField.PRICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMap[BoundField.DATA_LIMIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMap[BoundField.EXTRA1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMap[BoundField.EXTRA2.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            fieldMap[BoundField.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnemex$mikrotik$data$model$BoundField = fieldMap;
    }
}
