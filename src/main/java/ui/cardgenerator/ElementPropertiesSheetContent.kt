/*
 * Builds a scrollable editing panel for one CardElement. A header names the element's kind and
 * carries move-up, move-down, duplicate and delete buttons. Below it come the frame, rotation and
 * opacity controls shared by every kind, then a block of controls for the element's subtype. The
 * panel holds no edits of its own: each change builds a new element through copyWith or the
 * subtype block and hands it to onPropertyChange, so the caller must pass the changed element back
 * in before the controls show it. The header buttons only forward to the caller's lambdas, leaving
 * reordering, copying and removal to the caller.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardElement

/**
 * The modifier parameter has no default, so every caller must supply one. It becomes the outermost
 * link of the column's modifier chain.
 */
@Composable
fun ElementPropertiesSheetContent(
    modifier: Modifier,
    element: CardElement,
    onPropertyChange: (CardElement) -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
) {
    // Every callback below copies from this value, which is the element as passed in for this
    // composition.
    val localElement = element
    // verticalScroll comes before padding, so the 16dp padding lies inside the scrolling area and
    // scrolls with the content instead of staying fixed at the edges.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // This is an expression with no else branch, so it must list every CardElement subtype.
        // Adding a new subtype will not compile until it gets a label here.
        val typeLabel = when (localElement) {
            is CardElement.ShapeElement -> stringResource(R.string.advanced_template_editor_14)
            is CardElement.TextElement -> stringResource(R.string.advanced_template_editor_15)
            is CardElement.IconElement -> stringResource(R.string.advanced_template_editor_16)
            is CardElement.FieldBoxElement -> stringResource(R.string.element_properties_sheet_41)
            is CardElement.BadgeElement -> stringResource(R.string.advanced_template_editor_18)
            is CardElement.ImageElement -> stringResource(R.string.element_properties_sheet_32)
            is CardElement.QrCodeElement -> stringResource(R.string.element_properties_sheet_35)
            is CardElement.DecorativeLineElement -> stringResource(R.string.element_properties_sheet_42)
        }

        // The title has weight 1f, so it takes whatever width is left after the four 48dp buttons,
        // which need 192dp in all.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                typeLabel,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
            )

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Each button gives a 48dp touch target around a 20dp icon and passes a null
                // content description.
                IconButton(onClick = onMoveUp, modifier = Modifier.size(48.dp)) {
                    Icon(Icons.Default.ArrowUpward, null, modifier = Modifier.size(20.dp))
                }
                IconButton(onClick = onMoveDown, modifier = Modifier.size(48.dp)) {
                    Icon(Icons.Default.ArrowDownward, null, modifier = Modifier.size(20.dp))
                }
                IconButton(onClick = onDuplicate, modifier = Modifier.size(48.dp)) {
                    Icon(Icons.Default.ContentCopy, null, modifier = Modifier.size(20.dp))
                }
                // No confirmation is asked here; onDelete runs on the first tap. The icon carries
                // the theme's error tint.
                IconButton(
                    onClick = onDelete,
                    modifier = Modifier.size(48.dp),
                ) {
                    Icon(
                        Icons.Default.Delete,
                        null,
                        tint = MaterialTheme.colorScheme.error,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
        }
        // This section heading sits above the shared frame, rotation and opacity controls.
        SectionLabel(stringResource(R.string.element_properties_sheet_3))

        // Only a decorative line may shrink to zero size, since a line can be a hairline.
        PositionSliders(
            x = localElement.x,
            y = localElement.y,
            width = localElement.width,
            height = localElement.height,
            startsAtZero = localElement is CardElement.DecorativeLineElement,
            onXUpdate = { onPropertyChange(localElement.copyWith(x = it)) },
            onYUpdate = { onPropertyChange(localElement.copyWith(y = it)) },
            onWidthUpdate = { onPropertyChange(localElement.copyWith(width = it)) },
            onHeightUpdate = { onPropertyChange(localElement.copyWith(height = it)) },
        )

        // As with the frame sliders, a rotation change replaces only rotation through copyWith and
        // keeps every other value of the element.
        RotationControl(
            key = localElement.id,
            degrees = localElement.rotation,
            onDegreesChange = { onPropertyChange(localElement.copyWith(rotation = it)) },
        )

        // Opacity is bounded to 0f..1f. Moving the slider to 0.5 sends a copy with opacity 0.5 and
        // the same frame and rotation.
        LabeledSlider(
            label = stringResource(R.string.template_editor_opacity),
            value = localElement.opacity,
            min = 0f,
            max = 1f,
            onChange = { onPropertyChange(localElement.copyWith(opacity = it)) },
        )
        // Dispatches to the subtype's own property block, passing the smart-cast element and the
        // same onPropertyChange the shared controls use.
        when (localElement) {
            is CardElement.TextElement -> TextProperties(localElement, onPropertyChange)
            is CardElement.FieldBoxElement ->
                FieldBoxProperties(
                    localElement,
                    onPropertyChange)
            is CardElement.BadgeElement -> BadgeProperties(localElement, onPropertyChange)
            is CardElement.ShapeElement -> ShapeProperties(localElement, onPropertyChange)
            is CardElement.DecorativeLineElement -> LineProperties(localElement, onPropertyChange)
            is CardElement.ImageElement -> ImageProperties(localElement, onPropertyChange)
            is CardElement.QrCodeElement -> QrProperties(localElement, onPropertyChange)
            is CardElement.IconElement -> IconProperties(localElement, onPropertyChange)
        }
        // Together with the 10dp spacedBy gap before it and the 16dp bottom padding, this leaves
        // 66dp of blank space below the last control at the end of the scroll.
        Spacer(Modifier.height(40.dp))
    }
}

// Returns a copy of the element with the given frame, rotation or opacity values replaced.
private fun CardElement.copyWith(
    x: Float = this.x,
    y: Float = this.y,
    width: Float = this.width,
    height: Float = this.height,
    rotation: Float = this.rotation,
    opacity: Float = this.opacity,
): CardElement = when (this) {
    is CardElement.ShapeElement ->
        copy(x = x, y = y, width = width, height = height, rotation = rotation, opacity = opacity)
    is CardElement.TextElement ->
        copy(x = x, y = y, width = width, height = height, rotation = rotation, opacity = opacity)
    is CardElement.IconElement ->
        copy(x = x, y = y, width = width, height = height, rotation = rotation, opacity = opacity)
    is CardElement.FieldBoxElement ->
        copy(x = x, y = y, width = width, height = height, rotation = rotation, opacity = opacity)
    is CardElement.BadgeElement ->
        copy(x = x, y = y, width = width, height = height, rotation = rotation, opacity = opacity)
    is CardElement.ImageElement ->
        copy(x = x, y = y, width = width, height = height, rotation = rotation, opacity = opacity)
    is CardElement.QrCodeElement ->
        copy(x = x, y = y, width = width, height = height, rotation = rotation, opacity = opacity)
    is CardElement.DecorativeLineElement ->
        copy(x = x, y = y, width = width, height = height, rotation = rotation, opacity = opacity)
}
