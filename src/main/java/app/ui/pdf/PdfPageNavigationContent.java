package app.ui.pdf;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import j8.a_2;
import j8.e_2;

/**
 * Restart lambda that recomposes the page navigation bar with the page, count and four navigation
 * callbacks it captured.
 */
public final class PdfPageNavigationContent implements e_2 {
    public final int page;
    public final int pageCount;
    public final a_2 onFirst;
    public final a_2 onPrevious;
    public final a_2 onNext;
    public final a_2 onLast;
    public final int changed;

    public PdfPageNavigationContent(int page, int pageCount, a_2 onFirst, a_2 onPrevious, a_2 onNext, a_2 onLast, int changed) {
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
        // Bit 0 is set so the restarted call does not skip.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PdfViewerComposables.PageNavigationBar(this.page, this.pageCount, this.onFirst, this.onPrevious, this.onNext, this.onLast, composer, iUpdateChangedFlags);
        return v7.y.a;
    }
}
