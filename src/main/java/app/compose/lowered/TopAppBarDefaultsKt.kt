@file:JvmName("TopAppBarDefaultsKt")

package app.compose.lowered

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Java name for material3's TopAppBarDefaults.topAppBarColors-zjMxDiM (the object is a singleton, so the
// facade takes no receiver). Colours travel as packed longs; the defaults are material3 1.3.2's (Unspecified).

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("topAppBarColors_zjMxDiM")
fun loweredTopAppBarColors(
    containerColor: Long = Color.Unspecified.value.toLong(),
    scrolledContainerColor: Long = Color.Unspecified.value.toLong(),
    navigationIconContentColor: Long = Color.Unspecified.value.toLong(),
    titleContentColor: Long = Color.Unspecified.value.toLong(),
    actionIconContentColor: Long = Color.Unspecified.value.toLong(),
): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = Color(containerColor.toULong()),
    scrolledContainerColor = Color(scrolledContainerColor.toULong()),
    navigationIconContentColor = Color(navigationIconContentColor.toULong()),
    titleContentColor = Color(titleContentColor.toULong()),
    actionIconContentColor = Color(actionIconContentColor.toULong()),
)
