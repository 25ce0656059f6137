package app.dashboard

/** How a card is renewed: with the profile it had, or with another one the user picks. */
enum class CardRenewalChoice { SAME_PROFILE, OTHER_PROFILE }
