package app.dashboard

import com.galnemex.mikrotik.data.model.CardTemplate

/**
 * Holds a single card template.
 */
data class Advanced(
    val template: CardTemplate,
)
