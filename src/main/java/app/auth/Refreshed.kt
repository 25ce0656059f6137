/*
 * A new access token handed out by a refresh, compared and hashed by the token alone.
 */
package app.auth

/**
 * Equality and hashing depend on the token alone.
 */
public data class Refreshed(
   public final val token: String
) : RefreshResult {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is Refreshed) {
         return false;
      } else {
         return this.token == other.token;
      }
   }

   override fun hashCode(): Int {
      return this.token.hashCode();
   }

   /**
    * The token string is hidden in toString output.
    */
   override fun toString(): String {
      // Prints the same text, labelled Success, for every token, so the token value never appears
      // in the output.
      return "Success(token=<redacted>)";
   }
}
