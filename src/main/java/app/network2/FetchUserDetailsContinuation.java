/*
 * Holds the suspended state of UserManager.fetchUserDetails: fourteen reference slots (the
 * manager, strings, two maps, a list and a Boolean) and two ints are kept across suspensions,
 * together with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.Map;

public final class FetchUserDetailsContinuation extends ContinuationImpl {
   public int label;
   public UserManager L$0;
   public String L$1;
   public Map L$2;
   public String L$3;
   public String L$4;
   public String L$5;
   public String L$6;
   public String L$7;
   public Map L$8;
   public String L$9;
   public String L$10;
   public ArrayList L$11;
   public String L$12;
   public Boolean L$13;
   public int I$0;
   public int I$1;
   public Object result;
   public final UserManager this$0;

   public FetchUserDetailsContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resumption, and fetchUserDetails is re-entered with a null
      // argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchUserDetails(null, this);
   }
}
