/*
 * Acts as the continuation for the view model's sendNotificationForRouter suspend call, storing
 * the value each resume delivers and passing itself back into that method, with owner pointing to
 * the view model.
 */
package app.ui.notificationsettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public ViewModelContinuation(NotificationSettingsViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }
    public final NotificationSettingsViewModel owner;
    public NotificationSettingsViewModel ownerCopy;
    public boolean isEnabled;
    public boolean force;
    public int page;
    public int index;
    public int count;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells sendNotificationForRouter it is being resumed rather than
        // called anew.
        this.label |= Integer.MIN_VALUE;
        return NotificationSettingsViewModel.sendNotificationForRouter(owner , this);
    }
}
