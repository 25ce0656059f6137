/*
 * Lays out a scrollable support panel: the given description, a divider, a heading from resources,
 * then two contact buttons stacked one per row. Each button's click builds a SupportIntentAction
 * from the context and an index, 0 for the first button and 1 for the second.
 */
package ui.registration

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors

import com.galnemex.mikrotik.R

/**
 * Support & contact content: [description], a heading and two contact buttons.
 *
 * @param description  The support/contact text shown at the top.
 * @param context  Passed to the contact button actions.
 */
@Composable
fun SupportContactContent(
    description: String,
    context: Context
) {
    // verticalScroll lets the column scroll when the text and buttons are taller than the
    // available space, and 16 dp separates every child.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Description text
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
        )

        // The divider separates the passed-in description from the contact section.
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)

        // Contact heading
        Text(
            text = stringResource(id = R.string.account_login_7),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )

        // maxItemsInEachRow = 1 puts each button on its own row, and weight(1f) then stretches it
        // across the full row width; the 12 dp vertical spacing becomes the gap between the two
        // buttons.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = 1
        ) {
            // heightIn(min = 48.dp) keeps each button at least 48 dp tall even when its content is
            // shorter.
            Button(
                onClick = remember(context) {
                    // Because this sits inside remember(context), the action and its lambda are
                    // built once per context instead of on every recomposition.
                    val action = SupportIntentAction(context, 0)
                    // Wrapping the call in a plain () -> Unit gives onClick the function type it
                    // expects.
                    val click: () -> Unit = { action() }
                    click
                },
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 48.dp),
                content = WhatsApp
            )

            // Same setup as the first button but with index 1; only the container color differs,
            // coming from LocalExtColors instead of the Material color scheme.
            Button(
                onClick = remember(context) {
                    val action = SupportIntentAction(context, 1)
                    val click: () -> Unit = { action() }
                    click
                },
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalExtColors.current.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 48.dp),
                content = Telegram
            )
        }
    }
}
