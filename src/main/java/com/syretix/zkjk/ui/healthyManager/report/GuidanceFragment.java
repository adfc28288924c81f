/*
 * Shows the doctor's guidance from a loaded report and lets the user open a one-to-one chat with
 * that doctor. On view creation it reads the host activity's doctor-advice object. Its
 * "advice_list" array feeds the RecyclerView and its "doctorIM_Uid" string becomes the chat
 * target. The connect button checks for microphone and camera permissions, requesting them if
 * needed, before opening ChatActivity.
 */
package com.syretix.zkjk.ui.healthyManager.report;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.chat.ChatActivity;
import com.syretix.zkjk.ui.healthyManager.GuidanceAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuidanceFragment extends Fragment implements View.OnClickListener {

    private RecyclerView adviceRecycler;
    private Button connectButton;
    private JSONObject doctorInfo;

    /**
     * Chat user id from the advice object; optString gives "" when the key is absent, which the
     * click handler treats as no doctor.
     */
    private String doctorImUid;

    private GuidanceAdapter adapter;
    private JSONArray adviceList;

    private void initView() {
        if (adviceList != null) {
            adapter = new GuidanceAdapter(adviceList);
            adviceRecycler.setAdapter(adapter);
        }
        // The listener is attached only when initView runs, that is when the host had an advice
        // object; otherwise the button does nothing.
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id shows a "doctor not found" toast and stops before any conversation
                // is built.
                if (TextUtils.isEmpty(doctorImUid)) {
                    Toast.makeText(getContext(),"未找到医生信息",Toast.LENGTH_SHORT).show();
                    return;
                }
                ConversationInfo conversationInfo = new ConversationInfo();
                // A one-to-one conversation keyed by the doctor's IM uid.
                conversationInfo.setGroup(false);
                conversationInfo.setId(doctorImUid);
                conversationInfo.setTitle("健康指导");

                final String[] permissions = new String[]{
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
                // Audio recording and camera must both already be granted to open the chat at
                // once; otherwise they are requested first.
                boolean has = PermissionsUtil.hasPermission(getActivity(), permissions);
                if (has) {
                    ChatActivity.startChatWithConversation(conversationInfo);
                } else {
                    PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            // On denial only a log line is written, and the chat is not opened.
                            Log.e("11", "permissionDenied");
                        }

                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Log.e("11", "granted");
                            // The chat opens only in the grant callback, reusing the conversation
                            // built before the request.
                            ChatActivity.startChatWithConversation(conversationInfo);
                        }
                    }, permissions);
                }

            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_guidance, container, false);

        adviceRecycler = view.findViewById(R.id.rv_guidance_list);
        connectButton = view.findViewById(R.id.btn_connect);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adviceRecycler.setLayoutManager(manager);

        if (getActivity() != null) {
            doctorInfo = ((AssessmentReportActivity)(getActivity())).getDoctorAdvice();
            if (doctorInfo != null) {
                // A missing "advice_list" leaves adviceList null, which initView skips while still
                // wiring the button.
                adviceList = doctorInfo.optJSONArray("advice_list");
                doctorImUid = doctorInfo.optString("doctorIM_Uid");
                initView();
            }

        }

        return view;
    }

    @Override
    public void onClick(View view) {

    }
}
