/*
 * Unchecked exception carrying a recovery hint; its message is a fixed text followed by the
 * cause's message, or by nothing when that message is null, so cause itself must be non-null.
 */
package app.network2;

import java.util.Objects;

public final class StorageRecoveryException extends IllegalStateException {
   public final String recoveryHint;

   public StorageRecoveryException(String recoveryHint, Exception cause) {
      super("قد تكون حُفظت بعض البيانات. أعد تحميل النافذة للتحقق قبل المحاولة مجددًا. ".concat(Objects.toString(cause.getMessage(), "")), cause);
      this.recoveryHint = recoveryHint;
   }
}
