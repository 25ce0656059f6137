/*
 * These classes model the elements of a card layout as immutable values. The sealed base fixes the
 * geometry, rotation, opacity and stacking order that every kind shares, and each data subclass
 * adds its own styling fields, each with a default. Edits never change an element in place. The
 * moveTo, resizeTo and withZIndex methods each return a new instance built with the data class
 * copy function, so the id and every untouched field carry over unchanged. All default positions
 * and sizes lie between 0 and 1.
 */
package com.galnemex.mikrotik.data.model

import java.util.UUID

/**
 * Sealed class representing all card element types.
 */
sealed class CardElement {
    /**
     * Each subclass gives a fresh random UUID string by default, so two elements built with
     * defaults are never equal, because data class equality compares the id too. Copies made by
     * the edit methods keep the id.
     */
    abstract val id: String
    abstract val x: Float
    abstract val y: Float
    abstract val width: Float
    abstract val height: Float
    abstract val rotation: Float
    abstract val opacity: Float
    abstract val zIndex: Int

    /**
     * The result must replace the stored element, since the receiver is left as it was. The
     * overrides are a bare copy call, so any value, including negative or above 1, is stored as
     * given.
     */
    abstract fun moveTo(x: Float, y: Float): CardElement
    abstract fun resizeTo(width: Float, height: Float): CardElement
    abstract fun withZIndex(zIndex: Int): CardElement

    /**
     * Colour fields hold ARGB Ints. A literal such as 0xFF000000 is a Long in Kotlin because it
     * exceeds Int.MAX_VALUE, so toInt() wraps it to a negative Int. Shadow colours like 0x40000000
     * already fit in an Int and need no conversion. Text is either bound through boundField, which
     * defaults to NONE, or taken from staticText.
     */
    data class TextElement(
        override val id: String = UUID.randomUUID().toString(),
        override val x: Float = 0.5f,
        override val y: Float = 0.5f,
        override val width: Float = 0.8f,
        override val height: Float = 0.1f,
        override val rotation: Float = 0f,
        override val opacity: Float = 1f,
        override val zIndex: Int = 10,
        val boundField: BoundField = BoundField.NONE,
        val staticText: String = "",
        val fontSizeSp: Float = 16f,
        val color: Int = 0xFF000000.toInt(),
        val bold: Boolean = false,
        val align: PrintConfig.TextAlign = PrintConfig.TextAlign.CENTER,
        val fontChoice: Int = 0,
        val shadowEnabled: Boolean = false,
        val shadowColor: Int = 0x40000000,
        val shadowDx: Float = 1f,
        val shadowDy: Float = 1f,
        val shadowRadius: Float = 2f,
        val autoFit: Boolean = true
    ) : CardElement() {
        /**
         * A move changes only x and y. Width, height, rotation and every styling field are carried
         * over by copy.
         */
        override fun moveTo(x: Float, y: Float) = copy(x = x, y = y)
        override fun resizeTo(width: Float, height: Float) = copy(width = width, height = height)
        override fun withZIndex(zIndex: Int) = copy(zIndex = zIndex)
    }

    /**
     * By default a badge is bound to PRICE and drawn as a circle centred at x 0.85, y 0.15. It
     * carries a main text and a separate subtitle, each with its own colour and size.
     */
    data class BadgeElement(
        override val id: String = UUID.randomUUID().toString(),
        override val x: Float = 0.85f,
        override val y: Float = 0.15f,
        override val width: Float = 0.2f,
        override val height: Float = 0.25f,
        override val rotation: Float = 0f,
        override val opacity: Float = 1f,
        override val zIndex: Int = 25,
        val badgeShape: BadgeShape = BadgeShape.CIRCLE,
        val fillColor: Int = 0xFFD4A017.toInt(),
        val strokeColor: Int = 0xFF000000.toInt(),
        val strokeWidth: Float = 0f,
        val boundField: BoundField = BoundField.PRICE,
        val text: String = "",
        val textColor: Int = 0xFFFFFFFF.toInt(),
        val textSizeSp: Float = 28f,
        val textBold: Boolean = true,
        val subtitleText: String = "",
        val subtitleColor: Int = 0xFFFFFFFF.toInt(),
        val subtitleSizeSp: Float = 12f,
        val fontChoice: Int = 0,
        val shadowEnabled: Boolean = false,
        val shadowColor: Int = 0x40000000,
        val textAlign: PrintConfig.TextAlign = PrintConfig.TextAlign.CENTER,
        val autoFit: Boolean = true
    ) : CardElement() {
        override fun moveTo(x: Float, y: Float) = copy(x = x, y = y)
        override fun resizeTo(width: Float, height: Float) = copy(width = width, height = height)
        override fun withZIndex(zIndex: Int) = copy(zIndex = zIndex)
    }

