package ui.about

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.icons.AppIcons
import androidx.navigation.NavController

@Composable
fun GuideTopicCard(
    topic: ReadableGuideTopic,
    expanded: Boolean,
    query: String,
    openLabel: String,
    position: Int,
    onToggle: () -> Unit,
    onOpen: () -> Unit,
) {
    val semanticsLabel = stringResource(
        if (expanded) R.string.guide_collapse else R.string.guide_expand,
    )
    // A blank query never picks a step, so a collapsed card then shows no step preview.
    val matchingStep = if (query.isBlank()) {
        null
    } else {
        // Only the first matching step body is kept; steps after it are not shown as previews even
        // if they also match.
        topic.steps.firstOrNull { step ->
            GuideCatalog.matches(query, step.body)
        }?.body
    }
    Card(
        modifier = Modifier.fillMaxWidth().animateContentSize(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(
            1.dp,
            if (expanded) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outlineVariant
            },
        ),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "$position. ${topic.title}",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                TextButton(onClick = onToggle) {
                    Text(semanticsLabel)
                }
            }
            Text(text = topic.body, style = MaterialTheme.typography.bodyMedium)
            // The preview shows only while collapsed, because an expanded card already lists every
            // step.
            if (!expanded && matchingStep != null) {
                Text(
                    text = matchingStep,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            if (expanded) {
                topic.steps.forEachIndexed { index, step ->
                    GuideStepRow(
                        index = index,
                        step = step,
                    )
                }
                // Topics with a blank app entry get neither the info box nor the open button, so
                // onOpen is never reachable for them.
                if (topic.appEntry.isNotBlank()) {
                    GuideInfoBox(
                        label = openLabel,
                        value = topic.appEntry,
                    )
                    TextButton(onClick = onOpen) {
                        Text(openLabel)
                    }
                }
            }
        }
    }
}

@Composable
fun UserGuideScreen(
    navController: NavController,
    values: PaddingValues,
    showBack: Boolean,
    showHeader: Boolean,
    capabilities: RouterOsCapabilities,
) {
    // These values survive configuration changes, so search text, role filter and the open card
    // are restored after rotation.
    val query = rememberSaveable { mutableStateOf("") }
    val roleFilter = rememberSaveable { mutableStateOf<String?>(null) }
    // Holding one id means at most one card is expanded at a time; opening another collapses the
    // previous one.
    val expandedGuideId = rememberSaveable { mutableStateOf<String?>(null) }
    // Guides are sorted by role before resolving strings, so card numbering follows role order,
    // not catalog order.
    val allGuides = GuideCatalog.GUIDES.sortedBy { it.role }.map { guide ->
        ReadableGuideTopic(
            guide,
            stringResource(guide.titleRes),
            stringResource(guide.bodyRes),
            stringResource(guide.detailsRes),
            guide.steps.map { step ->
                ReadableGuideStep(
                    stringResource(step.titleRes),
                    stringResource(step.bodyRes),
                )
            },
            stringResource(guide.appEntryRes),
        )
    }
    // A null role filter admits every role; otherwise the role's enum name must equal the stored
    // string exactly.
    val filteredGuides = allGuides.filter { topic ->
        val matchesRole = roleFilter.value == null || topic.guide.role.name == roleFilter.value
        // Step titles and bodies plus the topic's own texts are joined with spaces into one
        // string, so a query can match anywhere in the topic, including steps hidden while
        // collapsed.
        matchesRole && GuideCatalog.matches(
            query.value,
            (
                topic.steps.flatMap { step -> listOf(step.title, step.body) } +
                    listOf(topic.title, topic.body, topic.details, topic.appEntry)
                ).joinToString(" "),
        )
    }
    val backLabel = stringResource(R.string.w3_back)
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier.fillMaxSize().padding(values),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showBack) {
                IconButton(onClick = rememberDebouncedClick { navController.navigateUp() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = backLabel)
                }
            }
            Icon(
                AppIcons.guideIcon(),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp).size(24.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = stringResource(R.string.guide_title),
                modifier = Modifier.weight(1f).semantics { heading() },
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            if (showHeader) item { GuideHeroCard(capabilities) }
            item {
                GuideFilterBar(
                    query = query.value,
                    roleFilter = roleFilter.value,
                    onQueryChange = { query.value = it },
                    onFocusChange = { keyboardController?.hide() },
                    onRoleFilterChange = { roleFilter.value = it },
                )
            }
            // The empty state replaces the list only after filtering, so the filter bar above
            // stays visible to undo the search.
            if (filteredGuides.isEmpty()) {
                item { GuideEmptyState() }
            } else {
                filteredGuides.forEachIndexed { index, topic ->
                    item {
                        GuideTopicCard(
                            topic = topic,
                            expanded = expandedGuideId.value == topic.guide.id,
                            query = query.value,
                            openLabel = stringResource(R.string.guide_in_app),
                            position = index + 1,
                            onToggle = {
                                expandedGuideId.value =
                                    if (expandedGuideId.value == topic.guide.id) {
                                        null
                                    } else {
                                        topic.guide.id
                                    }
                            },
                            onOpen = { navController.navigate(topic.guide.route) },
                        )
                    }
                }
            }
        }
    }
}
