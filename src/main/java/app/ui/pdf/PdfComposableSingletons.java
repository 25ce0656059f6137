package app.ui.pdf;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PdfComposableSingletons {
    /**
     * The number in each field name is tied to its wrapped block only by the static block below,
     * not by the wrapped block's class name.
     */
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda10;
    public static final ComposableLambda lambda11;
    public static final ComposableLambda lambda12;
    public static final ComposableLambda lambda13;
    public static final ComposableLambda lambda14;
    public static final ComposableLambda lambda15;
    public static final ComposableLambda lambda16;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;
    public static final ComposableLambda buttonContent;

    static {
        // Passing false for tracked means the holder does not record recompose scopes when its
        // block is replaced.
        ComposableLambda composableLambdaImplComposableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-455337531, false, PdfScreenLambda.LAMBDA_1);
        lambda1 = composableLambdaImplComposableLambdaInstance;
        ComposableLambda composableLambdaImplComposableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(-332433594, false, PdfScreenLambda.LAMBDA_2);
        lambda2 = composableLambdaImplComposableLambdaInstance2;
        ComposableLambda composableLambdaImplComposableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(-2015155521, false, PdfScreenLambda.LAMBDA_3);
        lambda3 = composableLambdaImplComposableLambdaInstance3;
        ComposableLambda composableLambdaImplComposableLambdaInstance4 = ComposableLambdaKt.composableLambdaInstance(1213294602, false, LazyItemContent.INSTANCE);
        lambda4 = composableLambdaImplComposableLambdaInstance4;
        ComposableLambda composableLambdaImplComposableLambdaInstance5 = ComposableLambdaKt.composableLambdaInstance(826249484, false, ButtonLabels2.LAMBDA_5);
        lambda5 = composableLambdaImplComposableLambdaInstance5;
        ComposableLambda composableLambdaImplComposableLambdaInstance6 = ComposableLambdaKt.composableLambdaInstance(-1353186341, false, ButtonLabels2.LAMBDA_6);
        lambda6 = composableLambdaImplComposableLambdaInstance6;
        ComposableLambda composableLambdaImplComposableLambdaInstance7 = ComposableLambdaKt.composableLambdaInstance(-1466641376, false, BulkDeleteTitleLambda.INSTANCE);
        lambda7 = composableLambdaImplComposableLambdaInstance7;
        ComposableLambda composableLambdaImplComposableLambdaInstance8 = ComposableLambdaKt.composableLambdaInstance(806016906, false, ButtonLabels2.LAMBDA_8);
        lambda8 = composableLambdaImplComposableLambdaInstance8;
        ComposableLambda composableLambdaImplComposableLambdaInstance9 = ComposableLambdaKt.composableLambdaInstance(2037422491, false, ButtonLabels2.LAMBDA_9);
        lambda9 = composableLambdaImplComposableLambdaInstance9;
        ComposableLambda composableLambdaImplComposableLambdaInstance10 = ComposableLambdaKt.composableLambdaInstance(1294277366, false, DeleteIconText.INSTANCE);
        lambda10 = composableLambdaImplComposableLambdaInstance10;
        ComposableLambda composableLambdaImplComposableLambdaInstance11 = ComposableLambdaKt.composableLambdaInstance(-1279688498, false, PdfScreenLambda.LAMBDA_11);
        lambda11 = composableLambdaImplComposableLambdaInstance11;
        ComposableLambda composableLambdaImplComposableLambdaInstance12 = ComposableLambdaKt.composableLambdaInstance(-414983533, false, PdfScreenLambda.LAMBDA_12);
        lambda12 = composableLambdaImplComposableLambdaInstance12;
        ComposableLambda composableLambdaImplComposableLambdaInstance13 = ComposableLambdaKt.composableLambdaInstance(1749724796, false, PdfScreenLambda.LAMBDA_13);
        lambda13 = composableLambdaImplComposableLambdaInstance13;
        ComposableLambda composableLambdaImplComposableLambdaInstance14 = ComposableLambdaKt.composableLambdaInstance(125709268, false, CardErrorIcon.INSTANCE);
        lambda14 = composableLambdaImplComposableLambdaInstance14;
        // 705537489 is also the key PdfArchiveIconLambda passes to its own trace start, so both
        // name the same group.
        ComposableLambda composableLambdaImplComposableLambdaInstance15 = ComposableLambdaKt.composableLambdaInstance(705537489, false, PdfArchiveIconLambda.INSTANCE);
        lambda15 = composableLambdaImplComposableLambdaInstance15;
        ComposableLambda composableLambdaImplComposableLambdaInstance16 = ComposableLambdaKt.composableLambdaInstance(-1109182200, false, ErrorIcon.INSTANCE);
        lambda16 = composableLambdaImplComposableLambdaInstance16;
        // buttonContent differs from the lambdaN fields only in its name; it is built the same
        // way, around the bulk delete button content.
        buttonContent = ComposableLambdaKt.composableLambdaInstance(-1109182201, false, ButtonLabels2.bulkDeleteButtonContent);
    }
}
