package app.auth;

import java.util.List;

/**
 * Suspend lambda with two kinds that behave the same: each completes the job with Unit and returns
 * Unit.
 */
public final class ResumeCallback extends b8.j_2 implements j8.e_2 {
   public final int kind;
   public final v8.r_2 job;

   public ResumeCallback(v8.r_2 job, z7.c_2 completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.job = job;
   }

   public final z7.c_2 create(Object value, z7.c_2 completion) {
      switch(this.kind) {
      case 0:
         return new ResumeCallback(this.job, completion, 0);
      default:
         return new ResumeCallback(this.job, completion, 1);
      }
   }

   /**
    * The list argument only serves to create a fresh instance, and that instance's result is
    * discarded in favour of Unit.
    */
   public final Object invoke(Object items, Object completion) {
      int kind = this.kind;
      List list = (List)items;
      z7.c_2 continuation = (z7.c_2)completion;
      switch(kind) {
      case 0: {
         ResumeCallback callback = (ResumeCallback)create(list, continuation);
         v7.y unit = v7.y.a;
         callback.invokeSuspend(unit);
         return unit;
      }
      default: {
         ResumeCallback callback = (ResumeCallback)create(list, continuation);
         v7.y unit = v7.y.a;
         callback.invokeSuspend(unit);
         return unit;
      }
      }
   }

   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      v7.y unit = v7.y.a;
      v8.m1_2 job = this.job;
      switch(kind) {
      case 0: {
         a8.a_2 suspended = a8.a_2.COROUTINE_SUSPENDED;
         p5.i5_2.P(result);
         job.Q(unit);
         return unit;
      }
      default: {
         a8.a_2 suspended = a8.a_2.COROUTINE_SUSPENDED;
         p5.i5_2.P(result);
         job.Q(unit);
         return unit;
      }
      }
   }
}
