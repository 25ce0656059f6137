package app.ui.usermanager2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.dashboard.ActionLambda
import app.network2.HotspotSession
import app.network2.UserLimitation
import composelambda.LazyItemContent

/**
 * Lazy list item content that renders either a limitation card or a session card,
 * depending on the captured kind discriminator.
 */
class IpBindingsUiState(
    private val items: List<Any>,
    private val viewModel: SubscriptionManagerViewModel,
    private val kind: Int, // 0 = limitations, otherwise active sessions
) : LazyItemContent {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // Only kind 0 selects limitations; every other value, including negatives, falls through
        // to the session branch.
        when (kind) {
            0 -> {
                // The cast throws if the list holds anything but UserLimitation, so items must
                // match kind.
                val limitation = items[index] as UserLimitation
                // Both callbacks share one limitation and differ only by the trailing code, 0 for
                // edit and 1 for delete.
                LimitationCard(
                    item = limitation,
                    onEdit = StateUpdateAction(viewModel, limitation, 0),
                    onDelete = StateUpdateAction(viewModel, limitation, 1),
                )
            }
            else -> {
                // Same rule as above: with a nonzero kind every item must be a HotspotSession.
                val session = items[index] as HotspotSession
                sessionCard(
                    session = session,
                    onEnd = ActionLambda(19, viewModel, session),
                )
            }
        }
    }
}
