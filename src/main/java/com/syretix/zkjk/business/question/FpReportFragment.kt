package com.syretix.zkjk.business.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.PDFView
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
 * directory, under the name the share action looks for, then shown by the PDF viewer.
 */
class FpReportFragment : Fragment() {

    private var scope: CoroutineScope? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_4p_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString("url") ?: ""
        val file = File(requireContext().cacheDir, AssetUtil.getFileNameFromUrl(url))
        val pdfView = view.findViewById<PDFView>(R.id.pdfView)
        val stateView = view.findViewById<TextView>(R.id.tv_state)
        scope = CoroutineScope(Dispatchers.Main + Job()).also {
            it.launch {
                stateView.setText(R.string.tools_report_loading)
                val loaded = withContext(Dispatchers.IO) {
                    try {
                        if (!file.exists()) {
                            download(url, file)
                        }
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                // A broken download is not kept, so the next visit tries again.
                val failed = {
                    file.delete()
                    stateView.setText(R.string.tools_report_failed)
                }
                if (!loaded) {
                    failed()
                    return@launch
                }
                // The viewer loads after this returns, so the outcome comes through its callbacks.
                pdfView.fromFile(file).onLoad { stateView.visibility = View.GONE }.onError { failed() }.load()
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

    override fun onDestroyView() {
        scope?.cancel()
        scope = null
        super.onDestroyView()
    }
}
