/*
 * Builds the Compose controls of a card-element properties sheet. Most element editors take the
 * current element and a callback. On a tap, drag or keystroke they send a copy of the element with
 * one property replaced, and what they show next depends on the caller passing the updated element
 * back. Section headings, colour palettes, labelled sliders, toggles and chip rows are shared by
 * several panels. Free-text fields keep local state keyed by element id so typing survives between
 * updates. ElementPropertiesSheet installs begin/end hooks in LocalElementCallbacks, and sliders
 * call these hooks around drags.
 */
package ui.cardgenerator

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardIconType
import com.galnemex.mikrotik.data.model.PrintConfig
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.runtime.staticCompositionLocalOf
import com.galnemex.mikrotik.data.model.ImageScaleType
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.text.font.FontWeight
import java.util.Locale
import kotlin.math.roundToInt
import com.galnemex.mikrotik.data.model.GradientDir
import com.galnemex.mikrotik.data.model.ShapeType
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.BadgeShape
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.ui.semantics.Role
import com.galnemex.mikrotik.data.model.LineStyle

// Editor controls for a field box element: bound field, icon, label,
// colors, sizes, font options and text alignment.
@Composable
fun FieldBoxProperties(element: CardElement.FieldBoxElement, onChange: (CardElement) -> Unit) {
    // 1. الحقل المرتبط
    SectionLabel(stringResource(R.string.element_properties_sheet_17))
    // BoundFieldChips reports the chosen field and this lambda copies it into the element. Every
    // control here reads its value from element rather than keeping its own, so a choice only
    // shows once the caller passes the new element back.
    BoundFieldChips(element.boundField) { onChange(element.copy(boundField = it)) }

    // 2. أيقونة
    SectionLabel(stringResource(R.string.element_properties_sheet_22))
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The dash chip means no icon: it is selected when icon is null and tapping it stores
        // null. The loop after it adds one chip per CardIconType, labelled by the enum name.
        FilterChip(selected = element.icon == null, onClick = { onChange(element.copy(icon = null)) }, label = { Text("—") })
        CardIconType.entries.forEach { ic ->
            FilterChip(
                selected = ic == element.icon,
                onClick = { onChange(element.copy(icon = ic)) },
                label = { Text(ic.name) },
            )
        }
    }

    // 3. تسمية
    var label by remember(element.id) { mutableStateOf(element.label) }
    // The field shows the local label state, remembered per element.id, so typing is not
    // overwritten while the parent's update is in flight. Selecting another element starts again
    // from that element's stored label. Each keystroke is also sent to onChange at once.
    OutlinedTextField(
        value = label,
        onValueChange = { label = it; onChange(element.copy(label = it)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Label") },
        singleLine = true,
        placeholder = { Text(element.label) },
    )

    // 4. ألوان
    ColorPalette(stringResource(R.string.element_properties_sheet_8), element.boxBorderColor) { onChange(element.copy(boxBorderColor = it)) }
    ColorPalette(stringResource(R.string.element_properties_sheet_24), element.boxBackgroundColor) { onChange(element.copy(boxBackgroundColor = it)) }
    ColorPalette(stringResource(R.string.element_properties_sheet_13), element.textColor) { onChange(element.copy(textColor = it)) }
    ColorPalette(stringResource(R.string.element_properties_sheet_21), element.iconColor) { onChange(element.copy(iconColor = it)) }
    ColorPalette(stringResource(R.string.template_editor_label_color), element.labelColor) { onChange(element.copy(labelColor = it)) }

    // 5. أحجام
    LabeledSlider(stringResource(R.string.element_properties_sheet_25), element.textSizeSp, 8f, 40f) { onChange(element.copy(textSizeSp = it)) }
    // The slider ranges differ by property: value text 8–40 sp, label 6–30 sp, corner radius 0–30
    // and border width 0–5. LabeledSlider only clamps the thumb, so a stored value outside these
    // ranges is kept until the user drags.
    LabeledSlider(stringResource(R.string.template_editor_label_size), element.labelSizeSp, 6f, 30f) { onChange(element.copy(labelSizeSp = it)) }
    LabeledSlider(stringResource(R.string.element_properties_sheet_26), element.boxCornerRadius, 0f, 30f) { onChange(element.copy(boxCornerRadius = it)) }
    LabeledSlider(stringResource(R.string.element_properties_sheet_9), element.boxBorderWidth, 0f, 5f) { onChange(element.copy(boxBorderWidth = it)) }

    // 6. نمط الخط
    FontChoiceChips(element.fontChoice) { onChange(element.copy(fontChoice = it)) }
    // PropertyToggle hands over the new Boolean, which is copied into the element unchanged;
    // autoFit and textBold are independent flips.
    PropertyToggle(stringResource(R.string.template_editor_auto_fit_height), element.autoFit) { onChange(element.copy(autoFit = it)) }
    PropertyToggle(stringResource(R.string.element_properties_sheet_27), element.textBold) { onChange(element.copy(textBold = it)) }

    // 7. المحاذاة
    SectionLabel(stringResource(R.string.templates_section_alignment))
    // One chip per PrintConfig.TextAlign entry, labelled by the enum name. Only one can be
    // selected because textAlign holds a single value.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top, modifier = Modifier) {
        PrintConfig.TextAlign.entries.forEach { ta ->
            FilterChip(
                selected = ta == element.textAlign,
                onClick = { onChange(element.copy(textAlign = ta)) },
                label = { Text(ta.name) },
            )
        }
    }
}

