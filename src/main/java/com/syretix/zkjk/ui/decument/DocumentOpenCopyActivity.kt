/*
 * Handles a view intent carrying a content Uri by copying that content into the app's external
 * Documents directory on an IO coroutine, then sending the user to a follow-up screen. The copy
 * sets copySuc and saves the written path under filePathKey. navigateAfterCopy reads copySuc
 * afterwards to decide whether to set the mainOpenRemindKey flag, so it must run only after the
 * copy returns. The next screen depends on the stored mobile, password and token and on
 * ActivityStack's reported state.
 */
package com.syretix.zkjk.ui.decument

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SPStaticUtils
import com.orhanobut.hawk.Hawk
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.syretix.zkjk.R
import com.syretix.zkjk.business.splash.SplashActivity
import com.syretix.zkjk.data.model.LoginResp
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.util.Constants
import com.syretix.zkjk.util.Preconditions
import com.syretix.zkjk.util.ResourceUtils
import com.syretix.zkjk.util.SharedPrefs
import com.syretix.zkjk.util.ShareUtils
import com.syretix.zkjk.ui.ActivityStack
import com.syretix.zkjk.ui.healthyManager.AddMedicalActivity
import com.syretix.zkjk.ui.healthyManager.AddReportActivity
import com.syretix.zkjk.ui.main.MainActivity
import com.norteno.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class DocumentOpenCopyActivity : BaseActivity(R.layout.activity_document_copy) {
    companion object {
        //文件路径
        const val filePathKey = "FILE_PATH"
        //打开主页时提醒
        const val mainOpenRemindKey = "MAIN_OPEN_REMIND"
    }

    /**
     * Becomes true only after the whole copy and media scan succeed, and stays false on any
     * failure, so a failed copy never sets the reminder flag.
     */
    var copySuc = false
    override fun onStop() {
        super.onStop()
        // The loading dialog shown during the copy is dismissed here when the activity stops, for
        // example after navigateAfterCopy starts another screen and finishes.
        dismissLoading()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val intent = intent
        // Only ACTION_VIEW intents start the copy; any other action leaves this screen open with
        // nothing done.
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            // The decoded data string is used only to build the file name, while the raw uri is
            // what gets opened for reading.
            val url = Uri.decode(intent.dataString)
            CoroutineScope(Dispatchers.Main).launch {
                showLoading("文件处理中...")
                val beginTime = System.currentTimeMillis()
                // withContext suspends the Main coroutine until the copy returns, so navigation
                // runs on the main thread with copySuc already settled. The copy catches its own
                // exceptions, so navigation still happens after a failure.
                withContext(Dispatchers.IO) {
                    Log.e("TAG", "1.执行task1.... [当前线程为：${Thread.currentThread().name}]")
                    copyFileToDocuments(url, uri!!)
                }
                val spendTime = System.currentTimeMillis() - beginTime
                Log.e("文件读取", "耗时 $spendTime ms  [当前线程为：${Thread.currentThread().name}]")
                navigateAfterCopy()
            }
        }
    }

    /**
     *  拷贝后进行跳转
     */
    fun navigateAfterCopy() {
        Preconditions.check("-------------" + Thread.currentThread().name)
        val userName = SharedPrefs.get(this, Constants.KEY_MOBILE, "") as String
        val password = SharedPrefs.get(this, Constants.KEY_PASSWORD, "") as String
        val token = ShareUtils.getToken()
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(token)) {
            //sp中保存了用户名等信息
            val activityStack = ActivityStack.getInstance()
            // States 0, 1 and 2 each open a different screen; any other value opens nothing, but
            // the activity still finishes below.
            when (activityStack.getActivityState()) {
                0 -> {
                    //标记打开主页时需要提醒
                    if (copySuc) {
                        SPStaticUtils.put(mainOpenRemindKey, 1)
                    }
                    // The user stored in Hawk under "user" is loaded into UserSession before
                    // MainActivity starts.
                    val user = Hawk.get<LoginResp.Date>("user")
                    UserSession.getInstance().setUserData(user)
                    com.blankj.utilcode.util.ActivityUtils.startActivity(MainActivity::class.java)
                }
                1 -> {
                    startActivity(Intent(this, AddMedicalActivity::class.java))
                }
                2 -> {
                    startActivity(Intent(this, AddReportActivity::class.java))
                }
            }
        } else {
            //sp中未保存用户名等信息
            if (copySuc) {
                SPStaticUtils.put(mainOpenRemindKey, 1)
            }
            com.blankj.utilcode.util.ActivityUtils.startActivity(SplashActivity::class.java)
        }
        // Every branch ends by closing this screen.
        finish()
    }

    /**
     *  进入添加检验单页
     */
    fun openAddMedicalActivity() {
        startActivity(Intent(this, AddMedicalActivity::class.java))
        finish()
    }

    /**
     *  进入添加报告单页
     */
    fun openAddReportActivity() {
        startActivity(Intent(this, AddReportActivity::class.java))
        finish()
    }

    /**
     *  由uri拷贝pdf文件到document目录下
     */
    fun copyFileToDocuments(str: String, uri: Uri) {
        Preconditions.check("--------2121212-----" + Thread.currentThread().name)
        var openedPfd: ParcelFileDescriptor? = null
        var openedInput: InputStream? = null
        var openedOutput: OutputStream? = null
        try {
            // Open input stream to read the Uri content
            val parcelFileDescriptor: ParcelFileDescriptor? = contentResolver!!.openFileDescriptor(uri, "r")
            openedPfd = parcelFileDescriptor
            val fileDescriptor: FileDescriptor? = parcelFileDescriptor!!.fileDescriptor
            val inputStream: InputStream = FileInputStream(fileDescriptor)
            openedInput = inputStream
            // Open output stream to write to the target file
            val baseDir: String = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString()
            // The name can contain slashes or "..", so this path is checked against baseDir before
            // anything is written.
            val url: String = baseDir + File.separator + extractFileName(str)
            Preconditions.check("url= $url")
            val file = File(url)
            // Both paths are canonicalised, so a name that resolves outside baseDir is rejected.
            // The SecurityException is caught below, a toast is shown and copySuc stays false.
            if (!isInsideDirectory(File(baseDir), file)) {
                inputStream.close()
                parcelFileDescriptor.close()
                throw SecurityException("Invalid file path: $url")
            }
            // Names that contain subdirectories get those directories created under baseDir.
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            // Opening FileOutputStream truncates an existing file, so reopening a document with
            // the same name overwrites it.
            val outputStream: OutputStream = FileOutputStream(File(url))
            openedOutput = outputStream
            // The content is copied in 1024-byte chunks and only length bytes are written each
            // time; a 2500-byte file goes out as 1024, 1024 and 452 bytes.
            val buffer = ByteArray(1024)
            var length: Int
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            // Close the streams
            inputStream.close()
            outputStream.flush()
            outputStream.close()
            // Scan the file to let the system know it exists
            MediaScannerConnection.scanFile(this, arrayOf(url), null, null)
            copySuc = true
            // The saved path is kept for whatever screen opens next.
            SPStaticUtils.put(filePathKey, url)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("lisi", "getMessage= " + e.message + "  ")
            ToastUtil.toastLongMessage(ResourceUtils.getString(R.string.document_open_failed))
        } finally {
            // The finally block repeats the close calls so each stream is released on every path,
            // including exceptions; closeQuietly ignores null and only logs errors.
            closeQuietly(openedOutput)
            closeQuietly(openedInput)
            closeQuietly(openedPfd)
        }
    }

    private fun closeQuietly(closeable: java.io.Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isInsideDirectory(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        // Adding the separator stops a sibling such as "Documents2" from matching "Documents", and
        // rejects baseDir itself.
        return filePath.startsWith(basePath + File.separator)
    }

    /*
     * 使用斜杠（/）的位置获取文件名
     */
    fun extractFileName(uri: String): String {
        if (uri.isEmpty()) {
            return "unknown.pdf"
        }
        // 找到斜杠的位置
        val colonIndex = uri.indexOf("/", 0)
        if (colonIndex == -1) {
            return "unknown.pdf"
        }
        // 获取文件名
        return uri.substring(colonIndex + 1)
    }
}
