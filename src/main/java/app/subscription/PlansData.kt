/*
 * Holds the plans payload: plans, payment methods, optional contacts, default currency, trial
 * length and a payment-request flag, each with a default so absent JSON keys still decode.
 */
package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlansData(
    @SerialName("plans")
    val plans: List<PlanDto> = emptyList(),
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodDto> = emptyList(),
    @SerialName("contacts")
    val contacts: ContactsDto? = null,
    @SerialName("currency_default")
    val currencyDefault: String = "SAR",
    @SerialName("trial_days")
    val trialDays: Int = 30,
    @SerialName("payment_request_supported")
    val paymentRequestSupported: Boolean = false
)
