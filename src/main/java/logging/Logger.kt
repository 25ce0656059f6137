package logging

import android.util.Log

/** Writes diagnostic lines to Logcat under one tag. */
class Logger(private val tag: String) {
    /** Logs the message at info level and returns the number of bytes written, as Log.i does. */
    fun log(message: CharSequence): Int = Log.i(tag, message.toString())
}
