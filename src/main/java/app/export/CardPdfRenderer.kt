/*
 * Lays out user login cards in a grid on 595 by 842 point PDF pages, saves the document in an
 * app-specific folder and returns a shareable URI. Both PDF entry points split the user list into
 * pages of columns times rows cards. One entry point hands each card to CardDrawer with a
 * CardTemplate. The other draws each card through the companion's drawCardsPage and drawCard,
 * which renderPreviewBitmap also calls, so the preview and the printout share one drawing path.
 * The font, paints and background bitmap are built once per call, and the bitmap is recycled
 * afterwards. writePdf saves the file and then tries a public phone copy, whose failure is
 * reported in the result instead of being thrown.
 */
package app.export

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.PrintConfig
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.network2.GeneratedUser2

/**
 * مسؤول عن تحويل بطاقات المستخدمين إلى ملف PDF موحد داخل مجلد التطبيق،
 * ثم إرجاع URI قابلاً للمشاركة.
 */
class CardPdfRenderer(
    private val context: Context
) {

    /**
     * ينشئ ملف PDF جديداً من قالب بطاقة محدد.
     */
    fun renderTemplatePdf(
        users: List<GeneratedUser2>,
        template: CardTemplate,
        displayName: String,
        networkName: String?,
        duration: String?,
        price: String?,
        dataLimit: String?,
        extra1: String?,
        extra2: String?,
        destinationFolder: String?,
    ): PdfResult {
        // One drawer serves every card of the document, so it is created once outside the page
        // loop.
        val drawer = CardDrawer(context)
        // Both counts are clamped to at least 1, so a zero or negative template value cannot cause
        // a division by zero in the card size or page count.
        val columns = template.columns.coerceAtLeast(1)
        val rows = template.rows.coerceAtLeast(1)
        val cardsPerPage = columns * rows
        // Cards fill the page minus a 20-point margin on each side. For example, 2 columns and 5
        // rows give cards of 277.5 by 160.4 points.
        val cardWidth = (595f - 40f) / columns.toFloat()
        val cardHeight = (842f - 40f) / rows.toFloat()

        // The document is closed in the finally block, so its native resources are released even
        // when drawing or writing throws. The exception itself still propagates to the caller.
        val document = PdfDocument()
        try {
            // This is ceiling division, with at least one page. For example, 23 users at 10 per
            // page gives (23 + 9) / 10 = 3 pages. An empty list still gives one blank page, so a
            // valid PDF is always written.
            val totalPages = ((users.size + cardsPerPage - 1) / cardsPerPage).coerceAtLeast(1)
            repeat(totalPages) { pageIndex ->
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageIndex + 1).create()
                // PdfDocument allows only one open page at a time, so each page is finished before
                // the next startPage call.
                val page = document.startPage(pageInfo)
                val canvas = page.canvas
                val start = pageIndex * cardsPerPage
                // The last page may be partly filled. In the 23-user example, page index 2 covers
                // users 20 until 23, and minOf keeps subList inside the list bounds.
                val end = minOf(start + cardsPerPage, users.size)
                val pageUsers = users.subList(start, end)
                pageUsers.forEachIndexed { index, user ->
                    val row = index / columns
                    // Cards are filled row by row. With 2 columns, index 3 lands at row 1, column
                    // 1, so left = 20 + 277.5 = 297.5 and top = 20 + 160.4 = 180.4.
                    val column = index % columns
                    val left = 20f + column * cardWidth
                    val top = 20f + row * cardHeight
                    val rect = RectF(left, top, left + cardWidth, top + cardHeight)
                    // Blank optional strings become null here, so the drawer only sees present
                    // values or null, never empty text.
                    val cardData = FieldValues(
                        username = user.username,
                        password = user.password,
                        networkName = networkName?.takeIf { it.isNotBlank() },
                        duration = duration?.takeIf { it.isNotBlank() },
                        price = price?.takeIf { it.isNotBlank() },
                        dataLimit = dataLimit?.takeIf { it.isNotBlank() },
                        extra1 = extra1?.takeIf { it.isNotBlank() },
                        extra2 = extra2?.takeIf { it.isNotBlank() },
                    )
                    drawer.draw(canvas, rect, template, cardData, 1f)
                }
                // Finishing the page commits what was drawn on its canvas. Drawing on that canvas
                // after this call is not allowed.
                document.finishPage(page)
            }
            // The name gets a timestamp, so repeated exports with the same display name produce
            // distinct files.
            val fileName = buildPdfFileName(displayName)
            // The whole document is streamed in one writeTo call, after all pages are finished and
            // before close in the finally block.
            val saveResult = writePdf(fileName, destinationFolder) { stream -> document.writeTo(stream) }
            // The app-folder URI is always set on a successful write. The phone copy URI and its
            // error message are mutually exclusive, because writePdf wraps the copy in
            // runCatching.
            return PdfResult(saveResult.uri, fileName, saveResult.phoneCopyUri, saveResult.phoneCopyError)
        } finally {
            document.close()
        }
    }

    /**
    * ينشئ ملف PDF باستخدام إعدادات PrintConfig المخصصة لطباعة المستخدمين.
     */
    fun renderConfigPdf(
        users: List<GeneratedUser2>,
        config: PrintConfig,
        displayName: String,
        networkName: String?,
        duration: String?,
        price: String?,
        dataLimit: String?,
        extra1: String?,
        extra2: String?,
        destinationFolder: String?,
    ): PdfResult {
        // The file name is fixed before drawing starts, so its timestamp marks when the export
        // began.
        val fileName = buildPdfFileName(displayName)
        val columns = config.columns.coerceAtLeast(1)
        val rows = config.rows.coerceAtLeast(1)
        val cardsPerPage = columns * rows

        // A font asset that fails to load yields null, and the default typeface is used instead.
        val typeface = loadFont(config.fontChoice) ?: Typeface.DEFAULT
        // The paints are built once and shared by all cards on all pages, because every card uses
        // the same configuration.
        val paints = createPaints(typeface, config)
        // A blank URI means no background, and a failed decode also yields null. The single
        // decoded bitmap is drawn on every card.
        val bgBitmap = config.backgroundImageUri?.takeIf { it.isNotBlank() }?.let { loadBitmap(Uri.parse(it)) }

        val document = PdfDocument()
        try {
            // This uses the same ceiling-division page count as the template path, with at least
            // one page for an empty list.
            val totalPages = ((users.size + cardsPerPage - 1) / cardsPerPage).coerceAtLeast(1)
            repeat(totalPages) { pageIndex ->
                val pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageIndex + 1).create()
                val page = document.startPage(pageInfo)
                val canvas = page.canvas
                val start = pageIndex * cardsPerPage
                val end = minOf(start + cardsPerPage, users.size)
                val pageUsers = users.subList(start, end)
                // Only this page's slice is passed, so drawCardsPage positions cards by their
                // index within the page, starting at 0.
                drawCardsPage(
                    canvas = canvas,
                    users = pageUsers,
                    config = config,
                    networkName = networkName,
                    duration = duration,
                    price = price,
                    dataLimit = dataLimit,
                    extra1 = extra1,
                    extra2 = extra2,
                    paints = paints,
                    backgroundBitmap = bgBitmap,
                )
                document.finishPage(page)
            }
            // A failure while writing the app-folder file is not caught here. It leaves this
            // method after the bitmap is recycled and the document is closed.
            val saved = writePdf(fileName, destinationFolder) { stream -> document.writeTo(stream) }
            return PdfResult(saved.uri, fileName, saved.phoneCopyUri, saved.phoneCopyError)
        } finally {
            // The background bitmap is recycled only after every page has been drawn and written,
            // because every card references it.
            bgBitmap?.recycle()
            document.close()
        }
    }

    /**
     * These members need no Context, so code outside this class can reuse the paint setup and the
     * card drawing, for example to draw on its own canvas.
     */
    companion object {

        /**
         * ينشئ حزمة Paints من الـ typeface + الـ config.
         * يُستدعى مرة واحدة قبل رسم كل البطاقات — يتجنب إعادة إنشاء الـ Paint في كل بطاقة.
         */
        fun createPaints(typeface: Typeface, config: PrintConfig): PaintSet {
            // Each text role gets its own paint with that role's alignment, size, color, opacity
            // and bold flag. The shared typeface and shadow settings are applied to all four text
            // paints.
            val title = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.typeface = typeface
                textAlign = config.titleAlign.toPaintAlign()
                textSize = config.titleTextSizeSp
                color = config.titleColor
                // Opacity is a fraction mapped onto 0 to 255 and clamped. For example, 0.5 gives
                // 127, and values outside 0 to 1 end at 0 or 255. It is set after color, so it
                // replaces the color's own alpha.
                alpha = (config.titleOpacity * 255).toInt().coerceIn(0, 255)
                isFakeBoldText = config.titleBold
                applyShadow(config, this)
            }
            val username = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.typeface = typeface
                textAlign = config.usernameAlign.toPaintAlign()
                textSize = config.usernameTextSizeSp
                isFakeBoldText = config.usernameBold
                color = config.usernameColor
                alpha = (config.usernameOpacity * 255).toInt().coerceIn(0, 255)
                applyShadow(config, this)
            }
            val password = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.typeface = typeface
                textAlign = config.passwordAlign.toPaintAlign()
                textSize = config.passwordTextSizeSp
                isFakeBoldText = config.passwordBold
                color = config.passwordColor
                alpha = (config.passwordOpacity * 255).toInt().coerceIn(0, 255)
                applyShadow(config, this)
            }
            val info = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.typeface = typeface
                textAlign = config.infoAlign.toPaintAlign()
                textSize = config.infoTextSizeSp
                color = config.infoColor
                alpha = (config.infoOpacity * 255).toInt().coerceIn(0, 255)
                isFakeBoldText = config.infoBold
                applyShadow(config, this)
            }
            // The border paint only strokes, so drawing the card rectangle with it outlines the
            // card without covering the content already drawn.
            val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = config.borderWidthPt
                color = config.borderColor
            }
            return PaintSet(title, username, password, info, border)
        }

        /**
         * The when statement covers every alignment value, so any new alignment value must be
         * mapped here before this code compiles.
         */
        private fun PrintConfig.TextAlign.toPaintAlign(): Paint.Align = when (this) {
            PrintConfig.TextAlign.LEFT -> Paint.Align.LEFT
            PrintConfig.TextAlign.CENTER -> Paint.Align.CENTER
            PrintConfig.TextAlign.RIGHT -> Paint.Align.RIGHT
        }

        /**
         * The shadow is only added when enabled. Otherwise the paint keeps its default of no
         * shadow layer.
         */
        private fun applyShadow(config: PrintConfig, paint: Paint) {
            if (config.textShadowEnabled) {
                paint.setShadowLayer(
                    config.textShadowRadius,
                    config.textShadowDx,
                    config.textShadowDy,
                    config.textShadowColor,
                )
            }
        }

        /**
         * يرسم عدة بطاقات في صفحة واحدة باستخدام الـ Paints المُمرَّرة (لا يعيد إنشاءها).
         */
        fun drawCardsPage(
            canvas: Canvas,
            users: List<GeneratedUser2>,
            config: PrintConfig,
            networkName: String?,
            duration: String?,
            price: String?,
            dataLimit: String?,
            extra1: String?,
            extra2: String?,
            paints: PaintSet,
            backgroundBitmap: Bitmap?,
        ) {
            // This repeats the page-grid arithmetic of the callers, so cards line up with how
            // users were split into pages. Index 0 is always the top-left card.
            val columns = config.columns.coerceAtLeast(1)
            val rows = config.rows.coerceAtLeast(1)
            val cardWidth = (595f - 40f) / columns.toFloat()
            val cardHeight = (842f - 40f) / rows.toFloat()

            // More users than columns times rows would be placed past the bottom margin, because
            // the rows are not clamped. The callers pass at most one page's worth.
            users.forEachIndexed { index, user ->
                val row = index / columns
                val column = index % columns
                val left = 20f + column * cardWidth
                val top = 20f + row * cardHeight
                val rect = RectF(left, top, left + cardWidth, top + cardHeight)
                drawCard(
                    canvas = canvas,
                    rect = rect,
                    user = user,
                    config = config,
                    networkName = networkName,
                    duration = duration,
                    price = price,
                    dataLimit = dataLimit,
                    extra1 = extra1,
                    extra2 = extra2,
                    titlePaint = paints.title,
                    usernamePaint = paints.username,
                    passwordPaint = paints.password,
                    infoPaint = paints.info,
                    borderPaint = paints.border,
                    backgroundBitmap = backgroundBitmap,
                )
            }
        }

        /**
         * يرسم بطاقة واحدة داخل المستطيل [rect] على Canvas آخر.
         *
         * @param scale معامل تحجيم لدقة رمز QR (1.0 = الحجم الأصلي للطباعة، أكبر للمعاينة الحادة).
         */
        fun drawCard(
            canvas: Canvas,
            rect: RectF,
            user: GeneratedUser2,
            config: PrintConfig,
            networkName: String?,
            duration: String?,
            price: String?,
            dataLimit: String?,
            extra1: String?,
            extra2: String?,
            titlePaint: Paint,
            usernamePaint: Paint,
            passwordPaint: Paint,
            infoPaint: Paint,
            borderPaint: Paint,
            backgroundBitmap: Bitmap?,
            scale: Float = 1f,
        ) {
            // A radius of zero or less selects square corners. The same radius is used for the
            // fill and the border.
            val radius = config.borderRadiusPt

            // The gradient runs top to bottom when vertical, and left to right otherwise. CLAMP
            // repeats the end colors outside the card, so it fills exactly the card's bounds.
            if (config.gradientEnabled) {
                val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    shader = if (config.gradientVertical) {
                        android.graphics.LinearGradient(
                            rect.left, rect.top, rect.left, rect.bottom,
                            config.gradientColor1, config.gradientColor2, android.graphics.Shader.TileMode.CLAMP
                        )
                    } else {
                        android.graphics.LinearGradient(
                            rect.left, rect.top, rect.right, rect.top,
                            config.gradientColor1, config.gradientColor2, android.graphics.Shader.TileMode.CLAMP
                        )
                    }
                }
                if (radius > 0f) {
                    canvas.drawRoundRect(rect, radius, radius, gradientPaint)
                } else {
                    canvas.drawRect(rect, gradientPaint)
                }
            } else if (config.cardBackgroundColor != Color.WHITE || backgroundBitmap == null) {
                // A solid fill is skipped only when the color is white and a background image
                // exists, because the image will cover the card. Any other color, or no image,
                // gets the fill.
                val bgPaint = Paint().apply {
                    color = config.cardBackgroundColor
                    style = Paint.Style.FILL
                }
                if (radius > 0f) {
                    canvas.drawRoundRect(rect, radius, radius, bgPaint)
                } else {
                    canvas.drawRect(rect, bgPaint)
                }
            }

            // The image is stretched over the whole card rectangle without keeping its aspect
            // ratio. It is drawn after the fill, so it covers the fill or gradient, and before the
            // border and text.
            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, rect, null)
            }

            // The border is drawn after the background, so the image cannot hide it.
            if (config.showBorder) {
                if (radius > 0f) {
                    canvas.drawRoundRect(rect, radius, radius, borderPaint)
                } else {
                    canvas.drawRect(rect, borderPaint)
                }
            }

            // Separator line — خط فاصل أفقي بين قسمين داخل البطاقة (اختياري).
            if (config.showSeparatorLine) {
                val sepPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeWidth = config.separatorWidthPt
                    color = config.separatorColor
                }
                val sy = rect.top + config.separatorY * rect.height()
                val padX = rect.width() * config.separatorPaddingX
                canvas.drawLine(rect.left + padX, sy, rect.right - padX, sy, sepPaint)
            }

            // The content padding is also a fraction of the card size. For example, 0.05 on a
            // 277.5-point width insets each side by about 13.9 points.
            val padX = rect.width() * config.contentPaddingX
            val padY = rect.height() * config.contentPaddingY
            val contentRect = RectF(
                rect.left + padX,
                rect.top + padY,
                rect.right - padX,
                rect.bottom - padY,
            )

            // An empty map falls back to the default layout. A key missing from a non-empty map
            // falls to the content center below.
            val positions: Map<String, PrintConfig.LayoutPos> =
                if (config.layoutPositions.isNotEmpty()) config.layoutPositions
                else PrintConfig.defaultPositions()

            val cW = contentRect.width()
            val cH = contentRect.height()
            // The QR side is a percentage of the shorter content side. For example, 40 percent of
            // a 250 by 130 content area gives 52 points.
            val qrPx = minOf(cW, cH) * (config.qrSizePercent / 100f)

            // ترتيب رسم العناصر — كل عنصر يُحدَّد مكانه من خط الـ layout الموجود.
            val keysInOrder = buildList {
                // This order is also the drawing order, so later items overlap earlier ones where
                // their positions collide.
                add("network")
                add("username")
                add("password")
                add("duration")
                add("price")
                add("dataLimit")
                add("extra1")
                add("extra2")
                // The QR code only enters the list when enabled, so its encoding cost is skipped
                // otherwise.
                if (config.showQrCode) add("qr")
            }
            keysInOrder.forEach { key ->
                val lp = positions[key]
                // A layout position is a fraction of the content area. For example, x 0.5 and y
                // 0.3 in 200 by 100 content starting at left 10 and top 20 give cx 110 and cy 50.
                val (cx, cy) = if (lp == null) {
                    Pair(contentRect.centerX(), contentRect.centerY())
                } else {
                    Pair(
                        contentRect.left + lp.x * cW,
                        contentRect.top + lp.y * cH,
                    )
                }
                // For text, cx is anchored by the paint's alignment and cy is the text baseline,
                // not the glyph center. The QR code is instead centered on the point.
                when (key) {
                    "network" -> if (config.showNetworkName && !networkName.isNullOrBlank()) {
                        // The network name uses the title paint. Duration, price, data limit and
                        // both extras share the info paint.
                        canvas.drawText(networkName, cx, cy, titlePaint)
                    }
                    "username" -> canvas.drawText(user.username, cx, cy, usernamePaint)
                    "password" -> if (!user.password.isNullOrBlank()) {
                        // The username is always drawn, but a blank password is skipped.
                        canvas.drawText(user.password, cx, cy, passwordPaint)
                    }
                    "duration" -> if (config.showDuration && !duration.isNullOrBlank()) {
                        canvas.drawText(duration, cx, cy, infoPaint)
                    }
                    "price" -> if (config.showPrice && !price.isNullOrBlank()) {
                        canvas.drawText(price, cx, cy, infoPaint)
                    }
                    "dataLimit" -> if (config.showDataLimit && !dataLimit.isNullOrBlank()) {
                        canvas.drawText(dataLimit, cx, cy, infoPaint)
                    }
                    "extra1" -> if (config.showExtra1 && !extra1.isNullOrBlank()) {
                        canvas.drawText(extra1, cx, cy, infoPaint)
                    }
                    "extra2" -> if (config.showExtra2 && !extra2.isNullOrBlank()) {
                        canvas.drawText(extra2, cx, cy, infoPaint)
                    }
                    "qr" -> {
                        // The QR payload is the username alone when there is no password.
                        // Otherwise it is username and password joined by a colon.
                        val qrData = if (user.password.isNullOrBlank()) user.username
                        else "${user.username}:${user.password}"
                        // Scale raises only the pixel resolution of the QR bitmap. It is still
                        // drawn into the unscaled qrPx square, so a preview at scale 4 gets four
                        // times the pixels in the same space.
                        val px = (qrPx * scale).toInt().coerceAtLeast(1)
                        val fg = config.qrForegroundColor
                        val bg = config.qrBackgroundColor
                        // ZXing renders the symbol into a square matrix of the requested size, and
                        // each cell maps one-to-one onto a bitmap pixel below.
                        val bitMatrix = QRCodeWriter().encode(qrData, BarcodeFormat.QR_CODE, px, px)
                        val qrBitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888)
                        // Pixels are set one at a time using the configured foreground and
                        // background colors. The cost grows with the square of px.
                        for (x in 0 until px) {
                            for (y in 0 until px) {
                                qrBitmap.setPixel(x, y, if (bitMatrix[x, y]) fg else bg)
                            }
                        }
                        // The QR square is centered on the layout point, then moved back inside
                        // the content area so it does not cross the padding.
                        val qrLeft = (cx - qrPx / 2f).coerceIn(
                            contentRect.left, contentRect.right - qrPx
                        )
                        val qrTop = (cy - qrPx / 2f).coerceIn(
                            contentRect.top, contentRect.bottom - qrPx
                        )
                        canvas.drawBitmap(
                            qrBitmap, null,
                            RectF(qrLeft, qrTop, qrLeft + qrPx, qrTop + qrPx),
                            null,
                        )
                        // The canvas has already drawn from the bitmap, so it is freed right away
                        // instead of waiting for garbage collection on every card.
                        qrBitmap.recycle()
                    }
                }
            }
        }
        /**
         * An empty or blank profile name falls back to the cards_ prefix.
         */
        fun buildPdfFileName(profileName: String?): String {
            // The US locale keeps the digits ASCII whatever the device language.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            return if (!profileName.isNullOrBlank()) {
                // The first dot splits the name, so "a.b.pdf" becomes "a_<timestamp>.b.pdf". A
                // name with an extension other than .pdf keeps that extension.
                val extIndex = profileName.indexOf('.')
                // A leading dot gives an index of 0 and counts as no extension. ".x" becomes
                // ".x_<timestamp>.pdf".
                if (extIndex > 0) {
                    val base = profileName.substring(0, extIndex)
                    val ext = profileName.substring(extIndex)
                    "${base}_$timestamp$ext"
                } else {
                    "${profileName}_$timestamp.pdf"
                }
            } else {
                "cards_$timestamp.pdf"
            }
        }
    }

    /**
     * يرسم بطاقة تجريبية واحدة على Bitmap في الذاكرة بالنسبة نفسها المستعملة في الطباعة.
     * يُعاد استخدام [drawCard] حتى تكون المعاينة مطابقة لما سيُطبع.
     */
    fun renderPreviewBitmap(
        user: GeneratedUser2,
        config: PrintConfig,
        widthPx: Int,
        networkName: String?,
        duration: String?,
        price: String?,
        dataLimit: String?,
        extra1: String?,
        extra2: String?,
    ): Bitmap {
        // The card size is computed exactly as on the printed page, so the preview keeps the
        // printed aspect ratio.
        val columns = config.columns.coerceAtLeast(1)
        val rows = config.rows.coerceAtLeast(1)
        val cardWidth = (595f - 40f) / columns.toFloat()
        val cardHeight = (842f - 40f) / rows.toFloat()
        val targetWidth = widthPx.coerceAtLeast(1)
        // The scale maps points to preview pixels. For example, a width of 1110 pixels with 2
        // columns gives 1110 / 277.5 = 4, and a 160.4-point card height becomes 641 pixels.
        val scale = targetWidth / cardWidth.coerceAtLeast(1f)
        val height = (cardHeight * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bitmap starts transparent, so areas that drawCard leaves unfilled stay see-through
        // in the preview.
        canvas.drawColor(Color.TRANSPARENT)

        // نُسقِط نظام الـ canvas إلى إحداثيات نقاط PDF.
        canvas.save()
        // After this call, drawCard works in PDF points. The scale is also passed to drawCard, so
        // the QR bitmap is rasterized at preview resolution.
        canvas.scale(scale, scale)

        // Font, paints and background are loaded fresh on each preview call, using the same
        // fallbacks as the config PDF path.
        val typeface = loadFont(config.fontChoice) ?: Typeface.DEFAULT
        val paints = createPaints(typeface, config)
        val bgBitmap = config.backgroundImageUri?.takeIf { it.isNotBlank() }?.let { loadBitmap(Uri.parse(it)) }

        // The card sits at the origin without page margins, because the preview shows a single
        // card.
        val rect = RectF(0f, 0f, cardWidth, cardHeight)
        drawCard(
            canvas = canvas,
            rect = rect,
            user = user,
            config = config,
            networkName = networkName,
            duration = duration,
            price = price,
            dataLimit = dataLimit,
            extra1 = extra1,
            extra2 = extra2,
            titlePaint = paints.title,
            usernamePaint = paints.username,
            passwordPaint = paints.password,
            infoPaint = paints.info,
            borderPaint = paints.border,
            backgroundBitmap = bgBitmap,
            scale = scale,
        )
        // The restore call undoes the scale, so the returned bitmap's canvas state is back to
        // normal.
        canvas.restore()
        // The background is only needed while drawing, so it is freed before returning. The
        // returned preview is owned by the caller.
        bgBitmap?.recycle()
        return bitmap
    }

    // يكتب الـ PDF إلى مجلد التطبيق ويُرجع URI المشاركة مع نتيجة (نجاح/فشل) نسخة الهاتف.
    private fun writePdf(
        fileName: String,
        destinationFolder: String?,
        writer: (FileOutputStream) -> Unit,
    ): ArchiveSaveResult {
        // Missing parent folders are created, and mkdirs ignores folders that already exist.
        val outputDir = resolveOutputFile(destinationFolder)
        outputDir.mkdirs()
        val outputFile = File(outputDir, fileName)
        // The writer callback receives an open stream that use closes afterwards. A failure in the
        // writer propagates and leaves a partial file.
        FileOutputStream(outputFile).use { stream -> writer(stream) }
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // one of its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", outputFile)
        // The public copy is attempted only after the app-folder file is complete. Its failure
        // becomes a message, so sharing still works through uri.
        val phoneCopyResult = runCatching { publishPdf(outputFile, fileName, destinationFolder) }
        return ArchiveSaveResult(uri, phoneCopyResult.getOrNull(), phoneCopyResult.exceptionOrNull()?.localizedMessage)
    }

    /**
     * ينسخ الـ PDF المُولَّد داخل مجلد التطبيق إلى ذاكرة الهاتف العامة،
     * في مجلد فرعي حسب نوع الوجهة (Hotspot / UserManager / Other):
     *   - Android 10+ (Q, SDK 29): عبر MediaStore (scoped storage) بمسار
     *     Documents/Galnemex/Cards/<النوع> — لا يحتاج أي صلاحية تخزين.
     *   - Android 9 وما قبله: كتابة مباشرة داخل مجلد Documents العام
     *     (يحتاج صلاحية WRITE_EXTERNAL_STORAGE).
     */
    private fun publishPdf(source: File, fileName: String, destinationFolder: String?): Uri {
        // Matching ignores case. Null or any other folder name goes to Other.
        val segment = when (destinationFolder?.lowercase(Locale.US)) {
            "hotspot" -> "Hotspot"
            "usermanager" -> "UserManager"
            else -> "Other"
        }

        // On SDK 29 and above, the copy goes through MediaStore. Older versions fall through to a
        // direct file copy below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "${Environment.DIRECTORY_DOCUMENTS}/Galnemex/Cards/$segment"
                )
                // The IS_PENDING flag hides the entry from other apps until the bytes are written
                // and the flag is cleared.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            // A null insert result means no row was created, so there is nothing to clean up
            // before throwing.
            val uri = resolver.insert(collection, contentValues)
                ?: throw IllegalStateException("Failed to create the phone PDF copy")
            try {
                val output = resolver.openOutputStream(uri, "w")
                    ?: throw IllegalStateException("Failed to open the phone PDF copy")
                // Both streams are closed by use before the pending flag is cleared, so other apps
                // never see a half-written file.
                output.use { out ->
                    source.inputStream().use { input -> input.copyTo(out) }
                }
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
                return uri
            } catch (e: Exception) {
                resolver.delete(uri, null, null)
                throw e
            }
        }

        val documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        // On older versions the path is built under the public Documents folder, and a file with
        // the same name is overwritten.
        val targetDir = File(documentsDir, "Galnemex/Cards/$segment").apply { mkdirs() }
        val target = File(targetDir, fileName)
        source.copyTo(target, overwrite = true)
        // A file URI is returned here, unlike the content URI returned on newer versions.
        return Uri.fromFile(target)
    }

    private fun resolveOutputFile(destinationFolder: String?): File {
        // The app-specific external Documents folder is preferred. Internal storage is used when
        // getExternalFilesDir returns null.
        val baseDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir
        val pdfRoot = File(baseDir, "generated_pdfs")
        // A blank folder name writes directly into generated_pdfs. Otherwise the name becomes a
        // subfolder.
        return if (destinationFolder.isNullOrBlank()) pdfRoot else File(pdfRoot, destinationFolder)
    }

    private fun loadFont(fontChoice: Int): Typeface? {
        // Choice 2 returns the default typeface directly. Choice 1 loads the regular asset, and
        // every other value loads the bold asset.
        val name = when (fontChoice) {
            1 -> "fonts/Cairo-Regular.ttf"
            2 -> return Typeface.DEFAULT
            else -> "fonts/Cairo-Bold.ttf"
        }
        // Any failure while creating the typeface, including a missing asset, is turned into null,
        // and callers fall back to Typeface.DEFAULT.
        return try {
            Typeface.createFromAsset(context.assets, name)
        } catch (_: Throwable) {
            null
        }
    }

    private fun loadBitmap(uri: Uri): Bitmap? {
        return try {
            // File URIs are opened directly from their path. All other schemes go through the
            // content resolver.
            val input: java.io.InputStream? = if (uri.scheme == "file") {
                uri.path?.let { java.io.FileInputStream(java.io.File(it)) }
            } else {
                context.contentResolver.openInputStream(uri)
            }
            // A null stream, or data BitmapFactory cannot decode, gives null. The stream is closed
            // either way.
            input?.use { android.graphics.BitmapFactory.decodeStream(it) }
        } catch (_: Throwable) {
            null
        }
    }
}
