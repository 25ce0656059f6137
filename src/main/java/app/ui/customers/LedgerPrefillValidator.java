/*
 * Checks a LedgerPrefill and throws IllegalArgumentException on the first rule it breaks; it
 * returns normally when every rule holds. The rules cover the version, text lengths, a positive
 * timestamp, a non-negative optional amount and a currency pair that must come as a whole.
 */
package app.ui.customers;

import kotlin.ranges.RangesKt;
import app.lookup.BooleanLookup;
import app.settings.JsonSettingsLambda;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;

public abstract class LedgerPrefillValidator {
   /**
    * Shared Json instance configured through BooleanLookup and JsonSettingsLambda.
    */
   public static final Json serializer = BooleanLookup.create(new JsonSettingsLambda(10));

   /**
    * Only version 1 is accepted; any other version fails before the fields are examined.
    */
   public static void validatePrefill(LedgerPrefill prefill) {
      int version = prefill.version;
      String accountKey = prefill.account_key;
      String sourceOperationId = prefill.source_operation_id;
      if (version != 1) {
         throw new IllegalArgumentException("Unsupported ledger prefill version");
      }

      // The operation id must contain non-blank text of at most 160 characters; an id of 161
      // characters fails.
      if (StringsKt.isBlank(sourceOperationId) || sourceOperationId.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (StringsKt.isBlank(accountKey) || accountKey.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // Description, category and note may be empty, but none may exceed 160 characters.
      if (prefill.description.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (prefill.category.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (prefill.note.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // Zero or negative timestamps fail, so an occurred_at of 0 is rejected.
      if (prefill.occurred_at <= 0L) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      Long amountMinor = prefill.amount_minor;
      // A null amount is allowed; only a negative value fails.
      if (amountMinor != null && amountMinor < 0L) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      String currencyLabel = prefill.currency_label;
      Number currencyScale = prefill.currency_scale;
      // Label and scale must be given together or not at all
      if ((currencyLabel == null) != (currencyScale == null)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (currencyLabel != null) {
         if (currencyScale == null) {
            throw new IllegalArgumentException("Required value was null.");
         }

         int scale = currencyScale.intValue();
         // The label is trimmed and cut to 16 characters before the blank check, so "  USD  "
         // becomes "USD" and an all-space label fails.
         String label = StringsKt.take(StringsKt.trim(currencyLabel).toString(), 16);
         // The scale is clamped into 0..6 before the range check; for example, 9 becomes 6 and -2
         // becomes 0.
         int coercedScale = RangesKt.coerceIn(scale, 0, 6);
         if (StringsKt.isBlank(label)) {
            throw new IllegalArgumentException("Currency label is required");
         }

         if (coercedScale < 0 || coercedScale >= 7) {
            throw new IllegalArgumentException("Currency scale must be between 0 and 6");
         }

         return;
      }
   }
}
