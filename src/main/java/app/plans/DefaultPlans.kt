package app.plans

import app.subscription.PaymentOptions
import app.subscription.PlansData

/**
 * What the subscription screen shows before the plans could ever be loaded: no priced plans, but
 * the built-in payment methods and support contacts, so the user can still reach support.
 */
fun defaultPlans(): PlansData =
    PlansData(paymentMethods = PaymentOptions.defaultPaymentMethods, contacts = PaymentOptions.supportContacts)
