/*
 * Builds the Mine tab: a user header plus entries that each open a personal screen. The fragment
 * carries its own Kodein, which extends the closest parent and imports the mine module, and it
 * passes itself as the context so MineViewModel is resolved for it. The header shows the user
 * stored in the session at once. MineViewModel then refreshes it from the network when the view is
 * created and whenever the tab is shown again. Errors appear as toasts.
 */
package com.syretix.zkjk.business.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.syretix.zkjk.R
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.business.intervention.MyInterventionActivity
import com.syretix.zkjk.business.useHelperQA.UseHelperQATypeActivity
import com.syretix.zkjk.data.model.UserInfo
import com.syretix.zkjk.ui.main.MainActivity
import com.syretix.zkjk.ui.mine.AboutActivity
import com.syretix.zkjk.ui.mine.SettingActivity
import com.syretix.zkjk.ui.mine.UserInfoActivity
import com.syretix.zkjk.ui.mine.address.AddressActivity
import com.syretix.zkjk.ui.mine.devices.MyDevicesActivity
import com.syretix.zkjk.ui.mine.feedback.FeedbackActivity
import com.syretix.zkjk.ui.mine.history.HistoryActivity
import com.syretix.zkjk.ui.mine.myevent.MyEventActivity
import com.syretix.zkjk.util.ImageLoader
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * 我的: the user's name and avatar, and the entries to the personal screens.
 */
class MineFragment : Fragment(), KodeinAware {

    private val parentKodein by closestKodein()

    /**
     * Built lazily on first lookup, so the parent found by closestKodein is read only once the
     * fragment is in use.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(MineKodeinModuleKt.getMineKodeinModule())
    }

    // The mine module scopes its view model to the fragment, so lookups carry the fragment.
    override val kodeinContext: KodeinContext<*> = kcontext<Fragment>(this)

    /**
     * The delegate resolves on first access, which happens in onViewCreated.
     */
    private val viewModel: MineViewModel by instance()

    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var unitView: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        // Content starts below the status bar, whose height MainActivity stores before any tab.
        view.setPadding(0, MainActivity.statusBarHeight, 0, 0)
        avatarView = view.findViewById(R.id.iv_mine_avatar)
        nameView = view.findViewById(R.id.tv_mine_name)
        unitView = view.findViewById(R.id.tv_mine_unit)

        // Each of these entries opens its screen with a bare intent that carries no extras.
        view.findViewById<View>(R.id.ll_mine_user).setOnClickListener { open(UserInfoActivity::class.java) }
        view.findViewById<View>(R.id.mine_my_event).setOnClickListener { open(MyEventActivity::class.java) }
        view.findViewById<View>(R.id.mine_history).setOnClickListener { open(HistoryActivity::class.java) }
        view.findViewById<View>(R.id.mine_my_intervention).setOnClickListener { open(MyInterventionActivity::class.java) }
        view.findViewById<View>(R.id.mine_my_devices).setOnClickListener { open(MyDevicesActivity::class.java) }
        view.findViewById<View>(R.id.mine_feedback).setOnClickListener { open(FeedbackActivity::class.java) }
        // The help list shows the questions of one type under the title it is given.
        view.findViewById<View>(R.id.mine_help).setOnClickListener {
            startActivity(Intent(requireContext(), UseHelperQATypeActivity::class.java)
                .putExtra("title", getString(R.string.mine_help_title)).putExtra("type", 1))
        }
        view.findViewById<View>(R.id.mine_address).setOnClickListener { open(AddressActivity::class.java) }
        view.findViewById<View>(R.id.mine_about).setOnClickListener { open(AboutActivity::class.java) }
        view.findViewById<View>(R.id.mine_setting).setOnClickListener { open(SettingActivity::class.java) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null values are skipped, so a reply without user info leaves the header as it was.
        viewModel.userInfo.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showUser(it)
            }
        })
        // Failures only show a short toast, and the header keeps whatever it last displayed.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            ToastUtils.showShort(it)
        })
        // The session's copy shows at once; the request below replaces it.
        showUser(UserSession.getInstance().userData?.userinfo)
        viewModel.loadUserInfo()
    }

    /**
     * The tab is hidden, not destroyed, while another tab shows, so the info is read again each
     * time it comes back (the profile may have been edited meanwhile).
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadUserInfo()
        }
    }

    private fun showUser(userInfo: UserInfo?) {
        // A null user or an empty name falls back to the placeholder string, and a missing unit
        // shows as empty.
        nameView.text = if (userInfo?.name.isNullOrEmpty()) getString(R.string.start_mine_no_name) else userInfo?.name
        unitView.text = userInfo?.unit_name ?: ""
        val avatar = userInfo?.user_img
        // With no avatar URL, the launcher icon is set directly. Otherwise the URL goes to
        // ImageLoader together with the same icon.
        if (avatar.isNullOrEmpty()) {
            avatarView.setImageResource(R.mipmap.ic_launcher)
        } else {
            ImageLoader.loadUrl(avatarView, avatar, R.mipmap.ic_launcher)
        }
    }

    /**
     * Uses requireContext, so it must run only while the fragment is attached; the click listeners
     * that call it exist only while the view does.
     */
    private fun open(screen: Class<*>) {
        startActivity(Intent(requireContext(), screen))
    }
}
