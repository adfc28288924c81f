/*
 * Offers a simpler sign-up by count alone: five fixed choices from one to five in a three-column
 * grid, with the first chosen by default, and one button that sends the chosen count. In edit
 * mode, which is read from the intent, the earlier count is preselected and the request goes to
 * the edit call with the sign-up id. Otherwise a new sign-up is confirmed. Each response is a raw
 * JSON body whose status field decides the outcome.
 */
package com.syretix.zkjk.ui.event;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.EventSignUpItem;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.InformationApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EventSignUpOldActivity extends BaseActivity {
    private InformationApi eventService;
    private String eventId;
    private String signUpId;
    private int mode = 0;
    /**
     * 1-based count of the sign-up being edited; it stays 0 when the extra is absent.
     */
    private int pickedPosition = 0;

    private Button btnSubmit;
    private RecyclerView recyclerView;
    private EventSignUpAdapter itemAdapter;
    private List<EventSignUpItem> items;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_sign_up);
        initTitleBar("活动报名");
        readIntent();
        eventService = HttpClient.getInstance().createService(InformationApi.class);
        eventId = getIntent().getStringExtra(Constants.KEY_INFORMATION_ID);
        btnSubmit = findViewById(R.id.btn_submit);
        recyclerView = findViewById(R.id.recycler_view);
        items = new ArrayList<>();
        // Item names are the counts as text, and submit parses the flagged name back into a
        // number.
        items.add(new EventSignUpItem("1", true));
        items.add(new EventSignUpItem("2", false));
        items.add(new EventSignUpItem("3", false));
        items.add(new EventSignUpItem("4", false));
        items.add(new EventSignUpItem("5", false));
        // Edit mode replaces the default: every flag is cleared, and the earlier count is flagged
        // only if it lies in 1 to 5. Example: 3 flags the third item, while 0 or 7 leaves no item
        // flagged, and submit then sends 0.
        if (mode == 1) {
            for (EventSignUpItem item : items) {
                item.setFlag(false);
            }
            if (pickedPosition >= 1 && pickedPosition - 1 < items.size()) {
                items.get(pickedPosition - 1).setFlag(true);
            }
        }
        itemAdapter = new EventSignUpAdapter();
        // submit reads the flags from items, so it depends on the adapter flagging these same item
        // objects when a row is tapped.
        itemAdapter.setList(items);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(itemAdapter);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Takes the name of the last flagged item, or 0 if none is flagged; because the adapter
        // keeps a single flag, this is the chosen count.
        int signUpNum = 0;
        for (EventSignUpItem item : items) {
            if (item.getFlag()) {
                signUpNum = Integer.valueOf(item.getName());
            }
        }
        // Only mode 0 confirms a new sign-up; any other value, not just 1, goes to the edit call.
        if (mode == 0) {
            eventService.confirmEventSignUp(Integer.valueOf(eventId), getUserToken(), signUpNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ResponseBody response) {
                    try {
                        // Only a "success" status counts as success. The body is decoded with the
                        // platform default charset.
                        if ("success".equals(new JSONObject(new String(response.bytes())).optString("status"))) {
                            showToast("报名成功");
                            setResult(2);
                            finish();
                        } else {
                            showToast("报名失败");
                        }
                    } catch (Exception e) {
                        // A body that cannot be read or is not JSON shows the same message as a
                        // non-success status.
                        e.printStackTrace();
                        showToast("报名失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    showToast("报名失败");
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // The edit call places the sign-up id before the same event id, token and count that
            // the confirm call sends.
            eventService.editEventBrief(signUpId, Integer.valueOf(eventId), getUserToken(), signUpNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ResponseBody response) {
                    try {
                        if ("success".equals(new JSONObject(new String(response.bytes())).optString("status"))) {
                            showToast("修改成功");
                            setResult(2);
                            finish();
                        } else {
                            showToast("修改失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("修改失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    showToast("修改失败");
                }

                @Override
                public void onComplete() {
                }
            });
        }

    }

    /**
     * Mode, and in edit mode the sign-up id and earlier count, must be read before onCreate builds
     * the items, because that step uses pickedPosition.
     */
    void readIntent() {
        mode = getIntent().getIntExtra(Constants.KEY_ACTIVITY_SUBMIT_STATE, 0);
        if (mode == 1) {
            signUpId = getIntent().getStringExtra(Constants.KEY_ACTIVITY_SUBMIT_ID);
            pickedPosition = getIntent().getIntExtra(Constants.KEY_ACTIVITY_SUBMIT_NUM, 0);
        }
    }
}
