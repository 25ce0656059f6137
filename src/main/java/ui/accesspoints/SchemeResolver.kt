package ui.accesspoints

private class SchemeResolver(
    private val secure: Boolean,
    private val input: String,
) {
    fun resolve(): Pair<Boolean, UrlScheme> {
        // Matching lowercases the input, and unknown input falls back to HTTP.
        val scheme = UrlScheme.entries.firstOrNull { it.value == input.lowercase() } ?: UrlScheme.HTTP
        // With the flag, plain HTTP is switched to HTTPS
        return secure to if (secure && scheme == UrlScheme.HTTP) UrlScheme.HTTPS else scheme
    }
}
