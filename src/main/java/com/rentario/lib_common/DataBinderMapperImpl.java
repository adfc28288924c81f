/*
 * Resolves this module's data-binding layouts: a layout resource id is turned into a local
 * constant, the root view's tag is checked against the expected "layout/<name>_0" string, and the
 * matching binding class is built. getLayoutId maps a tag back to its resource id, and
 * convertBrIdToString maps binding variable ids to their names.
 */
package com.rentario.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rentario.lib_common.binding.ItemImageAddBindingImpl;
import com.rentario.lib_common.binding.ItemImageShowBindingImpl;
import com.rentario.lib_common.binding.ItemShowChar1BindingImpl;
import com.rentario.lib_common.binding.ViewFootViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's four binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_ITEMIMAGEADD = 1;

  private static final int LAYOUT_ITEMIMAGESHOW = 2;

  private static final int LAYOUT_ITEMSHOWCHAR1 = 3;

  private static final int LAYOUT_VIEWFOOTVIEW = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_add, LAYOUT_ITEMIMAGEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_show, LAYOUT_ITEMIMAGESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_char1, LAYOUT_ITEMSHOWCHAR1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_foot_view, LAYOUT_VIEWFOOTVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returned as a dependency so layouts and variables of the base adapters library are resolved
    // too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id other than the three listed below.
    return VariableNames.names.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, which skips the tag check and the switch and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout the view was inflated from; a missing tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMIMAGEADD: {
          // The tag must match exactly; a view inflated as this layout id but carrying another tag
          // is rejected.
          if ("layout/item_image_add_0".equals(tag)) {
            return new ItemImageAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGESHOW: {
          if ("layout/item_image_show_0".equals(tag)) {
            return new ItemImageShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWCHAR1: {
          if ("layout/item_show_char1_0".equals(tag)) {
            return new ItemShowChar1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_show_char1 is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFOOTVIEW: {
          if ("layout/view_foot_view_0".equals(tag)) {
            return new ViewFootViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_foot_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a multi-root binding: after the tag check on the first view this always
    // returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag returns 0, the same not-found value the layout lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder so the tag map is filled on the first getLayoutId call, not when the mapper
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/item_image_add_0", R.layout.item_image_add);
      sKeys.put("layout/item_image_show_0", R.layout.item_image_show);
      sKeys.put("layout/item_show_char1_0", R.layout.item_show_char1);
      sKeys.put("layout/view_foot_view_0", R.layout.view_foot_view);
    }
  }

  private static class VariableNames {
    static final SparseArray<String> names = new SparseArray<String>(3);

    static {
      names.put(BR._all, "_all");
      names.put(BR.item, "item");
      names.put(BR.listener, "listener");
    }
  }
}
