package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.network2.User
import s8.r_2

import com.galnemex.mikrotik.R

@Composable
private fun UserCardDetails(user: User) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // A row appears only when the value is non-null and r_2.C0 returns false for it, so there
        // is no empty labelled row.
        user.shared?.takeIf { !r_2.C0(it) }?.let {
            InfoRowWithEmoji("👥", stringResource(R.string.label_shared), it)
        }
        user.comment?.takeIf { !r_2.C0(it) }?.let {
            InfoRowWithEmoji("💬", stringResource(R.string.um_comment), it)
        }
    }
}
