package com.syretix.zkjk.business.web

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syretix.zkjk.network.ApiConfig

/**
 * What the web fragment shows: the page address ("web_url") or the HTML markup ("web_Html") from its
 * arguments, and the loading progress of the page in percent.
 */
class WebViewModel(application: Application) : AndroidViewModel(application) {

    val url = MutableLiveData<String>()
    val html = MutableLiveData<String>()
    val progress = MutableLiveData<Int>()

    /**
     * Markup wins over an address when the arguments carry both; with neither, nothing is shown.
     */
    fun setArguments(arguments: Bundle?) {
        val markup = arguments?.getString(WEB_HTML)
        val address = arguments?.getString(WEB_URL)
        if (!markup.isNullOrEmpty()) {
            html.value = markup
        } else if (!address.isNullOrEmpty()) {
            // A page on a fixed host follows that host's setting (see ApiConfig.resolveHost).
            url.value = ApiConfig.resolveHost(address)
        }
    }

    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WebViewModel(application) as T
        }
    }

    companion object {
        const val WEB_URL = "web_url"
        const val WEB_HTML = "web_Html"
    }
}
