/*
 * Turns one generated user and up to six optional text values into a card bitmap, either through a
 * designer template or through a print-config preview. Blank text values become null before either
 * renderer sees them, and any exception on either path yields null instead of propagating, so
 * callers must treat null as "no preview".
 */
package ui.cardgenerator

import android.content.Context
import android.graphics.Bitmap
import app.export.CardPdfRenderer
import app.export.FieldValues
import app.network2.GeneratedUser2
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.PrintConfig

/**
 * Loads a card bitmap for the given user using either a designer CardTemplate or a classic PrintConfig.
 * Delegates PrintConfig rendering to [CardPdfRenderer.renderPreviewBitmap].
 */
suspend fun loadCardBitmap(
    useTemplate: Boolean,
    template: CardTemplate?,
    context: Context,
    user: GeneratedUser2,
    filter1: String?,
    filter2: String?,
    filter3: String?,
    filter4: String?,
    filter5: String?,
    filter6: String?,
    widthPx: Int,
    printConfig: PrintConfig?
): Bitmap? {
    // If useTemplate is true but template is null, this branch is skipped and the print-config
    // path below is tried instead.
    if (useTemplate && template != null) {
        // A failure here returns null at once and does not fall back to the printConfig path.
        return try {
            // The six filters map in order to networkName, duration, price, dataLimit, extra1 and
            // extra2; for example "  " becomes null, while "5GB" stays "5GB".
            val fv = FieldValues(
                username = user.username,
                password = user.password,
                networkName = filter1?.takeUnless { it.isBlank() },
                duration = filter2?.takeUnless { it.isBlank() },
                price = filter3?.takeUnless { it.isBlank() },
                dataLimit = filter4?.takeUnless { it.isBlank() },
                extra1 = filter5?.takeUnless { it.isBlank() },
                extra2 = filter6?.takeUnless { it.isBlank() }
            )
            template.renderTemplate(context, false, widthPx, fv)
        } catch (_: Exception) { null }
    }
    return try {
        // A null printConfig gives null without creating a renderer.
        printConfig?.let {
            CardPdfRenderer(context).renderPreviewBitmap(
                user, it, widthPx,
                filter1?.takeUnless { s -> s.isBlank() },
                filter2?.takeUnless { s -> s.isBlank() },
                filter3?.takeUnless { s -> s.isBlank() },
                filter4?.takeUnless { s -> s.isBlank() },
                filter5?.takeUnless { s -> s.isBlank() },
                filter6?.takeUnless { s -> s.isBlank() }
            )
        }
    } catch (_: Exception) { null }
}