    /**
     * Only the position and the two colours are stored. The data encoded in the code is not a
     * field of this element.
     */
    data class QrCodeElement(
        override val id: String = UUID.randomUUID().toString(),
        override val x: Float = 0.75f,
        override val y: Float = 0.6f,
        override val width: Float = 0.2f,
        override val height: Float = 0.3f,
        override val rotation: Float = 0f,
        override val opacity: Float = 1f,
        override val zIndex: Int = 18,
        val foregroundColor: Int = 0xFF000000.toInt(),
        val backgroundColor: Int = 0xFFFFFFFF.toInt()
    ) : CardElement() {
        override fun moveTo(x: Float, y: Float) = copy(x = x, y = y)
        override fun resizeTo(width: Float, height: Float) = copy(width = width, height = height)
        override fun withZIndex(zIndex: Int) = copy(zIndex = zIndex)
    }

    /**
     * The uri is nullable and defaults to null. The default frame starts at 0,0 with width and
     * height 1 and uses the FILL scale type.
     */
    data class ImageElement(
        override val id: String = UUID.randomUUID().toString(),
        override val x: Float = 0f,
        override val y: Float = 0f,
        override val width: Float = 1f,
        override val height: Float = 1f,
        override val rotation: Float = 0f,
        override val opacity: Float = 1f,
        override val zIndex: Int = 1,
        val uri: String? = null,
        val scaleType: ImageScaleType = ImageScaleType.FILL
    ) : CardElement() {
        /**
         * The scaleType is kept through moves and resizes. Only the frame values change.
         */
        override fun moveTo(x: Float, y: Float) = copy(x = x, y = y)
        override fun resizeTo(width: Float, height: Float) = copy(width = width, height = height)
        override fun withZIndex(zIndex: Int) = copy(zIndex = zIndex)
    }

    /**
     * The backgroundColor defaults to the Int 0, unlike the opaque colours used elsewhere.
     */
    data class IconElement(
        override val id: String = UUID.randomUUID().toString(),
        override val x: Float = 0.5f,
        override val y: Float = 0.5f,
        override val width: Float = 0.1f,
        override val height: Float = 0.1f,
        override val rotation: Float = 0f,
        override val opacity: Float = 1f,
        override val zIndex: Int = 15,
        val iconType: CardIconType = CardIconType.WIFI,
        val color: Int = 0xFF000000.toInt(),
        val backgroundColor: Int = 0
    ) : CardElement() {
        override fun moveTo(x: Float, y: Float) = copy(x = x, y = y)
        override fun resizeTo(width: Float, height: Float) = copy(width = width, height = height)
        override fun withZIndex(zIndex: Int) = copy(zIndex = zIndex)
    }

