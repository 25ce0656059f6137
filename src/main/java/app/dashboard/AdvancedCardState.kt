/*
 * Wraps one CardTemplate so instances compare equal by that template.
 */
package app.dashboard

import com.galnemex.mikrotik.data.model.CardTemplate

data class InterfaceInfo(
    val template: CardTemplate,
)
