package app.model

/** How a mobile data provider is shown on its quota cards. */
data class ProviderPresentation(val name: String)
