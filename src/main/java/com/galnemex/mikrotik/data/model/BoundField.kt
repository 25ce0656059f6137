package com.galnemex.mikrotik.data.model

/** The card value an element shows; NONE shows the element's static text. */
enum class BoundField(val labelAr: String) {
    NETWORK_NAME("اسم الشبكة"),
    USERNAME("اسم المستخدم"),
    PASSWORD("كلمة المرور"),
    DURATION("المدة"),
    PRICE("السعر"),
    DATA_LIMIT("حد البيانات"),
    EXTRA1("إضافي 1"),
    EXTRA2("إضافي 2"),
    NONE("نص ثابت"),
}
