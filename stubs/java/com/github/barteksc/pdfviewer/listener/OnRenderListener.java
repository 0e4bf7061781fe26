// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry serves here.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
