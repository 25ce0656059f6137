/*
 * Builds sample field values for previewing card templates and renders a template into a bitmap.
 * fillBoundFields lays the texts that the template fixes on its bound elements over a map of
 * sample values. The long and short sample builders feed it their own maps and wrap the result in
 * FieldValues. renderTemplate sizes a bitmap to one page cell, scales the canvas, and hands the
 * drawing to CardDrawer, using the long sample values unless given others.
 */
package ui.cardgenerator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import app.export.CardDrawer
import app.export.FieldValues
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate
import java.util.LinkedHashMap

// Static texts set on bound elements of the template override the sample values.
internal fun fillBoundFields(
    template: CardTemplate,
    sample: Map<BoundField, String>,
): LinkedHashMap<BoundField, String> {
    // Copies the map so the caller's sample map is never changed; the sample's key order is kept.
    val result = LinkedHashMap(sample)
    // Elements are visited in sortedElements order, so when two elements bind the same field the
    // later one's text wins.
    for (el in template.sortedElements) {
        when (el) {
            is CardElement.TextElement -> {
                // Blank static text, whether empty or whitespace only, leaves the sample value in
                // place.
                if (el.boundField != BoundField.NONE && !el.staticText.isBlank()) {
                    result[el.boundField] = el.staticText
                }
            }
            is CardElement.BadgeElement -> {
                if (el.boundField != BoundField.NONE && !el.text.isBlank()) {
                    result[el.boundField] = el.text
                }
            }
            else -> {}
        }
    }
    return result
}

internal fun CardTemplate.longSampleCard(isAr: Boolean): FieldValues {
    val values = fillBoundFields(
        this,
        mapOf(
            BoundField.NETWORK_NAME to if (isAr) "اسم الشبكة" else "Network name",
            BoundField.DURATION to if (isAr) "30 يوم" else "30 days",
            BoundField.PRICE to "500",
            BoundField.DATA_LIMIT to "50 GB",
            BoundField.EXTRA1 to "0777123456",
            BoundField.EXTRA2 to if (isAr) "3 أشهر" else "3 months",
        ),
    )
    return FieldValues(
        username = "user123",
        password = "pass",
        networkName = values[BoundField.NETWORK_NAME],
        duration = values[BoundField.DURATION],
        price = values[BoundField.PRICE],
        dataLimit = values[BoundField.DATA_LIMIT],
        extra1 = values[BoundField.EXTRA1],
        extra2 = values[BoundField.EXTRA2],
    )
}

/**
 * Extra fields default to empty strings here and only get text when a bound template element
 * supplies it.
 */
internal fun shortSampleCard(template: CardTemplate, isAr: Boolean): FieldValues {
    val values = fillBoundFields(
        template,
        mapOf(
            BoundField.NETWORK_NAME to if (isAr) "الشبكة" else "Network",
            BoundField.DURATION to if (isAr) "30ي" else "30d",
            BoundField.PRICE to "500",
            BoundField.DATA_LIMIT to "5GB",
            BoundField.EXTRA1 to "",
            BoundField.EXTRA2 to "",
        ),
    )
    return FieldValues(
        username = "user123",
        password = "pass",
        networkName = values[BoundField.NETWORK_NAME],
        duration = values[BoundField.DURATION],
        price = values[BoundField.PRICE],
        dataLimit = values[BoundField.DATA_LIMIT],
        extra1 = values[BoundField.EXTRA1],
        extra2 = values[BoundField.EXTRA2],
    )
}

/**
 * Draws the template as one card filled with [values] (the long sample values by default),
 * [widthPx] wide; the card has the size one cell gets on an A4 page.
 */
internal fun CardTemplate.renderTemplate(context: Context, isAr: Boolean, widthPx: Int = 720, values: FieldValues = longSampleCard(isAr)): Bitmap {
    // Columns are clamped to 1..5 and rows to 1..30, so zero or oversized grid settings never
    // divide by zero or shrink the card without limit.
    val cardWidth = 555f / columns.coerceIn(1, 5)
    val cardHeight = 802f / rows.coerceIn(1, 30)
    // Example: with 3 columns and 8 rows the card is 185 by 100.25, the scale is 720/185 ≈ 3.89,
    // and the bitmap comes out 720 by 390 pixels.
    val scale = widthPx / cardWidth
    // The height is kept at least 1 because a bitmap cannot be created with zero height.
    val bitmap = Bitmap.createBitmap(widthPx, (cardHeight * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Scaling the canvas lets CardDrawer draw in card units inside the unscaled card rectangle.
    canvas.scale(scale, scale)
    CardDrawer(context).draw(canvas, RectF(0f, 0f, cardWidth, cardHeight), this, values, 1f)
    return bitmap
}

//End of file: ui/cardgenerator/CardSamples.kt
