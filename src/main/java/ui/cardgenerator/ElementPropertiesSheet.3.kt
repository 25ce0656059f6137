package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

import java.util.Locale
import kotlin.math.roundToInt

/**
 * The default callbacks do nothing, so these controls still work when no surrounding element
 * supplies drag handlers.
 */
val LocalElementCallbacks =
    staticCompositionLocalOf { BoxContent(onDragStart = {}, onDragEnd = {}) }

@Composable
fun RotationControl(
    key: String,
    degrees: Float,
    onDegreesChange: (Float) -> Unit,
) {
    val callbacks = LocalElementCallbacks.current
    // Both pieces of dialog state are keyed on key, so switching to another element discards an
    // open dialog and its draft.
    var showRotateDialog by remember(key) { mutableStateOf(false) }
    // The draft is reseeded from the current angle each time the dialog opens, so an abandoned
    // edit never reappears.
    var rotateDraft by remember(key) { mutableStateOf(formatValue(degrees)) }
    val parsedRotateDraft = rotateDraft.toFloatOrNull()
    // The dialog accepts only a parsable angle within -180..180; the same check disables OK and
    // marks the field as an error.
    val draftInRange = parsedRotateDraft != null && parsedRotateDraft in -180f..180f
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Row(
            modifier =
                Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.template_editor_rotation),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall
            )
            // Opens the dialog for typing an exact angle
            OutlinedButton(
                onClick = {
                    rotateDraft = formatValue(degrees)
                    showRotateDialog = true
                },
                content = { Text(formatValue(degrees) + "°") }
            )
            // Resets the rotation
            TextButton(
                onClick = { onDegreesChange(0f) },
                content = { Text("0°") }
            )
        }
        Row(
            modifier =
                Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The step buttons change the angle by one degree with no wrap or clamp, so repeated
            // presses can leave the slider's range.
            TextButton(
                onClick = { onDegreesChange(degrees - 1f) },
                content = { Text("-") }
            )
            Slider(
                value = degrees.coerceIn(-180f, 180f),
                onValueChange = {
                    callbacks.onDragStart()
                    onDegreesChange(it)
                },
                modifier = Modifier.weight(1f),
                valueRange = -180f..180f,
                onValueChangeFinished = callbacks.onDragEnd
            )
            TextButton(
                onClick = { onDegreesChange(degrees + 1f) },
                content = { Text("+") }
            )
        }
    }
    if (showRotateDialog) {
        AlertDialog(
            onDismissRequest = { showRotateDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (parsedRotateDraft != null) {
                            // The null check only satisfies the compiler here; OK is disabled
                            // unless the draft parsed and is in range.
                            onDegreesChange(parsedRotateDraft)
                        }
                        showRotateDialog = false
                    },
                    enabled = draftInRange
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showRotateDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.template_editor_rotation)) },
            text = {
                OutlinedTextField(
                    value = rotateDraft,
                    onValueChange = { rotateDraft = it },
                    singleLine = true,
                    isError = !draftInRange
                )
            }
        )
    }
}


// Whole numbers are shown without a fraction, others with one decimal place
fun formatValue(value: Float): String =
    if (value == value.roundToInt().toFloat()) {
        // A whole float such as 45.0 is shown as "45".
        value.roundToInt().toString()
    } else {
        // Locale.US keeps the decimal point a dot, so the value always parses back with
        // toFloatOrNull; 12.345 becomes "12.3".
        String.format(Locale.US, "%.1f", value)
    }

@Composable
fun SectionLabel(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(bottom = 0.dp, start = 0.dp, end = 0.dp, top = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelMedium
    )
}

@Composable
fun ShadowControls(
    shadowEnabled: Boolean,
    color: Int,
    blur: Float,
    offsetX: Float,
    offsetY: Float,
    onToggle: (Boolean) -> Unit,
    onColorChange: (Int) -> Unit,
    onBlurChange: (Float) -> Unit,
    onOffsetXChange: (Float) -> Unit,
    onOffsetYChange: (Float) -> Unit,
    hideSliders: Boolean = false
) {
    propertyToggle(stringResource(R.string.template_editor_shadow), shadowEnabled, onToggle)
    if (shadowEnabled) {
        ColorPalette(stringResource(R.string.template_editor_shadow_color), color, { onColorChange(it) })
        // The sliders can be hidden while the toggle and color palette remain available.
        if (!hideSliders) {
            // Blur runs from 0 to 20, and both offsets run from -20 to 20.
            LabeledSlider(stringResource(R.string.template_editor_shadow_blur), blur, 0f, 20f, onBlurChange)
            LabeledSlider(stringResource(R.string.template_editor_offset_x), offsetX, -20f, 20f, onOffsetXChange)
            LabeledSlider(stringResource(R.string.template_editor_offset_y), offsetY, -20f, 20f, onOffsetYChange)
        }
    }
}
