package com.galnemex.mikrotik.data.model

/** Gallery category of a card template; stored by name in the template JSON. */
enum class TemplateCategory {
    CLASSIC,
    MODERN,
    MINIMAL,
    PREMIUM,
    DARK,
}
