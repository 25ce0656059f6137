/*
 * Renders a scrollable edit form for one Recipe: its title and description, an optional value
 * field, interval and repeat fields, hints, messages and a toggle that previews generated source.
 * Every input is a MutableState owned by the caller. Edits write straight into those states, and
 * each recomposition reads them back, so the body keeps no state of its own beyond the scroll
 * position. The preview calls type.sourceFor with the current passwordState text.
 */
package ui.automation

import app.dashboard.TextButtonContent
import app.network2.Recipe
import app.network2.Scheduler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class RecipeEditorBody(
    val type: Recipe,
    val passwordState: MutableState<String>,
    val scheduleInfo: Scheduler?,
    val errorMessage: String?,
    val visibleState: MutableState<Boolean>,
    val intervalState: MutableState<String>,
    val repeatState: MutableState<String>,
) {
    /**
     * As an operator, an instance can be called like a function, as in RecipeEditorBody(...)().
     * rememberScrollState keeps the scroll offset across recompositions.
     */
    @Composable
    operator fun invoke() = Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        Text(
            type.title,
        )
        Text(
            type.description,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // Every recipe but the address-list update takes a value (a file name or an IPv4 address)
        if (type != Recipe.UPDATE_ADDRESS_LIST) {
            OutlinedTextField(
                value = passwordState.value,
                onValueChange = { passwordState.value = it },
                label = RecipeTypeTextAction(type),
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }

        // Each field has weight(1f), so the two split the row width equally.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {

            // The interval text is stored exactly as typed, because nothing in this body parses or
            // checks it.
            OutlinedTextField(
                value = intervalState.value,
                onValueChange = { intervalState.value = it },
                label = ComposeLambdas.lambdaSlot31,
                modifier = Modifier.weight(1f),
                singleLine = true,
            )

            // The repeat text is also stored raw. Its expected format is shown in the hint below.
            OutlinedTextField(
                value = repeatState.value,
                onValueChange = { repeatState.value = it },
                label = ComposeLambdas.lambdaSlot32,
                modifier = Modifier.weight(1f),
                singleLine = true,
            )

        }

        // This hint gives repeat examples such as 15m, 1h, 1d and 7d.
        Text(
            "أمثلة التكرار: 15m = كل 15 دقيقة، 1h = ساعة، 1d = يوم، 7d = أسبوع.",
            style = MaterialTheme.typography.labelSmall
        )

        // The null check smart-casts scheduleInfo, so .disabled can be read. When scheduleInfo is
        // null, no warning is shown.
        if (scheduleInfo != null && scheduleInfo.disabled) {
            Text(
                "الجدول متوقف حاليًا؛ سيبقى متوقفًا بعد التعديل.",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // The message is shown only when errorMessage is non-null, and it is drawn in the error
        // colour.
        errorMessage?.let {
            Text(
                it,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Each click flips the flag. TextButtonContent receives the same state, so the button
        // content can reflect the current value.
        TextButton(
            onClick = { visibleState.value = !visibleState.value },
            content = TextButtonContent(visibleState, 16),
        )

        // Both conditions must hold. For example, if visibleState is true and an error is set, the
        // preview stays hidden. Because the flag stays true, the preview reappears once
        // errorMessage becomes null.
        if (visibleState.value && errorMessage == null) {
            // The source is rebuilt from the current value on every recomposition.
            SourceBox(type.sourceFor(passwordState.value))
        }

    }
}
