/*
 * A base screen for manually entering sport, weight, blood sugar or blood pressure data, with all
 * four sections in one layout. onCreate finds the views and sends clicks on the date fields, the
 * meal type row and the target row to onClick. It reads the supplement type and then calls the
 * subclass hooks initView and refreshTargetStatus, in that order. The submit button calls the
 * subclass onSubmit. Subclasses and the dialogs here share state through mealType, targetId and
 * the picked date, and onDateSet writes the formatted date into the field that supplementType
 * selects.
 */
package com.syretix.zkjk.ui.examination;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.widgets.TextOptionsDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 手动补录
 */
public abstract class SupplementActivity extends BaseActivity implements com.jzxiang.pickerview.listener.OnDateSetListener, View.OnClickListener {

    /**
     * Keys for Intent extras. SUPPLEMENT_TYPE_KEY is read in onCreate, and the sugar screen
     * returns its result under SUGAR_VALUE_KEY and SUGAR_TYPE_KEY.
     */
    public static final String SUPPLEMENT_TYPE_KEY = "supplement_type";
    public static final String SPORT_DATE_KEY = "sport_date";
    public static final String SPORT_STEP_KEY = "sport_step";
    public static final String SPORT_HEART_KEY = "sport_heart";
    public static final String SUGAR_DATE_KEY = "sugar_date";
    public static final String SUGAR_VALUE_KEY = "sugar_value";
    public static final String SUGAR_TYPE_KEY = "sugar_type";
    public static final String WEIGHT_DATE_KEY = "weight_date";
    public static final String WEIGHT_VALUE_KEY = "weight_value";
    public static final String PRESSURE_DATE_KEY = "pressure_date";
    public static final String PRESSURE_SZ_KEY = "pressure_sz";
    public static final String PRESSURE_SS_KEY = "pressure_ss";
    public static final String PRESSURE_HEART_KEY = "pressure_heart";

    /**
     * In onDateSet, 1 means sport, 2 weight, 3 sugar and 4 pressure; 0, the value when the extra
     * is absent, updates no date field.
     */
    protected int supplementType;

    protected View sportLayout;
    protected View weightLayout;
    protected View sugarLayout;
    protected View pressureLayout;
    protected View targetLayout;

    protected TextView sportDateView;
    protected EditText sportStepEdit;
    protected EditText sportXlEdit;

    protected TextView sugarDateView;
    protected EditText sugarValueEdit;
    protected TextView sugarTypeView;
    protected LinearLayout sugarTypeLayout;

    protected TextView weightDateView;
    protected EditText weightValueEdit;

    protected TextView pressureDateView;
    protected EditText pressureSzEdit;
    protected EditText pressureSsEdit;
    protected EditText pressureHeartEdit;

    protected LinearLayout selectTargetLayout;
    protected TextView selectTargetView;
    /**
     * selectTargetView under the name most manual-entry screens use (targetLayout is the row).
     */
    protected TextView targetText;

    protected Button submitButton;

    protected TextOptionsDialog mealTypeDialog;
    /**
     * 0 means no meal type set, which onSubmit rejects; 1, 2 and 3 stand for 餐前, 餐后 and 随机, set by
     * the meal dialog or by a chosen target.
     */
    protected int mealType;

    protected TimePickerDialog timePickerDialog;

    /**
     * Null until a date is picked, then the picked time in milliseconds as a decimal string, the
     * same value as selectedDate.
     */
    protected String dateTimestamp ;
    /**
     * -1 means no target chosen yet; the sugar screen sets 0 for self-test or a server id.
     */
    protected int targetId = -1;
    protected String selectedDate;

    SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd");

    /**
     * initView and refreshTargetStatus run at the end of onCreate, onSelectTarget runs when the
     * target row is tapped, and onSubmit runs when the submit button is pressed.
     */
    abstract void onSubmit();
    abstract void refreshTargetStatus();
    abstract void onSelectTarget();
    abstract void initView();
    private void initData() {
        if(getIntent()==null) return;
        supplementType = getIntent().getIntExtra(SUPPLEMENT_TYPE_KEY,0);
        switch (supplementType){
            case 1: sportLayout.setVisibility(View.VISIBLE);break;
            case 2: weightLayout.setVisibility(View.VISIBLE);break;
            case 3: sugarLayout.setVisibility(View.VISIBLE);break;
            case 4: pressureLayout.setVisibility(View.VISIBLE);break;
            case 5: targetLayout.setVisibility(View.VISIBLE);break;
        }
    }

