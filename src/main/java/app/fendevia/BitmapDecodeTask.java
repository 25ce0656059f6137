/*
 * Decodes a captured byte array into an image as a coroutine body. The `variant` field picks the
 * branch. Variant 0 runs BitmapFactory over the whole array and wraps the result as a Compose
 * ImageBitmap. Any other variant hands the bytes and 2048 to SupportUi.decodeSampledBitmap. create
 * copies the bytes and variant into a new instance bound to the given continuation, and invoke
 * runs that copy's invokeSuspend with Unit. Neither branch suspends, so the result comes back from
 * the first invokeSuspend call.
 */
package app.fendevia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;

import app.support.SupportUi;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ui.accesspoints.CoroutineUtils;

public final class BitmapDecodeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final byte[] data;

    /**
     * Arity 2 matches the (scope, continuation) pair that invoke receives.
     */
    public BitmapDecodeTask(byte[] bArr, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.data = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Variant 0 stays 0 and every other value becomes 1. invokeSuspend treats all non-zero
        // variants alike, so behaviour is kept.
        switch (this.variant) {
            case 0:
                return new BitmapDecodeTask(this.data, continuation, 0);
            default:
                return new BitmapDecodeTask(this.data, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((BitmapDecodeTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BitmapDecodeTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        byte[] bArr = this.data;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // Offset 0 and bArr.length cover the whole array. BitmapFactory returns null
                // rather than throwing for empty or undecodable bytes, and the check below passes
                // that null on as the result.
                Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
                if (bitmapDecodeByteArray != null) {
                    return AndroidImageBitmap_androidKt.asImageBitmap(bitmapDecodeByteArray);
                }
                return null;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                // There is no null check on this branch: whatever decodeSampledBitmap returns
                // becomes the task's result.
                return SupportUi.decodeSampledBitmap(2048, bArr);
        }
    }
}
