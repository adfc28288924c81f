/*
 * Lays out a text view that, when collapsed, cuts its text to two lines ending in "..." and
 * otherwise shows it whole, sizing its height to the lines shown. setContent stores the text,
 * state and listener. Each measure pass wraps the full text, picks what to display, tells the
 * listener which case applied and sets the height. setChanged changes the state and requests a
 * layout, which runs that pass again.
 */
package com.syretix.zkjk.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandTextView extends AppCompatTextView {
    final int maxLines = 2;
    final String ellipsis = "...";
    String text;
    boolean expanded;
    ExpandStateListener callback;

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * onMeasure reads text and callback, so this must be called before the view is first measured.
     */
    public void setContent(String text, boolean expanded, ExpandStateListener callback) {
        this.text = text;
        this.expanded = expanded;
        this.callback = callback;
        setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Wraps the full stored text at the content width (measured width minus horizontal
        // padding), so the line count does not depend on what is currently displayed.
        StaticLayout staticLayout =
                new StaticLayout(text, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > maxLines) {
            if (!expanded) {
                lineCount = maxLines;
                float ellipsisWidth = getPaint().measureText(ellipsis);
                int lineStart = staticLayout.getLineStart(lineCount - 1);
                int lineEnd = staticLayout.getLineEnd(lineCount - 1);
                String line = text.substring(lineStart, lineEnd);
                // drop trailing characters of the last visible line until the ellipsis fits
                int i;
                // Walks back from the end to the shortest tail whose width reaches the ellipsis
                // width, so cutting at i frees at least that much room. If no tail is wide enough,
                // i ends at -1 and is clamped to 0, leaving only "..." on that line.
                for (i = line.length() - 1; i >= 0; i--) {
                    String sub = line.substring(i, line.length());
                    if (getPaint().measureText(sub) >= ellipsisWidth) {
                        break;
                    }
                }
                if (i < 0) {
                    i = 0;
                }
                line = line.substring(0, i) + ellipsis;
                setText(text.substring(0, lineStart) + line);
                // This fires when the text has been cut to two lines.
                callback.onExpand();
            } else {
                // Shown whole although it overflows, so it can be collapsed.
                setText(text);
                callback.onCollapse();
            }
        } else {
            setText(text);
            callback.onNoOverflow();
        }
        // Adds up the bounds of only the first lineCount lines, which is two when the text was
        // cut, then adds vertical padding; the width from super.onMeasure is kept.
        int height = 0;
        for (int i = 0; i < lineCount; i++) {
            Rect lineBound = new Rect();
            staticLayout.getLineBounds(i, lineBound);
            height += lineBound.height();
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    public interface ExpandStateListener {
        void onExpand();

        void onCollapse();

        void onNoOverflow();
    }
}
