package com.syretix.zkjk.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.search.SearchActivity;

/**
 * The search box at the top of the information tab; a tap opens the search screen.
 */
public class SearchBar extends LinearLayout {

    /**
     * Request code under which the result of a code scan comes back to the main screen, which opens
     * a scanned "bnys:" link.
     */
    public static final int scanRequestCode = 0x3e1;

    public SearchBar(Context context) {
        super(context);
        init(context);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this);
        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), SearchActivity.class)));
    }
}
