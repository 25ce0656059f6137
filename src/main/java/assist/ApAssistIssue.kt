package assist

/** What the access-point assist found between the phone and the access point's web page. */
enum class ApAssistIssue { READY, HOTSPOT_TRANSLATION, HOTSPOT_AUTHORIZATION, RETURN_PATH }
