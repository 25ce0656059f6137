package app.network2

/** How money is shown: the currency label and how many decimal places the stored integer amounts carry. */
data class CurrencySpec(val label: String, val scale: Int)
