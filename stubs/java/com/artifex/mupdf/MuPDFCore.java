package com.artifex.mupdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Stand-in for MuPDF's document (com.artifex.mupdf.MuPDFCore), a renderer that is not rebuilt:
 * hands on to Android's own PdfRenderer, which counts the pages and draws a page scaled to the
 * given page size into the bitmap.
 */
public class MuPDFCore {
    private final PdfRenderer renderer;

    public MuPDFCore(String filename) throws Exception {
        renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(filename), ParcelFileDescriptor.MODE_READ_ONLY));
    }

    public int getTotalPages() {
        return renderer.getPageCount();
    }

    /** Draws page as pageW by pageH pixels; the part at (patchX, patchY) lands in the bitmap. */
    public synchronized void drawPage(int page, Bitmap bitmap, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
        try (PdfRenderer.Page p = renderer.openPage(page)) {
            Matrix matrix = new Matrix();
            matrix.setScale(pageW / (float) p.getWidth(), pageH / (float) p.getHeight());
            matrix.postTranslate(-patchX, -patchY);
            bitmap.eraseColor(0xFFFFFFFF);
            p.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
        }
    }
}
