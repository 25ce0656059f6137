/*
 * Replays a card composable with arguments captured once, as a Function2 taking a Composer and an
 * unused second argument. Variant 0 casts the stored object to User and calls userCard; any other
 * variant casts it to File and calls PdfFileCard. Both calls get the same two booleans and four
 * callbacks in the same order. Building it with a variant that does not match the stored object
 * throws ClassCastException on the first invoke.
 */
package app.ui.usermanager2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.pdf.PdfArchiveScreenKt;
import app.network2.User;

import java.io.File;

public final class ComposableRetryContent implements Function2 {
    public final int variant;
    /**
     * Holds either a User or a File; the variant decides which cast is applied.
     */
    public final Object $user;
    public final boolean $compact;
    public final boolean $groups;
    public final Function0 $onToggle;
    public final Function0 $onCopy;
    public final Function0 $onDelete;
    public final Function0 $onToggleExpand;
    public final int $$changedFlags;

    public ComposableRetryContent(Object user, boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int changedFlags, int variant) {
        this.variant = variant;
        this.$user = user;
        this.$compact = z;
        this.$groups = z2;
        this.$onToggle = function0;
        this.$onCopy = function02;
        this.$onDelete = function03;
        this.$onToggleExpand = function04;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                User user = (User) this.$user;
                Composer composer = (Composer) obj;
                // Sets the lowest bit of the captured flags and passes them through
                // updateChangedFlags, so the replayed call carries the original call's flags plus
                // that bit. The other variant repeats this step.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
                UserManagerComponents.userCard(user, this.$compact, this.$groups, this.$onToggle, this.$onCopy, this.$onDelete, this.$onToggleExpand, composer, i);
                break;
            }
            default: {
                File file = (File) this.$user;
                Composer composer = (Composer) obj;
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
                PdfArchiveScreenKt.PdfFileCard(file, this.$compact, this.$groups, this.$onToggle, this.$onCopy, this.$onDelete, this.$onToggleExpand, composer, i2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
