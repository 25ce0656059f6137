package app.vpn

import androidx.lifecycle.n0_2
import app.dashboard.HostsFetchBlock
import app.mikrotik.api.RouterOsApiSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the task selected by kind on the IO dispatcher and returns its result.
suspend fun ConnectionCoroutine(kind: Int, session: RouterOsApiSession): Any? {
    // Kind 0 runs HostsFetchBlock, and every other value runs n0_2, so unknown kinds never fail.
    return when (kind) {
        0 -> withContext(Dispatchers.IO, HostsFetchBlock(session, null, 4))
        else -> withContext(Dispatchers.IO, n0_2(session, null))
    }
}
