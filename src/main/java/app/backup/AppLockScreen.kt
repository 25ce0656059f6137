/*
 * Renders a full-screen lock gate and the widgets that set up its PIN or pattern. appLockScreen
 * reads the stored hashes from AppPreferences flows and, by the lockType string, shows pinUnlock,
 * patternUnlock or biometricUnlock, each of which calls onUnlocked once the user passes. PIN and
 * pattern checks turn the input into a string (six digits, or comma-joined dot indices from
 * patternGrid) and compare its SHA-256 hex with the stored value through lockCodeMatches.
 * Biometric unlock runs startBiometricAuth on first composition, on every resume of the host and
 * on a tap, with a shared isPrompting flag so prompts do not stack. pinSetupWidget and
 * patternSetupWidget ask for the same input twice and pass the plain matching string to their
 * callers.
 */
package app.backup

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.provider.Settings
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.icons.AppIcons
import app.settings2.AppPreferences
import com.galnemex.mikrotik.MainActivity
import com.galnemex.mikrotik.R
import java.security.MessageDigest

/**
 * Full-screen lock gate shown before any app content.
 *
 * Depending on [lockType] the user authenticates via:
 *  • **PIN** — checked against the stored PIN hash
 *  • **Pattern** — checked against the stored pattern
 *  • **Biometric** — via the system biometric prompt
 *
 * Calls [onUnlocked] on success.
 */
