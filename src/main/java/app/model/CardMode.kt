package app.model

/** How the card generator takes its input; the modes are compared only by identity. */
enum class CardMode
