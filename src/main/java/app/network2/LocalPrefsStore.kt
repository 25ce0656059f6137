package app.network2

import android.content.Context

/**
 * SharedPreferences-backed store: mode 1 opens the SSH host key file, any other mode the local VLAN comments.
 */
class LocalPrefsStore(context: Context, mode: Int) {
    /**
     * Mode 1 uses the activity-level context directly; other modes go through the application
     * context.
     */
    val prefs = when (mode) {
        1 -> context.getSharedPreferences("ssh_host_keys", Context.MODE_PRIVATE)
        else -> context.applicationContext.getSharedPreferences("vlan_local_comments_v1", Context.MODE_PRIVATE)
    }

    fun saveComment(routerKey: String, vlanName: String, comment: String): Boolean {
        // Returns false with no write when the router key or VLAN name is blank.
        if (routerKey.isBlank() || vlanName.isBlank()) return false
        val editor = prefs.edit()
        // A blank comment deletes the stored entry instead of saving an empty one.
        if (comment.isBlank()) {
            editor.remove(commentKey(routerKey, vlanName))
        } else {
            editor.putString(commentKey(routerKey, vlanName), comment.trim())
        }
        // commit() writes synchronously and returns whether it succeeded.
        return editor.commit()
    }

    // The stored comment of a VLAN, or "" when none is kept for it.
    fun getComment(routerKey: String, vlanName: String): String =
        prefs.getString(commentKey(routerKey, vlanName), null).orEmpty()

    // One entry per router and VLAN.
    private fun commentKey(routerKey: String, vlanName: String): String = "$routerKey/$vlanName"
}
