package com.galnemex.mikrotik.data.model

/** Outline of a [CardElement.ShapeElement]. */
enum class ShapeType { RECT, ROUNDED_RECT, CIRCLE, OVAL }

/** Outline of a [CardElement.BadgeElement]. */
enum class BadgeShape { CIRCLE, ROUNDED_RECT, HEXAGON }

/** Direction of a shape's two-colour gradient. */
enum class GradientDir { VERTICAL, HORIZONTAL, DIAGONAL_TL_BR, DIAGONAL_TR_BL }

/** Stroke pattern of a [CardElement.DecorativeLineElement]. */
enum class LineStyle { SOLID, DASHED, DOTTED }

/** How an [CardElement.ImageElement] fits its picture into its bounds. */
enum class ImageScaleType { FIT, FILL, CROP }
