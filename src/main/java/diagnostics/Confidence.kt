package diagnostics

/** How sure a finding is: HIGH only with no evidence missing. */
enum class Confidence {
    HIGH,
    MEDIUM,
    LOW,
}