    /**
     * A new picker is built on every call, so the latest allowed time is the moment it opens and
     * future times cannot be chosen; the choice comes back through onDateSet.
     */
    private void showDatePicker() {
            timePickerDialog = new TimePickerDialog.Builder().setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("")
                .setMonthText("")
                .setMinMillseconds(-2209017600000L)
                .setMaxMillseconds (System.currentTimeMillis())
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(com.jzxiang.pickerview.data.Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        timePickerDialog.show(getSupportFragmentManager(),"year_month_day");
    }

    /**
     * Formats in the device's default time zone, to the second.
     */
    public String formatTime(long millseconds) {
        Date d=new Date(millseconds);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    /**
     * Returns "" instead of null before any date has been picked.
     */
    protected String getSelectedDate(){
        return TextUtils.isEmpty(selectedDate) ? "" : selectedDate;
    }

    /**
     * Built once; each option sets both the visible text and the mealType code, then closes the
     * dialog.
     */
    protected void showMealTypeDialog(){
        if(mealTypeDialog==null){
            mealTypeDialog = new TextOptionsDialog(this,"餐前","餐后","随机");
            mealTypeDialog.setCanceledOnTouchOutside(true);
            mealTypeDialog.setOnItemClickListener(new TextOptionsDialog.OnItemClickListener() {
                @Override
                public void onFirstClick() {
                    sugarTypeView.setText("餐前");
                    mealType = 1;
                    mealTypeDialog.dismiss();
                }
                @Override
                public void onSecondClick() {
                    sugarTypeView.setText("餐后");
                    mealType = 2;
                    mealTypeDialog.dismiss();
                }
                @Override
                public void onThirdClick() {
                    sugarTypeView.setText("随机");
                    mealType = 3;
                    mealTypeDialog.dismiss();
                }
            });
        }
        if(mealTypeDialog.isShowing()){
            mealTypeDialog.dismiss();
        }
        mealTypeDialog.show();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = formatTime(millseconds);
        // Both fields store the raw millisecond count as text, while the date field shows the
        // formatted form.
        dateTimestamp = selectedDate = ""+millseconds;
        // Any other type stores the timestamp but shows it nowhere.
        switch (supplementType){
            case 1: sportDateView.setText(text);break;
            case 2: weightDateView.setText(text);break;
            case 3: sugarDateView.setText(text);break;
            case 4: pressureDateView.setText(text);break;
        }
    }

    @Override
    public void onClick(View v) {
        // All four date fields share one picker, and onDateSet chooses which field to fill from
        // supplementType, not from the view that was tapped.
        switch (v.getId()){
            case R.id.et_sport_date:
            case R.id.et_weight_date:
            case R.id.et_pressure_date:
            case R.id.et_sugar_date:
                showDatePicker();
                break;
            case R.id.lly_sugar_type:
                showMealTypeDialog();
                break;
            case R.id.lly_select_target:
                onSelectTarget();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement);
        initTitleBar("手动补录数据");

        sportLayout = findViewById(R.id.lly_sport_spm);
        weightLayout = findViewById(R.id.lly_weight_spm);
        sugarLayout = findViewById(R.id.lly_sugar_spm);
        pressureLayout = findViewById(R.id.lly_pressure_spm);

        sportDateView = findViewById(R.id.et_sport_date);
        sportStepEdit = findViewById(R.id.et_sport_step);
        sportXlEdit = findViewById(R.id.et_sport_xl);

        sugarDateView = findViewById(R.id.et_sugar_date);
        sugarValueEdit = findViewById(R.id.et_sugar_value);
        sugarTypeView = findViewById(R.id.et_sugar_type);
        sugarTypeLayout = findViewById(R.id.lly_sugar_type);

        weightDateView = findViewById(R.id.et_weight_date);
        weightValueEdit = findViewById(R.id.et_weight_value);

        pressureDateView = findViewById(R.id.et_pressure_date);
        pressureSzEdit = findViewById(R.id.et_pressure_sz);
        pressureSsEdit = findViewById(R.id.et_pressure_ss);
        pressureHeartEdit = findViewById(R.id.et_pressure_heart);

        selectTargetLayout = findViewById(R.id.lly_select_target);
        selectTargetView = findViewById(R.id.tv_select_target);
        // The same views under a second pair of names, so the two names never refer to different
        // rows.
        targetLayout = selectTargetLayout;
        targetText = selectTargetView;

        sportDateView.setOnClickListener(this);
        sugarDateView.setOnClickListener(this);
        weightDateView.setOnClickListener(this);
        pressureDateView.setOnClickListener(this);
        sugarTypeLayout.setOnClickListener(this);
        selectTargetLayout.setOnClickListener(this);

        submitButton = findViewById(R.id.btn_spm_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });

        // Read before initView, so subclasses can already use it; unlike the initData helper, this
        // does not check getIntent for null.
        supplementType = getIntent().getIntExtra(SUPPLEMENT_TYPE_KEY,0);

        // Order matters: initView must create what refreshTargetStatus uses, such as the sugar
        // screen's API service.
        initView();
        refreshTargetStatus();
    }
}
