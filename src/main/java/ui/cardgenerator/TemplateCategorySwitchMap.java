/*
 * Lookup table that maps a TemplateCategory ordinal to a fixed case number from 1 to 5, so switch
 * code keeps its meaning even if the enum's constants are reordered.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.TemplateCategory;

public abstract class TemplateCategorySwitchMap {
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$TemplateCategory;

    // maps each category's ordinal to its case index in switch statements
    static {
        // The array is sized from values(), so every ordinal has a slot. Any constant not listed
        // below keeps the value 0.
        int[] mapping = new int[TemplateCategory.values().length];
        // Each entry is guarded separately. If a constant is absent at run time, its
        // NoSuchFieldError is swallowed and its slot stays 0, which matches no case.
        try {
            mapping[TemplateCategory.CLASSIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TemplateCategory.MODERN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TemplateCategory.MINIMAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TemplateCategory.PREMIUM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[TemplateCategory.DARK.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$galnemex$mikrotik$data$model$TemplateCategory = mapping;
    }
}
