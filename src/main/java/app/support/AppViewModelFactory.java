/*
 * Builds SupportViewModel instances from one Context stored at construction.
 */
package app.support;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
   public final Context context;

   public AppViewModelFactory(Context context) {
      this.context = context;
   }

   /**
    * modelClass is ignored: each call returns a new SupportViewModel, whatever type is requested.
    */
   @Override
   public final ViewModel create(Class modelClass) {
      SupportViewModel clazz = new SupportViewModel(context);
      return clazz;
   }
}