// Start/end hooks wrapped around continuous edits such as slider drags.
val LocalElementCallbacks =
    staticCompositionLocalOf<ContinuousEditCallbacks> {
        // This default applies when no provider is present. Both hooks do nothing, so
        // LabeledSlider and RotationControl still work outside ElementPropertiesSheet.
        ContinuousEditCallbacks({}, {})
    }

/**
 * Font choice is stored as a plain index: 0, 1 and 2 map to the three labelled chips below, in
 * that order. An index outside 0..2 leaves no chip selected, and tapping a chip sends its index
 * unchanged.
 */
@Composable
fun FontChoiceChips(
    selectedIndex: Int,
    onChange: (Int) -> Unit,
) {
    SectionLabel(stringResource(R.string.template_editor_font))
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // These index–label pairs fix the mapping. Reordering them changes which stored index each
        // font label stands for in existing elements.
        listOf(
            0 to stringResource(R.string.template_editor_font_cairo_bold),
            1 to stringResource(R.string.template_editor_font_cairo_regular),
            2 to stringResource(R.string.template_editor_font_system),
        ).forEach { (idx, label) ->
            FilterChip(
                selected = selectedIndex == idx,
                onClick = {
                    onChange(
                        idx
                    )
                },
                label = {
                    Text(label, style = MaterialTheme.typography.labelSmall)
                },
            )
        }
    }
}

/**
 * Edits an icon element: the icon type, its foreground colour and an optional background colour.
 * Each choice is sent as a copy of the element with that one property changed.
 */
@Composable
fun IconProperties(
    element: CardElement.IconElement,
    onChange: (CardElement) -> Unit,
) {
    SectionLabel(stringResource(R.string.element_properties_sheet_20))
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One chip per enum entry, so a new CardIconType appears here automatically with its
        // own label.
        CardIconType.entries.forEach { type ->
            FilterChip(
                selected = element.iconType == type,
                onClick = {
                    onChange(
                        element.copy(iconType = type)
                    )
                },
                label = {
                    Text(
                        text = type.labelAr,
                        style = MaterialTheme.typography.labelSmall,
                    )
                },
            )
        }
    }
    ColorPalette(
        stringResource(R.string.element_properties_sheet_21),
        element.color,
        { onChange(element.copy(color = it)) },
    )
    // The trailing true offers the no-background choice, which clears the colour to 0.
    ColorPalette(
        stringResource(R.string.template_editor_icon_background),
        element.backgroundColor,
        {
            // it ?: 0 turns the Default chip's null into 0, the value ColorPalette shows as
            // Default. Reopening the editor therefore shows Default selected again.
            onChange(
                element.copy(
                    backgroundColor = it ?: 0
                )
            )
        },
        true,
    )
}

/**
 * Reports whether an image is set and lets the user pick how it is scaled. This panel edits only
 * scaleType; it reads uri only to choose a message.
 */
@Composable
fun ImageProperties(
    element: CardElement.ImageElement,
    onChange: (CardElement) -> Unit,
) {
    SectionLabel(stringResource(R.string.element_properties_sheet_32))
    Text(
        text =
            stringResource(
                if (element.uri != null) {
                    // The message depends only on uri being non-null; the uri itself is never
                    // displayed.
                    R.string.element_properties_sheet_34
                } else {
                    R.string.element_properties_sheet_33
                },
            ),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )

    SectionLabel(stringResource(R.string.element_properties_image_scale))
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // One chip per ImageScaleType. The when below lists every entry, so a new scale type needs
        // a string branch there before the file compiles.
        ImageScaleType.entries.forEach { mode ->
            FilterChip(
                selected = element.scaleType == mode,
                onClick = {
                    onChange(
                        element.copy(scaleType = mode)
                    )
                },
                label = {
                    Text(
                        text =
                            stringResource(
                                when (mode) {
                                    ImageScaleType.FIT -> R.string.image_scale_fit
                                    ImageScaleType.FILL -> R.string.image_scale_fill
                                    ImageScaleType.CROP -> R.string.image_scale_crop
                                },
                            ),
                        style = MaterialTheme.typography.labelSmall,
                    )
                },
            )
        }
    }
}

