/*
 * Renders card templates onto an Android Canvas. draw paints the background, then turns each
 * element's fractional position into a pixel box, rotates the canvas about that box and dispatches
 * on the element type to a private painter. The painters share three Paint builders, which combine
 * each colour's own alpha with the element's opacity, and drawText, which centres one line of text
 * vertically and can shrink it. Bound text comes from the FieldValues passed to draw, and QR codes
 * encode its username.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import com.galnemex.mikrotik.data.model.BadgeShape
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardIconType
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.GradientDir
import com.galnemex.mikrotik.data.model.ImageScaleType
import com.galnemex.mikrotik.data.model.LineStyle
import com.galnemex.mikrotik.data.model.PrintConfig
import com.galnemex.mikrotik.data.model.ShapeType
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws one card of a template onto a canvas: the template's background, then its elements from the
 * lowest z-index up, each placed by its fractions of the card (x and y are the top-left corner) and
 * turned by its rotation about its centre. Text sizes are multiplied by scale; elements marked
 * autoFit shrink their text until it fits their box.
 */
class CardDrawer(private val context: Context) {

    /**
     * Decoded images by uri string, never evicted while the drawer lives; a failed decode is
     * stored as null, and because getOrPut treats null as absent, it is tried again on every draw.
     */
    private val bitmaps = HashMap<String, Bitmap?>()

