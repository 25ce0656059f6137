/*
 * Sorts failure messages by substring so callers can tell dropped connections and expired sessions
 * from other errors; NotificationQueue uses both checks to throttle repeats. Each check trims the
 * text and returns false for null or blank input. It then tests Arabic phrases against the
 * original text and English fragments against a lowercased copy.
 */
package app.ui.common

import androidx.compose.runtime.compositionLocalOf

/**
 * Gives descendants a NotificationQueue; without a provider, the value comes from the default
 * lambda.
 */
val LocalNotificationText = compositionLocalOf { NotificationQueue() }

/** يميّز رسائل فشل الاتصال/الانقطاع */
fun isConnectionError(text: String?): Boolean {
    // Null becomes an empty string here, so it takes the same false path as blank text.
    val t = text?.trim().orEmpty()
    if (t.isBlank()) return false
    val lower = t.lowercase()
    // The broad fragments match widely, for example "Read timed out" or any text containing
    // "socket" counts as a connection error.
    return t.contains("انقطع الاتصال") ||
        t.contains("تعذر الوصول إلى الراوتر") ||
        t.contains("الراوتر غير متصل") ||
        lower.contains("connection reset") ||
        lower.contains("connection refused") ||
        lower.contains("connection closed") ||
        lower.contains("connection lost") ||
        lower.contains("disconnected") ||
        lower.contains("broken pipe") ||
        lower.contains("software caused connection abort") ||
        lower.contains("socket") ||
        lower.contains("network") ||
        lower.contains("timeout") ||
        lower.contains("timed out")
}

/** يميّز رسائل انتهاء الجلسة/عدم تسجيل الدخول */
fun isSessionError(text: String?): Boolean {
    val t = text?.trim().orEmpty()
    if (t.isBlank()) return false
    val lower = t.lowercase()
    // The Arabic phrases are matched case-sensitively against the trimmed text, and only the
    // English fragments go through the lowercased copy.
    return t.contains("انتهت الجلسة") ||
        t.contains("إعادة تسجيل الدخول") ||
        lower.contains("not logged") ||
        lower.contains("invalid session") ||
        lower.contains("invalid user") ||
        lower.contains("invalid username") ||
        lower.contains("invalid password") ||
        lower.contains("authentication failed") ||
        lower.contains("auth failed")
}
