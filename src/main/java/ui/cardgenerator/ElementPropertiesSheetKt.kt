package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BadgeShape
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.PrintConfig

/** Callbacks for editing element properties, provided through [LocalElementCallbacks]. */
class ElementCallbacks(
    val onHeader: (String) -> Unit,
    val onSubtitle: (String) -> Unit,
    val onTextSize: (Float) -> Unit,
    val onSubtitleSize: (Float) -> Unit,
    val onFontChoice: (Int) -> Unit,
    val onTextBold: (Boolean) -> Unit,
    val onUsernameEnabled: (Boolean) -> Unit,
    val onPasswordEnabled: (Boolean) -> Unit,
    val onAlsoHeader: (Boolean) -> Unit,
    val onAlsoSubtitle: (Boolean) -> Unit,
    val onAutoFit: (Boolean) -> Unit,
    val onShadowEnabled: (Boolean) -> Unit,
    val onShadowElevation: (Float) -> Unit,
    val onShadowDx: (Float) -> Unit,
    val onShadowDy: (Float) -> Unit,
    val onShadowColor: (Int) -> Unit,
    val onBadgeShape: (BadgeShape) -> Unit,
    val onBadgeBinding: (BoundField) -> Unit,
    val onBadgeText: (String) -> Unit,
    val onBadgeSubtitle: (String) -> Unit,
    val onBadgeFill: (Int) -> Unit,
    val onBadgeStroke: (Int) -> Unit,
    val onBadgeTextColor: (Int) -> Unit,
    val onBadgeSubtitleColor: (Int) -> Unit,
    val onBadgeStrokeWidth: (Float) -> Unit,
    val onBadgeTextSize: (Float) -> Unit,
    val onBadgeSubtitleSize: (Float) -> Unit,
    val onBadgeFontChoice: (Int) -> Unit,
    val onBadgeTextAlign: (PrintConfig.TextAlign) -> Unit,
    val onBadgeAutoFit: (Boolean) -> Unit,
    val onBadgeTextBold: (Boolean) -> Unit,
    val onBadgeShadowEnabled: (Boolean) -> Unit,
    val onBadgeShadowElevation: (Float) -> Unit,
    val onBadgeShadowDx: (Float) -> Unit,
    val onBadgeShadowDy: (Float) -> Unit,
    val onBadgeShadowColor: (Int) -> Unit,
)

/**
 * The default holds a no-op for every callback, so reading this outside a provider silently drops
 * edits instead of failing. Being static, a new provided value recomposes everything below the
 * provider, not only its readers.
 */
val LocalElementCallbacks = staticCompositionLocalOf { ElementCallbacks({}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}) }

