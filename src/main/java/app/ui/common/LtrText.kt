/*
 * Sets the layout direction to left to right for a single Text, overriding the ambient
 * LocalLayoutDirection only inside this call.
 */
package app.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection

/**
 * Text laid out left to right whatever the app's direction, for addresses and other values that
 * read wrongly when mirrored in the Arabic (right-to-left) layout.
 */
@Composable
fun LtrText(text: String, style: TextStyle, modifier: Modifier = Modifier) {
    // Only the children of this provider see Ltr; the parent keeps its right-to-left layout and
    // places the text as usual.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // Unlike SharedUiComponents.ltrText, this passes the style as given and adds no
        // TextDirection to it.
        Text(text = text, style = style, modifier = modifier)
    }
}
