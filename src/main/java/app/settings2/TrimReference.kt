package app.settings2

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to trim, usable wherever a String to String function is expected. The result
 * is converted to String because trim returns CharSequence.
 */
class TrimReference : FunctionReferenceImpl(1, Class.forName("kotlin.text.StringsKt"), "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1), Function1<String, String> {
    override fun invoke(value: String): String {
        return value.trim().toString()
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every caller.
         */
        val TRIM = TrimReference()
    }
}
