/*
 * Builds one initial value chosen by the integer kind, and each invoke call creates a fresh
 * object, so states and UUIDs are never shared between calls. Most kinds give Compose mutable
 * states with fixed start values. Others give random strings or numbers, results of lookups,
 * reflective Method handles or icon sources, and two kinds throw IllegalStateException. Any kind
 * outside 0 to 28 falls back to mutableStateOf(false).
 */
package ui.registration

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.text.SpanStyleKt
import java.util.UUID
import app.icons.AppIcons

/**
 * kind is fixed at construction, so every invoke on one instance takes the same branch.
 */
internal class DefaultStateFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableStateOf(DiagnosisState.DefaultBoolean)
            1 -> mutableStateOf("")
            2 -> mutableStateOf("")
            3 -> mutableStateOf("")
            4 -> mutableStateOf("")
            5 -> CompositionErrorContextKt.a()
            6 -> InspectionTablesKt.a()
            7 -> SpanStyleKt.a()
            8 -> true
            // This kind always throws, whenever the factory is invoked.
            9 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            10 -> mutableStateOf(AllFilter.ALL)
            // A new random UUID string on each call.
            11 -> UUID.randomUUID().toString()
            12 -> Unit
            13 -> {
                ProvidableLocalOwner.getLocal()
                // The lookup runs only for its effect; this kind always returns null.
                null
            }
            14 -> {
                ProvidableLocalLifecycle.getLocal()
                null
            }
            15 -> ProviderValue(ProviderKey.getKey())
            16 -> mutableStateOf<Long?>(null)
            // A random Int from 65536 up to Int.MAX_VALUE inclusive, so it never fits in 16 bits.
            17 -> (65536..Int.MAX_VALUE).random()
            18 -> UUID.randomUUID().toString()
            19 -> mutableStateOf<String?>(null)
            20 -> mutableIntStateOf(0)
            21 -> mutableStateOf<String?>(null)
            22 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            // Non-public SQLiteDatabase method, looked up reflectively; null when unavailable
            23 -> runCatching {
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    .apply { isAccessible = true }
            }.getOrNull()
            // beginTransaction overload on the session type returned by getThreadSession
            24 -> runCatching {
                // A null value before returnType makes the chain yield null; a missing overload
                // throws, and runCatching turns that into null too.
                app.cloudflared.normalizeMaxLabel?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java,
                )
            }.getOrNull()
            25 -> IconSource.of(AppIcons.arrowLeft)
            26 -> IconSource.of(AppIcons.arrowRight)
            27 -> mutableStateOf("HOTSPOT")
            28 -> mutableStateOf("")
            else -> mutableStateOf(false)
        }
    }
}