/**
 * A row of label, slider and numeric read-out that wraps the drag in the shared hooks.
 * onValueChange calls callbacks.begin() before every reported value, not only the first, so a
 * begin hook must tolerate repeated calls within one drag. callbacks.end runs once, through
 * onValueChangeFinished.
 */
@Composable
fun LabeledSlider(
    label: String,
    value: Float,
    min: Float,
    max: Float,
    onChange: (Float) -> Unit,
) {
    val callbacks = LocalElementCallbacks.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.width(64.dp),
        )
        // coerceIn keeps the thumb inside the range when a stored value lies outside it. For
        // example, value 50 with max 40 puts the thumb at 40, while the read-out still shows
        // 50.00. The stored value changes only once the user moves the slider.
        Slider(
            value = value.coerceIn(min, max),
            onValueChange = {
                callbacks.begin()
                onChange(it)
            },
            valueRange = min..max,
            onValueChangeFinished = callbacks.end,
            modifier = Modifier.weight(1f),
        )
        // The read-out shows the unclamped value with two decimals in the default locale, so 12.5
        // becomes 12.50.
        Text(
            text = String.format("%.2f", value),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.width(48.dp),
        )
    }
}

/**
 * Edits an angle in degrees in four ways: a slider over -180..180, one-degree step buttons, a
 * dialog for typing an exact value, and a reset to 0. key scopes the remembered dialog state, so a
 * new key closes the dialog and reloads the draft. All changes go out through onDegreesChange, and
 * only the slider calls the begin/end hooks.
 */
