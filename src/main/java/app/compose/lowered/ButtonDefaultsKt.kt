@file:JvmName("ButtonDefaultsKt")

package app.compose.lowered

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Java name for material3's ButtonDefaults.buttonColors-ro_MJ88 (the object is a singleton, so the facade
// takes no receiver). Colours travel as packed longs; the defaults are material3 1.3.2's (Unspecified).

@Composable
@JvmName("buttonColors_ro_MJ88")
fun loweredButtonColors(
    containerColor: Long = Color.Unspecified.value.toLong(),
    contentColor: Long = Color.Unspecified.value.toLong(),
    disabledContainerColor: Long = Color.Unspecified.value.toLong(),
    disabledContentColor: Long = Color.Unspecified.value.toLong(),
): ButtonColors = ButtonDefaults.buttonColors(
    containerColor = Color(containerColor.toULong()),
    contentColor = Color(contentColor.toULong()),
    disabledContainerColor = Color(disabledContainerColor.toULong()),
    disabledContentColor = Color(disabledContentColor.toULong()),
)
