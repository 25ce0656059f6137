/*
 * Orders five strength buckets so ordinal 0 is the strongest and comparing ordinals compares
 * strength; parsing is left to ScanHelper.
 */
package app.topology2

/** Buckets of a wireless signal level, strongest first. */
enum class SignalQuality {
    EXCELLENT,
    VERY_GOOD,
    GOOD,
    FAIR,
    WEAK;

    companion object {
        /** The bucket of a signal text such as "-67 dBm", or null when it holds no usable level. */
        fun fromSignalStrength(raw: String): SignalQuality? = ScanHelper.signalQuality(raw)
    }
}