@Composable
fun BadgeProperties(el: CardElement.BadgeElement, onUpdate: (CardElement.BadgeElement) -> Unit) {
    sectionLabel(stringResource(R.string.element_properties_sheet_28))
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        // One chip for each BadgeShape entry in declaration order, so a new shape appears here on
        // its own but also needs a branch in BadgeShapeLabel for the when to compile.
        BadgeShape.entries.forEach { shape ->
            FilterChip(
                selected = shape == el.badgeShape,
                onClick = { onUpdate(el.copy(badgeShape = shape)) },
                label = { BadgeShapeLabel(shape) },
            )
        }
    }
    sectionLabel(stringResource(R.string.element_properties_sheet_17))
    // Picking a binding only changes boundField; the stored text is kept, so switching back to a
    // static binding shows the earlier text again.
    BoundFieldChips(el.boundField, { onUpdate(el.copy(boundField = it)) })
    // Username/password bindings get no static text field.
    if (el.boundField != BoundField.USERNAME && el.boundField != BoundField.PASSWORD) {
        // Keyed on the element id and binding, so the field resets to the element's stored text
        // when another badge is selected or the binding changes. Typing updates this local state
        // first, so the cursor does not jump while the element copy goes back through onUpdate.
        var text by remember(el.id, el.boundField) { mutableStateOf(el.text) }
        OutlinedTextField(
            value = text,
            onValueChange = {
                text = it
                onUpdate(el.copy(text = it))
            },
            modifier = Modifier.fillMaxWidth(),
            label = { BadgeTextLabel(el) },
            placeholder = { BadgeTextPlaceholder(el) },
            singleLine = true,
        )
    }
    // Keyed only on the element id, so a binding change keeps whatever subtitle is being typed;
    // the subtitle field is shown for every binding.
    var subtitle by remember(el.id) { mutableStateOf(el.subtitleText) }
    OutlinedTextField(
        value = subtitle,
        onValueChange = {
            subtitle = it
            onUpdate(el.copy(subtitleText = it))
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.template_editor_subtitle)) },
        singleLine = true,
    )
    ColorPalette(stringResource(R.string.element_properties_sheet_7), el.fillColor, { onUpdate(el.copy(fillColor = it)) })
    ColorPalette(stringResource(R.string.element_properties_sheet_8), el.strokeColor, { onUpdate(el.copy(strokeColor = it)) })
    ColorPalette(stringResource(R.string.element_properties_sheet_13), el.textColor, { onUpdate(el.copy(textColor = it)) })
    ColorPalette(stringResource(R.string.template_editor_subtitle_color), el.subtitleColor, { onUpdate(el.copy(subtitleColor = it)) })
    // Stroke width is limited to 0 to 5 here; 0 is allowed.
    LabeledSlider(stringResource(R.string.element_properties_sheet_9), el.strokeWidth, 0f, 5f, { onUpdate(el.copy(strokeWidth = it)) })
    // Main text size runs from 10 to 40 sp, and the subtitle below runs from 6 to 20 sp.
    LabeledSlider(stringResource(R.string.element_properties_sheet_25), el.textSizeSp, 10f, 40f, { onUpdate(el.copy(textSizeSp = it)) })
    LabeledSlider(stringResource(R.string.element_properties_sheet_31), el.subtitleSizeSp, 6f, 20f, { onUpdate(el.copy(subtitleSizeSp = it)) })
    FontChoiceChips(el.fontChoice, { onUpdate(el.copy(fontChoice = it)) })
    propertyToggle(stringResource(R.string.template_editor_auto_fit_height), el.autoFit, { onUpdate(el.copy(autoFit = it)) })
    propertyToggle(stringResource(R.string.element_properties_sheet_27), el.textBold, { onUpdate(el.copy(textBold = it)) })
    sectionLabel(stringResource(R.string.templates_section_alignment))
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        // Same pattern for alignment: every TextAlign entry gets a chip, and BadgeTextAlignLabel
        // must cover each one.
        PrintConfig.TextAlign.entries.forEach { align ->
            FilterChip(
                selected = align == el.textAlign,
                onClick = { onUpdate(el.copy(textAlign = align)) },
                label = { BadgeTextAlignLabel(align) },
            )
        }
    }
    // Only the enabled flag and color are editable for badges. Elevation 4 and offsets 2 and 2 are
    // passed as fixed values, and their change callbacks do nothing, so moving those controls
    // never reaches the element.
    shadowControls(
        el.shadowEnabled,
        el.shadowColor,
        4f,
        2f,
        2f,
        { onUpdate(el.copy(shadowEnabled = it)) },
        { onUpdate(el.copy(shadowColor = it)) },
        {},
        {},
        {},
        true,
    )
}

@Composable
private fun BadgeShapeLabel(shape: BadgeShape) = Text(
    when (shape) {
        BadgeShape.CIRCLE -> stringResource(R.string.element_properties_sheet_1)
        BadgeShape.RECTANGLE -> stringResource(R.string.element_properties_sheet_0)
        BadgeShape.STAR -> stringResource(R.string.element_properties_sheet_19)
        BadgeShape.BARCODE -> stringResource(R.string.element_properties_sheet)
    },
)

@Composable
private fun BadgeTextAlignLabel(align: PrintConfig.TextAlign) = Text(
    when (align) {
        PrintConfig.TextAlign.LEFT -> stringResource(R.string.element_properties_sheet_4)
        PrintConfig.TextAlign.CENTER -> stringResource(R.string.element_properties_sheet_2)
        PrintConfig.TextAlign.RIGHT -> stringResource(R.string.element_properties_sheet_3)
    },
)

@Composable
private fun BadgeTextPlaceholder(el: CardElement.BadgeElement) {
    // The placeholder shows the raw enum constant name, not a localized label.
    Text(el.boundField.name)
}

@Composable
private fun BadgeTextLabel(el: CardElement.BadgeElement) = Text(
    when (el.boundField) {
        BoundField.DPALIAS -> stringResource(R.string.card_generator_usa)
        BoundField.PROFILE -> stringResource(R.string.card_gen_field_profile)
        BoundField.COMMENT -> stringResource(R.string.card_gen_field_note)
        BoundField.NAME -> stringResource(R.string.card_gen_field_name)
        else -> stringResource(R.string.element_properties_sheet_17)
    },
)
