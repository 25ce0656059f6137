package app.network2

/** The router's temperature as it reports it; null when the health menu has none. */
data class RouterTemperature(val temperature: String?)
