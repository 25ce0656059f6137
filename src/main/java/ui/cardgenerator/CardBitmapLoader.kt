package ui.cardgenerator

import android.content.Context
import android.graphics.Bitmap
import app.export.ApiClient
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
    copies: Int,
    printConfig: PrintConfig?
): Bitmap? {
    // The template path runs only when both the flag and a template are present; a true flag with
    // a null template falls through to the PrintConfig path below.
    if (useTemplate && template != null) {
        return try {
            val api = ApiClient(context)
            // Blank filters become null so that whitespace-only text counts as an absent field
            // rather than printed empty text.
            val fv = FieldValues(
                username = user.username,
                password = user.password,
                filter1 = filter1?.takeUnless { it.isBlank() },
                filter2 = filter2?.takeUnless { it.isBlank() },
                filter3 = filter3?.takeUnless { it.isBlank() },
                filter4 = filter4?.takeUnless { it.isBlank() },
                filter5 = filter5?.takeUnless { it.isBlank() },
                filter6 = filter6?.takeUnless { it.isBlank() }
            )
            // Any failure while rendering the template yields null instead of trying the
            // PrintConfig path.
            api.renderTemplate(template, fv, copies)
        } catch (_: Exception) { null }
    }
    // Returns null when printConfig is null, and also when rendering throws.
    return try {
        printConfig?.let {
            CardPdfRenderer(context).renderPreviewBitmap(
                user, it, copies,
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
