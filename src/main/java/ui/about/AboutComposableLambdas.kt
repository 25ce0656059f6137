/*
 * Collects small stateless composables for the about and account screens. Each draws an icon or a
 * text, except the about body, which draws a short block. Their labels come from string resources,
 * so they follow the app's locale. None takes parameters, so each can fill any slot that expects a
 * no-argument composable, and the caller decides placement and click handling.
 */
package ui.about

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Draws only the back-arrow icon with its localized description, so any click behaviour must come
 * from the button or bar around it.
 */
@Composable
fun ThemedTopBar() {
    Icon(
        imageVector = AppIcons.arrowBack(),
        contentDescription = stringResource(R.string.action_back)
    )
}

object AboutComposableLambdas {
    @Composable
    fun aboutBodyLambda() {
        Text(
            text = stringResource(R.string.account_hub_about_app_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 22.sp,
            style = MaterialTheme.typography.bodyMedium
        )
        // The outline colour is dimmed to 35% opacity, which keeps the divider faint between the
        // body text and the info rows.
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)
        )
        // Both rows pair a localized label with a fixed literal value, so the version and contact
        // shown here change only when these strings are edited.
        AccountInfoRow(stringResource(R.string.account_hub_version_label), "3.0.8")
        AccountInfoRow(stringResource(R.string.about_18), "support@mail.example")
    }

    @Composable
    fun copyIconLambda() {
        Icon(
            AppIcons.contentCopy(),
            stringResource(R.string.action_copy)
        )
    }

    @Composable
    fun guideAllLambda() {
        Text(stringResource(R.string.guide_all))
    }

    @Composable
    fun guideClearIconLambda() {
        Icon(
            AppIcons.clear(),
            stringResource(R.string.guide_clear_search)
        )
    }

    /**
     * A null content description marks the search icon as decorative, so accessibility services
     * skip it.
     */
    @Composable
    fun guideIconLambda() {
        Icon(AppIcons.search(), null)
    }

    @Composable
    fun guideSearchLambda() {
        Text(stringResource(R.string.guide_search))
    }

    @Composable
    fun passwordLabelLambda() {
        Text(stringResource(R.string.login_password))
    }

    @Composable
    fun passwordFieldLabelLambda() {
        Text(stringResource(R.string.login_password))
    }

    @Composable
    fun phoneHintLambda() {
        Text(stringResource(R.string.account_request_phone_hint))
    }

    @Composable
    fun privacyBackLambda() {
        Icon(
            AppIcons.arrowBack(),
            stringResource(R.string.action_back)
        )
    }

    @Composable
    fun shareIconLambda() {
        Icon(
            AppIcons.share(),
            stringResource(R.string.action_share)
        )
    }
}
