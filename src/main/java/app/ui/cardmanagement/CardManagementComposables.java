/*
 * Holds the screen's fixed composable lambdas as static singletons, so every composition reuses
 * the same ComposableLambda objects instead of allocating new ones. Each one is built once, when
 * the class is first initialised, by ComposableLambdaKt.composableLambdaInstance from a distinct
 * integer key, false for the tracked argument, and a content block taken from a constant or an
 * INSTANCE field of another class. Callers such as CardManagementButtonContent cast these fields
 * to Function3 and pass them as button content. The class is abstract and declares no methods, so
 * it is used only through its static fields.
 */
package app.ui.cardmanagement;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract, with no constructor shown and no instance members; it acts purely as a namespace for
 * the static lambdas below.
 */
public abstract class CardManagementComposables {
    /**
     * Every field in this class follows the same pattern and differs only in its key and content
     * block, so adding one means choosing a new key and another block in the same way.
     */
    public static final ComposableLambda toggleLabelLambda = ComposableLambdaKt.composableLambdaInstance(-547422703, false, BackendType.TOGGLE_LABEL);
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-424141037, false, BackendType.HEADER);
    public static final ComposableLambda statusLambda = ComposableLambdaKt.composableLambdaInstance(1697422872, false, FilterType.STATUS);
    public static final ComposableLambda cardContentLambda = ComposableLambdaKt.composableLambdaInstance(76652282, false, BackendType.CARD_CONTENT);
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(1299667265, false, FilterType.ITEM);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-1740518014, false, FilterType.DIALOG);
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(1101823749, false, IpBindingsViewModel.INSTANCE);
    public static final ComposableLambda summaryLambda = ComposableLambdaKt.composableLambdaInstance(56447615, false, FilterType.SUMMARY);
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-84715219, false, FilterType.ICON);
    public static final ComposableLambda clearButtonLambda = ComposableLambdaKt.composableLambdaInstance(904477237, false, FilterType.CLEAR_BUTTON);
    public static final ComposableLambda deleteButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1024998484, false, FilterType.DELETE_BUTTON);
    public static final ComposableLambda cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(-2063892305, false, FilterType.CANCEL_BUTTON);
    public static final ComposableLambda saveButtonLambda = ComposableLambdaKt.composableLambdaInstance(413054381, false, FilterType.SAVE_BUTTON);
    public static final ComposableLambda resetButtonLambda = ComposableLambdaKt.composableLambdaInstance(-625839440, false, FilterType.RESET_BUTTON);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1271229101, false, BackendType.FOOTER);
    /**
     * CardManagementButtonContent variant 0 passes this lambda as the content of the filled
     * confirm-delete Button.
     */
    public static final ComposableLambda buttonLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1686844471, false, FirewallViewModel.INSTANCE);
    /**
     * CardManagementButtonContent's non-zero variant passes this lambda as the content of the
     * TextButton whose click cancels the edit.
     */
    public static final ComposableLambda textButtonLabelLambda = ComposableLambdaKt.composableLambdaInstance(-514935720, false, BackendType.TEXT_BUTTON_LABEL);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(646786013, false, IpBindingsUiState.INSTANCE);
    public static final ComposableLambda errorBannerLambda = ComposableLambdaKt.composableLambdaInstance(-713851150, false, RogueDhcpState.INSTANCE);
    public static final ComposableLambda tooltipLambda = ComposableLambdaKt.composableLambdaInstance(-400055213, false, ButtonContent2.INSTANCE);
    public static final ComposableLambda badgeLambda = ComposableLambdaKt.composableLambdaInstance(-136757209, false, BackendType.BADGE);
    public static final ComposableLambda menuLambda = ComposableLambdaKt.composableLambdaInstance(-2095932777, false, BackendType.MENU);
    public static final ComposableLambda listItemLambda = ComposableLambdaKt.composableLambdaInstance(-582824558, false, BackendType.LIST_ITEM);
    public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(-73491244, false, ByteFormat.INSTANCE);
    public static final ComposableLambda chipLambda = ComposableLambdaKt.composableLambdaInstance(670769059, false, BackendType.CHIP);
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(-424763416, false, SupportViewModel.INSTANCE);
    public static final ComposableLambda progressLambda = ComposableLambdaKt.composableLambdaInstance(-1170971847, false, FilterType.PROGRESS);
    /**
     * Title of the top bar.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(971774278, false, FilterType.titleLambda);
    /**
     * Label of the dismiss button of the auto-delete scheduler dialog.
     */
    public static final ComposableLambda textButtonContent = ComposableLambdaKt.composableLambdaInstance(-413899853, false, BackendType.textButtonContent);
}
