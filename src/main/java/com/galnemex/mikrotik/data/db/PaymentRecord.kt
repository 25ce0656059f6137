/*
 * Holds one customer payment; without arguments, id is 0, currency is USD and paymentDate is the
 * current time in milliseconds.
 */
package com.galnemex.mikrotik.data.db

data class PaymentRecord(
    val id: Long = 0,
    val customerId: Long,
    val amount: Double,
    val currency: String = "USD",
    val paymentDate: Long = System.currentTimeMillis(),
    val notes: String = "",
    val periodCovered: String = ""
)
