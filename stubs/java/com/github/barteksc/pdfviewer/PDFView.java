// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView), which no registry serves here (its
// renderer is native code). The view keeps the document source and settings it is given and draws a plain
// blank page; no PDF is rendered.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.File;

public class PDFView extends RelativeLayout {
    private final Paint pagePaint = new Paint();
    private Object source;
    private Configurator configurator;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** Lays the pages out again: here, draws the blank page again. */
    public void loadPages() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) return;
        pagePaint.setColor(configurator != null && configurator.nightMode ? Color.BLACK : Color.WHITE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), pagePaint);
    }

    public class Configurator {
        /**
         * Only the document source and the night-mode flag are ever read. The password, default
         * page, swipe, double-tap, antialiasing and spacing settings and the page-error and tap
         * listeners are just kept, while the library applies them when it loads the document.
         */
        private final Object documentSource;
        private String password;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private boolean nightMode;
        private boolean antialiasing = true;
        private int spacing;
        private OnPageErrorListener onPageErrorListener;
        private OnTapListener onTapListener;
        private OnRenderListener onRenderListener;

        private Configurator(Object documentSource) {
            this.documentSource = documentSource;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        /** Keeps the document and settings on the view, draws the page and reports one page rendered. */
        public void load() {
            PDFView.this.source = documentSource;
            PDFView.this.configurator = this;
            invalidate();
            // This fires at once with one page and the view's current size, which is 0 before
            // layout. The library calls it after the document has loaded, with the real page count
            // and page size.
            if (onRenderListener != null) {
                onRenderListener.onInitiallyRendered(1, getWidth(), getHeight());
            }
        }
    }
}
