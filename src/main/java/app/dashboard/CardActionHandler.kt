/*
 * Acts as a two-string callback that shares card details. Kinds 0 and 1 pass both strings to
 * CardShareUtils.shareCardText. Any other kind sends the second string as plain text through a
 * system share chooser.
 */
package app.dashboard

import android.content.Context
import android.content.Intent
import com.galnemex.mikrotik.R

// The second argument is the profile name for kinds 0 and 1, and the text to share otherwise.
class CardActionHandler(private val kind: Int, private val context: Context) : (String, String) -> Unit {
    override fun invoke(username: String, profileNameOrText: String) {
        when(kind) {
            0 -> CardShareUtils.shareCardText(context, username, profileNameOrText)
            1 -> CardShareUtils.shareCardText(context, username, profileNameOrText)
            else -> {
            // In this branch only the second argument is sent and username is unused; the subject
            // comes from a string resource.
            val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.dashboard_share_new_card_title))
            putExtra(Intent.EXTRA_TEXT, profileNameOrText)
            }
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.dashboard_share_chooser_title)))
            }
        }
    }
}
