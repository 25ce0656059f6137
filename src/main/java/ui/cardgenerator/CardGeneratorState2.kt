/*
 * Holds every value of the hotspot card generator screen as one immutable snapshot: the loaded
 * profile and server lists, the form fields, the print layout, the run's progress and its
 * messages. CardGeneratorViewModel keeps it in a MutableStateFlow and replaces it through copy, so
 * each change yields a new object and the screen recomposes from what it collects. Number fields
 * are stored as the raw typed text and parsed where they are used, with fallbacks, so a half-typed
 * or empty entry never fails here. A run hands its users over through generatedUsers with printNow
 * set; the screen exports them, and onPdfExported clears printNow and isWorking again.
 */
package ui.cardgenerator

import app.cardbatch.CardBatch
import app.network2.GeneratedUser2
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.PrintConfig
import app.ui.common.ToastType

/**
 * The defaults match the fallbacks used when the text does not parse: getPrintConfig turns an
 * unreadable columns, rows or size field into 3, 4, 14, 10, 6 and 8, the same numbers given here.
 * Colour hex literals such as 0xFF000000 exceed Int.MAX_VALUE, so Kotlin reads them as Long, and
 * toInt() keeps their bits as a negative Int. The screen shows the first non-null of error,
 * alertMessage and toastMessage, in that order, and only while isWorking is false; the progress
 * dialog needs isWorking and a progressTotal above zero. An empty selectedServer is the
 * all-servers choice, and limitUnit is compared against "MB" and "GB" by the unit chips.
 */
data class CardPrintUiState(
    val profiles: List<String> = emptyList(),
    val servers: List<String> = emptyList(),
    val isLoadingData: Boolean = false,
    val loadDataError: String? = null,
    val selectedProfileName: String = "",
    val selectedProfileId: String? = null,
    val selectedServer: String = "",
    val quantity: String = "10",
    val quantityExceedsFreeLimit: Boolean = false,
    val usernameLength: String = "6",
    val passwordLength: String = "4",
    val noPassword: Boolean = false,
    val prefix: String = "",
    val limitEnabled: Boolean = false,
    val limitValue: String = "",
    val limitUnit: String = "",
    val limitUptimeEnabled: Boolean = false,
    val limitUptimeValue: String = "",
    val limitUptimeUnit: String = "",
    val templates: List<String> = emptyList(),
    val advancedTemplateNames: List<String> = emptyList(),
    val selectedTemplateName: String = "",
    val isAdvancedTemplate: Boolean = false,
    val selectedAdvancedTemplate: CardTemplate? = null,
    val expectedTemplateName: String? = null,
    val missingTemplateName: String? = null,
    val templateNameInput: String = "",
    val columns: String = "3",
    val rows: String = "4",
    val usernameSize: String = "14",
    val passwordSize: String = "10",
    val infoSize: String = "6",
    val titleSize: String = "8",
    val showNetworkName: Boolean = true,
    val showDuration: Boolean = true,
    val showPrice: Boolean = true,
    val showDataLimit: Boolean = false,
    val showQrCode: Boolean = true,
    val showExtra1: Boolean = false,
    val showExtra2: Boolean = false,
    val networkName: String = "",
    val duration: String = "",
    val price: String = "",
    val dataLimit: String = "",
    val extra1: String = "",
    val extra2: String = "",
    val networkNameText: String = "Wi-Fi: ",
    val durationText: String = "Duration: ",
    val priceText: String = "Price: ",
    val dataLimitText: String = "Data: ",
    val layoutPositions: Map<String, PrintConfig.LayoutPos> = PrintConfig.defaultPositions(),
    val backgroundImageUri: String? = null,
    val usernameColor: Int = 0xFF000000.toInt(),
    val passwordColor: Int = 0xFF000000.toInt(),
    val infoColor: Int = 0xFF000000.toInt(),
    val titleColor: Int = 0xFF000000.toInt(),    // colors for each text element
    val usernameAlign: PrintConfig.TextAlign = PrintConfig.TextAlign.CENTER,       // text alignment per element
    val passwordAlign: PrintConfig.TextAlign = PrintConfig.TextAlign.CENTER,
    val titleAlign: PrintConfig.TextAlign    = PrintConfig.TextAlign.CENTER,
    val infoAlign: PrintConfig.TextAlign     = PrintConfig.TextAlign.CENTER,
    val usernameBold: Boolean = true,           // bold toggle per element
    val passwordBold: Boolean = true,
    val titleBold: Boolean    = true,
    val infoBold: Boolean     = false,
// ─── Extended presentation ───
    val showBorder: Boolean = false,
    val borderColor: Int = 0xFFFFFFFF.toInt(),
    val borderWidthPt: Float = 2f,
    val borderRadiusPt: Float = 0f,
    val cardBackgroundColor: Int = 0xFFFFFFFF.toInt(),
    val gradientEnabled: Boolean = false,
    val gradientColor1: Int = 0xFFFF6B9D.toInt(),
    val gradientColor2: Int = 0xFFC44FE2.toInt(),
    val gradientVertical: Boolean = true,
    val textShadowEnabled: Boolean = false,
    val textShadowColor: Int = 0x80000000.toInt(),
    val textShadowDx: Float = 2f,
    val textShadowDy: Float = 2f,
    val textShadowRadius: Float = 4f,
    val qrSizePercent: Float = 30f,
    val qrForegroundColor: Int = 0xFF000000.toInt(),
    val qrBackgroundColor: Int = 0xFFFFFFFF.toInt(),
    val showSeparatorLine: Boolean = false,
    val separatorColor: Int = 0xFFCCCCCC.toInt(),
    val separatorWidthPt: Float = 1f,
    val separatorY: Float = 50f,
    val separatorPaddingX: Float = 5f,
    val contentPaddingX: Float = 5f,
    val contentPaddingY: Float = 5f,
    val usernameOpacity: Float = 100f,
    val passwordOpacity: Float = 100f,
    val titleOpacity: Float = 100f,
    val infoOpacity: Float = 100f,

    val fontChoice: Int = 0,
    val previewUsers: List<GeneratedUser2> = emptyList(),

    // Generation
        val generatedUsers: List<GeneratedUser2> = emptyList(),
    val isWorking: Boolean = false,
    // Progress tracking (e.g. "7 of 20")
    val progressCurrent: Int = 0,
    val progressTotal: Int = 0,

    val printNow: Boolean = true,
    val cardBatch: CardBatch? = null,

    // Output
    val artifactToOpen: String? = null,

    // Error
    val error: String? = null,
    val sessionExpired: Boolean = false,
    val toastMessage: String? = null,
    val toastType: ToastType = ToastType.WARNING,
    val alertMessage: String? = null,
    val numbersOnly: Boolean = false,
) {
    /** This state with only the free-limit flag replaced; the plan collector sets it. */
    fun withFreeLimitFlag(exceeds: Boolean): CardPrintUiState = copy(quantityExceedsFreeLimit = exceeds)
}
