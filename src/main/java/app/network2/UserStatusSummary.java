/*
 * Value of three user counts with field-wise equality and hashing; nothing checks that users
 * equals enabled plus disabled.
 */
package app.network2;

public final class UserStatusSummary {
   public final int users;
   public final int enabled;
   public final int disabled;

   public UserStatusSummary(int users, int enabled, int disabled) {
      this.users = users;
      this.enabled = enabled;
      this.disabled = disabled;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof UserStatusSummary)) {
         return false;
      } else {
         UserStatusSummary summary = (UserStatusSummary)other;
         if(this.users != summary.users) {
            return false;
         } else if(this.enabled != summary.enabled) {
            return false;
         } else {
            return this.disabled == summary.disabled;
         }
      }
   }

   @Override
   public final int hashCode() {
      int usersHash = Integer.hashCode(this.users);
      int enabledHash = Integer.hashCode(this.enabled);
      // Integer.hashCode is the identity, so users=3, enabled=2, disabled=1 gives (3*31+2)*31+1 =
      // 2946.
      return Integer.hashCode(this.disabled) + (usersHash * 31 + enabledHash) * 31;
   }

   @Override
   public final String toString() {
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