@Composable
fun appLockScreen(
    lockType: String,
    prefs: AppPreferences,
    onUnlocked: () -> Unit
) {
    // The flow starts as null, so until preferences emit, the hash reaches the PIN widget as an
    // empty string, which lockCodeMatches never accepts; input typed before loading finishes is
    // rejected.
    val storedPinHash  by prefs.pinHash.collectAsState(initial = null)
    // Same null-to-empty handling as the PIN hash; this value is the SHA-256 hex that
    // patternUnlock compares the drawn pattern against.
    val storedLockPin by prefs.patternHash.collectAsState(initial = null)

    // Fills the whole screen with an opaque background so nothing drawn beneath the gate shows
    // through.
    Box(
        modifier         = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Logo mark
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center
            ) {
                // Decorative logo with a null content description, so accessibility services skip
                // it.
                Icon(
                    imageVector        = AppIcons.appLogo(),
                    contentDescription = null,
                    tint               = MaterialTheme.colorScheme.primary,
                    modifier           = Modifier.size(38.dp)
                )
            }

            Text(
                text       = stringResource(R.string.app_name),
                style      = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.ExtraBold,
                color      = MaterialTheme.colorScheme.primary
            )

            Text(
                text  = stringResource(R.string.app_lock_1),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Spacer(Modifier.height(8.dp))

            // Exact string match on lockType. Any value other than the three listed shows only the
            // header above, and onUnlocked is never called from this screen.
            when (lockType) {
                "pin" -> pinUnlock(
                    storedHash = storedPinHash as String? ?: "",
                    onUnlocked = onUnlocked
                )
                "pattern" -> patternUnlock(
                    storedPatternJson = storedLockPin as String? ?: "",
                    onUnlocked        = onUnlocked
                )
                "biometric" -> biometricUnlock(onUnlocked = onUnlocked)
                else        -> {}
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────
// PIN unlock
// ─────────────────────────────────────────────────────────────

@Composable
fun pinUnlock(storedHash: String, onUnlocked: () -> Unit) {
    // Holds between zero and six digits; reaching six triggers the check in the key handler.
    var pin   by remember { mutableStateOf("") }
    var isChecking by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // Resolved during composition because the click lambdas below are not composable and cannot
    // call stringResource.
    val enteredRequired = stringResource(R.string.app_lock_8)

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        modifier            = Modifier.padding(horizontal = 32.dp)
    ) {
        // Filled dot display
        Row(
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Six indicator dots, with the first pin.length filled and enlarged; for example, a
            // pin of "123" fills dots 0 to 2.
            repeat(6) { i ->
                Box(
                    modifier = Modifier
                        .size(if (i < pin.length) 16.dp else 14.dp)
                        .clip(CircleShape)
                        .background(
                            if (i < pin.length) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.outlineVariant
                        )
                )
            }
        }

        // The error stays visible until the next digit or backspace clears it.
        if (error != null) {
            Text(
                error ?: "",
                color  = MaterialTheme.colorScheme.error,
                style  = MaterialTheme.typography.bodySmall
            )
        }

        // Numpad
        val numpad = listOf(
            listOf("1", "2", "3"),
            listOf("4", "5", "6"),
            listOf("7", "8", "9"),
            listOf("", "0", "⌫")
        )

        // Four rows of three keys; the blank first key of the last row becomes a spacer so that 0
        // stays centred under 8.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            numpad.forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                    row.forEach { key ->
                        when {
                            // The spacer matches the 70 dp key size, which keeps the columns
                            // aligned.
                            key.isEmpty() -> Spacer(Modifier.size(70.dp))
                            key == "⌫"   -> {
                                Box(
                                    modifier = Modifier
                                        .size(70.dp)
                                        .clip(CircleShape)
                                        .background(MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f))
                                        .clickable {
                                            // dropLast on an empty string returns an empty string,
                                            // so backspace with no digits leaves the PIN empty.
                                            pin   = pin.dropLast(1)
                                            error = null
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Icon(
                                        AppIcons.backspaceIcon(), stringResource(R.string.action_delete),
                                        tint     = MaterialTheme.colorScheme.error,
                                        modifier = Modifier.size(22.dp)
                                    )
                                }
                            }
                            else -> Box(
                                modifier = Modifier
                                    .size(70.dp)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                                    .clickable {
                                        // Ignores presses once six digits are held, so extra taps
                                        // cannot grow the PIN past the length the dots and check
                                        // expect.
                                        if (pin.length < 6) {
                                            val next = pin + key
                                            pin   = next
                                            error = null
                                            // There is no submit key; the check runs on the sixth
                                            // digit. For example, with "12345" entered, pressing 6
                                            // hashes "123456" and compares it with storedHash.
                                            if (next.length == 6) {
                                                if (lockCodeMatches(next, storedHash)) {
                                                    onUnlocked()
                                                } else {
                                                    // On a mismatch the PIN is cleared so that all dots
                                                    // empty and the next attempt starts from the first
                                                    // digit.
                                                    pin   = ""
                                                    error = enteredRequired
                                                }
                                            }
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    key,
                                    style      = MaterialTheme.typography.headlineMedium,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────
// Pattern unlock
// ─────────────────────────────────────────────────────────────

@Composable
fun patternUnlock(storedPatternJson: String, onUnlocked: () -> Unit) {
    // Set on a failed pattern and not cleared here, so the message stays while the user draws
    // again.
    var error by remember { mutableStateOf<String?>(null) }
    // Resolved in composition for use inside the non-composable completion callback.
    val drawRequired = stringResource(R.string.app_lock_13)

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier            = Modifier.padding(horizontal = 24.dp)
    ) {
        if (error != null) {
            Text(error ?: "", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }

        // Uses the default resetKey, so the grid keeps one state across attempts; patternGrid
        // clears its own selection after every callback. A drawing of dots 0, 4 and 8 arrives as
        // the list [0, 4, 8] and is joined to "0,4,8" before hashing.
        patternGrid(
            onPatternComplete = { indices ->
                val entered = indices.joinToString(",")
                // The settings screen stores the SHA-256 of the pattern, as it does for the PIN.
                if (lockCodeMatches(entered, storedPatternJson)) {
                    onUnlocked()
                } else {
                    error = drawRequired
                }
            }
        )

        Text(
            stringResource(R.string.app_lock_14),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

// ─────────────────────────────────────────────────────────────
// Biometric unlock
// ─────────────────────────────────────────────────────────────

@Composable
fun biometricUnlock(onUnlocked: () -> Unit) {
    // Used both to find the hosting activity for the prompt and to open system settings from the
    // enrol button.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val error            = remember { mutableStateOf<String?>(null) }
    val showEnrollButton = remember { mutableStateOf(false) }
    // Keys the LaunchedEffect below, so every increment relaunches the prompt attempt.
    var resumeCount      by remember { mutableIntStateOf(0) }
    // Shared with startBiometricAuth, which sets it while a prompt is showing and returns early if
    // it is already set.
    val isPrompting      = remember { mutableStateOf(false) }

    // All messages are resolved here and passed as plain strings because startBiometricAuth is an
    // ordinary function and cannot read resources through Compose.
    val noActivityMessage = stringResource(R.string.app_lock_2)
    val textBiometricFailed = stringResource(R.string.app_lock_3)
    val biometricTitle = stringResource(R.string.user_guide_4)
    val biometricSubtitle = stringResource(R.string.app_lock_4)
    val biometricCancel = stringResource(R.string.action_cancel)
    val textBiometricNotEnrolled = stringResource(R.string.app_lock_5)
    val biometricUnavailableMessage = stringResource(R.string.settings_biometric_unavailable)
    val biometricNotAvailableMessage = stringResource(R.string.settings_biometric_no_hardware)
    val biometricOtherError = stringResource(R.string.app_lock_6)

    // Count resumes of the host so the prompt is retried when the user comes back.
    DisposableEffect(lifecycleOwner) {
        // AndroidX lifecycle delivers the events up to the current state to a newly added
        // observer, so if the host is already resumed the count goes from 0 to 1 at once. The
        // second launch then returns early on the isPrompting guard.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) resumeCount++
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops resume events from changing state after this
        // widget leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Runs once for the initial count and again after every ON_RESUME, for example when the user
    // returns from the security settings screen.
    LaunchedEffect(resumeCount) {
        // Does nothing while the host is not resumed; the next ON_RESUME changes resumeCount and
        // tries again.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            startBiometricAuth(
                context, biometricTitle, biometricSubtitle, biometricCancel,
                textBiometricNotEnrolled, biometricUnavailableMessage, biometricNotAvailableMessage,
                biometricOtherError, isPrompting, noActivityMessage, error, showEnrollButton,
                onUnlocked, textBiometricFailed
            )
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The large icon is the manual retry: a tap clears the old messages and starts a new
        // attempt.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable {
                    // Both are cleared before the retry; startBiometricAuth sets them again if
                    // biometrics are still unavailable.
                    error.value            = null
                    showEnrollButton.value = false
                    startBiometricAuth(
                        context, biometricTitle, biometricSubtitle, biometricCancel,
                        textBiometricNotEnrolled, biometricUnavailableMessage, biometricNotAvailableMessage,
                        biometricOtherError, isPrompting, noActivityMessage, error, showEnrollButton,
                        onUnlocked, textBiometricFailed
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                AppIcons.biometricIcon(),
                contentDescription = stringResource(R.string.settings_lock_biometric),
                modifier           = Modifier.size(50.dp),
                tint               = MaterialTheme.colorScheme.primary
            )
        }

        Text(
            stringResource(R.string.app_lock_7),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // Shows the result of the availability check or the text from the prompt's error or
        // failure callbacks.
        if (error.value != null) {
            Text(error.value ?: "", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }

        // Becomes true only in the case where no biometric is enrolled.
        if (showEnrollButton.value) {
            // FLAG_ACTIVITY_NEW_TASK allows the launch even when the context is not an activity;
            // returning from settings resumes the host, which retries the prompt.
            TextButton(onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }) {
                Text(stringResource(R.string.settings_lock_biometric))
            }
        }
    }
}

/**
 * Checks that biometrics can be used, then shows the system prompt and writes the outcome into the
 * given state holders. It is not composable, so the launched effect and the click handler can both
 * call it, and it reports everything through error, showEnrollButton, isPrompting and onUnlocked.
 */
fun startBiometricAuth(
    context: Context,
    title: String,
    subtitle: String,
    negativeText: String,
    notEnrolledMessage: String,
    unavailableMessage: String,
    noHardwareMessage: String,
    otherErrorMessage: String,
    isPrompting: MutableState<Boolean>,
    noActivityMessage: String,
    error: MutableState<String?>,
    showEnrollButton: MutableState<Boolean>,
    onUnlocked: () -> Unit,
    failedMessage: String
) {
    // Keeps a second call, from a resume or a tap, from opening another prompt while one is
    // already on screen.
    if (isPrompting.value) return

    // Unwrap the context until the hosting activity is found.
    var base = context
    // Walks the ContextWrapper chain until it reaches MainActivity, or a context that is not a
    // wrapper, because the prompt must be built with the hosting activity.
    while (base is ContextWrapper && base !is MainActivity) {
        base = base.baseContext
    }
    // The safe cast gives null when the chain ends without reaching MainActivity; the error
    // message is then shown and no prompt is built.
    val activity = base as? MainActivity
    if (activity == null) {
        error.value = noActivityMessage
        return
    }

    // Checks with BIOMETRIC_WEAK, the same authenticator set the prompt allows below, so the check
    // matches what the prompt will accept.
    when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
        BiometricManager.BIOMETRIC_SUCCESS -> Unit
        // Each failure branch sets a message and returns without building a prompt, leaving
        // isPrompting false so that a later tap or resume can try again.
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
            isPrompting.value = false
            error.value = unavailableMessage
            return
        }
        // Only this branch shows the enrol button, because enrolling a biometric in system
        // settings can resolve it.
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
            isPrompting.value = false
            showEnrollButton.value = true
            error.value = notEnrolledMessage
            return
        }
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
            isPrompting.value = false
            error.value = noHardwareMessage
            return
        }
        else -> {
            isPrompting.value = false
            error.value = otherErrorMessage
            return
        }
    }

    // Clears the old messages and marks the prompt active before authenticate, so that calls
    // arriving while it is open return at the guard.
    error.value = null
    showEnrollButton.value = false
    isPrompting.value = true

    // context.mainExecutor runs the callbacks on the main thread, where the Compose state writes
    // below take place.
    val prompt = BiometricPrompt(activity, context.mainExecutor,
        object : BiometricPrompt.AuthenticationCallback() {
            // Clears the flag before unlocking so that the state stays consistent if this widget
            // remains composed.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                isPrompting.value = false
                onUnlocked()
            }

            // Called for terminal outcomes such as cancel, the negative button or lockout; the
            // flag is reset so a retry can open a new prompt, and a blank system message falls
            // back to the generic failure text.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                isPrompting.value = false
                error.value = errString.toString().ifBlank { failedMessage }
            }

            // A single unrecognised attempt; the prompt stays open, so isPrompting stays true and
            // only the message changes.
            override fun onAuthenticationFailed() {
                error.value = failedMessage
            }
        }
    )

    // The negative button text is required here because only biometric authenticators are allowed,
    // with no device-credential fallback.
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(subtitle)
        .setNegativeButtonText(negativeText)
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        .build()

    prompt.authenticate(promptInfo)
}

// ─────────────────────────────────────────────────────────────
// Shared pattern grid
// ─────────────────────────────────────────────────────────────

@Composable
fun patternGrid(
    resetKey: Int = 0,
    /** Called when the user lifts the finger after drawing a pattern. */
    onPatternComplete: (indices: List<Int>) -> Unit
) {
    // A 3 by 3 grid whose dots are numbered 0 to 8 in row-major order.
    val cols     = 3
    val primary  = MaterialTheme.colorScheme.primary

    // Grid state is recreated whenever resetKey changes.
    val selected    = remember(resetKey) { mutableStateListOf<Int>() }
    // The finger position while dragging, used to draw the trailing line; null when no drag is in
    // progress.
    var activePtr   by remember(resetKey) { mutableStateOf<Offset?>(null) }
    // Filled by the Canvas, because pixel positions are known only at draw time; the drag handler
    // reads it to find the nearest dot.
    var dotCenters  by remember(resetKey) { mutableStateOf<List<Offset>>(emptyList()) }
    // Set when a drag ends or is cancelled; the callback then runs from composition instead of
    // inside the gesture handler.
    var completed   by remember(resetKey) { mutableStateOf(false) }

    // Setting completed back to false removes this branch, which disposes the effect, so each
    // completed drag starts a new effect.
    if (completed) {
        LaunchedEffect(Unit) {
            // Passes a copy, so clearing the selection on the next line does not empty the list
            // the callback received.
            onPatternComplete(selected.toList())
            selected.clear()
            activePtr = null
            completed = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
            .pointerInput(resetKey) {
                // Picks the dot nearest to the touch point with no distance limit, so every point
                // maps to some dot. In a 300 px grid, a touch at (10, 10) selects dot 0 at (50,
                // 50). A dot already selected is not added again.
                fun addDot(offset: Offset) {
                    val centers = dotCenters
                    // Returns when dotCenters is still empty because the grid has not been drawn
                    // yet.
                    val dot = centers.indices.minByOrNull { (centers[it] - offset).getDistance() } ?: return
                    if (dot !in selected) selected.add(dot)
                }

                // A cancelled drag is treated like a finished one, so whatever was drawn is still
                // submitted.
                detectDragGestures(
                    onDragStart = { offset ->
                        activePtr = offset
                        addDot(offset)
                    },
                    onDragEnd = {
                        activePtr = null
                        completed = true
                    },
                    onDragCancel = {
                        activePtr = null
                        completed = true
                    },
                    onDrag = { change, _ ->
                        change.consume()
                        activePtr = change.position
                        addDot(change.position)
                    }
                )
            }
    ) {
        // Geometry is recomputed on every draw, so the dot positions follow the box size.
        Canvas(modifier = Modifier.fillMaxSize()) {
            val cellW = size.width  / cols
            val cellH = size.height / cols

            // Centres sit in the middle of each cell. For a 300 px box, cells are 100 px, index 4
            // lies at (150, 150) and index 5 at (250, 150).
            val centers = List(cols * cols) { index ->
                Offset(
                    x = (index % cols + 0.5f) * cellW,
                    y = (index / cols + 0.5f) * cellH
                )
            }
            // Publish dot centres so the drag handler can hit-test against them.
            if (centers != dotCenters) dotCenters = centers

            // Draw connection lines
            for (i in 0 until selected.size - 1) {
                // Joins each selected dot to the next one in the order they were touched.
                drawLine(
                    color       = primary,
                    start       = centers[selected[i]],
                    end         = centers[selected[i + 1]],
                    strokeWidth = 6f,
                    cap         = StrokeCap.Round
                )
            }

            // Line from last dot to active pointer
            activePtr?.let { lastPos ->
                selected.lastOrNull()?.let { lastDot ->
                    drawLine(
                        color       = primary.copy(alpha = 0.4f),
                        start       = centers[lastDot],
                        end         = lastPos,
                        strokeWidth = 4f,
                        cap         = StrokeCap.Round
                    )
                }
            }

            // Draw dots
            centers.forEachIndexed { i, center ->
                val isSelect = i in selected
                // Outer ring: selected dots are larger and fully opaque.
                drawCircle(
                    color  = if (isSelect) primary else primary.copy(alpha = 0.25f),
                    radius = if (isSelect) 22f else 18f,
                    center = center
                )
                // Inner dot: white on selected dots so it contrasts with the filled ring.
                drawCircle(
                    color  = if (isSelect) Color.White else primary,
                    radius = if (isSelect) 8f else 6f,
                    center = center
                )
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────
// PIN setup widget
// ─────────────────────────────────────────────────────────────

@Composable
fun pinSetupWidget(onPinConfirmed: (String) -> Unit) {
    // 0 while the first entry is typed, 1 while the confirmation is typed.
    var step              by remember { mutableStateOf(0) }
    // Holds the first entry once it reaches six digits; step2Pin holds the digits being typed in
    // either step.
    var step1Pin          by remember { mutableStateOf("") }
    var step2Pin          by remember { mutableStateOf("") }
    var error             by remember { mutableStateOf<String?>(null) }
    // Once true, the widget shows only the saved confirmation.
    var isSaved           by remember { mutableStateOf(false) }

    val mismatchError     = stringResource(R.string.app_lock_9)

    if (isSaved) {
        Row(
            verticalAlignment     = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(AppIcons.savedIcon(), null,
                tint     = MaterialTheme.colorScheme.primary)
            Text(
                stringResource(R.string.app_lock_10),
                color      = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold
            )
        }
        // Returns early, so the keypad is no longer composed after the PIN is saved.
        return
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Step indicator
        Text(
            if (step == 0)
                stringResource(R.string.app_lock_12)
            else
                stringResource(R.string.app_lock_11),
            style      = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium
        )

        // Dot display
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The dots follow step2Pin because it holds the live entry in both steps.
            repeat(6) { i ->
                Box(modifier = Modifier.size(if (i < step2Pin.length) 14.dp else 12.dp).clip(CircleShape)
                    .background(if (i < step2Pin.length) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant))
            }
        }

        if (error != null)
            Text(error ?: "", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)

        // Numpad
        val numpad = listOf(
            listOf("1","2","3"), listOf("4","5","6"),
            listOf("7","8","9"), listOf("", "0", "⌫")
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            numpad.forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                    row.forEach { key ->
                        when {
                            key.isEmpty() -> Spacer(Modifier.size(56.dp))
                            key == "⌫"    -> Box(
                                modifier = Modifier.size(56.dp).clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f))
                                    .clickable {
                                        // Backspace edits only the entry in progress; a first
                                        // entry that is already complete stays stored.
                                        step2Pin = step2Pin.dropLast(1)
                                        error = null
                                    },
                                contentAlignment = Alignment.Center
                            ) { Icon(AppIcons.backspaceIcon(), null,
                                tint = MaterialTheme.colorScheme.error, modifier = Modifier.size(18.dp)) }
                            else -> Box(
                                modifier = Modifier.size(56.dp).clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                                    .clickable {
                                        if (step2Pin.length < 6) {
                                            val next = step2Pin + key
                                            step2Pin = next
                                            error    = null
                                            if (next.length == 6) {
                                                // For example, "111111" followed by "111111" saves
                                                // it, while "111111" followed by "222222" returns to
                                                // step 0 with the mismatch message.
                                                if (step == 0) {
                                                    step1Pin = next; step2Pin = ""; step = 1
                                                } else if (next == step1Pin) {
                                                    isSaved = true
                                                    // Passes the plain six digits to the caller;
                                                    // pinUnlock compares input against a SHA-256 hex, so
                                                    // that is the form the stored value is checked in.
                                                    onPinConfirmed(next)
                                                } else {
                                                    // On a mismatch both entries are dropped and setup
                                                    // restarts from the first entry.
                                                    step1Pin = ""; step2Pin = ""; step = 0
                                                    error = mismatchError
                                                }
                                            }
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) { Text(key, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Medium) }
                        }
                    }
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────
// Pattern setup widget
// ─────────────────────────────────────────────────────────────

@Composable
fun patternSetupWidget(onPatternConfirmed: (String) -> Unit) {
    // Serves as both the step (0 for first draw, 1 for confirm) and the grid's resetKey, so every
    // change recreates the grid state and restarts its touch handling.
    var firstAttempt       by remember { mutableStateOf(0) }
    var firstPattern       by remember { mutableStateOf("") }
    var error              by remember { mutableStateOf<String?>(null) }
    var isSaved            by remember { mutableStateOf(false) }

    // Resolved in composition because they are used inside the completion callback.
    val patternNoMatchLog  = stringResource(R.string.app_lock_18)
    val setupLogDrawAgain  = stringResource(R.string.app_lock_19)

    if (isSaved) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(AppIcons.savedIcon(), null, tint = MaterialTheme.colorScheme.primary)
            Text(stringResource(R.string.app_lock_15), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold)
        }
        return
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tells the user whether to draw the pattern or draw it again to confirm.
        val hintText = when {
            firstAttempt == 0 -> stringResource(R.string.app_lock_17)
            else              -> stringResource(R.string.app_lock_16)
        }
        Text(hintText, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)

        if (error != null)
            Text(error ?: "", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)

        // The grid is reset whenever the attempt advances.
        patternGrid(
            resetKey          = firstAttempt,
            onPatternComplete = { dots ->
                val pattern = dots.joinToString(",")
                if (dots.isEmpty()) {
                    // An empty drawing keeps the current step and only shows the draw-again
                    // message.
                    error = setupLogDrawAgain
                } else if (firstAttempt == 0) {
                    // Records the first drawing; setting firstAttempt to 1 gives the grid a fresh
                    // state for the confirmation.
                    firstPattern = pattern
                    firstAttempt = 1
                    error        = null
                } else if (pattern == firstPattern) {
                    error   = null
                    isSaved = true
                    // The same comma-joined form is handed to the caller; its SHA-256 is stored
                    // and patternUnlock hashes the drawn pattern the same way.
                    onPatternConfirmed(pattern)
                } else {
                    // Changing firstAttempt back to 0 also resets the grid, and setup starts over.
                    error        = patternNoMatchLog
                    firstAttempt = 0
                    firstPattern = ""
                }
            }
        )
    }
}

/**
 * Returns the SHA-256 digest as 64 lowercase hex characters, two per byte.
 */
fun sha256Hex(input: String): String {
    // Encodes the input as UTF-8; digits and commas are ASCII, so each becomes a single byte.
    val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
    // With a Byte argument, %02x formats a negative byte as its unsigned value, so -1 gives "ff"
    // and every byte yields exactly two characters.
    return digest.joinToString("") { "%02x".format(it) }
}

/** True when the entered PIN or pattern hashes to the stored SHA-256 hex; an empty store never matches. */
fun lockCodeMatches(entered: String, storedHash: String): Boolean =
    storedHash.isNotEmpty() && sha256Hex(entered) == storedHash
