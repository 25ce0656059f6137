/*
 * Collector that writes each emitted PrintConfig into the card view model's mutable UI state, so
 * the print layout form shows the stored settings. It copies columns, rows and text sizes as
 * strings for the text fields, along with visibility switches, colors, alignments, borders,
 * gradient, shadow, QR, separator and padding values. It uses a compareAndSet retry loop so that a
 * concurrent state change is not overwritten.
 */
package ui.cardgenerator;

import com.galnemex.mikrotik.data.model.PrintConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;

public final class PrintConfigCollector3 implements FlowCollector {
    public final HotspotCardViewModel viewModel;

    public PrintConfigCollector3(HotspotCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The emitted value must be a PrintConfig; any other type fails this cast.
        PrintConfig config = (PrintConfig) value;
        MutableStateFlow stateFlow = this.viewModel.mutableState;
        while (true) {
            Object value2 = stateFlow.getValue();
            UiState uiState = (UiState) value2;
            // a blank background image URI is kept as null
            String backgroundImageUri = config.getBackgroundImageUri();
            // A null URI stays null, and a non-blank URI is kept unchanged.
            if (backgroundImageUri != null && StringsKt.isBlank(backgroundImageUri)) {
                backgroundImageUri = null;
            }
            // copy the print settings into the form fields, everything else stays
            boolean updated = stateFlow.compareAndSet(value2, UiState.copy(uiState, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, false, null, String.valueOf(config.getColumns()), String.valueOf(config.getRows()), String.valueOf((int) config.getUsernameTextSizeSp()), String.valueOf((int) config.getPasswordTextSizeSp()), String.valueOf((int) config.getInfoTextSizeSp()), config.getShowNetworkName(), config.getShowDuration(), config.getShowPrice(), config.getShowDataLimit(), config.getShowExtra1(), config.getShowExtra2(), config.getShowQrCode(), null, null, null, null, config.getExtra1Text(), config.getExtra2Text(), null, null, false, null, null, null, false, null, null, false, null, false, config.getLayoutPositions(), backgroundImageUri, config.getUsernameColor(), config.getPasswordColor(), config.getInfoColor(), config.getTitleColor(), config.getUsernameAlign(), config.getPasswordAlign(), config.getTitleAlign(), config.getInfoAlign(), config.getUsernameBold(), config.getPasswordBold(), config.getTitleBold(), config.getInfoBold(), config.getShowBorder(), config.getBorderColor(), config.getBorderWidthPt(), config.getBorderRadiusPt(), config.getCardBackgroundColor(), config.getGradientEnabled(), config.getGradientColor1(), config.getGradientColor2(), config.getGradientVertical(), config.getTextShadowEnabled(), config.getTextShadowColor(), config.getTextShadowDx(), config.getTextShadowDy(), config.getTextShadowRadius(), config.getQrSizePercent(), config.getQrForegroundColor(), config.getQrBackgroundColor(), config.getShowSeparatorLine(), config.getSeparatorColor(), config.getSeparatorWidthPt(), config.getSeparatorY(), config.getSeparatorPaddingX(), config.getContentPaddingX(), config.getContentPaddingY(), config.getUsernameOpacity(), config.getPasswordOpacity(), config.getTitleOpacity(), config.getInfoOpacity(), config.getFontChoice(), String.valueOf((int) config.getTitleTextSizeSp()), 0, 0, 0, null, 0, 0, 0, 0, 0, null, 0, 0, null, false, null, false, false, 8388607, 2096760, 0, 524286));
            // After a lost race the loop rereads the state and rebuilds the copy. Once the set
            // succeeds it returns Unit without suspending.
            if (updated) {
                return Unit.INSTANCE;
            }
        }
    }
}
