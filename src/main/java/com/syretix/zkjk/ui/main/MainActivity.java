/*
 * Hosts the bottom-tab home screen: a RadioGroup selects one of several lazily created fragments
 * that share home_container, and switching hides the other fragments instead of removing them.
 * onCreate re-binds fragments restored by the FragmentManager and records the status-bar height
 * that the tab fragments read as top padding. It also processes an update offer passed in the
 * launch intent, registers the user's uid as a push alias and, when notifications are off,
 * schedules a reminder dialog through a LiveData. Static fields carry state across screens:
 * isForeground, pendingAction (consumed in onResume) and statusBarHeight. onResume also checks a
 * stored flag that opens a choice dialog and switches to the archives tab.
 */
package com.syretix.zkjk.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.vector.update_app.UpdateAppBean;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.business.home.HomeFragment;
import com.syretix.zkjk.business.mine.MineFragment;
import com.syretix.zkjk.core.AppInitializer;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.healthyManager.MyMedicalHistoryActivity;
import com.syretix.zkjk.ui.healthyManager.MyReportHistoryActivity;
import com.syretix.zkjk.ui.healthyManager.MyTaskActivity;
import com.syretix.zkjk.ui.main.info.InformationFragment;
import com.syretix.zkjk.util.AppSessionUtils;
import com.syretix.zkjk.util.Preconditions;
import com.syretix.zkjk.util.ProtocolDownloader;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.widgets.ChooseItemDialog;
import com.syretix.zkjk.widgets.RemindNotificationDialog;
import com.syretix.zkjk.widgets.SearchBar;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    private RadioGroup tabGroup;
    private RadioButton homeTab;
    private RadioButton informationTab;

    /**
     * Static, so it is shared across instances: true from onCreate until onDestroy.
     */
    public static boolean isForeground;
    private int currentTab;
    /**
     * Static action string that the next onResume consumes and resets to empty; only
     * "intervention/undo" has an effect.
     */
    public static String pendingAction = "";
    /**
     * Private trigger for the notification reminder dialog; any posted value opens it.
     */
    private MutableLiveData<String> reminderData = new MutableLiveData<>();
    /**
     * Public so other components can request navigation; "goNews" switches to the information tab,
     * and the observer then resets the value to empty.
     */
    public MutableLiveData<String> navigationData = new MutableLiveData<>();

    public static int statusBarHeight;

    //双击退出
    private long lastBackPressTime = 0;

    /**
     * Reads an UpdateAppBean serialized under "update_dialog_values" from the launch intent.
     * Missing extras or a missing bean do nothing, and in both branches nothing happens unless
     * isShow() is true.
     */
    private void handleUpdateIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            UpdateAppBean updateAppBean = (UpdateAppBean) bundle.getSerializable("update_dialog_values");
            if (updateAppBean != null) {
                // Downloads automatically only when "update_enable" (default true) is on and
                // NetworkUtils.isConnected() holds. Otherwise the update dialog lets the user start it.
                if ((Boolean) SharedPrefs.get(this, "update_enable", true) && NetworkUtils.isConnected()) {
                    // 添加下载
                    if (updateAppBean.isShow()) {
                        ProtocolDownloader.downloadProtocolFile(updateAppBean.getApkFileUrl());
                    }
                } else {
                    // 需要手动打开更新页面
                    if (updateAppBean.isShow()) {
                        AppSessionUtils.showUpdateDialog(updateAppBean);
                    }
                }
            }
        }
    }


    /*
     * 完善通知管站
     * */
    private void openNotificationSettings() {
        Intent localIntent = new Intent();

        // From API 26 the settings screen takes the package through
        // android.provider.extra.APP_PACKAGE. On 21 to 25 it uses app_package plus app_uid, and
        // older versions fall back to the app's details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());

        } else if (Build.VERSION.SDK_INT >= 21) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);

        } else {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));

        }

        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(localIntent);
    }

    //首页
    private Fragment homeFragment;
    /**
     * Kept with its concrete type so showTab can call reloadInfo on it; the other fragments are
     * only shown and hidden.
     */
    private InformationFragment informationFragment;
    private Fragment archivesFragment;
    private Fragment mallFragment;
    private Fragment mineFragment;

    /*
     * 隐藏页面
     * */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden; a null field means that fragment was never
        // added.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
        if (archivesFragment != null) {
            transaction.hide(archivesFragment);
        }
        if (mallFragment != null) {
            transaction.hide(mallFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /*
     * 切换页面
     * */
    private void showTab(int idx) {
        if (idx > 4) {
            return;
        }

        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();

        // Each case adds its fragment on first use, then hides all fragments and shows the target
        // in the same transaction. Because operations apply in order, the show undoes the hide
        // just applied to the target. Fragments are never removed, so their views and state
        // survive tab switches.
        switch (idx) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.home_container, homeFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.show(homeFragment);
                break;
            case 1:
                if (informationFragment == null) {
                    informationFragment = InformationFragment.newInstance();
                    fragmentTransaction.add(R.id.home_container, informationFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.show(informationFragment);
                // The information tab reloads its content every time it is shown, unlike the other
                // tabs.
                informationFragment.reloadInfo();
                break;
            case 2:
                if (archivesFragment == null) {
                    archivesFragment = ArchivesFragment.newInstance();
                    fragmentTransaction.add(R.id.home_container, archivesFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.show(archivesFragment);
                break;
            case 3:
                if (mallFragment == null) {
                    mallFragment = MallFragment.newInstance();
                    fragmentTransaction.add(R.id.home_container, mallFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.show(mallFragment);
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.home_container, mineFragment);
                }
                hideAllFragments(fragmentTransaction);
                fragmentTransaction.show(mineFragment);
                break;
        }
        // commit() only schedules the transaction, so fragment views are created after this method
        // returns.
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager has already re-added the fragments; pointing the
        // fields at them stops showTab from adding second copies into home_container.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    homeFragment = fragment;
                } else if (fragment instanceof InformationFragment) {
                    informationFragment = (InformationFragment) fragment;
                } else if (fragment instanceof ArchivesFragment) {
                    archivesFragment = fragment;
                } else if (fragment instanceof MallFragment) {
                    mallFragment = fragment;
                } else if (fragment instanceof MineFragment) {
                    mineFragment = fragment;
                }
            }
        }
        // statusBarHeight is stored before initView so the fragments it schedules can read it as
        // padding.
        initWindow();
        setContentView(R.layout.activity_main);
        statusBarHeight = getStatusBarHeight();

        initView();
        handleUpdateIntent();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The alias is registered only when both the user data and its userinfo exist; the
        // callback result is not used.
        if (UserSession.getInstance().getUserData() != null && UserSession.getInstance().getUserData().getUserinfo() != null) {
            mPushAgent.addAlias(UserSession.getInstance().getUserData().getUserinfo().getUid(), "BNYS_ALIAS_UID", new UTrack.ICallBack() {

                @Override
                public void onMessage(boolean isSuccess, String message) {

                }
            });
        }

        AppInitializer.holder.getInstance().init();
        isForeground = true;

        /*
         * 判断通知设置
         * */
            boolean isopen = isNotificationEnabled(this);
            // When notifications are off, the reminder is posted to reminderData after 2000 ms,
            // and its observer shows the dialog. isNotificationEnabled returns false when its
            // check throws, which also leads here.
            if (!isopen) {
                tabGroup.postDelayed(() -> {
                    triggerPendingReminder();
                }, 2000);
            }



        // With this activity as lifecycle owner, the value is delivered only while the activity is
        // at least started. Agreeing opens the notification settings, and an exception while
        // showing the dialog is logged instead of propagating.
        reminderData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                try {
                    new RemindNotificationDialog(MainActivity.this) {

                        @Override
                        public void onAgree() {
                            openNotificationSettings();
                        }
                    }.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("延迟弹框报错", "----》 " + e.getMessage());
                }
            }
        });

        // Resetting to empty after handling keeps a later re-delivery of "goNews" from switching
        // tabs again; any other value is ignored.
        navigationData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                if (value.equals("goNews")) {
                    informationTab.setChecked(true);
                    showTab(1);
                    navigationData.setValue("");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed on ACTION_DOWN. A press more than 2000 ms after the previous one only
        // shows a toast and records the time, while a press within 2000 ms finishes the activity.
        // Because lastBackPressTime starts at 0, the first press always shows the toast. For
        // example, presses at 10000 ms and 11500 ms differ by 1500, so the second one finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            // Any exception leaves the result false, which is treated as notifications disabled.
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Preconditions.check("url= $url-------> 走的这里");



    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingAction is cleared whatever its value, so an action is handled at most once.
        if (!TextUtils.isEmpty(pendingAction)) {
            if ("intervention/undo".equals(pendingAction)) {
                MyTaskActivity.start(this);
            }
            pendingAction = "";
        }
        // MAIN_OPEN_REMIND is read on every resume, and the dialog logic is posted to the view's
        // message queue.
        final int openDialog = SPStaticUtils.getInt("MAIN_OPEN_REMIND", 0);
        tabGroup.post(() -> showOpenRemindDialog(openDialog));
    }

    private void showOpenRemindDialog(int openDialog) {
        // Zero means nothing to offer. Otherwise the archives tab is selected after 200 ms and a
        // dialog offers the medical history or report history screen. Only cancel resets
        // MAIN_OPEN_REMIND to 0 and clears FILE_PATH, so choosing an item leaves the flag set and
        // the dialog returns on the next resume.
        if (openDialog != 0) {
            try {
                tabGroup.postDelayed(() -> {
                    selectArchivesTab();
                }, 200);
                new ChooseItemDialog(this) {
                    @Override
                    public void onItemOneSelected() {
                        MainActivity.this.startActivity(new Intent(MainActivity.this, MyMedicalHistoryActivity.class));
                    }

                    @Override
                    public void onItemTwoSelected() {
                        MainActivity.this.startActivity(new Intent(MainActivity.this, MyReportHistoryActivity.class));
                    }

                    @Override
                    public void cancel() {
                        //取消是将数据删除
                        SPStaticUtils.put("MAIN_OPEN_REMIND", 0);
                        SPStaticUtils.put("FILE_PATH", "");
                    }
                }.show();
            } catch (Exception e) {
                Log.e("主页弹窗报错", "文件选择本程序打开后-----》" + e.getMessage());
            }
        }
    }

    private void initView() {
        tabGroup = (RadioGroup) findViewById(R.id.radio_group_button);
        homeTab = (RadioButton) findViewById(R.id.radio_button_home);
        informationTab = (RadioButton) findViewById(R.id.radio_button_information);
        // The first tab is shown before the listener is attached; setChecked below then fires the
        // listener, which shows tab 0 again without creating a new fragment.
        showTab(0);

        /*
         * 监听页面的切换
         * */
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_home:
                        setStatusBar(true);
                        showTab(0);
                        currentTab = 0;
                        break;
                    case R.id.radio_button_information:
                        setStatusBar(true);
                        showTab(1);
                        currentTab = 1;
                        break;
                    case R.id.radio_button_archives:
                        setStatusBar(true);
                        showTab(2);
                        currentTab = 2;
                        break;
                    case R.id.radio_button_mine:
                        setStatusBar(false);
                        showTab(4);
                        currentTab = 4;
                        break;
                }
            }
        });
        homeTab.setChecked(true);
    }

    /*
     * 选择切换页面
     * */
    public void selectTab(int idx) {
        // Only indexes 1 and 2 are handled, and other values do nothing. Checking the button fires
        // the tab listener, which shows the fragment.
        if (idx == 1) {
            tabGroup.check(R.id.radio_button_information);
        } else if (idx == 2) {
            tabGroup.check(R.id.radio_button_archives);
        }
    }

    private void selectArchivesTab() {
        tabGroup.check(R.id.radio_button_archives);
        setStatusBar(true);
        showTab(2);
        currentTab = 2;
    }

    //触发延迟提示信息
    private void triggerPendingReminder() {
        reminderData.postValue("1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful scan results whose codedContent starts with bnys: are handled. That
        // string is parsed as a URI and opened with ACTION_VIEW. If starting it throws, for
        // example when no app handles the URI, the error is printed and nothing else happens.
        if (requestCode == SearchBar.scanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) return;

                String content = data.getStringExtra("codedContent");
                if (!TextUtils.isEmpty(content) && content.startsWith("bnys:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(content);
                        intent.setData(uri);
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
