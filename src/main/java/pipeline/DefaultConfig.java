/*
 * Holds one shared SubscriberRepository, built when the class loads, with
 * DefaultLoadingFlag.INSTANCE in all five flag slots and false in the last argument.
 */
package pipeline;

import diagnostics.SubscriberRepository;

import common.DefaultLoadingFlag;

public abstract class DefaultConfig {

    public static final SubscriberRepository defaultSpec;

    static {

        DefaultLoadingFlag flag;

        flag = DefaultLoadingFlag.INSTANCE;

         defaultSpec = new SubscriberRepository(

                 flag, flag, flag, flag, flag, false
         );
    }
}
