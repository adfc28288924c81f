/*
 * Loads a report through QuestionViewModel using the report id and source from the launching
 * intent, then builds one FpReportFragment page and one text tab for each PDF in the response,
 * with the ViewPager and tab layout kept in step. The selected page position is stored in index,
 * and the chooser dialog opened from the toolbar's setting action reads it to pick the matching
 * PDF. That PDF is looked for in the cache directory by file name; if it is not there, it is
 * downloaded on the IO dispatcher. The file is then offered to other apps as a FileProvider
 * content URI in an ACTION_SEND intent. Dependencies come from a retained Kodein container that
 * extends the closest parent container and imports the question module.
 */
package com.syretix.zkjk.business.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.delegate.ViewPagerDelegate
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.FPResponse
import com.syretix.zkjk.data.model.Pdf
import com.syretix.zkjk.ext.fastObserve
import com.syretix.zkjk.util.AssetUtil
import com.syretix.zkjk.util.Preconditions
import com.syretix.zkjk.widgets.ChooseOtherAppDialog
import com.norteno.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_4p_report.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.android.closestKodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.Copy
import org.kodein.di.Kodein
import org.kodein.di.Instance
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class FpReportActivity : BaseVMActivity(R.layout.activity_4p_report) {
    /**
     * The retained container is built from the parent found by closestKodein, with no bindings
     * copied (Copy.None) and silent overrides disallowed; KodeinRetainConfigurer below does the
     * building.
     */
    override val kodein: Kodein by retainedKodein(
            allowSilentOverride =
            false,
            init = KodeinRetainConfigurer(ParentKodeinProvider(closestKodein().provideDelegate(this, null)), Copy.None)
    )

    /**
     * Resolved from kodein by type, not created here.
     */
    private val viewModel: QuestionViewModel by Instance(TT(object : TypeReference<QuestionViewModel>() {}), null)
    /**
     * PDFs of the last report that had a pdf list; null until then. The chooser dialog reads this
     * list.
     */
    var pdfs : List<Pdf>?= null
    /**
     * Position of the selected page, set in onPageSelected. The dialog uses it as an index into
     * pdfs, so pages must stay in the same order as pdfs.
     */
    private var index = 0

    /**
     * Backing list for pageAdapter: entry n is tab n and shows pdfs[n].
     */
    private val fragments = ArrayList<Fragment>()

    private val pageAdapter = object : FragmentPagerAdapter(supportFragmentManager){

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    /**
     * The fragment must read its arguments under the same keys, "url" and "id".
     */
    private fun createPageFragment(url: String,id: Int): Fragment{
        val fragment = FpReportFragment()
        val args = Bundle()
        args.putString("url",url)
        args.putInt("id",id)
        fragment.arguments = args
        return fragment
    }

    // FileProvider 的 authority
    private val fileProviderAuthority = "com.syretix.zkjk.fileprovider"

    /**
     * Returns an empty list if the package manager gives no package info.
     */
    fun getInstalledPackageNames(): List<String> {
        val packageManager = packageManager //获取PackageManager
        val packageInfo = packageManager.getInstalledPackages(0) //获取已经安装的app包信息
        val packageNames: MutableList<String> = ArrayList()
        if (null != packageInfo) {
            for (i in packageInfo.indices) {
                packageNames.add(packageInfo[i].packageName)
            }
        }
        return packageNames
    }

    fun getMimeType(url: String): String {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        if (TextUtils.isEmpty(type)) { // 如果没有指定MIME类型，那么就设置成纯文本类型。
            type = "text/plain"
        }
        return type!!
    }

    /**
     * The authority must match a provider declared in the manifest. The read-permission flag lets
     * the receiving app open the content URI. The MIME type depends only on the file name's
     * extension.
     */
    fun shareFile(file: File){
        val uri = FileProvider.getUriForFile(this, fileProviderAuthority, file)
        val uriStr = uri.toString()
        val mime_type = getMimeType(uriStr)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri) //设置要分享的文件
        intent.type = mime_type
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    /**
     * Both extras are required; if either is missing, `!!` throws before load is called.
     */
    override fun initParam() {
        val reportId = intent.getStringExtra("report_id")
        val source = intent.getStringExtra("source")
        viewModel.load(reportId!!,source!!)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        tool_bar.setTitleText("评估报告")
        tool_bar.setSettingAction(ShowChooserAction(this))
        // Links tab clicks and page swipes so each one follows the other.
        ViewPagerDelegate.Companion.install(viewPager,dslTabLayout)

        viewPager.adapter = pageAdapter
        // Keeps up to two pages on each side alive, so nearby tabs are not rebuilt when switching.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                index = position
            }

        })
    }

    override fun initData() {
        viewModel.loadingState.fastObserve(this)
        viewModel.reportResult.observe(this, Observer<FPResponse> { response ->
            if (response != null) {
                // Responses without a report or a pdf list are ignored, and the previous pages
                // stay. A new list replaces all fragments and tabs. Each tab is inflated from
                // layout_tab_text, whose root must be a TextView because of the cast.
                response.hmReport?.pdfs?.let {
                    pdfs = it
                    fragments.clear()
                    dslTabLayout.removeAllViews()
                    it.forEachIndexed { index,pdf ->
                        fragments.add(createPageFragment(pdf.url,response.hmReport.id))
                        dslTabLayout.addView(
                                LayoutInflater.from(this).inflate(
                                    R.layout.layout_tab_text,
                                    null,
                                    false
                                ).apply {
                                    (this as TextView).text = pdf.title
                                })

                        // Notifying after each addition keeps the adapter count equal to the
                        // fragments list.
                        pageAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

        /**
         * Wraps the lazy parent container as a function, so the parent is only resolved when the
         * retained container is built.
         */
        private class ParentKodeinProvider(private val parentKodein: Lazy<Kodein>) : () -> Kodein {
            override fun invoke(): Kodein {
                return parentKodein.value
            }
        }

    private class KodeinRetainConfigurer(
            private val parentKodein: () -> Kodein,
            private val copy: Copy
    ) : (Kodein.MainBuilder) -> Unit {
        override fun invoke(builder: Kodein.MainBuilder) {
            // The parent's bindings are added first, then the question module's bindings on top of
            // them.
            builder.extend(parentKodein.invoke(), copy = copy)
            builder.import(QuestionKodeinModuleKt.getFpQuestionKodeinModule())
        }
    }
    /**
     * Builds a new chooser dialog each time the toolbar action fires.
     */
    private class ShowChooserAction(private val activity: FpReportActivity): () -> Unit {
        override fun invoke() {
            val dialog = PdfChooserDialog(activity,activity)
            dialog.show()
        }

        private class PdfChooserDialog(private val activity: FpReportActivity, context: Context): ChooseOtherAppDialog(context) {
            override fun onOtherAppSelected() {
                // Does nothing until pdfs is loaded or when index is outside it, for example index
                // 2 with two pdfs.
                activity.pdfs ?: return
                if (activity.index >= activity.pdfs!!.size) return
                val pdf = activity.pdfs!![activity.index]
                Preconditions.log("打开的页面是------》 ${activity.index}")
                pdf.url.also { url ->
                    val path = "${context?.cacheDir}/${AssetUtil.getFileNameFromUrl(url)}"
                    var file = File(path)
                    if (FileUtils.isFileExists(path)){
                        //打开
                        activity.shareFile(file)
                    }else{
                        //下载
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.showLoading("文件下载中...")
                            withContext(Dispatchers.IO) {
                                try {
                                    file = File(path)
                                    FileOutputStream(file).use { fos ->
                                        val conn = URL(url).openConnection() as HttpURLConnection
                                        try {
                                            // Copies at most 1024 bytes per read. read returns -1
                                            // at end of stream, and the loop stops on any value
                                            // that is not positive.
                                            val temp = ByteArray(1024)
                                            BufferedInputStream(conn.inputStream).use { bis ->
                                                var len: Int
                                                while (bis.read(temp).also { len = it } > 0) {
                                                    fos.write(temp, 0, len)
                                                }
                                            }
                                        } finally {
                                            // Disconnects even if reading throws; use closes both
                                            // streams.
                                            conn.disconnect()
                                        }
                                    }
                                    activity.shareFile(file)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.e("zhangsan", "file= ${e.message}")
                                    // Deletes the partial file, so the next attempt downloads
                                    // again instead of sharing a truncated file.
                                    file.delete()
                                    ToastUtils.showShort("文件下载失败")
                                }
                            }
                            activity.hideLoading()
                        }
                    }
                }
            }
        }
    }
}
