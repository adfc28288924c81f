/*
 * Supplies the data-binding framework with this module's layout and variable lookups, and lists
 * the binder mappers of other modules so those are consulted too. Both layout tables start empty,
 * so getLayoutId yields 0 for every tag and both getDataBinder overloads return null.
 */
package com.norteno.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static class LayoutIdLookup {
        static final HashMap<String, Integer> nameToId = new HashMap<>(0);

    }

    private static class LocalIdNames {
        /**
         * Maps binding variable ids to their names; ids 0 to 2 are filled in the static block
         * below.
         */
        static final SparseArray<String> idToName;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(3);
            idToName = sparseArray;
            sparseArray.put(0, "_all");
            idToName.put(1, "item");
            idToName.put(2, "listener");
        }
    }

    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.rentario.lib_common.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        // result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl()); (view-pager module not in the build)
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0..2 are absent, so SparseArray.get returns null; for example, 2 gives
        // "listener".
        return LocalIdNames.idToName.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and this table is empty, so every
        // layoutId takes the null branch.
        int localizedLayoutId = tagRequiredLayouts.get(layoutId);
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The null and length checks come first, so views[0] is only read from a non-empty array.
        if (views == null || views.length == 0 || tagRequiredLayouts.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.nameToId.get(tag);
        // A tag missing from the map gives 0, the same result as a null tag.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }
}
