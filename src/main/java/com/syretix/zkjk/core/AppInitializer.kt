package com.syretix.zkjk.core

import android.webkit.CookieManager
import com.google.gson.Gson
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.network.ApiConfig
import com.syretix.zkjk.util.ShareUtils
import java.net.URLEncoder

/**
 * Set-up that needs the signed-in user, run by the main screen once it opens: the app's web pages
 * (under the H5 base address) get the session cookies they read, "Bnys-Token" (the token) and
 * "Bnys-Userinfo" (the user info as URL-encoded JSON).
 */
class AppInitializer private constructor() {

    companion object holder {
        private val lazyInstance: AppInitializer by lazy { AppInitializer() }

        fun getInstance(): AppInitializer = lazyInstance
    }

    fun init() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(ApiConfig.h5BaseUrl, "Bnys-Token=" + ShareUtils.getToken())
        val userInfo = UserSession.getInstance().userData?.userinfo
        if (userInfo != null) {
            cookieManager.setCookie(ApiConfig.h5BaseUrl, "Bnys-Userinfo=" + URLEncoder.encode(Gson().toJson(userInfo), "utf-8"))
        }
        cookieManager.flush()
    }
}
