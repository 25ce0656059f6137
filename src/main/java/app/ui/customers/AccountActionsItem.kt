/*
 * Shows a lazy-list item with two buttons side by side, each half the row width with 10 dp between
 * them, that run the two callbacks given at construction. The class is itself a composable
 * function of LazyItemScope, so it can be passed where item content is expected. The untyped
 * three-argument invoke forwards to ComposableBridge, and the typed invoke draws the row.
 */
package app.ui.customers

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AccountActionsItem(
    private val leftAction: () -> Unit,
    private val rightAction: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The filled button runs leftAction, and its content comes from
            // OwesActionButtonContent, which receives the button's row scope.
            Button(
                onClick = leftAction,
                modifier = Modifier.weight(1f),
                content = { OwesActionButtonContent(this) }
            )
            // The outlined button runs rightAction; weight(1f) on both buttons splits the width
            // evenly.
            OutlinedButton(
                onClick = rightAction,
                modifier = Modifier.weight(1f),
                content = { PaymentActionButtonContent(this) }
            )
        }
    }
}