@Composable
fun RotationControl(
    key: String,
    degrees: Float,
    onDegreesChange: (Float) -> Unit,
) {
    val callbacks = LocalElementCallbacks.current
    var showRotateDialog by remember(key) { mutableStateOf(false) }
    // The draft is kept as text so partial input such as "-" or "12." can sit in the field. It
    // starts as formatValue(degrees), e.g. "45" for 45f.
    var rotateDraft by remember(key) { mutableStateOf(formatValue(degrees)) }
    val parsedRotateDraft = rotateDraft.toFloatOrNull()
    // Recomputed on each recomposition from the draft. "90" passes; "200" parses but is out of
    // range; "abc" parses to null. Either failure disables OK and marks the field as an error.
    val draftInRange = parsedRotateDraft != null && parsedRotateDraft in -180f..180f
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The angle button reloads the draft from the current degrees before opening the dialog,
        // so text left from an earlier cancelled edit never reappears.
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
            // The step buttons add or subtract one degree without clamping, so 180 + 1 sends 181.
            // The slider then holds its thumb at 180 through coerceIn, while the button label
            // reads 181°.
            TextButton(
                onClick = { onDegreesChange(degrees - 1f) },
                content = { Text("-") }
            )
            // Slider drags go through begin and end like LabeledSlider; the thumb is clamped to
            // -180..180 even when degrees lies outside.
            Slider(
                value = degrees.coerceIn(-180f, 180f),
                onValueChange = {
                    callbacks.begin()
                    onDegreesChange(it)
                },
                modifier = Modifier.weight(1f),
                valueRange = -180f..180f,
                onValueChangeFinished = callbacks.end
            )
            TextButton(
                onClick = { onDegreesChange(degrees + 1f) },
                content = { Text("+") }
            )
        }
    }
    // The dialog is shown only while showRotateDialog is true. Tapping outside or pressing Cancel
    // closes it without changing the angle.
    if (showRotateDialog) {
        AlertDialog(
            onDismissRequest = { showRotateDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (parsedRotateDraft != null) {
                            // OK is enabled only when draftInRange is true, so the value sent here
                            // is a parsed angle within -180..180. The null check lets Kotlin treat
                            // it as a Float.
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
        // A whole number equals its rounded Int, so 45f prints as "45" rather than "45.0".
        value.roundToInt().toString()
    } else {
        // Locale.US forces a dot separator; for example 12.34f gives "12.3". RotationControl
        // parses this text back with toFloatOrNull, which expects a dot, so the draft opened in
        // the dialog stays valid in any device locale.
        String.format(Locale.US, "%.1f", value)
    }

@Composable
fun SectionLabel(title: String) {
    // Section heading in the primary colour, with only a small top gap so it sits close to the
    // controls it names.
    Text(
        text = title,
        modifier = Modifier.padding(bottom = 0.dp, start = 0.dp, end = 0.dp, top = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * Shared shadow editor. The toggle is always shown. Colour, and unless hideSliders is true also
 * blur (0..20) and X/Y offsets (-20..20), appear only while shadowEnabled is true. Each value goes
 * out through its own callback, so the caller decides which element field it writes.
 */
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
    PropertyToggle(stringResource(R.string.template_editor_shadow), shadowEnabled, onToggle)
    if (shadowEnabled) {
        ColorPalette(stringResource(R.string.template_editor_shadow_color), color, { onColorChange(it) })
        // With hideSliders set, the blur and offset arguments are never read; BadgeProperties
        // relies on this when it passes fixed numbers and empty callbacks.
        if (!hideSliders) {
            LabeledSlider(stringResource(R.string.template_editor_shadow_blur), blur, 0f, 20f, onBlurChange)
            LabeledSlider(stringResource(R.string.template_editor_offset_x), offsetX, -20f, 20f, onOffsetXChange)
            LabeledSlider(stringResource(R.string.template_editor_offset_y), offsetY, -20f, 20f, onOffsetYChange)
        }
    }
}

    /**
     * Edits a shape element: shape type, fill and stroke, an optional text overlay, an optional
     * gradient and a shadow. Every change callback is wrapped in remember, keyed on callback and
     * el plus the chip's value where there is one. The same lambda instance is therefore reused
     * until the element or the callback changes.
     */
    @Composable
fun ShapeProperties(el: CardElement.ShapeElement, callback: (CardElement) -> Unit) {
        SectionLabel(stringResource(R.string.element_properties_sheet_6))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // One chip per ShapeType. The label when lists each type, so a new shape needs a
            // string branch before it compiles.
            ShapeType.entries.forEach { type ->
                FilterChip(
                    selected = type == el.shapeType,
                    onClick = remember(callback,el,type) { { callback(el.copy(shapeType = type)) } },
                    label = { Text(stringResource(when (type) {
                        ShapeType.RECT -> R.string.element_properties_sheet_43
                        ShapeType.ROUNDED_RECT -> R.string.element_properties_sheet_44
                        ShapeType.CIRCLE -> R.string.element_properties_sheet_45
                        ShapeType.OVAL -> R.string.element_properties_sheet_46
                    })) }
                )
            }
        }
        ColorPalette(stringResource(R.string.element_properties_sheet_7),  el.fillColor,   remember(callback,el) { { v: Int -> callback(el.copy(fillColor   = v)) } })
        ColorPalette(stringResource(R.string.element_properties_sheet_8),el.strokeColor, remember(callback,el) { { v: Int -> callback(el.copy(strokeColor = v)) } })
        LabeledSlider(stringResource(R.string.element_properties_sheet_9),        el.strokeWidth,    0f, 5f,   remember(callback,el) { { v: Float -> callback(el.copy(strokeWidth  = v)) } })
        // Corner radius for shapes runs only 0..0.5, a far smaller scale than the 0..30 used for
        // field boxes.
        LabeledSlider(stringResource(R.string.element_properties_sheet_10),  el.cornerRadius,   0f, 0.5f, remember(callback,el) { { v: Float -> callback(el.copy(cornerRadius = v)) } })

        // ── Text overlay ──────────────────────────────────────
        SectionLabel(stringResource(R.string.element_properties_sheet_11))
        // The overlay text is local state keyed by el.id, so typing stays in the field between
        // parent updates and resets when another shape is selected. textState is kept as an object
        // so it can serve as a remember key for the change lambda.
        val textState = remember(el.id) { mutableStateOf(el.text) }
        var text by textState
        OutlinedTextField(
            value = text, onValueChange = remember(textState,callback,el) { { v: String -> text = v; callback(el.copy(text = v)) } },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text(stringResource(R.string.element_properties_sheet_12)) }
        )
        // The styling controls depend on el.text, the value stored on the element, not the local
        // field. They appear after the parent passes back the first typed character and disappear
        // when the text is cleared or only spaces remain.
        if (el.text.isNotBlank()) {
            ColorPalette(stringResource(R.string.element_properties_sheet_13),  el.textColor, remember(callback,el) { { v: Int -> callback(el.copy(textColor = v)) } })
            LabeledSlider(stringResource(R.string.user_guide_182), el.fontSizeSp, 6f, 40f, remember(callback,el) { { v: Float -> callback(el.copy(fontSizeSp = v)) } })
            FontChoiceChips(el.fontChoice, remember(callback,el) { { v: Int -> callback(el.copy(fontChoice = v)) } })
            PropertyToggle(
                stringResource(R.string.template_editor_auto_fit_height),
                el.autoFit,
                remember(callback,el) { { v: Boolean -> callback(el.copy(autoFit = v)) } }
            )
            PropertyToggle(stringResource(R.string.element_properties_sheet_14), el.textBold, remember(callback,el) { { v: Boolean -> callback(el.copy(textBold = v)) } })
            SectionLabel(stringResource(R.string.templates_section_alignment))
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                PrintConfig.TextAlign.entries.forEach { align ->
                    FilterChip(
                        selected = align == el.textAlign,
                        onClick = remember(callback,el,align) { { callback(el.copy(textAlign = align)) } },
                        label = { Text(stringResource(
                            when (align) {
                                PrintConfig.TextAlign.LEFT -> R.string.element_properties_sheet_22
                                PrintConfig.TextAlign.CENTER -> R.string.element_properties_sheet_23
                                PrintConfig.TextAlign.RIGHT -> R.string.element_properties_sheet_24
                            }
                        )) }
                    )
                }
            }
        }

        // ── Gradient ──────────────────────────────────────────
        PropertyToggle(stringResource(R.string.templates_section_gradient), el.gradientEnabled, remember(callback,el) { { v: Boolean -> callback(el.copy(gradientEnabled = v)) } })
        // Gradient colours and direction are shown only while gradientEnabled is true. Switching
        // it off copies only that flag, so the stored colours and direction stay on the element.
        if (el.gradientEnabled) {
            ColorPalette(stringResource(R.string.element_properties_sheet_15),  el.gradientColor1, remember(callback,el) { { v: Int -> callback(el.copy(gradientColor1 = v)) } })
            ColorPalette(stringResource(R.string.element_properties_sheet_16),  el.gradientColor2, remember(callback,el) { { v: Int -> callback(el.copy(gradientColor2 = v)) } })
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // One chip per GradientDir, labelled through gradientDirLabel.
                GradientDir.entries.forEach { dir ->
                    FilterChip(
                        selected = dir == el.gradientDir,
                        onClick = remember(callback,el,dir) { { callback(el.copy(gradientDir = dir)) } },
                        label = { Text(gradientDirLabel(dir), style = MaterialTheme.typography.labelSmall) }
                    )
                }
            }
        }

        // ── Shadow ────────────────────────────────────────────
        ShadowControls(
            shadowEnabled = el.shadowEnabled, color = el.shadowColor,
            blur = el.shadowRadius, offsetX = el.shadowDx, offsetY = el.shadowDy,
            onColorChange = remember(callback,el) { { v: Int -> callback(el.copy(shadowColor  = v)) } },
            onBlurChange = remember(callback,el) { { v: Float -> callback(el.copy(shadowRadius = v)) } },
            onOffsetXChange = remember(callback,el) { { v: Float -> callback(el.copy(shadowDx     = v)) } },
            onOffsetYChange = remember(callback,el) { { v: Float -> callback(el.copy(shadowDy     = v)) } },
            onToggle = remember(callback,el) { { v: Boolean -> callback(el.copy(shadowEnabled = v)) } }
        )

    }

/**
 * Edits a text element. Most change handlers are TextElementUpdate objects built from onUpdate,
 * the element and an integer argument. Each is remembered keyed on onUpdate and element, so a new
 * one is built when either changes.
 */
@Composable
fun TextProperties(element: CardElement.TextElement, onUpdate: (CardElement) -> Unit) {
    SectionLabel(stringResource(R.string.element_properties_sheet_17))

    // Bound field picker.
    val currentBound = element.boundField
    BoundFieldChips(
        currentBound,
        remember(onUpdate, element) { TextElementUpdate(onUpdate, element, 0) },
    )

    // Static text input — hidden for the username and password fields.
    if (currentBound != BoundField.USERNAME && currentBound != BoundField.PASSWORD) {
        // The text state is keyed by element.id and currentBound. Choosing another bound field
        // reloads it from element.staticText instead of keeping earlier typing.
        var value by remember(element.id, currentBound) {
            mutableStateOf(element.staticText)
        }
        // The placeholder comes from getDefaultPreviewText for the current binding; with NONE it
        // is empty.
        OutlinedTextField(
            value = value,
            onValueChange = {
                value = it
                onUpdate(element.copy(staticText = it))
            },
            label = { Text(stringResource(R.string.element_properties_sheet_12)) },
            placeholder = { Text(getDefaultPreviewText(element.boundField)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
    }

    ColorPalette(
        stringResource(R.string.element_properties_sheet_13),
        element.color,
        remember(onUpdate, element) { TextElementUpdate(onUpdate, element, 4) },
    )
    LabeledSlider(
        label = stringResource(R.string.user_guide_182),
        value = element.fontSizeSp,
        min = 6f,
        max = 40f,
        onChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 5)
        },
    )
    // Typeface picker.
    FontChoiceChips(
        element.fontChoice,
        remember(onUpdate, element) { TextElementUpdate(onUpdate, element, 6) },
    )
    PropertyToggle(
        label = stringResource(R.string.template_editor_auto_fit_height),
        checked = element.autoFit,
        onCheckedChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 7)
        },
    )
    PropertyToggle(
        label = stringResource(R.string.element_properties_sheet_14),
        checked = element.bold,
        onCheckedChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 8)
        },
    )

    SectionLabel(stringResource(R.string.element_properties_sheet_19))
    // Align — LEFT / CENTER / RIGHT.
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Align chips use plain remembered lambdas that copy the choice into align, and take their
        // text from alignLabel.
        PrintConfig.TextAlign.entries.forEach { a ->
            FilterChip(
                selected = element.align == a,
                onClick = remember(onUpdate, element, a) { { onUpdate(element.copy(align = a)) } },
                label = { Text(alignLabel(a)) },
            )
        }
    }
    // hideSliders keeps its false default here, so a text element shows blur and both offset
    // sliders once its shadow is on.
    ShadowControls(
        shadowEnabled = element.shadowEnabled,
        color = element.shadowColor,
        blur = element.shadowRadius,
        offsetX = element.shadowDx,
        offsetY = element.shadowDy,
        onToggle = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 9)
        },
        onColorChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 10)
        },
        onBlurChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 1)
        },
        onOffsetXChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 2)
        },
        onOffsetYChange = remember(onUpdate, element) {
            TextElementUpdate(onUpdate, element, 3)
        },
    )
}

