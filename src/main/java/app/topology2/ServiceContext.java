/*
 * Pairs an ApProbe store with an Android Context; both are set once in the constructor.
 */
package app.topology2;

import android.content.Context;

import app.network2.ApProbe;

public final class ServiceContext {
   public final Context context;
   public final ApProbe store;

   public ServiceContext(ApProbe store, Context context) {
      this.store = store;
      this.context = context;
   }
}
