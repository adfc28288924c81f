// Stand-in for SwipeLayout: the served 1.2.0 lacks the API this code calls (later, unpublished version).
// Implemented by an adapter whose rows hold a SwipeLayout: tells the item manager where to find it.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    /** The id of the SwipeLayout inside the row at this position. */
    int getSwipeLayoutResourceId(int position);
}
