/*
 * Value holder with final fields pairing a list of UserManagerUser with three long stamps
 * (connection, mutation, atNanos), with equality and hashing based on all four and a readable
 * toString.
 */
package app.network2;

import java.util.ArrayList;

public final class UserInventory {
   public final long atNanos;
   public final ArrayList<UserManagerUser> users;
   public final long connection;
   public final long mutation;

   public UserInventory(long connection, long mutation, long atNanos, ArrayList<UserManagerUser> users) {
      this.connection = connection;
      this.mutation = mutation;
      this.atNanos = atNanos;
      this.users = users;
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once. Anything that is not a UserInventory, null included,
      // is unequal. Otherwise all three longs and the users lists must each match.
      if (this != other) {
         if (other instanceof UserInventory) {
            UserInventory that = (UserInventory)other;
            if (this.connection != that.connection || this.mutation != that.mutation || this.atNanos != that.atNanos || !this.users.equals(that.users)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Combines connection, mutation, atNanos and users in that order with factor 31. Both this
      // and equals dereference users, so it must not be null.
      return ((Long.hashCode(this.connection) * 31 + Long.hashCode(this.mutation)) * 31 + Long.hashCode(this.atNanos)) * 31 + this.users.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UserInventory(connection=");
      builder.append(this.connection);
      builder.append(", mutation=");
      builder.append(this.mutation);
      builder.append(", atNanos=");
      builder.append(this.atNanos);
      builder.append(", users=");
      builder.append(this.users);
      builder.append(")");
      return builder.toString();
   }
}
