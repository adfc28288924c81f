// Stand-in for DslTabLayout's ViewPagerDelegate contract (com.angcyo.tablayout, not served): what a
// tab layout asks of the pager it drives.
package com.angcyo.tablayout;

public interface ViewPagerDelegate {
    int getCurrentIndex();

    void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser);
}