/** Short labels for the three text-align chips. */
@Composable
fun alignLabel(a: PrintConfig.TextAlign): String = when (a) {
    PrintConfig.TextAlign.LEFT -> stringResource(R.string.element_properties_sheet_50)
    PrintConfig.TextAlign.CENTER -> stringResource(R.string.element_properties_sheet_51)
    PrintConfig.TextAlign.RIGHT -> stringResource(R.string.element_properties_sheet_52)
}

/**
 * Sample preview text for a bound field.
 */
@Composable
fun getDefaultPreviewText(field: BoundField): String = when (field) {
    // Username, password, price, data limit and EXTRA1 use literal samples; the other fields read
    // string resources.
    BoundField.USERNAME      -> "user123"
    BoundField.PASSWORD      -> "pass"
    BoundField.NETWORK_NAME  -> stringResource(R.string.template_preview_network)
    BoundField.DURATION      -> stringResource(R.string.template_preview_duration)
    BoundField.PRICE         -> "500"
    BoundField.DATA_LIMIT    -> "50 GB"
    BoundField.EXTRA1        -> "0777123456"
    BoundField.EXTRA2        -> stringResource(R.string.template_preview_extra_period)
    // NONE yields an empty string, which leaves an empty placeholder in TextProperties.
    BoundField.NONE          -> ""
}

