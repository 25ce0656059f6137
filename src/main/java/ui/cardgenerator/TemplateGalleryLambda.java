/*
 * Holds fifteen prebuilt, stateless composable bodies for the template gallery, each drawing
 * either one icon or one text label, with the index chosen at construction picking which one.
 * Callers use the static lambda0 to lambda14 instances, which can be shared freely because the
 * only field is the immutable index. Every branch follows the same shape: read the changed flags,
 * skip when the composer allows it, and otherwise emit one element between optional trace calls.
 * Labels and content descriptions come from string resources read through the current composer, so
 * they follow the resources in effect during composition.
 */
package ui.cardgenerator;

import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;
import com.galnemex.mikrotik.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class TemplateGalleryLambda implements Function2 {
    /**
     * Indices 0 through 13 each have their own case. lambda14, and any other index passed to the
     * public constructor, reach the default branch, which shows the delete-confirm title text.
     */
    public static final TemplateGalleryLambda lambda0 = new TemplateGalleryLambda(0);
    public static final TemplateGalleryLambda lambda1 = new TemplateGalleryLambda(1);
    public static final TemplateGalleryLambda lambda2 = new TemplateGalleryLambda(2);
    public static final TemplateGalleryLambda lambda3 = new TemplateGalleryLambda(3);
    public static final TemplateGalleryLambda lambda4 = new TemplateGalleryLambda(4);
    public static final TemplateGalleryLambda lambda5 = new TemplateGalleryLambda(5);
    public static final TemplateGalleryLambda lambda6 = new TemplateGalleryLambda(6);
    public static final TemplateGalleryLambda lambda7 = new TemplateGalleryLambda(7);
    public static final TemplateGalleryLambda lambda8 = new TemplateGalleryLambda(8);
    public static final TemplateGalleryLambda lambda9 = new TemplateGalleryLambda(9);
    public static final TemplateGalleryLambda lambda10 = new TemplateGalleryLambda(10);
    public static final TemplateGalleryLambda lambda11 = new TemplateGalleryLambda(11);
    public static final TemplateGalleryLambda lambda12 = new TemplateGalleryLambda(12);
    public static final TemplateGalleryLambda lambda13 = new TemplateGalleryLambda(13);
    public static final TemplateGalleryLambda lambda14 = new TemplateGalleryLambda(14);
    /**
     * Selects the branch inside invoke. Because it is final and set once, a given instance always
     * draws the same element.
     */
    public final int index;

    public TemplateGalleryLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int which = this.index;
        // The same Unit instance is returned from every branch, whether the content was drawn or
        // skipped.
        Unit unit = Unit.INSTANCE;
        switch (which) {
            case 0 : {
                Composer composer = (Composer) composerArg;
                // changedArg must be a Number and composerArg a Composer. Any other type fails its
                // cast before anything is drawn or skipped.
                int i = ((Number) changedArg).intValue();
                // Each case repeats this skip test. When the low two bits of the changed flags
                // equal 2 and composer.getSkipping() is true, skipToGroupEnd keeps the earlier
                // output and this branch emits nothing.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and label given to traceEventStart only tag the trace event.
                        // Changing them does not affect what is drawn, and the call is made only
                        // while a trace is running.
                        ComposerKt.traceEventStart(-720340438, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-19.<anonymous> (TemplateGalleryScreen.kt:553)");
                    }
                    // Index 0 draws the template icon with a null content description, so
                    // accessibility services treat it as decorative.
                    IconKt.Icon_ww6aTOc(AppIcons.templateIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 1 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2000786344, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-2.<anonymous> (TemplateGalleryScreen.kt:232)");
                    }
                    // Index 1 draws the back icon and uses the action_back string as its content
                    // description, so unlike the decorative icons it can be announced.
                    IconKt.Icon_ww6aTOc(AppIcons.backIcon(), StringResources_androidKt.stringResource(R.string.action_back, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 2 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1643213778, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-21.<anonymous> (TemplateGalleryScreen.kt:616)");
                    }
                    // Index 2 draws the status icon with no content description and no modifier,
                    // so it takes the icon's own size rather than the 16 dp that SizedIconLambda
                    // applies to the same icon.
                    IconKt.Icon_ww6aTOc(AppIcons.statusIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 3 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(964248493, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-23.<anonymous> (TemplateGalleryScreen.kt:754)");
                    }
                    // Index 3 shows the template_gallery_10 string as plain text. Apart from the
                    // string and composer, the Text arguments are left null, zero or false, so no
                    // modifier, colour or style is set here.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.template_gallery_10, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 4 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1876808310, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-24.<anonymous> (TemplateGalleryScreen.kt:755)");
                    }
                    // Index 4 draws the gallery action icon, decorative with a null content
                    // description.
                    IconKt.Icon_ww6aTOc(AppIcons.galleryActionIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 5 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-415536820, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-25.<anonymous> (TemplateGalleryScreen.kt:759)");
                    }
                    // Index 5 shows the template_share string as plain text, with the same empty
                    // Text arguments as index 3.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.template_share, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 6 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1038373673, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-26.<anonymous> (TemplateGalleryScreen.kt:760)");
                    }
                    // Index 6 draws the share icon with a null content description.
                    IconKt.Icon_ww6aTOc(AppIcons.shareIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 7 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1795322133, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-27.<anonymous> (TemplateGalleryScreen.kt:764)");
                    }
                    // Index 7 shows the template_export string as plain text.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.template_export, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 8 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-341411640, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-28.<anonymous> (TemplateGalleryScreen.kt:765)");
                    }
                    // Index 8 draws the file icon with no content description. Index 12 draws the
                    // same icon but labels it with template_import.
                    IconKt.Icon_ww6aTOc(AppIcons.fileIcon(), null, null, 0L, composer, 48, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 9 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1144773879, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-29.<anonymous> (TemplateGalleryScreen.kt:771)");
                    }
                    // Index 9 shows the action_delete string in the error colour taken from the
                    // current MaterialTheme colour scheme. It is the only text branch that passes
                    // a colour, and its final integer argument differs from the other text
                    // branches.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.action_delete, composer, 0), null, ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 10 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-301899612, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-3.<anonymous> (TemplateGalleryScreen.kt:241)");
                    }
                    // Index 10 draws the designer icon and uses template_designer_2 as its content
                    // description.
                    IconKt.Icon_ww6aTOc(AppIcons.designerIcon(), StringResources_androidKt.stringResource(R.string.template_designer_2, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 11 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(847765478, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-30.<anonymous> (TemplateGalleryScreen.kt:772)");
                    }
                    // Index 11 draws the delete icon tinted with the theme's error colour, with no
                    // content description. The tint is read from MaterialTheme on each
                    // composition, so it follows a theme change.
                    IconKt.Icon_ww6aTOc(AppIcons.deleteIcon(), null, null, ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 12 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(475214875, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-4.<anonymous> (TemplateGalleryScreen.kt:244)");
                    }
                    // Index 12 draws the file icon labelled with template_import, so unlike index
                    // 8 it is exposed to accessibility services.
                    IconKt.Icon_ww6aTOc(AppIcons.fileIcon(), StringResources_androidKt.stringResource(R.string.template_import, composer, 0), null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 13 : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1076706605, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-7.<anonymous> (TemplateGalleryScreen.kt:375)");
                    }
                    // Draws the same error-tinted delete icon with the same arguments as index 11,
                    // so the two instances produce identical output and differ only in their trace
                    // tag.
                    IconKt.Icon_ww6aTOc(AppIcons.deleteIcon(), null, null, ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            default : {
                Composer composer = (Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(239911662, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-8.<anonymous> (TemplateGalleryScreen.kt:376)");
                    }
                    // The default branch, reached by lambda14 and any unmatched index, shows the
                    // templates_delete_confirm_title string as plain text.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.templates_delete_confirm_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
        }
    }
}
