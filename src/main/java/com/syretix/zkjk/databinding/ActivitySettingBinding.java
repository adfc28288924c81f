/*
 * Base binding type for the activity_setting layout. It holds final references to the logout
 * button, check-update row, divider, four switches, toolbar and update text, and offers static
 * inflate and bind factories. The non-deprecated overloads pass DataBindingUtil's default
 * component to the deprecated ones, which call inflateInternal or bind with
 * R.layout.activity_setting.
 */
package com.syretix.zkjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syretix.zkjk.R;
import com.syretix.zkjk.widgets.CustomToolBar;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final View ivCheckUpdate;

    @NonNull
    public final RelativeLayout llyCheckUpdate;

    @NonNull
    public final View llyLine;

    @NonNull
    public final Switch swAudio;

    @NonNull
    public final Switch swPush;

    @NonNull
    public final Switch swUpdate;

    @NonNull
    public final Switch switch1;

    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final TextView tvCheckUpdate;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields; the views are
     * stored exactly as the subclass passes them.
     */
    protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount, Button btnLogout, View ivCheckUpdate, RelativeLayout llyCheckUpdate, View llyLine, Switch swAudio, Switch swPush, Switch swUpdate, Switch switch1, CustomToolBar toolBar, TextView tvCheckUpdate) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogout = btnLogout;
        this.ivCheckUpdate = ivCheckUpdate;
        this.llyCheckUpdate = llyCheckUpdate;
        this.llyLine = llyLine;
        this.swAudio = swAudio;
        this.swPush = swPush;
        this.swUpdate = swUpdate;
        this.switch1 = switch1;
        this.toolBar = toolBar;
        this.tvCheckUpdate = tvCheckUpdate;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }


    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; the result is cast to this type for the
     * activity_setting layout id.
     */
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
