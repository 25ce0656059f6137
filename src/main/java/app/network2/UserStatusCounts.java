/*
 * Value of three user counts with field-wise equality and hashing; each count is stored as given,
 * and nothing ties users to enabled plus disabled.
 */
package app.network2;

public final class UserStatusCounts {
   public final int users;
   public final int enabled;
   public final int disabled;

   public UserStatusCounts(int users, int enabled, int disabled) {
      this.users = users;
      this.enabled = enabled;
      this.disabled = disabled;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof UserStatusCounts)) {
         return false;
      } else {
         UserStatusCounts counts = (UserStatusCounts)other;
         // Fields are compared in the order users, enabled, disabled, returning false at the first
         // mismatch.
         if(this.users != counts.users) {
            return false;
         } else if(this.enabled != counts.enabled) {
            return false;
         } else {
            return this.disabled == counts.disabled;
         }
      }
   }

   @Override
   public final int hashCode() {
      int usersHash = Integer.hashCode(this.users);
      int enabledHash = Integer.hashCode(this.enabled);
      // Integer.hashCode returns the value itself, so users=2, enabled=1, disabled=1 gives
      // (2*31+1)*31+1 = 1954.
      return Integer.hashCode(this.disabled) + (usersHash * 31 + enabledHash) * 31;
   }

   @Override
   public final String toString() {
      // Prints as UserStatusCounts(users=2, enabled=1, disabled=1) for those same counts.
      StringBuilder builder = new StringBuilder("UserStatusCounts(users=");
      builder.append(this.users);
      builder.append(", enabled=");
      builder.append(this.enabled);
      builder.append(", disabled=");
      builder.append(this.disabled);
      builder.append(")");
      return builder.toString();
   }
}
