/*
 * When invoked as a no-argument function, builds a value from the given text, chosen by kind.
 */
package ui.accesspoints

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/** Values selected by kind; the command cases check [text] against a RouterOS command. */
class CommandMatcher(private val text: String, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0 and 1 wrap the text as Compose state or a TextFieldValue. Every other kind
        // returns a Boolean that is true when the text contains the listed command, matched
        // case-sensitively.
        return when (kind) {
            0 -> mutableStateOf(text)
            1 -> TextFieldValue(text)
            2 -> text.contains("/ip hotspot disable [find]", false)
            3 -> text.contains("/interface pppoe-server server enable [find]", false)
            4 -> text.contains("/system reboot", false)
            5 -> text.contains("/interface pppoe-server server disable [find]", false)
            6 -> text.contains("/tool user-manager user remove", false)
            7 -> text.contains("/tool user-manager session close-session [find]", false)
            8 -> text.contains("/tool user-manager session remove [find]", false)
            9 -> text.contains("/tool user-manager log remove [find]", false)
            // Any text containing rebuild-log also contains rebuild, so kind 10 excludes it:
            // "/tool user-manager database rebuild-log" gives false here and true for kind 11.
            10 -> text.contains("/tool user-manager database rebuild", false) && !text.contains("/tool user-manager database rebuild-log", false)
            11 -> text.contains(
                "/tool user-manager database rebuild-log",
                false
            )

            else -> text.contains("/ip hotspot enable [find]", false)
        }
    }
}
