// Stand-in for SwipeLayout: the served 1.2.0 lacks the API this code calls (later, unpublished version).
// Remembers which rows of a recycled list are open: bind() ties the row's SwipeLayout to the position
// it now shows, so a recycled row takes that position's state; in Single mode opening one row closes
// the others.
package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwipeItemMangerImpl implements SwipeItemMangerInterface {
    private final SwipeAdapterInterface swipeAdapterInterface;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    /** Every SwipeLayout bound so far, with the position it shows now. */
    private final Map<SwipeLayout, Integer> shownLayouts = new HashMap<>();

    public SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapterInterface) {
        if (swipeAdapterInterface == null) {
            throw new IllegalArgumentException("SwipeAdapterInterface can not be null");
        }
        this.swipeAdapterInterface = swipeAdapterInterface;
    }

    /** Ties the SwipeLayout of this row to the position the row now shows. */
    public void bind(View view, int position) {
        SwipeLayout swipeLayout = view.findViewById(swipeAdapterInterface.getSwipeLayoutResourceId(position));
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        if (!shownLayouts.containsKey(swipeLayout)) {
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    Integer at = shownLayouts.get(layout);
                    if (at == null) {
                        return;
                    }
                    if (mode == Attributes.Mode.Single) {
                        closeAllExcept(layout);
                        openPositions.clear();
                    }
                    openPositions.add(at);
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    Integer at = shownLayouts.get(layout);
                    if (at != null) {
                        openPositions.remove(at);
                    }
                }
            });
        }
        shownLayouts.put(swipeLayout, position);
        if (openPositions.contains(position)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        refresh();
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        refresh();
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : shownLayouts.keySet()) {
            if (shown != layout) {
                shown.close(true);
            }
        }
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout shown : shownLayouts.keySet()) {
            shown.close(true);
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout shown : shownLayouts.keySet()) {
            if (shown.getOpenStatus() == SwipeLayout.Status.Open) {
                open.add(shown);
            }
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        refresh();
    }

    private void refresh() {
        // Only a RecyclerView.Adapter is refreshed here; in the library, SwipeAdapterInterface
        // itself declares notifyDatasetChanged and the manager calls that, whatever the adapter
        // is.
        if (swipeAdapterInterface instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter<?>) swipeAdapterInterface).notifyDataSetChanged();
        }
    }
}
