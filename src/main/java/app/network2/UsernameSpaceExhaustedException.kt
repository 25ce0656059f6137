package app.network2

/**
 * More cards were asked for than free usernames are left for the prefix and digit count, once the
 * names already in use are taken out.
 */
class UsernameSpaceExhaustedException(
    val requested: Int,
    val available: Int,
    val digits: Int,
    val prefix: String,
) : IllegalArgumentException(
    "\u0644\u0627 \u064a\u0648\u062c\u062f \u0633\u0648\u0649 $available \u0627\u0633\u0645 \u0645\u062a\u0627\u062d \u0628\u0627\u0644\u0628\u0627\u062f\u0626\u0629 \"$prefix\" \u0648$digits \u0623\u0631\u0642\u0627\u0645 (\u0627\u0644\u0645\u0637\u0644\u0648\u0628 $requested)",
)