/** Callbacks for editing element properties. */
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
 * Edits a badge element: shape, bound field, main and subtitle text, colours, sizes, font,
 * alignment and shadow. Unlike the other editors its callback takes a BadgeElement. Each control
 * sends a copy of el with one field changed.
 */
@Composable
fun BadgeProperties(el: CardElement.BadgeElement, onUpdate: (CardElement.BadgeElement) -> Unit) {
    SectionLabel(stringResource(R.string.element_properties_sheet_28))
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        // One chip for each BadgeShape entry in declaration order, so a new shape appears here on
        // its own but also needs a branch in badgeShapeLabel for the when to compile.
        BadgeShape.entries.forEach { shape ->
            FilterChip(
                selected = shape == el.badgeShape,
                onClick = { onUpdate(el.copy(badgeShape = shape)) },
                label = { badgeShapeLabel(shape) },
            )
        }
    }
    SectionLabel(stringResource(R.string.element_properties_sheet_17))
    BoundFieldChips(el.boundField, { onUpdate(el.copy(boundField = it)) })
    // Username/password bindings get no static text field.
    if (el.boundField != BoundField.USERNAME && el.boundField != BoundField.PASSWORD) {
        // Keyed by el.id and el.boundField, as in TextProperties, so changing the binding reloads
        // the text from el.text.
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
    // The subtitle is keyed by el.id only, so it survives binding changes. It is shown for every
    // binding, username and password included.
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
    LabeledSlider(stringResource(R.string.element_properties_sheet_9), el.strokeWidth, 0f, 5f, { onUpdate(el.copy(strokeWidth = it)) })
    // The main text slider starts at 10 sp while the subtitle runs 6 to 20. A stored main size
    // below 10 still displays in the read-out, but dragging cannot go under 10.
    LabeledSlider(stringResource(R.string.element_properties_sheet_25), el.textSizeSp, 10f, 40f, { onUpdate(el.copy(textSizeSp = it)) })
    LabeledSlider(stringResource(R.string.element_properties_sheet_31), el.subtitleSizeSp, 6f, 20f, { onUpdate(el.copy(subtitleSizeSp = it)) })
    FontChoiceChips(el.fontChoice, { onUpdate(el.copy(fontChoice = it)) })
    PropertyToggle(stringResource(R.string.template_editor_auto_fit_height), el.autoFit, { onUpdate(el.copy(autoFit = it)) })
    PropertyToggle(stringResource(R.string.element_properties_sheet_27), el.textBold, { onUpdate(el.copy(textBold = it)) })
    SectionLabel(stringResource(R.string.templates_section_alignment))
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        PrintConfig.TextAlign.entries.forEach { align ->
            FilterChip(
                selected = align == el.textAlign,
                onClick = { onUpdate(el.copy(textAlign = align)) },
                label = { BadgeTextAlignLabel(align) },
            )
        }
    }
    // Blur and offsets are fixed at 4, 2 and 2 with empty callbacks, and hideSliders is true. A
    // badge's shadow can therefore only be switched on or off and recoloured here.
    ShadowControls(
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

/**
 * Chip text for a badge shape; the when must cover every BadgeShape entry.
 */
@Composable
private fun badgeShapeLabel(shape: BadgeShape) = Text(
    when (shape) {
        BadgeShape.CIRCLE -> stringResource(R.string.element_properties_sheet_45)
        BadgeShape.ROUNDED_RECT -> stringResource(R.string.element_properties_sheet_43)
        BadgeShape.HEXAGON -> stringResource(R.string.element_properties_sheet_47)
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
    // The placeholder shows the raw enum name of the bound field, NONE included.
    Text(el.boundField.name)
}

@Composable
private fun BadgeTextLabel(el: CardElement.BadgeElement) = Text(
    // A badge bound to a card value is labelled with that value's name; static text gets the
    // generic label.
    if (el.boundField == BoundField.NONE) stringResource(R.string.element_properties_sheet_17) else el.boundField.labelAr,
)

/**
 * A horizontally scrolling row with one chip per BoundField entry, in declaration order, labelled
 * by the enum name. The chip equal to field is selected, and tapping a chip reports that entry.
 */
@Composable
fun BoundFieldChips(field: BoundField, onUpdate: (BoundField) -> Unit) {
    val scrollState = rememberScrollState()
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState)) {
        val fields = BoundField.entries
        val chipFields = fields
        var i = 0
        var i2 = 0
        // i and i2 move together: after each chip i2 becomes i + 1 and i takes that value. The
        // index therefore runs 0, 1, 2 and so on, and the loop ends after the last entry.
        while (i2 < chipFields.size) {
            val current = chipFields[i2]
            val isSelected = current == field
            FilterChip(
                selected = isSelected,
                onClick = { onUpdate(current) },
                label = { Text(current.name) }
            )
            i2 = i + 1
            i = i2
        }
    }
}

