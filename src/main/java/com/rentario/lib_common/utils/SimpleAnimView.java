/*
 * Shows a titled overlay view and sets the interception flag on whichever custom layout was passed
 * in while the overlay is visible; hide reverses both.
 */
package com.rentario.lib_common.utils;

import android.view.View;
import android.widget.TextView;

import com.rentario.lib_common.R;
import com.rentario.lib_common.customView.MyConstraintLayout;
import com.rentario.lib_common.customView.MyRelativeLayout;

public class SimpleAnimView {
    private boolean started = false;
    /**
     * Set true by show and false by hide, whether or not the view actually changed.
     */
    public boolean animating = false;
    private View animView;
    private TextView titleText;
    private MyConstraintLayout constraintLayout = null;
    private MyRelativeLayout relativeLayout = null;

    public SimpleAnimView(MyRelativeLayout relativeLayout, View animView) {
        this.animView = animView;
        this.titleText = animView.findViewById(R.id.animViewTv);
        this.relativeLayout = relativeLayout;
        this.constraintLayout = null;
    }

    public SimpleAnimView(MyConstraintLayout constraintLayout, View animView) {
        this.animView = animView;
        this.titleText = animView.findViewById(R.id.animViewTv);
        this.constraintLayout = constraintLayout;
        this.relativeLayout = null;
    }

    public void hide(){
        animating = false;
        animView.setVisibility(View.GONE);
        if(constraintLayout != null){
            constraintLayout.setInterception(false);
        }
        if(relativeLayout != null){
            relativeLayout.setInterception(false);
        }
    }

    public void show(String text){
        animating = true;
        // Visibility and interception change only when the view is GONE. When it is VISIBLE, only
        // the title is replaced. When it is INVISIBLE, nothing changes except animating.
        if(animView.getVisibility() == View.GONE){
            // Concatenating with "" shows a null text as the string "null".
            titleText.setText(""+text);
            animView.setVisibility(View.VISIBLE);
            if(constraintLayout != null){
                constraintLayout.setInterception(true);
            }
            if(relativeLayout != null){
                relativeLayout.setInterception(true);
            }
        }else if(animView.getVisibility() == View.VISIBLE){
            titleText.setText(""+text);
        }
    }
}
