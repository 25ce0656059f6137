/*
 * Function object that returns its string argument with surrounding whitespace trimmed; TRIM is a
 * shared instance.
 */
package app.settings2

class TrimReference : Function1<String, String> {
    override fun invoke(value: String): String {
        return value.trim().toString()
    }

    companion object {
        val TRIM = TrimReference()
    }
}
