/*
 * Holds the automation screen's fixed text and icon slots as lambdas created once, when the object
 * first initializes, so every caller shares the same instances across recompositions. The two lazy
 * item headers share title styling with a small top gap, while the rest are plain field labels, a
 * search icon and the top bar title. Only the title is also wrapped for callers that need a
 * ComposableLambda.
 */
package ui.automation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

/**
 * The automation screen's fixed composable slots: field labels and the section headers of the
 * live list, made once and shared by every caller.
 */
object ComposeLambdas {
    /**
     * Headers for the live list's scheduler and script sections; their LazyItemScope receiver lets
     * them be passed directly as item content.
     */
    val lambdaSlot12: @Composable LazyItemScope.() -> Unit = {
        Text("الجداول", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 4.dp))
    }

    val lambdaSlot13: @Composable LazyItemScope.() -> Unit = {
        Text("السكربتات", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 4.dp))
    }

    val lambdaSlot31: @Composable () -> Unit = { Text("وقت البداية") }

    val lambdaSlot32: @Composable () -> Unit = { Text("التكرار") }

    val scriptFieldLabel: @Composable () -> Unit = { Text("كود السكربت") }

    val searchLabel: @Composable () -> Unit = { Text("بحث") }

    val searchIcon: @Composable () -> Unit = { Icon(AppIcons.searchIcon(), contentDescription = null) }

    /**
     * Its text is the file name field's label.
     */
    val usernameLabel: @Composable () -> Unit = { Text("اسم الملف") }

    val passwordLabel: @Composable () -> Unit = { Text("كلمة المرور") }

    /** The automation screen's top bar title. */
    private val titleBody: @Composable () -> Unit = { Text(stringResource(R.string.automation_title)) }
    /**
     * titleBody is private, so this ComposableLambda wrapper is its only way out of the object.
     */
    @JvmField val titleLambda: ComposableLambda = composableLambdaInstance(-1450423015, false, titleBody)
}
