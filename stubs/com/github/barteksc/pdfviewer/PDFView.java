// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer, not served; its PDFium
// engine is native): fromAsset(..).load() copies the asset to the cache, fromFile(..).load() takes the
// file as it is, after the caller returns, then calls onLoad or onError; the pages are drawn by the
// platform PdfRenderer, one under the other in a scroll view.
// Where no renderer can run (as on a JVM host), the pages are counted from the file and each shows as a
// plain numbered placeholder.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private final LinearLayout pagesView;
    private String source;
    private int pageCount;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        pagesView = new LinearLayout(context);
        pagesView.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, null);
    }

    public Configurator fromFile(File file) {
        return new Configurator(null, file);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void loadAsset(String assetName) {
        File file = new File(getContext().getCacheDir(), "pdfview-" + new File(assetName).getName());
        try (InputStream in = getContext().getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + assetName, e);
            source = assetName;
            pageCount = 0;
            pagesView.removeAllViews();
            return;
        }
        loadFile(assetName, file);
    }

    private void loadFile(String name, File file) {
        source = name;
        pageCount = 0;
        pagesView.removeAllViews();
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            pageCount = renderer.getPageCount();
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Every page is rendered up front into a bitmap as wide as the view; the library
            // renders only the visible parts of pages as tiles and caches them.
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(getContext());
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pagesView.addView(pageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.w(TAG, "no renderer for " + source + ", pages counted from the file", e);
            pagesView.removeAllViews();
            pageCount = countPages(file);
            for (int i = 1; i <= pageCount; i++) {
                TextView pageView = new TextView(getContext());
                pageView.setGravity(Gravity.CENTER);
                pageView.setMinHeight(getResources().getDisplayMetrics().widthPixels * 4 / 3);
                pageView.setBackgroundColor(Color.WHITE);
                pageView.setTextColor(Color.DKGRAY);
                pageView.setText("PDF " + i + "/" + pageCount);
                pagesView.addView(pageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private static int countPages(File file) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new java.io.FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return 0;
        }
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Only onLoad and onError can be set; the library's Configurator also takes options such as
     * the default page, horizontal swiping and double-tap zoom.
     */
    public class Configurator {
        private final String assetName;
        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(String assetName, File file) {
            this.assetName = assetName;
            this.file = file;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Loads after the caller returns, as the library does, then tells the listeners. */
        public void load() {
            // The whole load, rendering included, runs on the main thread here; the library
            // decodes the document in a background task.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (file != null) {
                    loadFile(file.getName(), file);
                } else {
                    loadAsset(assetName);
                }
                if (pageCount > 0 && onLoad != null) {
                    onLoad.loadComplete(pageCount);
                } else if (pageCount == 0 && onError != null) {
                    onError.onError(new IOException("no pages in " + source));
                }
            });
        }
    }
}
