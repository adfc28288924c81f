/*
 * Shows a form where weight, height and age are entered and checked, then opens
 * DailyEnergyQuestionActivity with those values. The pregnancy switch decides which controls are
 * usable: checked enables the three fields and shows the sex switch, hint and submit button, while
 * unchecked disables the fields and shows only a notice. Every view lookup goes through
 * findViewCached, which keeps views in a map. Dependency injection comes from a retained Kodein
 * that is built only when getKodein is first called.
 */
package com.syretix.zkjk.business.healthTool;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretix.zkjk.R;
import com.norteno.base.BaseActivity;
import com.norteno.base.widget.NumberInputFilter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.kodein.di.android.ClosestKt;
import org.kodein.di.android.KodeinPropertyDelegateProvider;
import org.kodein.di.Copy;
import org.kodein.di.Kodein;

public final class DailyEnergyToolActivity extends BaseActivity {
    /**
     * Holds the container built in the constructor. It is resolved on the first getKodein call,
     * not when the activity is constructed.
     */
    @NotNull
    private final Lazy kodeinLazy;
    /**
     * Maps view ids to views. It stays null until findViewCached first runs, and clearViewCache
     * empties it.
     */
    private HashMap viewCache;

    /**
     * Passes the layout resource to BaseActivity. It only sets up the lazy Kodein here, so nothing
     * is injected while the constructor runs.
     */
    public DailyEnergyToolActivity() {
        super(R.layout.activity_health_tool_mrnl);
        KodeinPropertyDelegateProvider<Context> closestKodein = ClosestKt.closestKodein();
        Copy.None copy = Copy.None.INSTANCE;
        Lazy<Kodein> parentKodeinLazy = closestKodein.provideDelegate(this, null);
        // Wrapping the lazy in a function delays finding the closest parent Kodein until the
        // retained builder actually runs.
        Function0<Kodein> parentKodein = () -> parentKodeinLazy.getValue();
        // Retained Kodein that extends the closest parent Kodein and imports the health tool module
        this.kodeinLazy = org.kodein.di.android.RetainedKt.retainedKodein(this, false, (Function1<Kodein.MainBuilder, Unit>) builder -> {
            // Copy.None makes the child extend the parent without copying its bindings. The health
            // tool module is then imported once on top.
            builder.extend(parentKodein.invoke(), false, copy);
            builder.importOnce(HealthToolKodeinModuleKt.getHealthToolKodeinModule(), false);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void initViews(@Nullable Bundle bundle) {
        // Each of the three numeric fields gets its own NumberInputFilter built with the same
        // arguments.
        EditText editText = (EditText) findViewCached(R.id.weightEt);
        editText.setFilters(new NumberInputFilter[]{new NumberInputFilter(false, true, 1)});
        EditText editText2 = (EditText) findViewCached(R.id.heightEt);
        editText2.setFilters(new NumberInputFilter[]{new NumberInputFilter(false, true, 1)});
        EditText editText3 = (EditText) findViewCached(R.id.ageEt);
        editText3.setFilters(new NumberInputFilter[]{new NumberInputFilter(false, true, 1)});
        ((SwitchCompat) findViewCached(R.id.sc_pregnancy)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EditText editText = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.weightEt);
                editText.setEnabled(isChecked);
                EditText editText2 = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.heightEt);
                editText2.setEnabled(isChecked);
                EditText editText3 = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.ageEt);
                editText3.setEnabled(isChecked);
                SwitchCompat switchCompat = (SwitchCompat) DailyEnergyToolActivity.this.findViewCached(R.id.sc_sex);
                // sc_sex keeps its space when hidden, while the hint, notice and button collapse.
                switchCompat.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                TextView textView = (TextView) DailyEnergyToolActivity.this.findViewCached(R.id.tv_hint);
                textView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                TextView textView2 = (TextView) DailyEnergyToolActivity.this.findViewCached(R.id.tv_toast);
                textView2.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                Button button = (Button) DailyEnergyToolActivity.this.findViewCached(R.id.btn_submit);
                button.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        ((Button) findViewCached(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.weightEt);
                CharSequence text = editText.getText();
                if (text == null || text.length() == 0) {
                    ToastUtils.showShort("请先输入体重");
                    return;
                }
                EditText editText2 = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.heightEt);
                CharSequence text2 = editText2.getText();
                if (text2 == null || text2.length() == 0) {
                    ToastUtils.showShort("请先输入身高");
                    return;
                }
                EditText editText3 = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.ageEt);
                CharSequence text3 = editText3.getText();
                if (text3 == null || text3.length() == 0) {
                    ToastUtils.showShort("请先输入年龄");
                    return;
                }
                EditText editText4 = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.weightEt);
                double parseDouble = Double.parseDouble(editText4.getText().toString());
                EditText editText5 = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.heightEt);
                double parseDouble2 = Double.parseDouble(editText5.getText().toString());
                EditText editText6 = (EditText) DailyEnergyToolActivity.this.findViewCached(R.id.ageEt);
                double parseDouble3 = Double.parseDouble(editText6.getText().toString());
                // Each bound is exclusive on both ends and checked in the same order. For example,
                // weight 70 with height 0 fails the height check, and weight 300 is rejected while
                // 299.9 passes.
                if (parseDouble >= 300 || parseDouble <= 0) {
                    ToastUtils.showShort("体重范围：0<体重<300kg");
                } else if (parseDouble2 >= 250 || parseDouble2 <= 0) {
                    ToastUtils.showShort("身高范围：0<身高<250cm");
                } else if (parseDouble3 >= 120 || parseDouble3 <= 0) {
                    ToastUtils.showShort("年龄范围：0<年龄<120岁");
                } else {
                    // Only input that passes every check gets here. These key names are the extras
                    // the question screen receives.
                    Bundle bundle = new Bundle();
                    SwitchCompat switchCompat = (SwitchCompat) DailyEnergyToolActivity.this.findViewCached(R.id.sc_pregnancy);
                    bundle.putBoolean("isPregnancy", switchCompat.isChecked());
                    SwitchCompat switchCompat2 = (SwitchCompat) DailyEnergyToolActivity.this.findViewCached(R.id.sc_sex);
                    bundle.putBoolean("isWoman", switchCompat2.isChecked());
                    bundle.putDouble("weight", parseDouble);
                    bundle.putDouble("height", parseDouble2);
                    bundle.putDouble("age", parseDouble3);
                    ActivityUtils.startActivity(bundle, DailyEnergyQuestionActivity.class);
                }
            }
        });
    }

    @Override
    @NotNull
    public Kodein getKodein() {
        // The first call builds the retained container. Later calls return that same instance.
        return (Kodein) this.kodeinLazy.getValue();
    }

    @Override // com.norteno.base.BaseActivity
    public void clearViewCache() {
        // Does nothing if no view was ever looked up.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up once and keeps it by id
    @Override // com.norteno.base.BaseActivity
    public View findViewCached(int i) {
        // Creates the map on first use, so activities that never look up views allocate nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is also stored. Because get then returns null again, a missing
        // id is looked up on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
