package com.syretix.zkjk.business.question

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syretix.zkjk.R
import com.syretix.zkjk.util.AssetUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * One PDF of the 4P report (arguments "url" and "id", the report): downloaded once into the cache
 * directory, under the name the share action looks for, then shown page under page.
 */
class FpReportFragment : Fragment() {

    private var scope: CoroutineScope? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_4p_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString("url") ?: ""
        val file = File(requireContext().cacheDir, AssetUtil.getFileNameFromUrl(url))
        val pagesView = view.findViewById<LinearLayout>(R.id.ll_pages)
        val stateView = view.findViewById<TextView>(R.id.tv_state)
        val width = resources.displayMetrics.widthPixels
        scope = CoroutineScope(Dispatchers.Main + Job()).also {
            it.launch {
                stateView.setText(R.string.tools_report_loading)
                val pages = withContext(Dispatchers.IO) {
                    try {
                        if (!file.exists()) {
                            download(url, file)
                        }
                        render(file, width)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A broken download is not kept, so the next visit tries again.
                        file.delete()
                        null
                    }
                }
                if (pages == null) {
                    stateView.setText(R.string.tools_report_failed)
                    return@launch
                }
                stateView.visibility = View.GONE
                for (page in pages) {
                    val pageView = ImageView(requireContext())
                    pageView.adjustViewBounds = true
                    pageView.setImageBitmap(page)
                    pagesView.addView(pageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
        }
    }

    private fun download(url: String, file: File) {
        val part = File(file.path + ".part")
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
        } finally {
            conn.disconnect()
        }
        part.renameTo(file)
    }

    /** Each page as a bitmap of the given width, white behind the content. */
    private fun render(file: File, width: Int): List<Bitmap> {
        val pages = ArrayList<Bitmap>()
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                for (i in 0 until renderer.pageCount) {
                    renderer.openPage(i).use { page ->
                        val height = maxOf(1, width * page.height / maxOf(1, page.width))
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.add(bitmap)
                    }
                }
            }
        }
        return pages
    }

    override fun onDestroyView() {
        scope?.cancel()
        scope = null
        super.onDestroyView()
    }
}