    /**
     * The defaults span the same full 0 to 1 frame as an image, but at zIndex 0, the lowest
     * default of any kind. Gradient, shadow and text settings are all stored together on the
     * shape. Stroke width and corner radius start at 0.
     */
    data class ShapeElement(
        override val id: String = UUID.randomUUID().toString(),
        override val x: Float = 0f,
        override val y: Float = 0f,
        override val width: Float = 1f,
        override val height: Float = 1f,
        override val rotation: Float = 0f,
        override val opacity: Float = 1f,
        override val zIndex: Int = 0,
        val shapeType: ShapeType = ShapeType.ROUNDED_RECT,
        val fillColor: Int = 0xFFFFFFFF.toInt(),
        val strokeColor: Int = 0xFF000000.toInt(),
        val strokeWidth: Float = 0f,
        val cornerRadius: Float = 0f,
        val gradientEnabled: Boolean = false,
        val gradientColor1: Int = 0xFFFFFFFF.toInt(),
        val gradientColor2: Int = 0xFFCCCCCC.toInt(),
        val gradientDir: GradientDir = GradientDir.VERTICAL,
        val shadowEnabled: Boolean = false,
        val shadowColor: Int = 0x40000000,
        val shadowRadius: Float = 4f,
        val shadowDx: Float = 2f,
        val shadowDy: Float = 2f,
        val text: String = "",
        val fontSizeSp: Float = 14f,
        val textColor: Int = 0xFF000000.toInt(),
        val textBold: Boolean = false,
        val textAlign: PrintConfig.TextAlign = PrintConfig.TextAlign.CENTER,
        val fontChoice: Int = 0,
        val autoFit: Boolean = true
    ) : CardElement() {
        override fun moveTo(x: Float, y: Float) = copy(x = x, y = y)
        override fun resizeTo(width: Float, height: Float) = copy(width = width, height = height)
        override fun withZIndex(zIndex: Int) = copy(zIndex = zIndex)
    }

    /**
     * The field box defaults to binding USERNAME with a USER icon, and its icon may be null. Its
     * textAlign defaults to LEFT, while the other text-bearing kinds default to CENTER.
     */
    data class FieldBoxElement(
        override val id: String = UUID.randomUUID().toString(),
        override val x: Float = 0.1f,
        override val y: Float = 0.3f,
        override val width: Float = 0.8f,
        override val height: Float = 0.12f,
        override val rotation: Float = 0f,
        override val opacity: Float = 1f,
        override val zIndex: Int = 20,
        val boundField: BoundField = BoundField.USERNAME,
        val icon: CardIconType? = CardIconType.USER,
        val iconColor: Int = 0xFF888888.toInt(),
        val boxBackgroundColor: Int = 0xFFFFFFFF.toInt(),
        val boxBorderColor: Int = 0xFF00897B.toInt(),
        val boxBorderWidth: Float = 2f,
        val boxCornerRadius: Float = 12f,
        val textColor: Int = 0xFF000000.toInt(),
        val textSizeSp: Float = 18f,
        val textBold: Boolean = false,
        val fontChoice: Int = 0,
        val label: String = "",
        val labelColor: Int = 0xFF000000.toInt(),
        val labelSizeSp: Float = 14f,
        val textAlign: PrintConfig.TextAlign = PrintConfig.TextAlign.LEFT,
        val autoFit: Boolean = true
    ) : CardElement() {
        /**
         * Resizing a field box keeps boxBorderWidth, boxCornerRadius and the text sizes, so these
         * are not scaled together with the frame.
         */
        override fun moveTo(x: Float, y: Float) = copy(x = x, y = y)
        override fun resizeTo(width: Float, height: Float) = copy(width = width, height = height)
        override fun withZIndex(zIndex: Int) = copy(zIndex = zIndex)
    }

    /**
     * The line defaults to height 0 and a width of 1 across the card at y 0.5. Its stroke size is
     * held separately in thickness, and dashWidth and dashGap come with the line style.
     */
    data class DecorativeLineElement(
        override val id: String = UUID.randomUUID().toString(),
        override val x: Float = 0f,
        override val y: Float = 0.5f,
        override val width: Float = 1f,
        override val height: Float = 0f,
        override val rotation: Float = 0f,
        override val opacity: Float = 1f,
        override val zIndex: Int = 5,
        val color: Int = 0xFF888888.toInt(),
        val thickness: Float = 1f,
        val lineStyle: LineStyle = LineStyle.SOLID,
        val dashWidth: Float = 5f,
        val dashGap: Float = 3f
    ) : CardElement() {
        override fun moveTo(x: Float, y: Float) = copy(x = x, y = y)
        /**
         * A resize may give the line a nonzero height. The copy stores it as given and leaves
         * thickness unchanged.
         */
        override fun resizeTo(width: Float, height: Float) = copy(width = width, height = height)
        override fun withZIndex(zIndex: Int) = copy(zIndex = zIndex)
    }
}
