/*
 * Adapts a single-value setter to one shape element. Each instance is bound to one property
 * through caseIndex, and every call passes onUpdate a copy of the shape with that property set.
 * Each call starts from the shape given at construction, so two calls on the same instance do not
 * combine their changes.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.CardElement

class ShapeElementUpdater(
    val onUpdate: (CardElement) -> Unit,
    val shapeElement: CardElement.ShapeElement,
    val caseIndex: Int,
) : (Any?) -> Unit {
    // Each case copies the shape with exactly one property replaced by the new value.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Example: caseIndex 5 with value 3 yields a copy whose strokeWidthPx is 3. A null value,
        // or one whose type differs from the property's, makes the cast throw. Every index outside
        // 0 to 15, including negative ones, sets enabled.
        when (caseIndex) {
            0 -> onUpdate(shapeElement.copy(enforceAspectRatio = value as Boolean))
            1 -> onUpdate(shapeElement.copy(clearBackground = value as Boolean))
            2 -> onUpdate(shapeElement.copy(fillColor = value as Int))
            3 -> onUpdate(shapeElement.copy(strokeColor = value as Int))
            4 -> onUpdate(shapeElement.copy(clearStroke = value as Boolean))
            5 -> onUpdate(shapeElement.copy(strokeWidthPx = value as Int))
            6 -> onUpdate(shapeElement.copy(cornerRadiusDp = value as Float))
            7 -> onUpdate(shapeElement.copy(slantPx = value as Float))
            8 -> onUpdate(shapeElement.copy(visibility = value as Int))
            9 -> onUpdate(shapeElement.copy(opacity = value as Float))
            10 -> onUpdate(shapeElement.copy(lockState = value as Int))
            11 -> onUpdate(shapeElement.copy(aspectRatio = value as Float))
            12 -> onUpdate(shapeElement.copy(rotationDegrees = value as Float))
            13 -> onUpdate(shapeElement.copy(zIndex = value as Int))
            14 -> onUpdate(shapeElement.copy(minSizePx = value as Float))
            15 -> onUpdate(shapeElement.copy(maxSizePx = value as Int))
            else -> onUpdate(shapeElement.copy(enabled = value as Boolean))
        }
    }
}
