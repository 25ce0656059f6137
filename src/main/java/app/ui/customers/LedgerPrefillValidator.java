package app.ui.customers;

import app.collections.MapUtils;
import app.lookup.BooleanLookup;
import app.settings.JsonSettingsLambda;
import app.text.StringUtils;

import pipeline.result.JsonCodec;

/**
 * Checks a ledger prefill before it is used. Every violation throws IllegalArgumentException.
 */
public abstract class LedgerPrefillValidator {
   public static final JsonCodec serializer = BooleanLookup.create(new JsonSettingsLambda(10));

   public static void validatePrefill(LedgerPrefill prefill) {
      int version = prefill.version;
      String accountKey = prefill.account_key;
      String sourceOperationId = prefill.source_operation_id;
      // Only version 1 is accepted. Any other value, including 0, is rejected.
      if (version != 1) {
         throw new IllegalArgumentException("Unsupported ledger prefill version");
      }

      // The operation id and account key must be non-blank and at most 160 characters. Exactly 160
      // passes, and 161 fails.
      if (StringUtils.isBlank(sourceOperationId) || sourceOperationId.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (StringUtils.isBlank(accountKey) || accountKey.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // Description, category and note may be empty but are limited to 160 characters. They are
      // dereferenced directly, so a null here throws NullPointerException rather than
      // IllegalArgumentException.
      if (prefill.description.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (prefill.category.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (prefill.note.length() > 160) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // Zero and negative timestamps are rejected.
      if (prefill.occurred_at <= 0L) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      Long amountMinor = prefill.amount_minor;
      // A missing amount is allowed, and zero passes. Only negative amounts are rejected.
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
         // This cannot fail after the paired-null check above. It only narrows the type.
         if (currencyScale == null) {
            throw new IllegalArgumentException("Required value was null.");
         }

         int scale = currencyScale.intValue();
         // The label is trimmed and then cut to 16 characters, so a longer label is silently
         // shortened rather than rejected.
         String label = StringUtils.take(16, StringUtils.trim(currencyLabel).toString());
         // The scale is clamped into 0..6 before the range check, so for example a scale of 9
         // becomes 6 and the check below never throws.
         int coercedScale = MapUtils.coerceIn(scale, 0, 6);
         if (StringUtils.isBlank(label)) {
            throw new IllegalArgumentException("Currency label is required");
         }

         if (coercedScale < 0 || coercedScale >= 7) {
            throw new IllegalArgumentException("Currency scale must be between 0 and 6");
         }

         return;
      }
   }
}
