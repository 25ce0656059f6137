package app.ui.pdf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PdfPageNavigationContent implements Function2 {
    public final int page;
    public final int pageCount;
    public final Function0 onFirst;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onLast;
    public final int changed;

    public PdfPageNavigationContent(int page, int pageCount, Function0 onFirst, Function0 onPrevious, Function0 onNext, Function0 onLast, int changed) {
        this.page = page;
        this.pageCount = pageCount;
        this.onFirst = onFirst;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onLast = onLast;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the rerun, and updateChangedFlags adjusts the remaining bits before
        // they are passed on.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PdfViewerComposables.PageNavigationBar(this.page, this.pageCount, this.onFirst, this.onPrevious, this.onNext, this.onLast, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
