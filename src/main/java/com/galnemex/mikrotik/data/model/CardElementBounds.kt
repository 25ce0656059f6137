/*
 * Extension functions that keep a card element inside a normalized 0..1 canvas, clean up its
 * opacity and rotation, and test whether a point hits it. Moving and resizing apply the raw change
 * first and then pass through coerceInsideCanvas, so all clamping happens in one place. Any NaN or
 * infinite input falls back to a default instead of spreading into the layout. Hit testing rotates
 * the point back into the element's unrotated frame before doing box or ellipse checks.
 */
package com.galnemex.mikrotik.data.model

import kotlin.math.cos
import kotlin.math.sin

fun CardElement.coerceInsideCanvas(): CardElement {
    // Decorative lines may shrink to zero thickness, but every other element keeps at least 0.02
    // of the canvas on each side.
    val minSize = when (this) {
        is CardElement.DecorativeLineElement -> 0f
        else -> 0.02f
    }
    val safeWidth = width
        .takeIf { !it.isNaN() && !it.isInfinite() }
        ?: minSize
    val safeHeight = height
        .takeIf { !it.isNaN() && !it.isInfinite() }
        ?: minSize
    val clampedWidth = safeWidth.coerceIn(minSize, 1f)
    val clampedHeight = safeHeight.coerceIn(minSize, 1f)
    val safeX = x.takeIf { !it.isNaN() && !it.isInfinite() } ?: 0f
    val safeY = y.takeIf { !it.isNaN() && !it.isInfinite() } ?: 0f
    // The upper bound of 1 - width keeps the far edge on the canvas: with width 0.3, an x of 0.9
    // becomes 0.7.
    val clampedX = safeX.coerceIn(0f, (1f - clampedWidth).coerceAtLeast(0f))
    val clampedY = safeY.coerceIn(0f, (1f - clampedHeight).coerceAtLeast(0f))

    // The size is applied before the position, so the element is placed using the already clamped
    // size.
    return resizeTo(clampedWidth, clampedHeight).moveTo(clampedX, clampedY)
}

fun CardElement.moveInsideCanvas(x: Float, y: Float): CardElement {
    return moveTo(x, y).coerceInsideCanvas()
}

fun CardElement.resizeInsideCanvas(width: Float, height: Float): CardElement {
    return resizeTo(width, height).coerceInsideCanvas()
}

fun CardElement.withOpacity(opacity: Float): CardElement {
    // A NaN or infinite opacity becomes 1, fully opaque, and a finite value is clamped, so 1.4
    // becomes 1.
    val safeOpacity = opacity
        .takeIf { !it.isNaN() && !it.isInfinite() }
        ?.coerceIn(0f, 1f)
        ?: 1f

    return when (this) {
        is CardElement.TextElement -> copy(opacity = safeOpacity)
        is CardElement.FieldBoxElement -> copy(opacity = safeOpacity)
        is CardElement.DecorativeLineElement -> copy(opacity = safeOpacity)
        is CardElement.BadgeElement -> copy(opacity = safeOpacity)
        is CardElement.IconElement -> copy(opacity = safeOpacity)
        is CardElement.ShapeElement -> copy(opacity = safeOpacity)
        is CardElement.ImageElement -> copy(opacity = safeOpacity)
        is CardElement.QrCodeElement -> copy(opacity = safeOpacity)
    }
}

fun CardElement.withRotationDegrees(degrees: Float): CardElement {
    // Out-of-range values are clamped, not wrapped, so 270 becomes 180 rather than -90.
    val safeDegrees = degrees
        .takeIf { !it.isNaN() && !it.isInfinite() }
        ?.coerceIn(-180f, 180f)
        ?: 0f

    return when (this) {
        is CardElement.TextElement -> copy(rotation = safeDegrees)
        is CardElement.FieldBoxElement -> copy(rotation = safeDegrees)
        is CardElement.DecorativeLineElement -> copy(rotation = safeDegrees)
        is CardElement.BadgeElement -> copy(rotation = safeDegrees)
        is CardElement.IconElement -> copy(rotation = safeDegrees)
        is CardElement.ShapeElement -> copy(rotation = safeDegrees)
        is CardElement.ImageElement -> copy(rotation = safeDegrees)
        is CardElement.QrCodeElement -> copy(rotation = safeDegrees)
    }
}

fun CardElement.hitTestNormalized(
    x: Float,
    y: Float,
    tolerance: Float = 0.015f,
): Boolean {
    // A point that is not finite never counts as a hit.
    if (x.isNaN() || x.isInfinite() || y.isNaN() || y.isInfinite()) return false

    val safeRotation = rotation.toDouble()
    val centerX = this.x + width / 2f
    val centerY = this.y + height / 2f
    // Rotating the point by the negative rotation around the element's center undoes the element's
    // rotation, so the checks below can use plain axis-aligned bounds.
    val radians = Math.toRadians(-safeRotation)
    val unrotatedX = centerX + ((x - centerX) * cos(radians) - (y - centerY) * sin(radians)).toFloat()
    val unrotatedY = centerY + ((x - centerX) * sin(radians) + (y - centerY) * cos(radians)).toFloat()

    // Lines are tested against their bounding box padded by the tolerance on every side, so a
    // zero-height line can still be hit. Using min and max also handles a negative width or
    // height.
    if (this is CardElement.DecorativeLineElement) {
        val minX = minOf(this.x, this.x + width) - tolerance
        val maxX = maxOf(this.x, this.x + width) + tolerance
        val minY = minOf(this.y, this.y + height) - tolerance
        val maxY = maxOf(this.y, this.y + height) + tolerance
        return unrotatedX in minX..maxX && unrotatedY in minY..maxY
    }

    if (width <= 0f || height <= 0f) return false
    if (unrotatedX < this.x || unrotatedX > this.x + width) return false
    if (unrotatedY < this.y || unrotatedY > this.y + height) return false

    // Circles, ovals and circular badges get an ellipse test after the box test, so clicks in the
    // corners of their box miss.
    val isCircle = (this is CardElement.ShapeElement &&
        (shapeType == ShapeType.CIRCLE || shapeType == ShapeType.OVAL)) ||
        (this is CardElement.BadgeElement && badgeShape == BadgeShape.CIRCLE)
    if (!isCircle) return true

    val radiusX = width / 2f
    val radiusY = height / 2f
    if (radiusX <= 0f || radiusY <= 0f) return false
    val normalizedX = (unrotatedX - centerX) / radiusX
    val normalizedY = (unrotatedY - centerY) / radiusY
    // For a 0.2 by 0.2 element, a point at the box corner gives 1 + 1 = 2, which is greater than
    // 1, so it misses.
    return normalizedX * normalizedX + normalizedY * normalizedY <= 1f
}
