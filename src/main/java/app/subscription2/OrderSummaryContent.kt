/*
 * Renders an order summary in Compose. Each instance is itself a composable function value, so it
 * can be passed wherever a `@Composable () -> Unit` is expected, and calling it draws the plan
 * line above the total.
 */
package app.subscription2

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Both values are fixed at construction, so a new plan or total needs a new instance.
 */
class OrderSummaryContent(
    val planName: String,
    val total: String
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        // Fills the width with 16dp padding on every side, keeps 4dp between the two texts and
        // aligns them to the start edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    16.dp
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = 4.dp
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // planName fills the string resource's format argument.
            Text(
                text = stringResource(
                    R.string.subscription_journey_selected_plan,
                    planName
                ),
                fontWeight = FontWeight.SemiBold
            )
            // The total is shown exactly as passed, with no formatting here.
            Text(
                text = total,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
