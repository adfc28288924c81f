// Stand-in for AndroidPdfViewer's error listener (see PDFView): told when a document cannot be loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
