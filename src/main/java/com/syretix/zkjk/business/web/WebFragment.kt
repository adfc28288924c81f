package com.syretix.zkjk.business.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.syretix.zkjk.R
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * Shows one web page, given by the "web_url" argument, or HTML markup, given by "web_Html" (help
 * answers, agreements). Links open inside the fragment.
 */
class WebFragment : Fragment(), KodeinAware {

    private val parentKodein by closestKodein()

    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(WebKodeinModules.getWebKodeinModule())
    }

    // The web module scopes its view model to the fragment, so lookups carry the fragment.
    override val kodeinContext: KodeinContext<*> = kcontext<Fragment>(this)

    private val viewModel: WebViewModel by instance()

    private var webView: WebView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_web, container, false)
        val web = view.findViewById<WebView>(R.id.web_view)
        val progressBar = view.findViewById<ProgressBar>(R.id.web_progress)
        web.settings.javaScriptEnabled = true
        web.settings.defaultTextEncodingName = "utf-8"
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                viewModel.progress.value = newProgress
            }
        }
        viewModel.progress.observe(viewLifecycleOwner, Observer {
            progressBar.progress = it
            progressBar.visibility = if (it in 0..99) View.VISIBLE else View.GONE
        })
        viewModel.url.observe(viewLifecycleOwner, Observer { web.loadUrl(it) })
        viewModel.html.observe(viewLifecycleOwner, Observer {
            web.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
        })
        webView = web
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setArguments(arguments)
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }

    /**
     * The host may pop its back stack only when the page has no history of its own to step back
     * through.
     */
    fun canPopBackStack(): Boolean = webView?.canGoBack() != true
}
