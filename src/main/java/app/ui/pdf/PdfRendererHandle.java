package app.ui.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

/**
 * Holds a PDF renderer together with the descriptor it reads from, so both can be closed together
 * when done.
 */
public final class PdfRendererHandle {
    public final ParcelFileDescriptor fileDescriptor;
    public final PdfRenderer renderer;

    public PdfRendererHandle(ParcelFileDescriptor parcelFileDescriptor, PdfRenderer pdfRenderer) {
        this.fileDescriptor = parcelFileDescriptor;
        this.renderer = pdfRenderer;
    }
}
