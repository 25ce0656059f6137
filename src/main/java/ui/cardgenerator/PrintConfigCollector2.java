/*
 * Copies each emitted PrintConfig into the card print UI state held by the view model. emit builds
 * a new CardPrintUiState from the current value: column, row and text-size numbers become strings,
 * and the flags, texts, colors, alignments, border, gradient, shadow, QR, separator, padding,
 * opacity and font settings are carried across as they are. The new state is then installed with
 * compareAndSet, and the loop retries until no other writer has replaced the state between the
 * read and the swap. It never suspends and returns Unit after one successful swap.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.PrintConfig;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PrintConfigCollector2 implements FlowCollector {
    /**
     * Owns the state flow that emit updates; viewModel.state is read again on every emit.
     */
    public final CardGeneratorViewModel viewModel;

    public PrintConfigCollector2(CardGeneratorViewModel cardGeneratorViewModel) {
        this.viewModel = cardGeneratorViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a PrintConfig fails this cast with ClassCastException before the
        // state is touched.
        PrintConfig printConfig = (PrintConfig) obj;
        // The flow reference is taken once per emit; only its value is read again inside the retry
        // loop.
        MutableStateFlow mutableStateFlow = this.viewModel.state;
        Object value;
        CardPrintUiState cardPrintUiState;
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        String string6;
        boolean showNetworkName;
        boolean showDuration;
        boolean showPrice;
        boolean showDataLimit;
        boolean showQrCode;
        boolean showExtra1;
        boolean showExtra2;
        String extra1Text;
        String extra2Text;
        String networkNameText;
        String durationText;
        String priceText;
        String dataLimitText;
        Map<String, PrintConfig.LayoutPos> layoutPositions;
        String backgroundImageUri;
        int usernameColor;
        int passwordColor;
        int infoColor;
        int titleColor;
        PrintConfig.TextAlign usernameAlign;
        PrintConfig.TextAlign passwordAlign;
        PrintConfig.TextAlign titleAlign;
        PrintConfig.TextAlign infoAlign;
        boolean usernameBold;
        boolean passwordBold;
        boolean titleBold;
        boolean infoBold;
        boolean showBorder;
        int borderColor;
        float borderWidthPt;
        float borderRadiusPt;
        int cardBackgroundColor;
        boolean gradientEnabled;
        int gradientColor1;
        int gradientColor2;
        boolean gradientVertical;
        boolean textShadowEnabled;
        int textShadowColor;
        float textShadowDx;
        float textShadowDy;
        float textShadowRadius;
        float qrSizePercent;
        int qrForegroundColor;
        int qrBackgroundColor;
        boolean showSeparatorLine;
        int separatorColor;
        float separatorWidthPt;
        float separatorY;
        float separatorPaddingX;
        float contentPaddingX;
        float contentPaddingY;
        float usernameOpacity;
        float passwordOpacity;
        float titleOpacity;
        float infoOpacity;
        int fontChoice;
        // Each pass reads the latest state. If compareAndSet fails because another update landed
        // first, the pass repeats with the new value, so changes that other writers made between
        // the read and the write are not overwritten. printConfig is the same object on every
        // pass.
        do {
            value = mutableStateFlow.getValue();
            cardPrintUiState = (CardPrintUiState) value;
            // Columns and rows are held as text in the UI state; for example, 3 columns becomes
            // "3".
            string = String.valueOf(printConfig.getColumns());
            string2 = String.valueOf(printConfig.getRows());
            // Text sizes are cast to int before formatting, which drops the fraction toward zero:
            // 12.7f becomes "12" and -0.5f becomes "0".
            string3 = String.valueOf((int) printConfig.getUsernameTextSizeSp());
            string4 = String.valueOf((int) printConfig.getPasswordTextSizeSp());
            string5 = String.valueOf((int) printConfig.getInfoTextSizeSp());
            string6 = String.valueOf((int) printConfig.getTitleTextSizeSp());
            showNetworkName = printConfig.getShowNetworkName();
            showDuration = printConfig.getShowDuration();
            showPrice = printConfig.getShowPrice();
            showDataLimit = printConfig.getShowDataLimit();
            showQrCode = printConfig.getShowQrCode();
            showExtra1 = printConfig.getShowExtra1();
            showExtra2 = printConfig.getShowExtra2();
            extra1Text = printConfig.getExtra1Text();
            extra2Text = printConfig.getExtra2Text();
            networkNameText = printConfig.getNetworkNameText();
            durationText = printConfig.getDurationText();
            priceText = printConfig.getPriceText();
            dataLimitText = printConfig.getDataLimitText();
            // The layout position map is passed by reference, not rebuilt here.
            layoutPositions = printConfig.getLayoutPositions();
            backgroundImageUri = printConfig.getBackgroundImageUri();
            // A blank background image URI counts as no image
            if (backgroundImageUri != null) {
                // A null URI stays null, and any URI with at least one non-whitespace character is
                // kept as is, so the state never receives a blank string from this step.
                backgroundImageUri = !StringsKt.isBlank(backgroundImageUri) ? backgroundImageUri : null;
            }
            usernameColor = printConfig.getUsernameColor();
            passwordColor = printConfig.getPasswordColor();
            infoColor = printConfig.getInfoColor();
            titleColor = printConfig.getTitleColor();
            usernameAlign = printConfig.getUsernameAlign();
            passwordAlign = printConfig.getPasswordAlign();
            titleAlign = printConfig.getTitleAlign();
            infoAlign = printConfig.getInfoAlign();
            usernameBold = printConfig.getUsernameBold();
            passwordBold = printConfig.getPasswordBold();
            titleBold = printConfig.getTitleBold();
            infoBold = printConfig.getInfoBold();
            showBorder = printConfig.getShowBorder();
            borderColor = printConfig.getBorderColor();
            borderWidthPt = printConfig.getBorderWidthPt();
            borderRadiusPt = printConfig.getBorderRadiusPt();
            cardBackgroundColor = printConfig.getCardBackgroundColor();
            gradientEnabled = printConfig.getGradientEnabled();
            gradientColor1 = printConfig.getGradientColor1();
            gradientColor2 = printConfig.getGradientColor2();
            gradientVertical = printConfig.getGradientVertical();
            textShadowEnabled = printConfig.getTextShadowEnabled();
            textShadowColor = printConfig.getTextShadowColor();
            textShadowDx = printConfig.getTextShadowDx();
            textShadowDy = printConfig.getTextShadowDy();
            textShadowRadius = printConfig.getTextShadowRadius();
            qrSizePercent = printConfig.getQrSizePercent();
            qrForegroundColor = printConfig.getQrForegroundColor();
            qrBackgroundColor = printConfig.getQrBackgroundColor();
            showSeparatorLine = printConfig.getShowSeparatorLine();
            separatorColor = printConfig.getSeparatorColor();
            separatorWidthPt = printConfig.getSeparatorWidthPt();
            separatorY = printConfig.getSeparatorY();
            separatorPaddingX = printConfig.getSeparatorPaddingX();
            contentPaddingX = printConfig.getContentPaddingX();
            contentPaddingY = printConfig.getContentPaddingY();
            usernameOpacity = printConfig.getUsernameOpacity();
            passwordOpacity = printConfig.getPasswordOpacity();
            titleOpacity = printConfig.getTitleOpacity();
            infoOpacity = printConfig.getInfoOpacity();
            fontChoice = printConfig.getFontChoice();
        } while (!mutableStateFlow.compareAndSet(value, CardPrintUiState.copy$default(cardPrintUiState, null, null, false, null, null, null, null, null, false, null, null, false, null, false, null, null, false, null, null, null, null, null, false, null, null, null, null, string, string2, string3, string4, string5, string6, showNetworkName, showDuration, showPrice, showDataLimit, showQrCode, showExtra1, showExtra2, null, null, null, null, extra1Text, extra2Text, networkNameText, durationText, priceText, dataLimitText, layoutPositions, backgroundImageUri, usernameColor, passwordColor, infoColor, titleColor, usernameAlign, passwordAlign, titleAlign, infoAlign, usernameBold, passwordBold, titleBold, infoBold, showBorder, borderColor, borderWidthPt, borderRadiusPt, cardBackgroundColor, gradientEnabled, gradientColor1, gradientColor2, gradientVertical, textShadowEnabled, textShadowColor, textShadowDx, textShadowDy, textShadowRadius, qrSizePercent, qrForegroundColor, qrBackgroundColor, showSeparatorLine, separatorColor, separatorWidthPt, separatorY, separatorPaddingX, contentPaddingX, contentPaddingY, usernameOpacity, passwordOpacity, titleOpacity, infoOpacity, fontChoice, null, null, false, 0, 0, false, null, null, null, false, null, null, null, false, 134217727, 3840, -536870912, 2047, null)));
        // Returns without suspending, so the collector can take the next config as soon as the
        // swap succeeds.
        return Unit.INSTANCE;
    }
}
