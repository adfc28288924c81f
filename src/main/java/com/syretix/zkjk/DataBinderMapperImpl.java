/*
 * Maps Android layout resource ids and root-view tags to the generated binding classes of ten
 * layouts, so data binding can build the right binding object for an inflated view. The static
 * SparseIntArray turns a resource id into a small local id from 1 to 10. getDataBinder switches on
 * that local id and then checks the view's tag string. getLayoutId goes the other way, from a tag
 * string to a resource id, through a separate lazily filled map. collectDependencies supplies the
 * mappers of library modules so their layouts and variables are resolved too, and
 * convertBrIdToString names this module's binding variable ids.
 */
package com.syretix.zkjk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syretix.zkjk.databinding.ActivityFeelBackInfoBindingImpl;
import com.syretix.zkjk.databinding.ActivityFeelBackListBindingImpl;
import com.syretix.zkjk.databinding.ActivityInfoDetailNewBindingImpl;
import com.syretix.zkjk.databinding.ActivitySettingBindingImpl;
import com.syretix.zkjk.databinding.ItemCommentBindingImpl;
import com.syretix.zkjk.databinding.ItemCommentReplyBindingImpl;
import com.syretix.zkjk.databinding.ItemFeelBackInfoBindingImpl;
import com.syretix.zkjk.databinding.ItemFeelBackReplyBindingImpl;
import com.syretix.zkjk.databinding.ItemImageBindingImpl;
import com.syretix.zkjk.databinding.WindowShowCommentReplyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 and are all positive because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats anything not above 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYFEELBACKINFO = 1;

  private static final int LAYOUT_ACTIVITYFEELBACKLIST = 2;

  private static final int LAYOUT_ACTIVITYINFODETAILNEW = 3;

  private static final int LAYOUT_ACTIVITYSETTING = 4;

  private static final int LAYOUT_ITEMCOMMENT = 5;

  private static final int LAYOUT_ITEMCOMMENTREPLY = 6;

  private static final int LAYOUT_ITEMFEELBACKINFO = 7;

  private static final int LAYOUT_ITEMFEELBACKREPLY = 8;

  private static final int LAYOUT_ITEMIMAGE = 9;

  private static final int LAYOUT_WINDOWSHOWCOMMENTREPLY = 10;

  /**
   * Keys are R.layout resource ids and values are the local ids above; each of the ten layouts
   * appears once, and the static block fills the table when the class is initialized, before any
   * of its methods run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feel_back_info, LAYOUT_ACTIVITYFEELBACKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feel_back_list, LAYOUT_ACTIVITYFEELBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_detail_new, LAYOUT_ACTIVITYINFODETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_reply, LAYOUT_ITEMCOMMENTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feel_back_info, LAYOUT_ITEMFEELBACKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feel_back_reply, LAYOUT_ITEMFEELBACKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_show_comment_reply, LAYOUT_WINDOWSHOWCOMMENTREPLY);
  }

  /**
   * Returns mappers from library modules, which data binding consults for layouts and variable ids
   * this mapper does not know; each call builds new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // result.add(new com.chad.library.DataBinderMapperImpl()); (the served adapter library ships no binding mapper)
    result.add(new com.norteno.base.DataBinderMapperImpl());
    result.add(new com.rentario.lib_common.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl()); (view-pager module not in the build)
    return result;
  }

  /**
   * Looks up the name of a variable id; ids outside 0 to 4 yield null because SparseArray.get
   * returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return VariableNames.names.get(localId);
  }

  /**
   * Builds the binding for a single-root view. For example, R.layout.item_image maps to local id 9
   * and the LAYOUT_ITEMIMAGE case runs; a root tag of exactly layout/item_image_0 yields an
   * ItemImageBindingImpl, while any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 here, skips the switch and falls through to the final null,
    // leaving the layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so an untagged root fails with the same message
      // whatever the layout; the expected tag strings are the same ones keyed in
      // InnerLayoutIdLookup.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEELBACKINFO: {
          if ("layout/activity_feel_back_info_0".equals(tag)) {
            return new ActivityFeelBackInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feel_back_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEELBACKLIST: {
          if ("layout/activity_feel_back_list_0".equals(tag)) {
            return new ActivityFeelBackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feel_back_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFODETAILNEW: {
          if ("layout/activity_info_detail_new_0".equals(tag)) {
            return new ActivityInfoDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTREPLY: {
          if ("layout/item_comment_reply_0".equals(tag)) {
            return new ItemCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEELBACKINFO: {
          if ("layout/item_feel_back_info_0".equals(tag)) {
            return new ItemFeelBackInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feel_back_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEELBACKREPLY: {
          if ("layout/item_feel_back_reply_0".equals(tag)) {
            return new ItemFeelBackReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feel_back_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWSHOWCOMMENTREPLY: {
          if ("layout/window_show_comment_reply_0".equals(tag)) {
            return new WindowShowCommentReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_show_comment_reply is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles layouts inflated into several root views. Traced case by case, it returns null for a
   * null or empty array and for an unknown layout, and throws if a known layout's first view has
   * no tag. In every other case it also returns null, so no binding is built here from multiple
   * roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    //Check for tag
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  /**
   * Reverses the tag check: a tag such as layout/item_comment_0 returns R.layout.item_comment,
   * while a null or unlisted tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose static map is filled the first time getLayoutId reads sKeys, not when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_feel_back_info_0", R.layout.activity_feel_back_info);
      sKeys.put("layout/activity_feel_back_list_0", R.layout.activity_feel_back_list);
      sKeys.put("layout/activity_info_detail_new_0", R.layout.activity_info_detail_new);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_comment_reply_0", R.layout.item_comment_reply);
      sKeys.put("layout/item_feel_back_info_0", R.layout.item_feel_back_info);
      sKeys.put("layout/item_feel_back_reply_0", R.layout.item_feel_back_reply);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/window_show_comment_reply_0", R.layout.window_show_comment_reply);
    }
  }

  /**
   * Variable id to name table backing convertBrIdToString; ids run from 0 to 4, with _all at 0 and
   * the rest in alphabetical order.
   */
  private static class VariableNames {
    static final SparseArray<String> names = new SparseArray<String>(5);

    static {
      names.put(0, "_all");
      names.put(1, "item");
      names.put(2, "listener");
      names.put(3, "mModel");
      names.put(4, "viewModel");
    }
  }
}
