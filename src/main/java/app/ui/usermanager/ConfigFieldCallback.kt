/*
 * Turns one text edit into an updated LimitationForm. The field index picks which property of
 * config takes the new string, and the resulting copy is handed to callback.
 */
package app.ui.usermanager

class ConfigFieldCallback(val callback: (LimitationForm) -> Unit, val config: LimitationForm, val field: Int) :
    Function1<String, Unit> {
        override fun invoke(value: String) {
            // Indices 1 and 2 go through HotspotViewModel.updateRateLimit with the tx or rx key
            // instead of a direct copy. Any index outside 0 to 10 falls through to
            // filterServerText.
            return when (field) {
                0 -> callback(config.copy(owner = value))
                1 -> HotspotViewModel.updateRateLimit(callback, config, "rate-limit-tx", value)
                2 -> HotspotViewModel.updateRateLimit(callback, config, "rate-limit-rx", value)
                3 -> callback(config.copy(fetchLimit = value))
                4 -> callback(config.copy(displayCount = value))
                5 -> callback(config.copy(displayTurbo = value))
                6 -> callback(config.copy(displayRate = value))
                7 -> callback(config.copy(password = value))
                8 -> callback(config.copy(filterOwnerText = value))
                9 -> callback(config.copy(filterPasswordText = value))
                10 -> callback(config.copy(filterProfileText = value))
                else -> callback(config.copy(filterServerText = value))
            }
        }
    }
