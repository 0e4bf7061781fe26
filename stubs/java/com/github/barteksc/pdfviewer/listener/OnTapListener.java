// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), which no registry serves here.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
