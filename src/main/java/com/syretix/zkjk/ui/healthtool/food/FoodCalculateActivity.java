package com.syretix.zkjk.ui.healthtool.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.net.respance.FoodClassListItem;
import com.norteno.base.BaseActivity;

import cn.qqtheme.framework.picker.NumberPicker;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 选择食物克数
 */

@Metadata(bv = {1, 0, 3}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\u0007\u0018\0 \u00162\u00020\u0001:\u0001\u0017B\u0007\u00a2\u0006\u0004\b\u0015\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\u0007\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bR\"\u0010\u0010\u001a\u00020\t8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\n\u0010\u000b\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u0016\u0010\u0014\u001a\u00020\u00118\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0018"}, d2 = {"Lcom/syretix/zkjk/ui/healthtool/food/FoodCalculateActivity;", "Lcom/norteno/base/BaseActivity;", "Lk/h2;", "z0", "()V", "Landroid/os/Bundle;", "savedInstanceState", "v0", "(Landroid/os/Bundle;)V", "Lcom/syretix/zkjk/net/respance/FoodClassListItem;", "i", "Lcom/syretix/zkjk/net/respance/FoodClassListItem;", "y0", "()Lcom/syretix/zkjk/net/respance/FoodClassListItem;", "A0", "(Lcom/syretix/zkjk/net/respance/FoodClassListItem;)V", "foodClassListItem", "", "j", "I", "weight", "<init>", "h", "a", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class FoodCalculateActivity extends BaseActivity {
    private HashMap viewCache;
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);
    private int weight = 100;
    @NotNull
    public FoodClassListItem foodClassListItem;

    public FoodCalculateActivity() {
        super(R.layout.activity_health_food_calculate);
    }

    private final void readIntentData() {
        String json = getIntent().getStringExtra("data");
        if (json == null) {
            json = "";
        }

        Object t = GsonUtils.fromJson(json, FoodClassListItem.class);
        Intrinsics.checkNotNullExpressionValue(t, "GsonUtils.fromJson(inten\u2026lassListItem::class.java)");
        foodClassListItem = (FoodClassListItem) t;
    }

    public final void setFoodClassListItem(@NotNull FoodClassListItem foodClassListItem) {
        Intrinsics.checkNotNullParameter(foodClassListItem, "<set-?>");
        this.foodClassListItem = foodClassListItem;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        this.readIntentData();
        TextView etFoodName = (TextView) this.findCachedViewById(R.id.etFoodName);
        Intrinsics.checkNotNullExpressionValue(etFoodName, "etFoodName");
        FoodClassListItem item = this.foodClassListItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foodClassListItem");
        }

        etFoodName.setText(item.getName());
        TextView tvFoodWright = (TextView) this.findCachedViewById(R.id.tvFoodWright);
        Intrinsics.checkNotNullExpressionValue(tvFoodWright, "tvFoodWright");
        tvFoodWright.setText(String.valueOf(weight));

        ((TextView) findCachedViewById(R.id.tvFoodWright)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final NumberPicker picker = new NumberPicker(FoodCalculateActivity.this);
                picker.setTopLineColor(ContextCompat.getColor(FoodCalculateActivity.this.getApplicationContext(), R.color.transparent));
                picker.setTopBackgroundColor(ContextCompat.getColor(FoodCalculateActivity.this.getApplicationContext(), R.color.cfff5f5f5));
                picker.setTopHeight(44);
                picker.setDividerColor(ContextCompat.getColor(FoodCalculateActivity.this.getApplicationContext(), R.color.cffb9b9b9));
                picker.setDividerRatio(0.0F);
                picker.setTitleText(R.string.food_weight);
                picker.setOffset(2);
                picker.setRange(25, 5000, 25);
                picker.setSelectedItem(FoodCalculateActivity.this.weight);
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, @Nullable Number item) {
                        if (item != null) {
                            FoodCalculateActivity.this.weight = item.intValue();
                            TextView tvFoodWright = (TextView) FoodCalculateActivity.this.findCachedViewById(R.id.tvFoodWright);
                            Intrinsics.checkNotNullExpressionValue(tvFoodWright, "tvFoodWright");
                            tvFoodWright.setText(String.valueOf(FoodCalculateActivity.this.weight));
                        }
                    }
                });
                picker.show();
                picker.getCancelButton().setTextColor(ContextCompat.getColor(FoodCalculateActivity.this.getApplicationContext(), R.color.colorText9));
                picker.getSubmitButton().setTextColor(ContextCompat.getColor(FoodCalculateActivity.this.getApplicationContext(), R.color.blue));
            }

        });

        ((Button) findCachedViewById(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                FoodItemNutrientsActivity.Launcher nutrientsLauncher = FoodItemNutrientsActivity.launcher;
                FoodCalculateActivity activity = FoodCalculateActivity.this;
                String item = GsonUtils.toJson(activity.getFoodClassListItem());
                Intrinsics.checkNotNullExpressionValue(item, "GsonUtils.toJson(foodClassListItem)");
                nutrientsLauncher.start(activity, item, FoodCalculateActivity.this.weight);

            }
        });
    }


    @NotNull
    public final FoodClassListItem getFoodClassListItem() {
        FoodClassListItem item = this.foodClassListItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foodClassListItem");
        }

        return item;
    }


    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u001a\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\t\u0010\nJ\u001d\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000b"}, d2 = {"com/syretix/zkjk/ui/healthtool/food/FoodCalculateActivity$a", "", "Landroidx/fragment/app/FragmentActivity;", "activity", "", "data", "Lk/h2;", "a", "(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Launcher {
        public final void start(@NotNull FragmentActivity activity, @NotNull String data) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(data, "data");
            Intent intent = new Intent(activity, FoodCalculateActivity.class);
            intent.putExtra("data", data);
            activity.startActivityForResult(intent, 200);
        }

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
