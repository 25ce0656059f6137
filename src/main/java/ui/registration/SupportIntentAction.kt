package ui.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.datastore.preferences.preferencesDataStoreFile
import com.galnemex.mikrotik.R
import app.settings2.appPreferencesDataStore
import app.subscription.PaymentOptions.buildWhatsAppUrl
import app.ui.notificationsettings.openTelegramLink

/**
 * Acción sin argumentos usada en las pantallas de registro y cuenta: abre los canales de soporte
 * (correo, WhatsApp, Telegram), los ajustes de biometría o de batería, o devuelve objetos de
 * preferencias, según `actionId`.
 */
class SupportIntentAction(
    private val context: Context,
    private val actionId: Int
) : () -> Any? {

    /**
     * The result depends on actionId. Launch branches return Unit, while 2–4 and 8 return
     * objects for the caller to use. Any id not listed opens the last Telegram link.
     */
    override fun invoke(): Any? = when (actionId) {
        0 -> {
            val subject = context.getString(R.string.account_login_8)
            val chooserTitle = context.getString(R.string.account_login_9)
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:" + "support@help.example")
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            context.startActivity(Intent.createChooser(intent, chooserTitle))
        }
        1 -> {
            val whatsAppMessageEncoded = Uri.encode(context.getString(R.string.whatsapp_support_message))
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100?text=" + whatsAppMessageEncoded))
            )
        }
        2, 3, 4 -> context.appPreferencesDataStore
        // Si la pantalla de enrolamiento no está disponible, se abren los ajustes de seguridad.
        5, 6 -> {
            // The combined biometric enrollment screen exists from API 30 (R). Older versions only
            // offer fingerprint enrollment.
            val preferredIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    putExtra(
                        "android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED",
                        BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL,
                    )
                }
            } else {
                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }
            // Some devices lack the enrollment activity, so startActivity throws. The security
            // settings screen is the fallback.
            try {
                context.startActivity(preferredIntent)
            } catch (e: Exception) {
                context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }
        }
        // Prueba cada pantalla de ajustes en orden; si ninguna se abre, avisa con un Toast.
        7 -> {
            // The order is the order of preference: the battery-optimization list, then this app's
            // details page, then battery saver.
            val candidates = buildList {
                add(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                add(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
                add(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
            }
            // any stops at the first screen that opens, so later candidates are only tried after a
            // failure.
            val opened = candidates.any { candidate ->
                val launchIntent = Intent(candidate)
                // Starting an activity from a non-Activity context needs NEW_TASK, or it throws.
                if (context !is Activity) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Each failure is swallowed so the next candidate can be tried.
                runCatching { context.startActivity(launchIntent) }.isSuccess
            }
            if (!opened) {
                Toast.makeText(context, R.string.settings_battery_opt_open_failed, Toast.LENGTH_SHORT).show()
            }
            // Returns Unit explicitly, because the if above would otherwise be the branch value.
            Unit
        }
        // applicationContext keeps the file lookup independent of the calling Activity.
        8 -> context.applicationContext.preferencesDataStoreFile("app_prefs")
        9 -> context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(buildWhatsAppUrl("+15555550100")) })
        10 -> context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(buildWhatsAppUrl("+15555550100")) })
        11 -> {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:" + "support@help.example")
            context.startActivity(intent)
        }
        13 -> context.openTelegramLink("BotFather")
        14 -> context.openTelegramLink("RawDataBot")
        else -> context.openTelegramLink("userinfobot")
    }

    private companion object {
        const val BIOMETRIC_STRONG: Int = 0x000F
        const val BIOMETRIC_WEAK: Int = 0x00FF
        const val DEVICE_CREDENTIAL: Int = 0x8000
    }
}
