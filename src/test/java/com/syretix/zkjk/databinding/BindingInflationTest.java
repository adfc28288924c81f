/*
 * Inflates each generated binding through DataBindingUtil and checks that it comes back as the
 * expected generated class, for layouts of both the app and the library module.
 */
package com.syretix.zkjk.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rentario.lib_common.binding.ItemImageAddBinding;
import com.rentario.lib_common.binding.ItemImageShowBinding;
import com.rentario.lib_common.binding.ItemShowChar1Binding;
import com.rentario.lib_common.binding.ViewFootViewBinding;
import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The data-binding wiring the screens rest on: DataBindingUtil finds each shipped *BindingImpl through the
 * app's mapper chain and binds it to its processed layout.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    /**
     * AppTheme wraps the context so theme attributes in the layouts resolve, and the parent is
     * passed only for layout parameters, without attaching. A null binding, or one of another
     * class, fails with the type name in the message. executePendingBindings runs the binding
     * expressions at once, so an error in them fails here rather than on a later frame.
     */
    private static <T extends ViewDataBinding> T inflate(int layout, Class<T> type) {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(AppHost.app(), R.style.AppTheme));
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(AppHost.app()), false);
        assertNotNull("no binding for " + type.getSimpleName(), binding);
        assertTrue(type.getSimpleName() + " got " + binding.getClass(), type.isInstance(binding));
        binding.executePendingBindings();
        return type.cast(binding);
    }

    @Test
    public void everyShippedBindingInflatesItsLayout() {
        // Only the settings binding has a view field checked, which shows the views are bound and
        // not just the class created.
        assertNotNull(inflate(R.layout.activity_setting, ActivitySettingBinding.class).swPush);
        inflate(R.layout.activity_feel_back_info, ActivityFeelBackInfoBinding.class);
        inflate(R.layout.activity_feel_back_list, ActivityFeelBackListBinding.class);
        inflate(R.layout.activity_info_detail_new, ActivityInfoDetailNewBinding.class);
        inflate(R.layout.item_comment, ItemCommentBinding.class);
        inflate(R.layout.item_comment_reply, ItemCommentReplyBinding.class);
        inflate(R.layout.item_feel_back_info, ItemFeelBackInfoBinding.class);
        inflate(R.layout.item_feel_back_reply, ItemFeelBackReplyBinding.class);
        inflate(R.layout.item_image, ItemImageBinding.class);
        inflate(R.layout.window_show_comment_reply, WindowShowCommentReplyBinding.class);
        // These four layouts come from the library's R class, so their lookup goes through the
        // library's part of the mapper chain.
        inflate(com.rentario.lib_common.R.layout.item_image_add, ItemImageAddBinding.class);
        inflate(com.rentario.lib_common.R.layout.item_image_show, ItemImageShowBinding.class);
        inflate(com.rentario.lib_common.R.layout.item_show_char1, ItemShowChar1Binding.class);
        inflate(com.rentario.lib_common.R.layout.view_foot_view, ViewFootViewBinding.class);
    }
}
