/*
 * Lays out the router editor's discover and save buttons in a flow row, each wired to an action
 * object that remember keeps across recompositions. Field values travel as MutableState holders
 * rather than strings. The remember keys are therefore the holders themselves, and typing into a
 * field changes a holder's value but not the holder, so neither action is rebuilt.
 */
package app.login

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.registration.RegistrationSubmitAction
import app.routers.RouterDiscoverAction
import kotlinx.coroutines.CoroutineScope

@Composable
private fun FlowRowScope.RouterEditorContent(
    scope: CoroutineScope,
    callbacks: SubmitAction,
    hostState: MutableState<String>,
    portState: MutableState<String>,
    userState: MutableState<String>,
    passwordState: MutableState<String>,
    keyState: MutableState<String>,
    nameState: MutableState<String>,
    tagState: MutableState<String>,
    actions: RouterActions,
    modeState: MutableState<String>,
    busyState: MutableState<Boolean>,
    enabledState: MutableState<Boolean>,
) {
    // Only scope, callbacks and the listed field holders are keys; modeState, busyState and
    // enabledState are passed to the action, but a new holder for any of them alone does not
    // rebuild it.
    val discover = remember(
        scope,
        callbacks,
        hostState,
        portState,
        userState,
        passwordState,
        keyState
    ) {
        RouterDiscoverAction(
            scope,
            modeState,
            busyState,
            enabledState,
            callbacks,
            hostState,
            portState,
            userState,
            passwordState,
            keyState
        )
    }
    // The button is clickable only while enabledState holds false, so setting that flag to true
    // disables discovery.
    OutlinedButton(
        onClick = discover,
        enabled = !enabledState.value,
        shape = RoundedCornerShape(10.dp),
    ) {
        // The null content description leaves the text label as the only thing accessibility
        // services announce.
        Icon(Icons.Default.PlayArrow, null, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text(ROUTER_EDITOR_DISCOVER, fontSize = 12.sp)
    }
    // Save is keyed on actions and the field holders but not on scope or callbacks, and it gets no
    // busy or enabled state.
    val save = remember(
        nameState,
        tagState,
        hostState,
        actions,
        portState,
        userState,
        passwordState,
        keyState
    ) {
        RegistrationSubmitAction(
            actions,
            modeState,
            nameState,
            tagState,
            hostState,
            portState,
            userState,
            passwordState,
            keyState
        )
    }
    // With no enabled argument, this button stays clickable whatever enabledState holds.
    Button(
        onClick = save,
        shape = RoundedCornerShape(10.dp),
    ) { Text(ROUTER_EDITOR_SAVE) }
}
