/*
 * Caps the size of one diagnosis reply, counting every word and its characters as the reply
 * streams in.
 */
package app.router

/**
 * Sees every word of one diagnosis reply as it is read and ends the read with
 * ResponseLimitException once the reply grows past what a read-only diagnosis needs, so a huge
 * table cannot exhaust memory or time. One counter serves one command.
 */
class ApiWordCounter : (String) -> Unit {
    /**
     * The counters never reset, so a fresh counter is needed per command.
     */
    private var words = 0
    private var chars = 0L

    override fun invoke(word: String) {
        words++
        chars += word.length
        // The check runs after counting, so the 200,001st word, or the word that pushes the total
        // past 8,388,608 characters, throws.
        if (words > MAX_WORDS || chars > MAX_CHARS) throw ResponseLimitException()
    }

    companion object {
        const val MAX_WORDS = 200_000
        const val MAX_CHARS = 8L * 1024 * 1024
    }
}
