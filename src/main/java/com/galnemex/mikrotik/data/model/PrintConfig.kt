/*
 * Holds every setting for printing a grid of cards: grid size, and the text size, colour,
 * alignment, weight and opacity of each text role. It also holds the flags and texts for the
 * optional lines, plus border, background, gradient, shadow, QR and separator options. Every
 * property has a default, so a bare PrintConfig() is a complete configuration and copy() can
 * change single values. The companion object holds the shared constants and builds the default
 * position map and order list, which use the same nine keys.
 */
package com.galnemex.mikrotik.data.model

/**
 * With the defaults, 3 columns by 17 rows gives 51 cells. The layoutPositions and layoutOrder
 * defaults are built by calling the companion functions again for each instance.
 */
data class PrintConfig(
    val columns: Int = 3,
    val rows: Int = 17,

    val usernameTextSizeSp: Float = 26f,
    val passwordTextSizeSp: Float = 26f,
    val infoTextSizeSp: Float = 14f,
    val titleTextSizeSp: Float = 16f,

    val showNetworkName: Boolean = true,
    val showDuration: Boolean = true,
    val showPrice: Boolean = true,
    val showDataLimit: Boolean = false,
    val showExtra1: Boolean = false,
    val showExtra2: Boolean = false,
    val showQrCode: Boolean = false,

    val extra1Text: String = "",
    val extra2Text: String = "",

    val networkNameText: String = "",

    val durationText: String = "",
    val priceText: String = "",
    val dataLimitText: String = "",

    val usernameColor: Int = DEFAULT_BLACK,
    val passwordColor: Int = DEFAULT_BLACK,
    val infoColor: Int = DEFAULT_BLACK,
    val titleColor: Int = DEFAULT_BLACK,

    val usernameAlign: TextAlign = TextAlign.CENTER,
    val passwordAlign: TextAlign = TextAlign.CENTER,
    val titleAlign: TextAlign = TextAlign.CENTER,
    val infoAlign: TextAlign = TextAlign.RIGHT,

    val usernameBold: Boolean = true,
    val passwordBold: Boolean = false,
    val titleBold: Boolean = true,
    val infoBold: Boolean = false,

    val showBorder: Boolean = true,
    val borderColor: Int = DEFAULT_BLACK,
    val borderWidthPt: Float = 1f,
    val borderRadiusPt: Float = 0f,

    val cardBackgroundColor: Int = DEFAULT_WHITE,

    val gradientEnabled: Boolean = false,
    val gradientColor1: Int = DEFAULT_WHITE,
    val gradientColor2: Int = 0xFFE0E0E0.toInt(),
    val gradientVertical: Boolean = true,

    val textShadowEnabled: Boolean = false,
    val textShadowColor: Int = 0x40000000,
    val textShadowDx: Float = 1f,
    val textShadowDy: Float = 1f,
    val textShadowRadius: Float = 2f,

    val qrSizePercent: Float = 28f,
    val qrForegroundColor: Int = DEFAULT_BLACK,
    val qrBackgroundColor: Int = DEFAULT_WHITE,

    val showSeparatorLine: Boolean = false,
    val separatorColor: Int = 0xFF888888.toInt(),
    val separatorWidthPt: Float = 0.5f,
    val separatorY: Float = 0.55f,
    val separatorPaddingX: Float = 0.08f,

    val contentPaddingX: Float = 0f,
    val contentPaddingY: Float = 0f,

    val usernameOpacity: Float = 1f,
    val passwordOpacity: Float = 1f,
    val titleOpacity: Float = 1f,
    val infoOpacity: Float = 1f,


    val fontChoice: Int = 0,

    val layoutPositions: Map<String, LayoutPos> = defaultPositions(),

    val backgroundImageUri: String? = null,

    val layoutOrder: List<String> = legacyOrder()
) {
    // Shared by the four align properties: info defaults to RIGHT, and username, password and
    // title default to CENTER.
    enum class TextAlign { LEFT, CENTER, RIGHT }

    // Being a data class, it compares by value, so two configs with equal position maps are equal.
    data class LayoutPos(val x: Float, val y: Float)

    companion object {
        /**
         * The hex literal is a Long because it exceeds Int range, and toInt() keeps its low 32
         * bits: black becomes -16777216 and white becomes -1. This is still a compile-time
         * constant, so const is allowed.
         */
        const val DEFAULT_BLACK = 0xFF000000.toInt()
        const val DEFAULT_WHITE = 0xFFFFFFFF.toInt()


        /**
         * Holds three display names, exactly as written.
         */
        val FONT_OPTIONS = listOf("Cairo Bold", "Cairo Regular", "نظام افتراضي")

        /**
         * Holds 24 entries, each converted with toInt() in the same way as DEFAULT_BLACK. The
         * first and fifth entries equal DEFAULT_BLACK and DEFAULT_WHITE.
         */
        val COLOR_PALETTE = listOf(


            0xFF000000.toInt(),
            0xFF444444.toInt(),
            0xFF888888.toInt(),
            0xFFCCCCCC.toInt(),
            0xFFFFFFFF.toInt(),

            0xFFCC0000.toInt(),
            0xFFFF4444.toInt(),
            0xFF880000.toInt(),

            0xFF0066CC.toInt(),
            0xFF2196F3.toInt(),
            0xFF003366.toInt(),

            0xFF008800.toInt(),
            0xFF4CAF50.toInt(),
            0xFF004400.toInt(),

            0xFFCC6600.toInt(),
            0xFFFF9800.toInt(),

            0xFF660099.toInt(),
            0xFF9C27B0.toInt(),

            0xFF795548.toInt(),
            0xFF607D8B.toInt(),
            0xFFE91E63.toInt(),
            0xFF009688.toInt(),
            0xFFFFEB3B.toInt(),
            0xFF00BCD4.toInt()
        )


        /**
         * Builds a new map on each call with nine keys. Every default x and y lies between 0.12
         * and 0.90.
         */
        fun defaultPositions(): Map<String, LayoutPos> = mapOf(
            "network" to LayoutPos(0.5f, 0.12f),
            "username" to LayoutPos(0.5f, 0.30f),
            "password" to LayoutPos(0.5f, 0.42f),
            "duration" to LayoutPos(0.12f, 0.60f),
            "price" to LayoutPos(0.12f, 0.70f),
            "dataLimit" to LayoutPos(0.12f, 0.80f),
            "extra1" to LayoutPos(0.5f, 0.56f),
            "extra2" to LayoutPos(0.5f, 0.90f),
            "qr" to LayoutPos(0.80f, 0.72f)
        )


        /**
         * Names the same nine keys as defaultPositions, so each entry in the default order has a
         * default position.
         */
        fun legacyOrder(): List<String> = listOf(
            "network", "username", "password",
            "duration", "price", "dataLimit",
            "extra1", "extra2", "qr"
        )
    }
}
