/*
 * Collects a user's identity and profile details, checks them, submits them through
 * CompleteInfoPresenter, then saves the login details and opens the main screen. Card type and
 * gender come from option dialogs, birthday from a date picker and height from a number picker.
 * Card number, real name and unit are public static fields that onResume copies onto the form
 * after the input activities opened from onClick return. A card number passing
 * IdCardUtils.isValidIdNumber also sets gender and birthday. The access token arrives as an intent
 * extra and is passed to the company screen, the presenter and storage.
 */
package com.syretix.zkjk.ui.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.blankj.utilcode.util.EncryptUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.syretix.zkjk.R;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.IdCardUtils;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.widgets.InfoView;
import com.syretix.zkjk.widgets.TextOptionsDialog;

import cn.qqtheme.framework.picker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 完善信息页面
 */

public class CompleteInfoActivity extends BaseActivity implements CompleteInfoView, View.OnClickListener,
        com.jzxiang.pickerview.listener.OnDateSetListener {

    private InfoView cardTypeView;
    private InfoView cardNumView;
    private InfoView nameView;
    private InfoView companyView;
    private InfoView genderView;
    private InfoView birthdayView;
    private InfoView heightView;
    private Button submitButton;

    private TimePickerDialog birthdayPicker;

    private CompleteInfoPresenter presenter;

    /**
     * Copies of the static card number and name, taken just before submission and passed to the
     * presenter.
     */
    private String submittedCardNumber;
    private String submittedName;
    private int companyId;

    private NumberPicker heightPicker;

    private TextOptionsDialog genderDialog;
    private TextOptionsDialog cardTypeDialog;

    /**
     * Formats picked birthdays as yyyy-MM-dd in the device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Public static, so a value set while another screen is in front is still there when this
     * activity resumes; onDestroy resets all three.
     */
    public static String cardNumber;
    public static String realName;
    public static JSONObject unitInfo;
    private String birthday;

    /**
     * -1 means not chosen; the card type dialog sets 1, 2 or 3 for its first, second and third
     * options.
     */
    private int cardType = -1;
    /**
     * -1 means not chosen; 1 is "男" and 0 is "女", set from the gender dialog or from a valid ID
     * number.
     */
    private int gender = -1;
    /**
     * 0 means not chosen; the picker only offers 145 to 200 cm.
     */
    private int height;

    /**
     * Checks run in a fixed order, and the first failing one shows its toast and returns, so one
     * problem is reported per tap.
     */
    private void submitInfo() {
        if (cardType <= 0) {
            showToast("证件类型不能为空");
            return;
        }

        if (TextUtils.isEmpty(cardNumber)) {
            showToast("证件号不能为空");
            return;
        }

        // Only card type 1 has its number validated; numbers for types 2 and 3 just need to be
        // non-empty.
        if (cardType == 1 && !IdCardUtils.isValidIdNumber(cardNumber)) {
            showToast("身份证号码无效");
            return;
        }


        if (TextUtils.isEmpty(realName)) {
            showToast("姓名不能为空");
            return;
        }

        if (unitInfo == null) {
            showToast("单位不能为空");
            return;
        }

        // Zero is a valid gender, so the test is against the -1 default rather than zero.
        if (gender < 0) {
            showToast("性别不能为空");
            return;
        }

        if (TextUtils.isEmpty(birthday)) {
            showToast("生日不能为空");
            return;
        }

        if (height == 0) {
            showToast("身高不能为空");
            return;
        }

        submittedCardNumber = cardNumber;
        submittedName = realName;

        // The unit object's "id" must hold an integer string for this conversion.
        companyId = Integer.valueOf(unitInfo.optString("id", ""));

        // The token from the launching intent is sent along with the validated fields.
        presenter.submitInfo(readStoredString(), cardType, submittedCardNumber, submittedName, companyId, gender, birthday, height);
    }

    private void setFieldNames() {
        cardTypeView.setName("*证件类型");
        cardNumView.setName("*证件号");
        nameView.setName("*真实姓名");
        companyView.setName("*单位选择");
        genderView.setName("*性别");
        birthdayView.setName("*出生日期");
        heightView.setName("*身高");
    }

    /**
     * The picker is created on first use and then reused; it starts at 172 within a 145 to 200
     * range in steps of 1.
     */
    private void showHeightPicker() {
        if (heightPicker == null) {
            heightPicker = new NumberPicker(this);
            heightPicker.setWidth(heightPicker.getScreenWidthPixels());
            heightPicker.setCycleDisable(false);
            heightPicker.setDividerVisible(false);
            heightPicker.setOffset(2);
            heightPicker.setRange(145, 200, 1);
            heightPicker.setSelectedItem(172);
            heightPicker.setLabel("厘米");
            heightPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                @Override
                public void onNumberPicked(int index, Number item) {
                    // A pick stores the whole-centimetre value and shows it with the "厘米" suffix,
                    // e.g. 180 shows as "180厘米".
                    height = item.intValue();
                    heightView.setInfo(height + "厘米");
                }
            });
        }
        heightPicker.show();
    }


    /**
     * View lookups must happen before setFieldNames and onResume use these fields.
     */
    private void initView() {
        setTitle("完善信息");

        cardTypeView = (InfoView) findViewById(R.id.v_card_type);
        cardNumView = (InfoView) findViewById(R.id.v_card_num);
        nameView = (InfoView) findViewById(R.id.v_name);
        companyView = (InfoView) findViewById(R.id.v_company);
        genderView = (InfoView) findViewById(R.id.v_gender);
        birthdayView = (InfoView) findViewById(R.id.v_birthday);
        submitButton = (Button) findViewById(R.id.btn_submit);
        heightView = (InfoView) findViewById(R.id.v_height);

        cardTypeView.setOnClickListener(this);
        cardNumView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        genderView.setOnClickListener(this);
        companyView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        heightView.setOnClickListener(this);
    }


    /**
     * Example: 0 formats as "1970-01-01" when the default zone is UTC or UTC+8.
     */
    public String formatDate(long time) {
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked instant is stored and shown as a yyyy-MM-dd string, which submitInfo only
        // checks for emptiness.
        birthday = formatDate(millseconds);
        birthdayView.setInfo(formatDate(millseconds));
    }

    @Override
    public void showLoading() {
        // Builds the gender dialog once; its empty third option has no action.
        if (genderDialog == null) {
            genderDialog = new TextOptionsDialog(this, "男", "女", "");
            genderDialog.setCanceledOnTouchOutside(true);
            genderDialog.setOnItemClickListener(new TextOptionsDialog.OnItemClickListener() {
                @Override
                public void onFirstClick() {
                    genderView.setInfo("男");
                    gender = 1;
                    genderDialog.dismiss();
                }

                @Override
                public void onSecondClick() {
                    genderView.setInfo("女");
                    gender = 0;
                    genderDialog.dismiss();
                }

                @Override
                public void onThirdClick() {

                }
            });
        }

        if (genderDialog.isShowing()) {
            genderDialog.dismiss();
        }
        genderDialog.show();
    }

    @Override
    public void hideLoading() {
        // Builds the card type dialog once; each option sets both the shown label and the numeric
        // cardType.
        if (cardTypeDialog == null) {
            cardTypeDialog = new TextOptionsDialog(this, "身份证", "护照", "军官证");
            cardTypeDialog.setCanceledOnTouchOutside(true);
            cardTypeDialog.setOnItemClickListener(new TextOptionsDialog.OnItemClickListener() {
                @Override
                public void onFirstClick() {
                    cardTypeView.setInfo("身份证");
                    cardType = 1;
                    cardTypeDialog.dismiss();
                }

                @Override
                public void onSecondClick() {
                    cardTypeView.setInfo("护照");
                    cardType = 2;
                    cardTypeDialog.dismiss();
                }

                @Override
                public void onThirdClick() {
                    cardTypeView.setInfo("军官证");
                    cardType = 3;
                    cardTypeDialog.dismiss();
                }
            });
        }

        if (cardTypeDialog.isShowing()) {
            cardTypeDialog.dismiss();
        }
        cardTypeDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Card type, gender, birthday and height are chosen on this screen; card number, name and
        // company open separate activities.
        switch (view.getId()) {
            case R.id.v_card_type:
                hideLoading();
                break;
            case R.id.v_card_num:
                startActivity(new Intent(this, InputCardNumActivity.class));
                break;
            case R.id.v_name:
                startActivity(new Intent(this, InputNameActivity.class));
                break;
            case R.id.v_gender:
                showLoading();
                break;
            case R.id.v_company:
                Intent intent = new Intent(this, InputCompanyActivity.class);
                // The company screen receives the same token this activity was launched with.
                intent.putExtra(Constants.KEY_TOKEN, readStoredString());
                startActivity(intent);
                break;
            case R.id.v_birthday:
                showEmptyState();
                break;
            case R.id.v_height:
                showHeightPicker();
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBar(true);
        setContentView(R.layout.activity_complete_info);
        initTitleBar("完善信息");
        presenter = new CompleteInfoPresenter();
        // The presenter is attached to this view before any submission can reach it.
        presenter.attachView(this);
        initView();
        setFieldNames();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the shared static fields keeps a later instance of this screen from starting
        // with this one's values.
        cardNumber = "";
        realName = "";
        unitInfo = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a card number that passes ID validation re-derives gender and
        // birthday and overwrites earlier picks of them.
        if (!TextUtils.isEmpty(cardNumber)) {
            cardNumView.setInfo(cardNumber);
            if (IdCardUtils.isValidIdNumber(cardNumber)) {
                // Any result other than "男" sets gender 0.
                if ("男".equals(IdCardUtils.getGenderFromIdCard(cardNumber))) {
                    genderView.setInfo("男");
                    gender = 1;
                } else {
                    genderView.setInfo("女");
                    gender = 0;
                }

                // The local birthday shadows the field, hence the explicit this.birthday; an empty
                // derived value keeps the previous birthday.
                String birthday = IdCardUtils.getBirthdayFromIdCard(cardNumber);
                if (!TextUtils.isEmpty(birthday)) {
                    this.birthday = birthday;
                    birthdayView.setInfo(birthday);
                }
            }
        }

        if (!TextUtils.isEmpty(realName)) {
            nameView.setInfo(realName);
        }

        if (unitInfo != null) {
            companyView.setInfo(unitInfo.optString("name", ""));
        }
    }

    @Override
    public void showEmptyState() {
        // earliest selectable date: 1900-01-01 00:00 (UTC+8)
        final long min = -2209017600000L;
        // A new picker is built on every call; its range runs from the min above to the current
        // time, so future dates cannot be chosen, and onDateSet receives the result.
        birthdayPicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("")
                .setMonthText("")
                .setMinMillseconds(min)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCyclic(false)
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        birthdayPicker.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    public void onInfoSubmitted() {
        // The mobile and password extras come from the launching intent; only the SHA-256 hex
        // digest of the password is stored.
        String mobile = getIntent().getStringExtra(Constants.KEY_MOBILE);
        String password = getIntent().getStringExtra(Constants.KEY_PASSWORD);
        SharedPrefs.putString(this, Constants.KEY_MOBILE, mobile);
        SharedPrefs.putString(this, Constants.KEY_PASSWORD, EncryptUtils.encryptSHA256ToString(password));
        SharedPrefs.putString(this, Constants.KEY_TOKEN, readStoredString());
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so back does not return
        // to this form.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected String readStoredString() {
        // Yields the KEY_TOKEN extra, which is null when that extra is absent; "" is returned only
        // when there is no intent.
        if (getIntent() != null) {
            return getIntent().getStringExtra(Constants.KEY_TOKEN);
        }
        return "";
    }

    @Override
    public Context getContext() {
        return this;
    }
}
