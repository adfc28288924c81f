/*
 * Asks the server whether an app update exists and hands the answer to the splash screen.
 * checkUpdate builds the signed request parameters and awaits the Retrofit call inside
 * viewModelScope. It then gives the returned UpdateAppBean a download directory and an HTTP
 * manager, and posts it through updateLiveData. The nested factory builds the view model with the
 * Application.
 */
package com.syretix.zkjk.business.splash

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.vector.update_app.UpdateAppBean
import com.syretix.zkjk.data.remote.ApiService
import com.syretix.zkjk.util.AppUtil
import com.syretix.zkjk.util.HttpManagerImpl
import com.norteno.base.BaseViewModel
import com.norteno.base.SingleLiveEvent
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import retrofit2.await

class SplashViewModel (
    val app: Application
) :BaseViewModel(app){
    val api: ApiService by instance()
    val updateLiveData= SingleLiveEvent<UpdateAppBean>()
    fun checkUpdate(){
        viewModelScope.launch {
            // runCatching absorbs any network or parsing failure, so on error updateLiveData is
            // never set and observers receive nothing.
            runCatching {
                val params = HashMap<String, String>().apply{
                    put("val","1")
                    put("v", "a1.3.7")
                    put("vc", AppUtils.getAppVersionName())
                    put("vd", "11111")
                    put("t", System.currentTimeMillis().toString())
                }
                // The sign is computed over the params before it is added to them
                params.put("sign", AppUtil.getHttpSign(params))

                // The cast requires checkUpdate to return a Retrofit Call; await suspends until
                // the response body arrives.
                val deferred = (api.checkUpdate(params) as retrofit2.Call<UpdateAppBean>).await()

                deferred.apply {
                    // Prefer the external cache dir, fall back to the internal one
                    val targetPath = app.externalCacheDir?.absolutePath ?: app.cacheDir.absolutePath
                    this.targetPath = targetPath
                    this.httpManager= HttpManagerImpl()
                }
                updateLiveData.value=deferred
            }

        }
    }
    class SplashViewModelFactory (val app: Application) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a SplashViewModel whatever modelClass is requested.
            return SplashViewModel(app) as T
        }
    }

}
