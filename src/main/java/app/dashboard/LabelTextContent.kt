/*
 * Wraps a fixed label string as RowScope content for a button. The three-argument invoke hands
 * untyped calls to ComposableBridge, while the one-argument override draws the label and ignores
 * both the scope and intValue.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * A button's text label. [intValue] is the merge-group kind of the caller that built it; every
 * kind draws the same plain label.
 */
class LabelTextContent(
    private val labelText: String,
    private val intValue: Int,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = labelText)
    }
}
