/*
 * Collects each print configuration from a flow and writes it into the card generator's UI state.
 * Numbers and sizes are converted to the text form the state keeps, a blank background image URI
 * becomes null, and the state is replaced through a compare-and-set loop on the view model's
 * shared state flow, so the config lands on whichever state is current when the write succeeds.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.PrintConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;

import java.util.Map;

public final class PrintConfigCollector implements FlowCollector {
    public final CardGenViewModel $viewModel;

    public PrintConfigCollector(CardGenViewModel this_$receiver) {
        this.$viewModel = this_$receiver;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than a PrintConfig.
        PrintConfig config = (PrintConfig) obj;
        // Retry until the new state is stored without a concurrent update in between.
        while (true) {
            // The state is read fresh on every pass and all conversions are redone inside the
            // loop, so a retry uses the newest state with the same config.
            MutableStateFlow mutableStateFlow = this.$viewModel.stateFlow;
            Object value = mutableStateFlow.getValue();
            UiState uiState = (UiState) value;
            // Columns and rows become strings, so a config value of 3 is stored as "3", matching
            // the string fields of the state.
            String columns = String.valueOf(config.getColumns());
            String rows = String.valueOf(config.getRows());
            // Text sizes are cast to int before conversion, which truncates toward zero: 12.9 sp
            // is stored as "12" and any fraction is lost.
            String usernameTextSize = String.valueOf((int) config.getUsernameTextSizeSp());
            String passwordTextSize = String.valueOf((int) config.getPasswordTextSizeSp());
            String infoTextSize = String.valueOf((int) config.getInfoTextSizeSp());
            String titleTextSize = String.valueOf((int) config.getTitleTextSizeSp());
            boolean showNetworkName = config.getShowNetworkName();
            boolean showDuration = config.getShowDuration();
            boolean showPrice = config.getShowPrice();
            boolean showDataLimit = config.getShowDataLimit();
            boolean showExtra1 = config.getShowExtra1();
            boolean showExtra2 = config.getShowExtra2();
            boolean showQrCode = config.getShowQrCode();
            String extra1Text = config.getExtra1Text();
            String extra2Text = config.getExtra2Text();
            int usernameColor = config.getUsernameColor();
            int passwordColor = config.getPasswordColor();
            int infoColor = config.getInfoColor();
            int titleColor = config.getTitleColor();
            // Alignments are passed on as the enum constants themselves, with no conversion.
            PrintConfig.TextAlign usernameAlign = config.getUsernameAlign();
            PrintConfig.TextAlign passwordAlign = config.getPasswordAlign();
            PrintConfig.TextAlign titleAlign = config.getTitleAlign();
            PrintConfig.TextAlign infoAlign = config.getInfoAlign();
            boolean usernameBold = config.getUsernameBold();
            boolean passwordBold = config.getPasswordBold();
            boolean titleBold = config.getTitleBold();
            boolean infoBold = config.getInfoBold();
            boolean showBorder = config.getShowBorder();
            int borderColor = config.getBorderColor();
            // Border, shadow, QR, separator, padding and opacity values stay floats and go into
            // the state unchanged.
            float borderWidthPt = config.getBorderWidthPt();
            float borderRadiusPt = config.getBorderRadiusPt();
            int cardBackgroundColor = config.getCardBackgroundColor();
            boolean gradientEnabled = config.getGradientEnabled();
            int gradientColor1 = config.getGradientColor1();
            int gradientColor2 = config.getGradientColor2();
            boolean gradientVertical = config.getGradientVertical();
            boolean textShadowEnabled = config.getTextShadowEnabled();
            int textShadowColor = config.getTextShadowColor();
            float textShadowDx = config.getTextShadowDx();
            float textShadowDy = config.getTextShadowDy();
            float textShadowRadius = config.getTextShadowRadius();
            float qrSizePercent = config.getQrSizePercent();
            int qrForegroundColor = config.getQrForegroundColor();
            int qrBackgroundColor = config.getQrBackgroundColor();
            boolean showSeparatorLine = config.getShowSeparatorLine();
            int separatorColor = config.getSeparatorColor();
            float separatorWidthPt = config.getSeparatorWidthPt();
            float separatorY = config.getSeparatorY();
            float separatorPaddingX = config.getSeparatorPaddingX();
            float contentPaddingX = config.getContentPaddingX();
            float contentPaddingY = config.getContentPaddingY();
            float usernameOpacity = config.getUsernameOpacity();
            float passwordOpacity = config.getPasswordOpacity();
            float titleOpacity = config.getTitleOpacity();
            float infoOpacity = config.getInfoOpacity();
            int fontChoice = config.getFontChoice();
            Map<String, PrintConfig.LayoutPos> layoutPositions = config.getLayoutPositions();
            String backgroundImageUri = config.getBackgroundImageUri();
            // A URI that is empty or only whitespace, such as "  ", is stored as null, so the
            // state has a single value for no background image; a null URI stays null.
            if (backgroundImageUri != null && StringsKt.isBlank(backgroundImageUri)) {
                backgroundImageUri = null;
            }
            // If another writer changed the state between getValue and compareAndSet, the
            // comparison fails and the loop repeats; on success the collector returns Unit and
            // this emission ends. The positional arguments must match the copy signature's order
            // exactly: the title text size is passed late, after the font choice, not next to the
            // other text sizes.
            if (mutableStateFlow.compareAndSet(value,
                    UiState.copy$default(uiState, null, false, null, null, null, null, null, false, null, null, null, false, null, null, null, null, null, null, null, null, false, null, false, null, columns, rows, usernameTextSize, passwordTextSize, infoTextSize, showNetworkName, showDuration, showPrice, showDataLimit, showExtra1, showExtra2, showQrCode, null, null, null, null, extra1Text, extra2Text, null, null, false, null, null, null, false, null, null, false, null, false, layoutPositions, backgroundImageUri, usernameColor, passwordColor, infoColor, titleColor, usernameAlign, passwordAlign, titleAlign, infoAlign, usernameBold, passwordBold, titleBold, infoBold, showBorder, borderColor, borderWidthPt, borderRadiusPt, cardBackgroundColor, gradientEnabled, gradientColor1, gradientColor2, gradientVertical, textShadowEnabled, textShadowColor, textShadowDx, textShadowDy, textShadowRadius, qrSizePercent, qrForegroundColor, qrBackgroundColor, showSeparatorLine, separatorColor, separatorWidthPt, separatorY, separatorPaddingX, contentPaddingX, contentPaddingY, usernameOpacity, passwordOpacity, titleOpacity, infoOpacity, fontChoice, titleTextSize, 0, 0, 0, null, 0, 0, 0, 0, 0, null, 0, 0, null, false, null, false, false, false, 16777215, 4193520, 0, 1048572, null)))
                return Unit.INSTANCE;
        }
    }
}
