/*
 * Shows the home tab: a greeting with the user's name, entries to the health services and a paged
 * list of hot articles. Views and click targets are set up when the view is created. Once the view
 * exists, observers on the view model are tied to its lifecycle and the first loads start. Pull to
 * refresh reloads the dashboard and the first article page, and loading more appends later pages;
 * the view model's hasMore decides when the list reports no more data. User info from the
 * dashboard also updates the shared session.
 */
package com.syretix.zkjk.business.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.syretix.zkjk.R
import com.syretix.zkjk.UserSession
import com.syretix.zkjk.business.chat.ConversationActivity
import com.syretix.zkjk.business.healthManage.HealthManagerActivity
import com.syretix.zkjk.business.healthTool.HealthToolActivity
import com.syretix.zkjk.business.message.EventMessageListActivity
import com.syretix.zkjk.business.message.ServiceHelperListActivity
import com.syretix.zkjk.business.register.RegisterActivity
import com.syretix.zkjk.data.model.UserInfo
import com.syretix.zkjk.ui.base.InformationListAdapter
import com.syretix.zkjk.ui.healthyManager.HealthyApplyActivity
import com.syretix.zkjk.ui.main.MainActivity
import com.syretix.zkjk.ui.topicon.HealthTestActivity
import com.syretix.zkjk.ui.topicon.JkjyActivity
import com.syretix.zkjk.ui.topicon.MyRegisterActivity
import com.syretix.zkjk.ui.topicon.YyghActivity
import com.syretix.zkjk.ui.topicon.YyghApplyActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * 首页: a greeting, the entries to the health services and the hot articles.
 */
class HomeFragment : Fragment(), KodeinAware {

    /**
     * The Kodein of the closest enclosing context, used as the parent of this fragment's
     * container.
     */
    private val parentKodein by closestKodein()

    /**
     * The container is built only on first use, so the parent is looked up after the fragment has
     * a context. It keeps the parent's bindings and adds those of the home module.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(HomeKodeinModule.getHomeModule())
    }

    // The home module scopes its view model to the fragment, so lookups carry the fragment.
    override val kodeinContext: KodeinContext<*> = kcontext<Fragment>(this)

    /**
     * Both are resolved lazily from this container, with the fragment as context.
     */
    private val viewModel: HomeViewModel by instance()
    private val adapter: InformationListAdapter by instance()

    private lateinit var greetingView: TextView
    private lateinit var refreshLayout: RefreshLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Content starts below the status bar, whose height MainActivity stores before any tab.
        view.setPadding(0, MainActivity.statusBarHeight, 0, 0)
        // These are kept as fields because the observers and showUser use them after onCreateView
        // returns.
        greetingView = view.findViewById(R.id.tv_home_greeting)
        refreshLayout = view.findViewById(R.id.home_refresh_layout)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_hot_information)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The list scrolls with the page around it.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter

        view.findViewById<View>(R.id.home_health_test).setOnClickListener {
            open(HealthTestActivity::class.java)
        }
        // Booking needs an approved appointment application; until then both entries lead to it.
        view.findViewById<View>(R.id.home_appointment).setOnClickListener {
            // The session flag is read at each click, so a change in the session takes effect
            // without rebuilding the view.
            if (UserSession.getInstance().isAppointAuthorized) {
                open(YyghActivity::class.java)
            } else {
                open(YyghApplyActivity::class.java)
            }
        }
        view.findViewById<View>(R.id.home_my_register).setOnClickListener {
            if (UserSession.getInstance().isAppointAuthorized) {
                open(MyRegisterActivity::class.java)
            } else {
                open(YyghApplyActivity::class.java)
            }
        }
        view.findViewById<View>(R.id.home_register).setOnClickListener {
            open(RegisterActivity::class.java)
        }
        view.findViewById<View>(R.id.home_health_education).setOnClickListener {
            open(JkjyActivity::class.java)
        }
        // The health manager is there only for users whose service application was approved.
        view.findViewById<View>(R.id.home_health_manage).setOnClickListener {
            if (UserSession.getInstance().isHealthAuthorized) {
                open(HealthManagerActivity::class.java)
            } else {
                open(HealthyApplyActivity::class.java)
            }
        }
        view.findViewById<View>(R.id.home_health_tool).setOnClickListener {
            open(HealthToolActivity::class.java)
        }
        view.findViewById<View>(R.id.home_event_message).setOnClickListener {
            open(EventMessageListActivity::class.java)
        }
        view.findViewById<View>(R.id.home_service_message).setOnClickListener {
            open(ServiceHelperListActivity::class.java)
        }
        view.findViewById<View>(R.id.home_conversation).setOnClickListener {
            open(ConversationActivity::class.java)
        }
        // "More" switches to the information tab through the host's navigation value.
        view.findViewById<View>(R.id.tv_more_information).setOnClickListener {
            (activity as? MainActivity)?.navigationData?.value = "goNews"
        }

        // A refresh reloads both parts. Its spinner is stopped by the hot-article observer or by
        // the error observer.
        refreshLayout.setOnRefreshListener {
            viewModel.loadHomeData()
            viewModel.loadHotInformation()
        }
        // Load-more asks for the page after the last one, using the offset that the view model
        // kept.
        refreshLayout.setOnLoadMoreListener {
            viewModel.loadMoreHotInformation()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // and are registered again for a new view.
        viewModel.homeData.observe(viewLifecycleOwner, Observer {
            val userInfo = it?.userinfo
            // The fresh user info replaces the session's, so approved applications open their
            // screens without logging in again.
            if (userInfo != null) {
                UserSession.getInstance().setUserInfo(userInfo)
            }
            // Without new user info, the greeting falls back to what the session holds.
            showUser(userInfo ?: UserSession.getInstance().userData?.userinfo)
        })
        viewModel.hotInformation.observe(viewLifecycleOwner, Observer {
            adapter.setList(it ?: emptyList())
            // The spinner stops even for a null page, which is shown as an empty list. Load-more
            // is turned off when the server has no next page, and hasMore already describes this
            // page when it is read here.
            refreshLayout.finishRefresh()
            refreshLayout.setNoMoreData(!viewModel.hasMore)
        })
        viewModel.hotInformationMore.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // A null page adds nothing but still ends the load-more.
                adapter.addData(it)
            }
            if (viewModel.hasMore) {
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            // An error can come from any of the three loads, so both the refresh and the load-more
            // are ended as failed.
            refreshLayout.finishRefresh(false)
            refreshLayout.finishLoadMore(false)
            ToastUtils.showShort(it)
        })

        // The cached user is shown at once, before the dashboard reply arrives, and then both
        // loads start. They run again each time the view is created anew.
        showUser(UserSession.getInstance().userData?.userinfo)
        viewModel.loadHomeData()
        viewModel.loadHotInformation()
    }

    private fun showUser(userInfo: UserInfo?) {
        // A null user, a null name or an empty name gets the default greeting; otherwise the name
        // is put into the greeting format.
        greetingView.text = if (userInfo?.name.isNullOrEmpty()) {
            getString(R.string.start_home_greeting_default)
        } else {
            getString(R.string.start_home_greeting, userInfo?.name)
        }
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(requireContext(), screen))
    }
}
