/*
 * Fills the patient section with the signed-in user's name, sex, birthday and ID number, read from
 * UserSession when the view is created. With no session data or no user info it returns early and
 * the layout keeps its own texts. Each value goes through setValue.
 */
package com.syretix.zkjk.business.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.LoginResp;
import com.syretix.zkjk.data.model.UserInfo;

/**
 * 就诊人信息: the name, sex, birthday and ID number a registration is made for (the logged-in user).
 */
public class RegisterUserInfoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_user_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when no user data is held in the session; checked on the next line.
        LoginResp.Date userData = UserSession.getInstance().getUserData();
        UserInfo info = userData != null ? userData.getUserinfo() : null;
        if (info == null) {
            return;
        }
        setValue(view, R.id.tv_name, info.getName());
        // Only 0 shows 女; 1 or any other value shows 男.
        setValue(view, R.id.tv_sex, info.getSex() == 0 ? "女" : "男");
        setValue(view, R.id.tv_birthday, info.getBirthday());
        // The ID number is shown as stored, with no masking.
        setValue(view, R.id.tv_id_card, info.getIdentity_card());
    }

    /** An unknown value shows "暂无". */
    private void setValue(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(TextUtils.isEmpty(value) ? getString(R.string.tools_none) : value);
    }
}
