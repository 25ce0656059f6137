/*
 * One function object whose behaviour is chosen by kind: it casts the argument to the type that
 * kind expects and applies value to it. Kinds 0 to 6 return an updated copy of a VlanUiState.
 * Kinds 7, 8 and 11 to 13 return a Boolean match against a String, 9 returns a combined String,
 * and 10 creates a directory over FTPS. Kind 14 renames a CardTemplate, and the rest set semantics
 * on a receiver and return Unit. An argument of the wrong type throws ClassCastException.
 */
package vlan.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import com.galnemex.mikrotik.data.model.CardTemplate
import org.apache.commons.net.ftp.FTPSClient

class FieldUpdateLambda(
    val value: String,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The caller must pass the type its kind expects; kinds above 17 or below 0 fall into the last
     * branch and are treated as semantics receivers.
     */
    override fun invoke(any: Any?): Any? {
        when (kind) {
            0 -> {
                val vlanUiState: VlanUiState = any as VlanUiState
                val sb = StringBuilder()
                // Non-digit characters are dropped before the 3-character cap: "19a2.56" keeps
                // "19256" and stores "192".
                for (element in value) {
                    if (element.isDigit()) {
                        sb.append(element)
                    }
                }
                return vlanUiState.copy(
                    bulkIpOctet1 = sb.toString().take(3)
                )
            }

            1 -> {
                val vlanUiState2: VlanUiState = any as VlanUiState
                val sb2 = StringBuilder()
                for (element2 in value) {
                    if (element2.isDigit()) {
                        sb2.append(element2)
                    }
                }
                return vlanUiState2.copy(
                    bulkIpOctet2 = sb2.toString().take(3)
                )
            }

            // Kinds 2, 3 and 5 store value verbatim, with no filtering or length limit.
            2 -> {
                val vlanUiState3: VlanUiState = any as VlanUiState
                return vlanUiState3.copy(
                    bulkCommentPrefix = value
                )
            }

            3 -> {
                val vlanUiState4: VlanUiState = any as VlanUiState
                return vlanUiState4.copy(
                    bulkHotspotProfile = value
                )
            }

            4 -> {
                val vlanUiState5: VlanUiState = any as VlanUiState
                // Digits only but with no length cap, unlike the IP octets.
                val sb3 = StringBuilder()
                for (element3 in value) {
                    if (element3.isDigit()) {
                        sb3.append(element3)
                    }
                }
                return vlanUiState5.copy(
                    bulkVlanFrom = sb3.toString()
                )
            }

            5 -> {
                val vlanUiState6: VlanUiState = any as VlanUiState
                return vlanUiState6.copy(
                    bulkNewProfileName = value
                )
            }

            6 -> {
                val vlanUiState7: VlanUiState = any as VlanUiState
                // Digits only, capped at five characters: "4096x" gives "4096" and "123456" gives
                // "12345".
                val sb4 = StringBuilder()
                for (element4 in value) {
                    if (element4.isDigit()) {
                        sb4.append(element4)
                    }
                }
                return vlanUiState7.copy(
                    bulkVlanTo = sb4.toString().take(5)
                )
            }

            7 -> {
                // Kinds 7 and 8 both return true only for an exact, case-sensitive match with
                // value.
                return (any as String) == value
            }

            8 -> {
                return (any as String) == value
            }

            9 -> {
                var str1: String = any as String
                val str3: String = value
                // A blank current value is replaced by the longer one; otherwise the value is prefixed
                str1 = if (str1.isBlank()) {
                    // With current "  " and value "abc" the result is "abc", and with current "x"
                    // and value "a" it is "ax". A blank current value that is longer than value is
                    // kept as it is.
                    if (str1.length < str3.length) str3 else str1
                } else {
                    str3 + str1
                }
                return str1
            }

            10 -> {
                val ftpsClient = any as FTPSClient
                // The 15000 ms timeout is set on the client every time this kind runs, before the
                // directory request.
                ftpsClient.setDefaultTimeout(15000)
                // makeDirectory reports failure by returning false. That failure becomes an
                // exception whose message carries the server's trimmed reply text, or nothing if
                // that text is null.
                if (!ftpsClient.makeDirectory(value)) {
                    val replyString2 = ftpsClient.getReplyString()
                    throw IllegalStateException(
                        "فشل إنشاء المجلد: " + ((if (replyString2 != null) replyString2.trim() else null) ?: "")
                    )
                }
                return Unit
            }

            11 -> {
                val str4: String = any as String
                val str5: String = value
                // An empty value matches every string; otherwise this is a case-sensitive prefix
                // test, so value "eth" matches "ether1" but not "Eth1". Kinds 12 and 13 behave the
                // same.
                return if (str5.length != 0) str4.startsWith(str5) else true
            }

            12 -> {
                val str6: String = any as String
                val str7: String = value
                return if (str7.length != 0) str6.startsWith(str7) else true
            }

            13 -> {
                val str8: String = any as String
                val str9: String = value
                return if (str9.length != 0) str8.startsWith(str9) else true
            }

            14 -> {
                val cardTemplate: CardTemplate = any as CardTemplate
                // The name is truncated to at most 120 characters, and the other template fields
                // are kept.
                return cardTemplate.copy(
                    name = value.take(120)
                )
            }

            15 -> {
                val semanticsPropertyReceiver: SemanticsPropertyReceiver = any as SemanticsPropertyReceiver
                // Only this kind sets stateDescription; 16, 17 and any other kind set
                // contentDescription instead.
                semanticsPropertyReceiver.stateDescription = value
                return Unit
            }

            16 -> {
                val semanticsPropertyReceiver2: SemanticsPropertyReceiver = any as SemanticsPropertyReceiver
                semanticsPropertyReceiver2.contentDescription = value
                return Unit
            }

            17 -> {
                val semanticsPropertyReceiver3: SemanticsPropertyReceiver = any as SemanticsPropertyReceiver
                semanticsPropertyReceiver3.contentDescription = value
                return Unit
            }

            else -> {
                val semanticsPropertyReceiver4: SemanticsPropertyReceiver = any as SemanticsPropertyReceiver
                semanticsPropertyReceiver4.contentDescription = value
                return Unit
            }
        }
    }
}
