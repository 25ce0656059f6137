/*
 * Runs the submit step of a customer queue form. When the form was enabled at construction, it
 * sets the submitting flag and reads the current value of every captured state holder. It then
 * hands the search fields, the account id, the parent queue and a DeviceCustomerDraft to onSubmit.
 * The values sit in MutableState holders shared with the caller, so they are read when invoked,
 * not when built.
 */
package app.ui.customers;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.data.db.CustomerProfile;

import app.network2.ConnectionMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;

public final class QueueSubmitAction implements Function0 {
    /**
     * Fixed when the action is built; invoke does not re-check the form, so a change to the
     * enabled state needs a new instance.
     */
    public final boolean enabled;
    /**
     * Called with six arguments in the order used below; its return value is discarded.
     */
    public final Function6 onSubmit;
    /**
     * May be null; the account id passed on is then empty.
     */
    public final CustomerProfile customer;
    public final ConnectionMode client;
    public final MutableState submitting;
    public final MutableState searchName;
    public final MutableState searchAddress;
    public final MutableState searchComment;
    public final MutableState parentQueue;
    public final MutableState targetAddress;
    public final MutableState maxLimit;
    public final MutableState burstLimit;
    public final MutableState priority;
    public final MutableState limitAt;
    public final MutableState burstThreshold;
    public final MutableState burstTime;
    public final MutableState queueType;
    /**
     * Must hold a non-null Boolean when submitting, since it is unboxed for the draft.
     */
    public final MutableState enabledState;
    public final MutableState description;
    /**
     * Must hold a DataUnit or null, since it is cast to that type for the draft.
     */
    public final MutableState options;

    public QueueSubmitAction(boolean enabled, Function6 onSubmit, CustomerProfile customer, ConnectionMode client, MutableState submitting, MutableState searchName, MutableState searchAddress, MutableState searchComment, MutableState parentQueue, MutableState targetAddress, MutableState maxLimit, MutableState burstLimit, MutableState priority, MutableState limitAt, MutableState burstThreshold, MutableState burstTime, MutableState queueType, MutableState enabledState, MutableState description, MutableState options) {
        this.enabled = enabled;
        this.onSubmit = onSubmit;
        this.customer = customer;
        this.client = client;
        this.submitting = submitting;
        this.searchName = searchName;
        this.searchAddress = searchAddress;
        this.searchComment = searchComment;
        this.parentQueue = parentQueue;
        this.targetAddress = targetAddress;
        this.maxLimit = maxLimit;
        this.burstLimit = burstLimit;
        this.priority = priority;
        this.limitAt = limitAt;
        this.burstThreshold = burstThreshold;
        this.burstTime = burstTime;
        this.queueType = queueType;
        this.enabledState = enabledState;
        this.description = description;
        this.options = options;
    }

    @Override
    public final Object invoke() {
        String nonNull;
        if (this.enabled) {
            // The submitting flag is set only when the form is enabled, so it turns true only when
            // something is sent. Whatever reads it has to clear it again.
            this.submitting.setValue(Boolean.TRUE);
            String name = (String) this.searchName.getValue();
            String address = (String) this.searchAddress.getValue();
            String comment = (String) this.searchComment.getValue();
            CustomerProfile profile = this.customer;
            // a missing profile or account id is submitted as an empty string
            String accountId = "";
            // Example: a profile whose getAccountId() returns "A1" yields "A1"; a null profile or
            // a null id keeps the empty default.
            if (!(profile == null || (nonNull = profile.getAccountId()) == null)) {
                accountId = nonNull;
            }
            String str = accountId;
            // The client comes first, then the queue settings in this fixed order; parentQueue
            // feeds both the draft and the fifth callback argument.
            DeviceCustomerDraft draft = new DeviceCustomerDraft(this.client, (String) this.targetAddress.getValue(), (String) this.maxLimit.getValue(), (String) this.burstLimit.getValue(), (String) this.priority.getValue(), (String) this.limitAt.getValue(), (String) this.burstThreshold.getValue(), (String) this.burstTime.getValue(), (String) this.queueType.getValue(), (String) this.parentQueue.getValue(), ((Boolean) this.enabledState.getValue()).booleanValue(), (String) this.description.getValue(), (DataUnit) this.options.getValue());
            this.onSubmit.invoke(name, address, comment, str, (String) this.parentQueue.getValue(), draft);
        }
        // Unit is returned whether or not anything was submitted.
        return Unit.INSTANCE;
    }
}
