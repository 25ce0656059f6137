package app.subscriber

/** What the subscriber reports: cannot log in, has no internet, keeps disconnecting, or a general check. */
enum class SymptomType { LOGIN, NO_INTERNET, DISCONNECTS, CHECK }
