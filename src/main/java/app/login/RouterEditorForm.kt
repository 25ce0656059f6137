/*
 * Renders a scrollable form for editing a router entry, where every field reads and writes a
 * MutableState holder passed into the constructor, so the caller owns the values and sees each
 * edit at once. Calling the instance with a Composer and an Int builds a composable lambda and
 * runs it, which lets the object stand wherever a (Composer, Int) -> Unit content function is
 * expected. A showErrors flag, set outside this class, switches on required-field markers for
 * name, host and usage type. The port text and the TLS chip keep each other in step for ports 8728
 * and 8729. An optional connection-test result appears as a coloured line at the bottom.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.login.RouterConnectionTestResult
import app.support.TextButtonContent
import app.theme.ThemeColors
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterUsageType

/**
 * Holds only references to state owned by the caller; apart from the dropdown's expanded flag,
 * which is remembered inside the composition, it keeps nothing of its own, so each recomposition
 * reads whatever the holders contain at that moment.
 */
class RouterEditorForm(
    private val name: MutableState<String>,
    private val comment: MutableState<String>,
    private val password: MutableState<String>,
    private val useTls: MutableState<Boolean>,
    private val port: MutableState<String>,
    private val showErrors: MutableState<Boolean>,
    private val host: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>,
    private val usageType: MutableState<RouterUsageType?>,
    private val status: MutableState<RouterConnectionTestResult?>,
    private val onSubmit: ThemeColors,
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {
    /**
     * p1 is the active Composer and p2 the integer Compose passes along with it; both go unchanged
     * into the lambda built below, so this method adds no composition logic of its own.
     */
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Reading .value inside this lambda subscribes the composition to that state, so a write
        // from any onValueChange or click handler causes a recomposition that shows the new value.
        val content: @Composable () -> Unit = {
            androidx.compose.foundation.layout.Column(
                modifier =
                    Modifier
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The name counts as missing only when showErrors is true and the trimmed text is
                // blank, so "   " is flagged after submission is attempted, while an empty name
                // shows no error before then.
                OutlinedTextField(
                    value = name.value,
                    onValueChange = {
                        name.value = it
                    },
                    label = { Text(text = "NAME") },
                    placeholder = { Text(text = "My router") },
                    leadingIcon = {
                        androidx.compose.material3.Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                    },
                    singleLine = true,
                    isError = showErrors.value && name.value.trim().isBlank(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    shape = RoundedCornerShape(10.dp),
                    modifier = Modifier.fillMaxWidth(),
                    supportingText =
                        if (showErrors.value && name.value.trim().isBlank()) {
                            { Text(text = "Name is required") }
                        } else {
                            // Passing null rather than an empty lambda leaves the supporting-text
                            // slot out, so a valid field reserves no space for an error line
                            // beneath it.
                            null
                        },
                )
                // Host and port sit in their own full-width column with the same 8 dp spacing,
                // keeping them together as one block within the outer column.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Host uses the same trimmed-blank required rule as name; its text is forced
                    // left-to-right so an address keeps its character order under a right-to-left
                    // locale, and the Uri keyboard type is requested.
                    OutlinedTextField(
                        value = host.value,
                        onValueChange = {
                            host.value = it
                        },
                        label = {
                            Text(text = stringResource(R.string.logs_url_label))
                        },
                        leadingIcon = {
                            androidx.compose.material3.Icon(imageVector = Icons.Default.LocationOn, contentDescription = null)
                        },
                        textStyle =
                            androidx.compose.material3.LocalTextStyle.current.copy(
                                textDirection =
                                    androidx.compose.ui.text.style.TextDirection.Ltr,
                            ),
                        singleLine = true,
                        isError = showErrors.value && host.value.trim().isBlank(),
                        keyboardOptions =
                            KeyboardOptions(
                                keyboardType = KeyboardType.Uri,
                                imeAction = ImeAction.Next,
                            ),
                        shape = RoundedCornerShape(10.dp),
                        modifier = Modifier.fillMaxWidth(),
                        supportingText =
                            if (showErrors.value && host.value.trim().isBlank()) {
                                { Text(text = "Url is required") }
                            } else {
                                null
                            },
                    )
                    // Every non-digit character is dropped before storing, so pasting "87 29"
                    // stores "8729"; an empty value stays allowed, and this field never shows an
                    // error state.
                    OutlinedTextField(
                        value = port.value,
                        onValueChange = {
                            port.value = it.filter { ch -> ch.isDigit() }
                            // Keep the TLS chip in step with the standard API ports
                            val enteredPort = port.value.toIntOrNull()
                            if (enteredPort == 8729) {
                                // Example: typing the last digit of "8729" turns TLS on; any other
                                // value, including an empty field, where toIntOrNull returns null,
                                // leaves the chip as it was.
                                useTls.value = true
                            } else if (enteredPort == 8728) {
                                // Only an exact 8728 turns TLS off, so a custom port such as 443
                                // never changes the chip.
                                useTls.value = false
                            }
                        },
                        label = { Text(text = stringResource(R.string.logs_port_label)) },
                        keyboardOptions =
                            KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Next,
                            ),
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp),
                        textStyle =
                            androidx.compose.material3.LocalTextStyle.current.copy(
                                textDirection =
                                    androidx.compose.ui.text.style.TextDirection.Ltr,
                            ),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Comment is optional: it has no isError or supporting text, and any text,
                // including an empty string, is stored as typed.
                OutlinedTextField(
                    value = comment.value,
                    onValueChange = {
                        comment.value = it
                    },
                    label = { Text(text = "Comment") },
                    leadingIcon = {
                        androidx.compose.material3.Icon(imageVector = Icons.Default.Create, contentDescription = null)
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    modifier = Modifier.fillMaxWidth(),
                )
                // The password gets no validation; the caller-owned passwordVisible flag decides
                // whether characters appear plainly or as dots.
                OutlinedTextField(
                    value = password.value,
                    onValueChange = {
                        password.value = it
                    },
                    label = {
                        Text(text = stringResource(R.string.login_password_label))
                    },
                    leadingIcon = {
                        androidx.compose.material3.Icon(imageVector = Icons.Default.Lock, contentDescription = null)
                    },
                    visualTransformation =
                        if (passwordVisible.value) {
                            VisualTransformation.None
                        } else {
                            PasswordVisualTransformation()
                        },
                    trailingIcon = {
                        TextButtonContent(onClick = { passwordVisible.value = !passwordVisible.value }, text = if (passwordVisible.value) {
                            // The trailing button flips passwordVisible, and its label is picked
                            // from string resources according to the current visibility, so it
                            // changes after each tap.
                            stringResource(R.string.cancel)
                        } else {
                            stringResource(R.string.login_action_login)
                        })
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    modifier = Modifier.fillMaxWidth(),
                )
                // clip comes before background so the fill follows the rounded corners, and
                // clickable comes before padding so taps on the padded margin also count as hits
                // on the chip.
                androidx.compose.foundation.layout.Row(
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                if (useTls.value) {
                                    androidx.compose.material3.MaterialTheme.colorScheme.primaryContainer
                                } else {
                                    androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant
                                },
                            ).clickable {
                                // The flag is flipped first, so the checks below test the new TLS
                                // state rather than the old one.
                                useTls.value = !useTls.value
                                val currentPort = port.value.trim().toIntOrNull()
                                // Example: with port "8728" and TLS off, a tap sets TLS on and
                                // rewrites the port to "8729"; tapping again restores "8728",
                                // while a custom port such as "443" stays as entered in both
                                // directions.
                                if (useTls.value && currentPort == 8728) {
                                    port.value = 8729.toString()
                                } else if (!useTls.value && currentPort == 8729) {
                                    port.value = 8728.toString()
                                }
                            }.padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icon tint, text colour and font weight all follow useTls, so on and off are
                    // shown by colour and weight together.
                    androidx.compose.material3.Icon(
                        imageVector = AppIcons.tlsIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint =
                            if (useTls.value) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                    )
                    Text(
                        text = stringResource(R.string.login_tls_chip),
                        color =
                            if (useTls.value) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                        style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
                        fontWeight = if (useTls.value) FontWeight.Bold else FontWeight.Normal,
                    )
                }
                // remember keeps the expanded flag across recompositions; it lives in this
                // composition only, so the caller cannot see it, and it starts closed again
                // whenever the form re-enters composition.
                val usageDropdownExpanded = androidx.compose.runtime.remember { mutableStateOf(false) }
                // The Box gives the DropdownMenu an anchor, so the menu opens over the usage-type
                // field rather than elsewhere on screen.
                Box(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // The field is read-only and ignores input; it shows the selected type's
                        // label, or an empty string when none is chosen, which lets the
                        // placeholder appear. With showErrors set, a null selection marks it as an
                        // error even though its label carries the optional hint.
                        OutlinedTextField(
                            value = usageType.value?.labelRes?.let { stringResource(it) } ?: "",
                            onValueChange = {},
                            modifier = Modifier.fillMaxWidth(),
                            label = {
                                Text(
                                    text =
                                        "${stringResource(R.string.router_usage_type_label)} ${stringResource(
                                            R.string.logs_optional_hint,
                                        )}",
                                )
                            },
                            placeholder = { Text(text = "Select usage type") },
                            leadingIcon = {
                                androidx.compose.material3.Icon(imageVector = Icons.Default.List, contentDescription = null)
                            },
                            readOnly = true,
                            trailingIcon = {
                                TextButtonContent(
                                    onClick = {usageDropdownExpanded.value = !usageDropdownExpanded.value},
                                    text=if (usageDropdownExpanded.value) {
                                        "▲"
                                    } else {
                                        "▼"
                                    }
                                )
                            },
                            isError = showErrors.value && usageType.value == null,
                            supportingText =
                                if (showErrors.value && usageType.value == null) {
                                    { Text(text = "Usage type is required") }
                                } else {
                                    null
                                },
                            singleLine = true,
                            shape = RoundedCornerShape(10.dp),
                        )
                        // The menu is driven solely by the remembered flag; onDismissRequest,
                        // raised for example by a tap outside it, closes it without changing the
                        // selection.
                        androidx.compose.material3.DropdownMenu(
                            expanded = usageDropdownExpanded.value,
                            onDismissRequest = { usageDropdownExpanded.value = false },
                        ) {
                            // One item is built per enum constant in declaration order; choosing
                            // one stores it and closes the menu, and the required-field error then
                            // clears on the next recomposition because usageType is no longer
                            // null.
                            RouterUsageType.values().forEach { option ->
                                androidx.compose.material3.DropdownMenuItem(
                                    text = { Text(text = stringResource(option.labelRes)) },
                                    onClick = {
                                        usageType.value = option
                                        usageDropdownExpanded.value = false
                                    },
                                )
                            }
                        }
                    }
                // A null status hides the result row; otherwise success picks SuccessColor and the
                // check icon, and failure picks the theme's error colour and the stopped icon, and
                // both icon and text share that one colour.
                status.value?.let { connectionStatus ->val contentColor = if (connectionStatus.success) {
                    SuccessColor
                } else {
                    MaterialTheme.colorScheme.error
                }
                    // Top alignment keeps the icon level with the first line when a long message
                    // wraps onto several lines.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        androidx.compose.material3.Icon(
                            imageVector = if (connectionStatus.success) AppIcons.checkIcon() else AppIcons.stoppedIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = contentColor,
                        )
                        // The message is shown exactly as carried by the result, in the small body
                        // style, with no trimming or length limit applied here.
                        Text(
                            text = connectionStatus.message,
                            color = contentColor,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
        // A composable lambda is a (Composer, Int) function at runtime
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}
