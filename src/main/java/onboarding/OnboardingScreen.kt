/*
 * Shows a four-page onboarding flow in one composable. A saved page index picks which entry of the
 * pages list is shown, and AnimatedContent slides between entries while the dot row and step label
 * follow the same index. The main button moves the index forward until the last page. On the last
 * page, and from Skip on any earlier page, a coroutine writes the onboarding-done flag through the
 * view model's preference store and then goes to the login route, removing the onboarding
 * destination from the back stack. The flag is written before navigation because both steps run in
 * order inside one launched coroutine.
 */
package onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.navigation.AppViewModelFactory
import app.theme.LocalExtColors
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import kotlinx.coroutines.launch

@Composable
fun OnboardingScreen(
    navController: NavController,
    factory: AppViewModelFactory,
) {
    // The view model comes from the supplied factory because its constructor needs an
    // AppPreferences instance, and this screen only uses that store through it.
    val vm: OnboardingViewModel = viewModel(factory = factory)
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps the current page through configuration changes such as rotation, so
    // the flow does not restart at the first page. Valid values run from 0 to total minus 1, and
    // the buttons here only ever increase it.
    var page by rememberSaveable { mutableIntStateOf(0) }
    val acc = LocalExtColors.current.accentPrimary30

    // The list is rebuilt with localized strings on each recomposition. Its size sets total, the
    // dot count and every last-page check, so adding an entry changes the flow with no other
    // edits.
    val pages = listOf(
        OnboardingPage(AppIcons.onboardingFirst, stringResource(R.string.onboarding_title_1), stringResource(R.string.onboarding_desc_1)),
        OnboardingPage(AppIcons.onboardingSecond, stringResource(R.string.onboarding_title_2), stringResource(R.string.onboarding_desc_2)),
        OnboardingPage(AppIcons.onboardingThird, stringResource(R.string.onboarding_title_3), stringResource(R.string.onboarding_desc_3)),
        OnboardingPage(AppIcons.onboardingFourth, stringResource(R.string.onboarding_title_4), stringResource(R.string.onboarding_desc_4)),
    )

    // Used by Skip. The coroutine runs on the composition's scope, so it is cancelled if the
    // screen leaves composition before the write ends. popUpTo with inclusive true also removes
    // onboarding itself, so Back from login does not return here.
    fun finish() {
        scope.launch {
            vm.preferenceStore.setHasSeenOnboarding(true)
            navController.navigate("login") {
                popUpTo("onboarding") { inclusive = true }
            }
        }
    }
    val total = pages.size

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Skip is hidden on the last page, where the main button already finishes the flow. With
        // four pages it shows for indices 0, 1 and 2.
        if (page < total - 1) {
            TextButton(
                onClick = { finish() },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
            ) { Text(stringResource(R.string.btn_skip)) }
        }

        // SpaceBetween keeps the step label at the top and the dots and button at the bottom.
        // verticalScroll lets the whole column still be reached on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 32.dp, vertical = 64.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label counts from 1: page index 2 with four pages passes 3 and 4 into the format
            // string.
            Text(
                text = stringResource(R.string.onboarding_step, page + 1, total),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // fwd compares the new index with the old one. Going forward, the new page enters from
            // the right at an offset of plus its full width and the old page leaves to the left at
            // minus its width. A decreasing index mirrors both directions. Fade-out takes 280 ms
            // and fade-in takes 380 ms, so the old page fades out before the new one is fully
            // shown. The content lambda draws from p, not page, so during a transition each of the
            // outgoing and incoming pages shows its own data.
            AnimatedContent(
                targetState = page,
                transitionSpec = {
                    val fwd = targetState > initialState
                    (slideInHorizontally(
                        spring(
                            dampingRatio = Spring.DampingRatioLowBouncy,
                            stiffness = Spring.StiffnessLow
                        )
                    ) { if (fwd) it else -it } + fadeIn(tween(380))) togetherWith
                            (slideOutHorizontally(
                                spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy,
                                    stiffness = Spring.StiffnessLow
                                )
                            ) { if (fwd) -it else it } + fadeOut(tween(280)))
                },
                label = "onboarding_page",
            ) { p ->
                val pageData = pages[p]
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    modifier = Modifier.padding(vertical = 16.dp),
                ) {
                    // The radial gradient runs from the accent at 18 percent alpha to transparent,
                    // which draws a soft circular halo behind the icon. The icon has a null
                    // content description because the title text below it carries the meaning.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .size(192.dp)
                            .background(
                                Brush.radialGradient(
                                    listOf(
                                        acc.copy(alpha = 0.18f),
                                        Color.Transparent
                                    )
                                ),
                                shape = CircleShape
                            ),
                    ) {
                        Icon(
                            imageVector = pageData.icon,
                            contentDescription = null,
                            tint = acc,
                            modifier = Modifier.size(96.dp)
                        )
                    }
                    Text(
                        pageData.title,
                        style = MaterialTheme.typography.headlineLarge,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        pageData.description,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The dot for the current index is 24 by 8 dp and accent-colored, and every
                    // other dot is an 8 dp outline-variant circle. Clipping to CircleShape turns
                    // the wider box into a pill.
                    repeat(total) { i ->
                        Box(
                            modifier = Modifier
                                .height(8.dp)
                                .then(if (i == page) Modifier.size(24.dp, 8.dp) else Modifier.size(8.dp))
                                .clip(CircleShape)
                                .background(if (i == page) acc else MaterialTheme.colorScheme.outlineVariant)
                        )
                    }
                }

                Spacer(Modifier.height(4.dp))

                // Before the last page a click only increments page, which starts the forward
                // slide. On the last page it runs the same save-then-navigate sequence as finish.
                Button(
                    onClick = {
                        if (page < total - 1) page++
                        else {
                            scope.launch {
                                vm.preferenceStore.setHasSeenOnboarding(true)
                                navController.navigate("login") {
                                    popUpTo("onboarding") { inclusive = true }
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = acc,
                        contentColor = LocalExtColors.current.accentPrimary95
                    ),
                ) {
                    // The first page shows the get-started label, middle pages show next, and the
                    // last page shows the setup label. With four pages that gives indices 0, 1 to
                    // 2, and 3 respectively.
                    Text(
                        if (page == 0) stringResource(R.string.btn_get_started)
                        else if (page < total - 1) stringResource(R.string.btn_next)
                        else stringResource(R.string.onboarding_setup)
                    )
                }
            }
        }
    }
}
