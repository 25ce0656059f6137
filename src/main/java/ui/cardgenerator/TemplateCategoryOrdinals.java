/*
 * Indexing by a category's ordinal() gives 1 for CLASSIC, 2 for MODERN, 3 for MINIMAL, 4 for
 * PREMIUM and 5 for DARK.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.TemplateCategory;

/**
 * Maps TemplateCategory ordinals to switch case numbers.
*/
public abstract class TemplateCategoryOrdinals {

  public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$TemplateCategory;

  static {
    // The array is sized by values().length, so any constant without an assignment below reads 0.
    int[] ordinals = new int[TemplateCategory.values().length];
    try {
      // Each write has its own NoSuchFieldError catch. A constant absent at run time leaves its
      // slot at 0 without stopping the other writes or the class load.
      ordinals[TemplateCategory.CLASSIC.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[TemplateCategory.MODERN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[TemplateCategory.MINIMAL.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[TemplateCategory.PREMIUM.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[TemplateCategory.DARK.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$galnemex$mikrotik$data$model$TemplateCategory = ordinals;
  }
}