    fun draw(canvas: Canvas, rect: RectF, template: CardTemplate, values: FieldValues, scale: Float) {
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = template.colorTheme.background }
        canvas.drawRect(rect, background)
        for (element in template.sortedElements) {
            // Fractions of the card become pixels: a card at (0, 0) sized 400×250 with x 0.1, y
            // 0.2, width 0.5 and height 0.1 gives the box (40, 50, 240, 75).
            val box = RectF(
                rect.left + element.x * rect.width(),
                rect.top + element.y * rect.height(),
                rect.left + (element.x + element.width) * rect.width(),
                rect.top + (element.y + element.height) * rect.height(),
            )
            // Opacity is clamped to 0..1 and scaled to 0..255: 0.5 gives 127, since toInt drops
            // the fraction.
            val alpha = (element.opacity.coerceIn(0f, 1f) * 255).toInt()
            // Each element is drawn between save and restore, so its rotation is undone before the
            // next element; without either call the rotations would pile up.
            canvas.save()
            canvas.rotate(element.rotation, box.centerX(), box.centerY())
            when (element) {
                is CardElement.ShapeElement -> drawShape(canvas, box, element, alpha, scale)
                is CardElement.ImageElement -> drawImage(canvas, box, element, alpha)
                is CardElement.DecorativeLineElement -> drawLine(canvas, box, element, alpha, scale)
                is CardElement.TextElement -> {
                    val text = if (element.boundField == BoundField.NONE) element.staticText else values.valueFor(element.boundField)
                    val paint = textPaint(element.color, element.fontSizeSp * scale, element.bold, element.fontChoice, alpha)
                    if (element.shadowEnabled) paint.setShadowLayer(element.shadowRadius, element.shadowDx, element.shadowDy, element.shadowColor)
                    drawText(canvas, box, text, paint, element.align, element.autoFit)
                }
                is CardElement.IconElement -> {
                    if (element.backgroundColor != 0) {
                        canvas.drawOval(box, fill(element.backgroundColor, alpha))
                    }
                    // The symbol starts at 70% of the box's shorter side in the system default
                    // font (choice 2); auto-fit in drawText then caps it at 80% of the height and
                    // narrows it to the width.
                    val paint = textPaint(element.color, min(box.width(), box.height()) * 0.7f, false, 2, alpha)
                    drawText(canvas, box, glyph(element.iconType), paint, PrintConfig.TextAlign.CENTER, true)
                }
                is CardElement.BadgeElement -> drawBadge(canvas, box, element, values, alpha, scale)
                is CardElement.FieldBoxElement -> drawFieldBox(canvas, box, element, values, alpha, scale)
                is CardElement.QrCodeElement -> drawQr(canvas, box, element, values.username, alpha)
            }
            canvas.restore()
        }
    }

    /**
     * Fills the shape, then outlines it, then writes its text inside; the shadow is set only on
     * the fill paint, so the outline pass has none.
     */
    private fun drawShape(canvas: Canvas, box: RectF, shape: CardElement.ShapeElement, alpha: Int, scale: Float) {
        val paint = fill(shape.fillColor, alpha)
        if (shape.gradientEnabled) {
            // VERTICAL runs down the left edge, HORIZONTAL along the top, and the diagonals from
            // one top corner to the opposite bottom corner.
            val (x0, y0, x1, y1) = when (shape.gradientDir) {
                GradientDir.VERTICAL -> listOf(box.left, box.top, box.left, box.bottom)
                GradientDir.HORIZONTAL -> listOf(box.left, box.top, box.right, box.top)
                GradientDir.DIAGONAL_TL_BR -> listOf(box.left, box.top, box.right, box.bottom)
                GradientDir.DIAGONAL_TR_BL -> listOf(box.right, box.top, box.left, box.bottom)
            }
            // The shader supplies the fill colours in place of fillColor; CLAMP repeats the end
            // colours past the two points.
            paint.shader = LinearGradient(x0, y0, x1, y1, shape.gradientColor1, shape.gradientColor2, Shader.TileMode.CLAMP)
        }
        if (shape.shadowEnabled) paint.setShadowLayer(shape.shadowRadius, shape.shadowDx, shape.shadowDy, shape.shadowColor)
        val radius = shape.cornerRadius * scale
        // One lambda traces the outline for both the fill and the stroke pass, so the two always
        // follow the same shape.
        val drawOutline: (Paint) -> Unit = { p ->
            when (shape.shapeType) {
                ShapeType.RECT -> canvas.drawRect(box, p)
                ShapeType.ROUNDED_RECT -> canvas.drawRoundRect(box, radius, radius, p)
                // The shorter side is the diameter and the circle stays centred, so a wide box
                // still gives a circle.
                ShapeType.CIRCLE -> canvas.drawCircle(box.centerX(), box.centerY(), min(box.width(), box.height()) / 2f, p)
                ShapeType.OVAL -> canvas.drawOval(box, p)
            }
        }
        drawOutline(paint)
        // A width of 0 or less draws no outline; the stroke keeps the element's opacity but not
        // its shadow.
        if (shape.strokeWidth > 0f) drawOutline(stroke(shape.strokeColor, shape.strokeWidth * scale, alpha))
        if (shape.text.isNotBlank()) {
            val textPaint = textPaint(shape.textColor, shape.fontSizeSp * scale, shape.textBold, shape.fontChoice, alpha)
            drawText(canvas, box, shape.text, textPaint, shape.textAlign, shape.autoFit)
        }
    }

    private fun drawImage(canvas: Canvas, box: RectF, image: CardElement.ImageElement, alpha: Int) {
        val uri = image.uri?.takeIf { it.isNotBlank() } ?: return
        val bitmap = bitmaps.getOrPut(uri) { loadBitmap(Uri.parse(uri)) } ?: return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { this.alpha = alpha }
        val bw = bitmap.width.toFloat()
        val bh = bitmap.height.toFloat()
        when (image.scaleType) {
            // The picture is stretched to the box.
            ImageScaleType.FILL -> canvas.drawBitmap(bitmap, null, box, paint)
            // The whole picture is shown, centred, with its proportions kept.
            ImageScaleType.FIT -> {
                // Example: a 200×100 box and a 400×400 picture give s = min(0.5, 0.25) = 0.25, so
                // a centred 100×100 picture with empty bands left and right.
                val s = min(box.width() / bw, box.height() / bh)
                val w = bw * s
                val h = bh * s
                canvas.drawBitmap(bitmap, null, RectF(box.centerX() - w / 2, box.centerY() - h / 2, box.centerX() + w / 2, box.centerY() + h / 2), paint)
            }
            // The picture covers the box, with its proportions kept and the overflow cut off.
            ImageScaleType.CROP -> {
                // The larger factor makes the picture cover the box; src is the centred part of
                // the bitmap with the box's proportions.
                val s = maxOf(box.width() / bw, box.height() / bh)
                val w = box.width() / s
                val h = box.height() / s
                // With the same box and picture, s = 0.5, w = 400 and h = 200, so src is (0, 100,
                // 400, 300).
                val src = android.graphics.Rect(((bw - w) / 2).toInt(), ((bh - h) / 2).toInt(), ((bw + w) / 2).toInt(), ((bh + h) / 2).toInt())
                canvas.drawBitmap(bitmap, src, box, paint)
            }
        }
    }

    private fun drawLine(canvas: Canvas, box: RectF, line: CardElement.DecorativeLineElement, alpha: Int, scale: Float) {
        val paint = stroke(line.color, line.thickness * scale, alpha)
        when (line.lineStyle) {
            LineStyle.SOLID -> Unit
            LineStyle.DASHED -> paint.pathEffect = DashPathEffect(floatArrayOf(line.dashWidth * scale, line.dashGap * scale), 0f)
            // Dotted dashes are as long as the stroke is thick: thickness 2 at scale 1.5 gives
            // 3-pixel dashes separated by the scaled gap.
            LineStyle.DOTTED -> paint.pathEffect = DashPathEffect(floatArrayOf(paint.strokeWidth, line.dashGap * scale), 0f)
        }
        // Runs from the box's top-left to its bottom-right corner, so a box of zero height gives a
        // horizontal line.
        canvas.drawLine(box.left, box.top, box.right, box.bottom, paint)
    }

    private fun drawBadge(canvas: Canvas, box: RectF, badge: CardElement.BadgeElement, values: FieldValues, alpha: Int, scale: Float) {
        val fillPaint = fill(badge.fillColor, alpha)
        if (badge.shadowEnabled) fillPaint.setShadowLayer(4f, 2f, 2f, badge.shadowColor)
        val outline: (Paint) -> Unit = { p ->
            when (badge.badgeShape) {
                BadgeShape.CIRCLE -> canvas.drawCircle(box.centerX(), box.centerY(), min(box.width(), box.height()) / 2f, p)
                // The corner radius is a quarter of the badge height, so it grows with the badge
                // rather than with scale.
                BadgeShape.ROUNDED_RECT -> canvas.drawRoundRect(box, box.height() / 4f, box.height() / 4f, p)
                BadgeShape.HEXAGON -> canvas.drawPath(hexagon(box), p)
            }
        }
        outline(fillPaint)
        if (badge.strokeWidth > 0f) outline(stroke(badge.strokeColor, badge.strokeWidth * scale, alpha))
        val text = if (badge.boundField == BoundField.NONE) badge.text else values.valueFor(badge.boundField)
        val mainPaint = textPaint(badge.textColor, badge.textSizeSp * scale, badge.textBold, badge.fontChoice, alpha)
        if (badge.subtitleText.isBlank()) {
            drawText(canvas, box, text, mainPaint, badge.textAlign, badge.autoFit)
        } else {
            // The subtitle takes the lower third of the badge.
            val split = box.top + box.height() * 2f / 3f
            // Example: a badge 90 high from top 0 splits at 60, so the main text gets 0 to 60 and
            // the subtitle, never bold, gets 60 to 90; auto-fit caps each at 80% of its own part.
            drawText(canvas, RectF(box.left, box.top, box.right, split), text, mainPaint, badge.textAlign, badge.autoFit)
            val subPaint = textPaint(badge.subtitleColor, badge.subtitleSizeSp * scale, false, badge.fontChoice, alpha)
            drawText(canvas, RectF(box.left, split, box.right, box.bottom), badge.subtitleText, subPaint, badge.textAlign, badge.autoFit)
        }
    }

    private fun drawFieldBox(canvas: Canvas, box: RectF, field: CardElement.FieldBoxElement, values: FieldValues, alpha: Int, scale: Float) {
        val radius = field.boxCornerRadius * scale
        canvas.drawRoundRect(box, radius, radius, fill(field.boxBackgroundColor, alpha))
        if (field.boxBorderWidth > 0f) canvas.drawRoundRect(box, radius, radius, stroke(field.boxBorderColor, field.boxBorderWidth * scale, alpha))
        // Padding is 15% of the box height: a 40-pixel-high box gets a 6-pixel pad, a 28-pixel
        // icon square, and text starting at left + 40.
        val pad = box.height() * 0.15f
        var textBox = RectF(box.left + pad, box.top, box.right - pad, box.bottom)
        field.icon?.let { icon ->
            // The icon sits in a square at the start of the box.
            val side = box.height() - 2 * pad
            val iconBox = RectF(box.left + pad, box.top + pad, box.left + pad + side, box.top + pad + side)
            drawText(canvas, iconBox, glyph(icon), textPaint(field.iconColor, side * 0.8f, false, 2, alpha), PrintConfig.TextAlign.CENTER, true)
            textBox = RectF(iconBox.right + pad, box.top, box.right - pad, box.bottom)
        }
        val value = values.valueFor(field.boundField)
        val text = if (field.label.isBlank()) value else "${field.label} $value"
        val paint = textPaint(field.textColor, field.textSizeSp * scale, field.textBold, field.fontChoice, alpha)
        drawText(canvas, textBox, text, paint, field.textAlign, field.autoFit)
    }

    private fun drawQr(canvas: Canvas, box: RectF, qr: CardElement.QrCodeElement, content: String, alpha: Int) {
        if (content.isBlank()) return
        val side = min(box.width(), box.height())
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0)
        // Example: a 120-pixel square and a 30-module matrix give 4-pixel cells; fractional cells
        // are allowed and neighbours share edges, leaving no gaps.
        val cell = side / matrix.width
        val left = box.centerX() - side / 2f
        val top = box.centerY() - side / 2f
        // The square uses the box's shorter side and is centred; the background goes down first
        // and only dark modules are painted over it.
        canvas.drawRect(left, top, left + side, top + side, fill(qr.backgroundColor, alpha))
        val dark = fill(qr.foregroundColor, alpha)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                if (matrix.get(x, y)) canvas.drawRect(left + x * cell, top + y * cell, left + (x + 1) * cell, top + (y + 1) * cell, dark)
            }
        }
    }

    private fun drawText(canvas: Canvas, box: RectF, text: String, paint: Paint, align: PrintConfig.TextAlign, autoFit: Boolean) {
        if (text.isEmpty()) return
        if (autoFit) {
            // Shrinks until the text fits the box width and 80% of its height, but never below 1pt.
            val maxSize = box.height() * 0.8f
            if (paint.textSize > maxSize) paint.textSize = maxSize
            // Example: size 40 in a 30-high box is capped at 24; text 300 wide at 24 in a 200-wide
            // box shrinks by 0.9 four times, to about 15.7, where it measures about 197.
            while (paint.textSize > 1f && paint.measureText(text) > box.width()) paint.textSize *= 0.9f
        }
        // Any alignment other than LEFT and RIGHT centres the text; the paint's align is set to
        // match the anchor x chosen here.
        val x = when (align) {
            PrintConfig.TextAlign.LEFT -> { paint.textAlign = Paint.Align.LEFT; box.left }
            PrintConfig.TextAlign.RIGHT -> { paint.textAlign = Paint.Align.RIGHT; box.right }
            else -> { paint.textAlign = Paint.Align.CENTER; box.centerX() }
        }
        // ascent is negative, so this centres the glyphs on the box: ascent -20 and descent 5 put
        // the baseline 7.5 below the centre.
        val baseline = box.centerY() - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, x, baseline, paint)
    }

    private fun textPaint(color: Int, size: Float, bold: Boolean, fontChoice: Int, alpha: Int) =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            // The colour is set first because setting a colour also sets the paint's alpha; the
            // two alphas multiply, so colour alpha 128 at opacity 127 gives 63.
            this.alpha = (Color.alpha(color) * alpha) / 255
            textSize = size
            typeface = Typeface.create(font(fontChoice), if (bold) Typeface.BOLD else Typeface.NORMAL)
        }

    private fun fill(color: Int, alpha: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = color
        this.alpha = (Color.alpha(color) * alpha) / 255
    }

    private fun stroke(color: Int, width: Float, alpha: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = width
        this.color = color
        this.alpha = (Color.alpha(color) * alpha) / 255
    }

    // The same font choices as the PrintConfig path: 1 Cairo regular, 2 the system default, any
    // other value Cairo bold.
    private fun font(fontChoice: Int): Typeface {
        val name = when (fontChoice) {
            1 -> "fonts/Cairo-Regular.ttf"
            2 -> return Typeface.DEFAULT
            else -> "fonts/Cairo-Bold.ttf"
        }
        // A missing or unreadable asset falls back to the system default font instead of failing
        // the draw.
        return runCatching { Typeface.createFromAsset(context.assets, name) }.getOrDefault(Typeface.DEFAULT)
    }

    private fun loadBitmap(uri: Uri): Bitmap? = runCatching {
        // file uris are opened by path directly and others through the content resolver; any
        // exception, such as a missing file, makes the result null.
        val input = if (uri.scheme == "file") uri.path?.let { java.io.FileInputStream(it) } else context.contentResolver.openInputStream(uri)
        input?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()

    private fun hexagon(box: RectF): Path = Path().apply {
        // Vertices lie on a circle of half the shorter side, from -30° in 60° steps; with y
        // growing downward this gives points at top and bottom and vertical sides left and right.
        val r = min(box.width(), box.height()) / 2f
        for (i in 0 until 6) {
            val angle = Math.toRadians((60.0 * i) - 30.0)
            val px = box.centerX() + (r * cos(angle)).toFloat()
            val py = box.centerY() + (r * sin(angle)).toFloat()
            if (i == 0) moveTo(px, py) else lineTo(px, py)
        }
        close()
    }

    // Icons are drawn as their Unicode symbols, which every Android font stack can render.
    private fun glyph(icon: CardIconType): String = when (icon) {
        // Every CardIconType has a branch, so a new type will not compile until it gets a symbol
        // here.
        CardIconType.WIFI -> "\uD83D\uDCF6"
        CardIconType.LOCK -> "\uD83D\uDD12"
        CardIconType.USER -> "\uD83D\uDC64"
        CardIconType.PHONE -> "\uD83D\uDCDE"
        CardIconType.WHATSAPP -> "\uD83D\uDCAC"
        CardIconType.GLOBE -> "\uD83C\uDF10"
        CardIconType.SIGNAL -> "\uD83D\uDCE1"
        CardIconType.SHIELD -> "\uD83D\uDEE1"
        CardIconType.KEY -> "\uD83D\uDD11"
        CardIconType.CLOUD -> "\u2601"
        CardIconType.STAR -> "\u2605"
        CardIconType.CLOCK -> "\uD83D\uDD52"
        CardIconType.DATA -> "\uD83D\uDCBE"
        CardIconType.SPEED -> "\u26A1"
        CardIconType.CALENDAR -> "\uD83D\uDCC5"
    }
}