/**
 * Colour picker row: an optional Default chip, then one 28 dp circle per PrintConfig.COLOR_PALETTE
 * entry. Colours are Ints passed to Color(Int). The swatch equal to selectedColor gets a 2 dp
 * primary border; the others get a faint grey outline.
 */
@Composable
fun ColorPalette(title: String, selectedColor: Int, onUpdate: (Int?) -> Unit, hasDefault: Boolean) {
    val scrollState = rememberScrollState()
    Column {
        Text(text = title, style = MaterialTheme.typography.labelSmall)
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState).padding(vertical = 4.dp)
        ) {
            // A color of 0 stands for the default (no explicit color).
            if (hasDefault) FilterChip(
                selected = selectedColor == 0,
                onClick = { onUpdate(null) },
                label = { Text("Default") }
            )
            val colors = PrintConfig.COLOR_PALETTE
            val paletteColors = colors
            var i = 0
            var i2 = 0
            // The same lock-step index as in BoundFieldChips: i2 advances by one per swatch until
            // the palette ends.
            while (i2 < paletteColors.size) {
                var comparableValue = paletteColors[i2]
                // Tapping a swatch reports its palette value as is. A selectedColor that is not in
                // the palette leaves no swatch highlighted.
                Box(
                    modifier = Modifier.size(28.dp).clip(CircleShape).background(Color(comparableValue))
                        .then(if (comparableValue == selectedColor) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, CircleShape) else Modifier.border(0.5.dp, Color.Gray.copy(alpha = 0.3f), CircleShape))
                        .clickable { onUpdate(comparableValue) }
                )
                i2 = i + 1
                i = i2
            }
        }
    }
}

/**
 * Entry point of the sheet. It wraps the content in a LocalElementCallbacks provider built from
 * onEditBegin and onEditEnd, with null hooks replaced by empty lambdas. The element and every
 * action callback are forwarded to ElementPropertiesSheetContent.
 */
@Composable
fun ElementPropertiesSheet(
    element: CardElement,
    onUpdate: (CardElement) -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
    onBringToFront: () -> Unit,
    onSendToBack: () -> Unit,
    onEditBegin: (() -> Unit)?,
    onEditEnd: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Nested editors read these callbacks from LocalElementCallbacks instead of taking them as
    // parameters; outside this provider they get no-op hooks. A static local is used, so changing the
    // callbacks recomposes the whole provided content.
    CompositionLocalProvider(
        LocalElementCallbacks provides ContinuousEditCallbacks(onEditBegin ?: {}, onEditEnd ?: {})
    ) {
        ElementPropertiesSheetContent(modifier, element, onUpdate, onBringToFront, onSendToBack, onDuplicate, onDelete)
    }
}

