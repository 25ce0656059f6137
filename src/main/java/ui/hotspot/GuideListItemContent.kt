package ui.hotspot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterCapability
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import ui.about.GuideTopicCard
import ui.about.ReadableGuideTopic
import java.util.ArrayList
import androidx.navigation.NavController

// Content of one row in the guide topic list.
class GuideListItemContent(
    private val topics: ArrayList<ReadableGuideTopic>,
    private val filteredTopics: ArrayList<ReadableGuideTopic>,
    private val selectedTopic: MutableState<String?>,
    private val query: MutableState<String>,
    private val navController: NavController,
    private val capabilities: RouterOsCapabilities?,
    private val hasActiveRouter: Boolean
) {

    /**
     * Computes whether this row is selected and which route it may open, then hands both to
     * GuideTopicCard along with handlers that toggle the selection and navigate.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        idx: Int
    ) {
        val topic = topics[idx]

        // A lone result of an empty query counts as selected.
        val isSelected = selectedTopic.value == topic.source.id || (selectedTopic.value == null && query.value.isBlank() && filteredTopics.size == 1)

        // Checks run in order: a missing router blocks everything, and the modern user manager
        // wins over the legacy one. For example, a user-manager topic with null capabilities gets
        // a null route.
        val route = if (topic.source.requiresRouter && !hasActiveRouter) {
            null
        } else if (!topic.source.requiresUserManager) {
            topic.source.route
        } else if (capabilities?.isSupported(RouterCapability.MODERN_USER_MANAGER) == true) {
            "user_manager_v7"
        } else if (capabilities?.isSupported(RouterCapability.LEGACY_USER_MANAGER) == true) {
            "user_manager"
        } else {
            null
        }

        GuideTopicCard(
            topic = topic,
            isSelected = isSelected,
            query = query.value,
            route = route,
            requirementLabelRes = if (topic.source.requiresRouter && !hasActiveRouter) {
                // The connection label wins whenever the router is missing; otherwise the
                // user-manager label is passed, even for topics without that requirement.
                R.string.guide_connection_required
            } else {
                R.string.guide_um_required
            },
            onClick = {
                selectedTopic.value = if (isSelected) {
                    // Clicking the selected row clears the selection, so the lone-result rule can
                    // select it again when the query is blank.
                    null
                } else {
                    topic.source.id
                }
            },
            onRequiredAction = SharedUiComponents.rememberDebouncedClick {
                // Navigates only when a route was resolved; a null route makes the debounced
                // action do nothing.
                route?.let(navController::navigate)
            }
        )
    }
}
