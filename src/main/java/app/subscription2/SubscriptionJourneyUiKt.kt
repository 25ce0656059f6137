/*
 * Stateless Compose pieces for the subscription journey screen: a numbered step header, a card
 * with the request's status, a card of setup questions, and a summary of the chosen plan and
 * amount. Each takes ready-made strings or no input, reads its fixed labels from string resources,
 * and takes its colours and type from MaterialTheme, so it follows the app theme and locale. None
 * holds state or calls back, so the caller decides what to show.
 */
package app.subscription2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * Shows the step number in a rounded badge at the left, with the title above a muted hint to its
 * right; the step is printed with toString, so 3 shows as "3" and zero or a negative number is
 * shown as given.
 */
@Composable
fun SubscriptionStepHeader(step: Int, title: String, hint: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The badge has no size of its own, so its width follows the digits: a two-digit step
        // makes it wider than a one-digit one.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            modifier = Modifier,
        ) {
            Text(
                text = step.toString(),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // weight(1f) gives the text column all the width left after the badge and the 12 dp gap,
        // so long text wraps within it.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(hint, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * Stacks a fixed heading, the status in the primary colour, an optional pending line and an
 * optional reason, 8 dp apart inside a 16 dp padded outline.
 */
@Composable
fun SubscriptionRequestStatusCard(status: String, reason: String?, inProgress: Boolean) {
    OutlinedCard(
        shape = RoundedCornerShape(16.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.subscription_request_status),
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = status,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
            if (inProgress) {
                Text(
                    text = stringResource(R.string.subscription_journey_pending),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // A null, empty or whitespace-only reason adds no line; isNullOrBlank also lets reason
            // be used as a non-null String below.
            if (!reason.isNullOrBlank()) {
                Text(
                    text = reason,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Takes no input: the four questions come from fixed string resources and show in the order
 * listed, one Text each.
 */
@Composable
fun SubscriptionBenefitsCard() {
    val questions = listOf(
        R.string.subscription_setup_question_1,
        R.string.subscription_setup_question_2,
        R.string.subscription_setup_question_3,
        R.string.subscription_setup_question_4,
    )
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
        ),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            questions.forEach { question ->
                Text(
                    text = stringResource(question),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Shows the plan under the plan_period label and the amount under the payment_method label, both
 * on the primary container colour.
 */
@Composable
fun SubscriptionOrderSummary(plan: String, amount: String) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                stringResource(R.string.plan_period),
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
            Text(plan, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onPrimaryContainer)
            Text(
                stringResource(R.string.payment_method),
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
            Text(amount, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onPrimaryContainer)
        }
    }
}