// Composables of the element properties sheet that edit decorative lines, QR codes,
// toggles and position sliders. LabeledSlider, SectionLabel and ColorPalette are
// declared elsewhere.
@Composable
fun LineProperties(
        element: CardElement.DecorativeLineElement,
        onUpdate: (CardElement) -> Unit,
) {
    // A decorative line has a colour, a thickness from 0.2 to 5 and a style chosen from LineStyle
    // chips.
    SectionLabel(stringResource(R.string.element_properties_sheet_37))
    ColorPalette(stringResource(R.string.element_properties_sheet_38), element.color) { onUpdate(element.copy(color = it)) }
    LabeledSlider(stringResource(R.string.element_properties_sheet_39), element.thickness, 0.2f, 5f) { onUpdate(element.copy(thickness = it)) }
    SectionLabel(stringResource(R.string.element_properties_sheet_40))
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        LineStyle.entries.forEach { style ->
            FilterChip(selected = style == element.lineStyle, onClick = { onUpdate(element.copy(lineStyle = style)) }, label = { androidx.compose.material3.Text(lineStyleLabel(style)) })
        }
    }
    // Dash length and gap are shown for every style except SOLID. Switching back to SOLID hides
    // them but leaves their stored values on the element.
    if (element.lineStyle != LineStyle.SOLID) {
        LabeledSlider(stringResource(R.string.template_editor_dash_length), element.dashWidth, 0.5f, 30f) { onUpdate(element.copy(dashWidth = it)) }
        LabeledSlider(stringResource(R.string.template_editor_dash_gap), element.dashGap, 0.5f, 30f) { onUpdate(element.copy(dashGap = it)) }
    }
}

/**
 * X and Y run over 0..1. Width and height also end at 1, but start at 0.02 unless startsAtZero is
 * true, so a caller passing false cannot slide an element down to zero size.
 */
@Composable
fun PositionSliders(
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        startsAtZero: Boolean,
        onXUpdate: (Float) -> Unit,
        onYUpdate: (Float) -> Unit,
        onWidthUpdate: (Float) -> Unit,
        onHeightUpdate: (Float) -> Unit,
) {
    LabeledSlider("X", x, 0f, 1f, onXUpdate)
    LabeledSlider("Y", y, 0f, 1f, onYUpdate)
    LabeledSlider(stringResource(R.string.element_properties_sheet_4), width, if (startsAtZero) 0f else 0.02f, 1f, onWidthUpdate)
    LabeledSlider(stringResource(R.string.element_properties_sheet_5), height, if (startsAtZero) 0f else 0.02f, 1f, onHeightUpdate)
}

/**
 * The whole row is toggleable with the switch role, so tapping the label or the switch flips the
 * value once. The Switch gets a null onCheckedChange, so it only shows the state and does not
 * handle the tap a second time.
 */
@Composable
fun PropertyToggle(
        label: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
) {
    Row(
            modifier =
                    Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
    ) {
        androidx.compose.material3.Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall,
        )
        Switch(
                checked = checked,
                onCheckedChange = null,
        )
    }
}

/**
 * For a QR element only the foreground and background colours are edited.
 */
@Composable
fun QrProperties(
        element: CardElement.QrCodeElement,
        onUpdate: (CardElement) -> Unit,
) {
    SectionLabel(stringResource(R.string.element_properties_sheet_35))
    ColorPalette(stringResource(R.string.element_properties_sheet_36), element.foregroundColor) { onUpdate(element.copy(foregroundColor = it)) }
    ColorPalette(stringResource(R.string.element_properties_sheet_24), element.backgroundColor) { onUpdate(element.copy(backgroundColor = it)) }
}

/**
 * Vertical and horizontal use string resources, while the two diagonal directions use fixed symbol
 * strings.
 */
@Composable
fun gradientDirLabel(direction: GradientDir): String = when (direction) {
    GradientDir.VERTICAL -> stringResource(R.string.element_properties_sheet_48)
    GradientDir.HORIZONTAL -> stringResource(R.string.element_properties_sheet_49)
    GradientDir.DIAGONAL_TL_BR -> "\u2198"
    GradientDir.DIAGONAL_TR_BL -> "\u2199"
}

/**
 * Label for each LineStyle chip, read from string resources; the when covers every style.
 */
@Composable
fun lineStyleLabel(style: LineStyle): String = when (style) {
    LineStyle.SOLID -> stringResource(R.string.element_properties_sheet_53)
    LineStyle.DASHED -> stringResource(R.string.element_properties_sheet_54)
    LineStyle.DOTTED -> stringResource(R.string.element_properties_sheet_55)
}
