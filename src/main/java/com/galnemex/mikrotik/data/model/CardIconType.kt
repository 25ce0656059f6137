package com.galnemex.mikrotik.data.model

/** Icons a card element can draw. */
enum class CardIconType(val labelAr: String) {
    WIFI("واي فاي"),
    LOCK("قفل"),
    USER("مستخدم"),
    PHONE("هاتف"),
    WHATSAPP("واتساب"),
    GLOBE("كرة أرضية"),
    SIGNAL("إشارة"),
    SHIELD("درع"),
    KEY("مفتاح"),
    CLOUD("سحابة"),
    STAR("نجمة"),
    CLOCK("ساعة"),
    DATA("بيانات"),
    SPEED("سرعة"),
    CALENDAR("تقويم"),
}
