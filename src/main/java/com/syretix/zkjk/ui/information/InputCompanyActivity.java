/*
 * Two-level unit picker. onCreate sets up two lists with their own adapters and requests the unit
 * map using the token from the launch Intent. The "data" array of a successful reply fills the
 * left list. Tapping a left row fills the right list with that entry's "child" array. Tapping a
 * right row stores that object in CompleteInfoActivity.unitInfo and closes the screen. After
 * loading, the first left row is selected and expanded.
 */
package com.syretix.zkjk.ui.information;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.UserApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class InputCompanyActivity extends BaseActivity {

    private RecyclerView rv_company1, rv_company2;
    private CompanyListAdapter adapter1, adapter2;
    private UserApi apiService;
    /**
     * Top-level unit array from the last reply. loadSecondLevel indexes into it by left-list
     * position.
     */
    private JSONArray data;




    /**
     * Runs only after data is set. The adapters are attached to the lists here, not in onCreate,
     * so both lists have no adapter until a successful reply arrives.
     */
    private void updateAdapter() {
        adapter1.setData(data);
        adapter1.setOnItemClickListener(new CompanyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                loadSecondLevel(position);
            }
        });

        adapter2.setOnItemClickListener(new CompanyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CompleteInfoActivity.unitInfo = adapter2.getItem(position);




                finish();
            }
        });
        rv_company1.setAdapter(adapter1);
        rv_company2.setAdapter(adapter2);

        //默认选中第1个条目
        if (adapter1.getItemCount() > 0) {
            //选中第1个, 唤醒数据刷新
            adapter1.setSelectedPosition(0);
            // setSelectedPosition does not redraw anything, so this notify is what shows the check
            // on row 0.
            adapter1.notifyDataSetChanged();
            //默认加载二级列表
            loadSecondLevel(0);
        }
    }

    @Override
    protected String readStoredString() {
        // Supplies the token for getUnitMap from the Intent extra KEY_TOKEN. It returns null when
        // that extra is absent.
        if (getIntent() != null) {
            return getIntent().getStringExtra(Constants.KEY_TOKEN);
        }

        return "";
    }

    //加载二级列表
    private void loadSecondLevel(int position) {
        try {

            // An entry whose id is "-1" empties the right list. An entry without a "child" array
            // makes getJSONArray throw, and a position with no object throws a
            // NullPointerException; both fall into the catch, which also empties the list.
            JSONObject jsonObject = data.optJSONObject(position);

            if (jsonObject.has("id") && "-1".equals(jsonObject.optString("id"))) {
                adapter2.setData(new JSONArray());
            } else {
                adapter2.setData(jsonObject.getJSONArray("child"));
            }


        } catch (Exception e) {
            adapter2.setData(new JSONArray());
        }

    }


    public void loadCompanyList(){
        final String token = (String) SharedPrefs.get(getContext(), Constants.KEY_TOKEN, "");
        apiService.getUnitMap(readStoredString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(result);
                            // data is reset to an empty array before the status check. On a
                            // non-success status the adapters are not updated. If a successful
                            // reply has no "data" array, optJSONArray gives null and the adapter
                            // shows zero rows.
                            data = new JSONArray();
                            if ("success".equals(jsonObject.optString("status"))) {
                                data = jsonObject.optJSONArray("data");
                                updateAdapter();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unreadable bodies or invalid JSON show the "数据加载失败" toast.
                            Toast.makeText(InputCompanyActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network errors are only logged, and both lists stay without adapters.
                        throwable.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_company);
        initTitleBar("单位选择");

        apiService = HttpClient.getInstance().createService(UserApi.class);


        rv_company1 = findViewById(R.id.rv_company1);
        rv_company2 = findViewById(R.id.rv_company2);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        rv_company1.setLayoutManager(manager1);
        rv_company2.setLayoutManager(manager2);

        adapter1 = new CompanyListAdapter("1");
        adapter2 = new CompanyListAdapter("2");


        // Called after both adapters are created, since the reply handler uses them.
        loadCompanyList();


    }
}
