/*
 * Shows three fragments in one container and switches between them from a radio group.
 * showFragment creates and adds each fragment the first time its index is chosen, then hides every
 * created fragment and shows the chosen one, all in one transaction. On a restore, onCreate first
 * puts the fragments the manager already holds back into the fields, so that showFragment reuses
 * them. Back presses go to the service fragment first.
 */
package com.syretix.zkjk.business.register;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

/**
 * 功能: 预约挂号
 */
public class RegisterActivity extends BaseActivity {
    private RadioGroup radioGroup;
    private RadioButton homeRadioButton;

    private RegisterServiceFragment serviceFragment;
    private Fragment mineFragment;
    private RegisterUserInfoFragment userInfoFragment;
    private View backView2;
    /**
     * Index of the last tab picked in the radio listener: 0 service, 1 mine, 2 user info.
     */
    private int selectedIndex;

    /**
     * Fragments still null were never added, so they are skipped rather than hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (userInfoFragment != null) {
            transaction.hide(userInfoFragment);
        }
    }

    private void showFragment(int index) {
        // An index above 2 returns before any transaction is begun.
        if (index > 2) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            if (serviceFragment == null) {
                serviceFragment = new RegisterServiceFragment();
                // The fragment is added only when it is first created; adding it again would put a
                // second instance in the container.
                transaction.add(R.id.home_container, serviceFragment);
            }
            // Hiding runs after the add, so the new fragment is hidden along with the rest and
            // then shown alone. For index 1 with the service tab open: service is hidden, mine is
            // added, hidden, then shown.
            hideFragments(transaction);
            transaction.show(serviceFragment);
        } else if (index == 1) {
            if (mineFragment == null) {
                mineFragment = new RegisterMineFragment();
                transaction.add(R.id.home_container, mineFragment);
            }
            hideFragments(transaction);
            transaction.show(mineFragment);
        } else if (index == 2) {
            if (userInfoFragment == null) {
                userInfoFragment = new RegisterUserInfoFragment();
                transaction.add(R.id.home_container, userInfoFragment);
            }
            hideFragments(transaction);
            transaction.show(userInfoFragment);
        }
        transaction.commit();
    }

    private void initView() {
        radioGroup = findViewById(R.id.radio_group_button);
        homeRadioButton = findViewById(R.id.radio_button_home);


        // Opens the service tab before the listener is attached.
        showFragment(0);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_home:
                        showFragment(0);
                        selectedIndex = 0;
                        break;
                    // Tab order differs from index order: archives maps to 2 and information to 1.
                    case R.id.radio_button_archives:
                        showFragment(2);
                        selectedIndex = 2;
                        break;
                    case R.id.radio_button_information:
                        showFragment(1);
                        selectedIndex = 1;
                        break;
                    default:
                        break;
                }
            }
        });
        //默认选择首页
        homeRadioButton.setChecked(true);
    }

    private TextView cancelTextView;
    @Override
    public void onBackPressed() {
        // initView has already run showFragment(0), so serviceFragment is set. A true return means
        // the fragment used the press, and the activity stays.
        if (!serviceFragment.handleBackPressed()){
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitleBar("预约挂号");
        // After a restore the manager holds its fragments again but the fields are null. Without
        // this scan showFragment would add duplicates.
        if (savedInstanceState != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RegisterServiceFragment) {
                    serviceFragment = (RegisterServiceFragment) fragment;
                } else if (fragment instanceof RegisterMineFragment) {
                    mineFragment = fragment;
                } else if (fragment instanceof RegisterUserInfoFragment) {
                    userInfoFragment = (RegisterUserInfoFragment) fragment;
                }
            }
        }
        // Must run after the scan, since its showFragment(0) checks the fields.
        initView();

        cancelTextView = findViewById(R.id.cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen at once, while back (below) goes through onBackPressed
                // so the service fragment can use it.
                finish();
            }
        });

        backView2 = findViewById(R.id.back);
        backView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cancelTextView.setVisibility(View.VISIBLE);
    }
}
