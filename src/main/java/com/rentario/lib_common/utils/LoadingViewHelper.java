/*
 * Drives a loading overlay inside rootView through three states. showLoading runs the frame
 * animation on a translucent background. showError shows the fail image, message and refresh
 * button on the background color. hide removes the overlay. Each state also sets the interception
 * flag of whichever custom layout was passed in, true only while loading, and refresh-button
 * clicks are forwarded to the OnRefreshListener.
 */
package com.rentario.lib_common.utils;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentario.lib_common.AppGlobals;
import com.rentario.lib_common.R;
import com.rentario.lib_common.customView.MyConstraintLayout;
import com.rentario.lib_common.customView.MyRelativeLayout;

public class LoadingViewHelper implements View.OnClickListener {

    private View rootView;
    private MyConstraintLayout constraintLayout = null;
    private MyRelativeLayout relativeLayout = null;
    private ImageView failImage,loadingImage;
    private TextView textView,refreshButton;
    private AnimationDrawable animation;
    /**
     * True only between showLoading and the next showError or hide; callers read it through
     * isLoading.
     */
    private boolean loading = false;
    private OnRefreshListener refreshListener;



    /**
     * rootView must contain the four loading_anim views, and anim_loading must be an
     * animation-list drawable, or the cast to AnimationDrawable fails here. The helper registers
     * itself as the refresh button's click listener.
     */
    public LoadingViewHelper(MyConstraintLayout constraintLayout, View rootView) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.relativeLayout = null;
        failImage = rootView.findViewById(R.id.loading_anim_fail);
        loadingImage = rootView.findViewById(R.id.loading_anim_loading);
        textView = rootView.findViewById(R.id.loading_anim_text);
        refreshButton = rootView.findViewById(R.id.loading_anim_refresh);
        loadingImage.setImageResource(R.drawable.anim_loading);
        animation = (AnimationDrawable)loadingImage.getDrawable();
        refreshButton.setOnClickListener(LoadingViewHelper.this);
    }
    /**
     * Same setup as the other constructor but holds the relative layout. The other layout field
     * stays null, so the state methods touch only one layout.
     */
    public LoadingViewHelper(MyRelativeLayout relativeLayout, View rootView) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.constraintLayout = null;
        failImage = rootView.findViewById(R.id.loading_anim_fail);
        loadingImage = rootView.findViewById(R.id.loading_anim_loading);
        textView = rootView.findViewById(R.id.loading_anim_text);
        refreshButton = rootView.findViewById(R.id.loading_anim_refresh);
        loadingImage.setImageResource(R.drawable.anim_loading);
        animation = (AnimationDrawable)loadingImage.getDrawable();
        refreshButton.setOnClickListener(LoadingViewHelper.this);
    }

    public void showError(String text){
        rootView.setVisibility(View.VISIBLE);
        rootView.setBackgroundColor(AppGlobals.getApplication().getResources().getColor(R.color.backGround));
        failImage.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        refreshButton.setVisibility(View.VISIBLE);
        // The animation is stopped even though its image is now hidden, so it does not keep
        // running behind the error state.
        animation.stop();
        loading = false;
        // Exceptions from setInterception are swallowed, so a failure there cannot undo the view
        // changes already applied above.
        try{
            if(relativeLayout != null){
                relativeLayout.setInterception(false);
            }
            if(constraintLayout != null){
                constraintLayout.setInterception(false);
            }
        }catch (Exception e){

        }
    }

    public void hide(){
        animation.stop();
        loading = false;
        rootView.setVisibility(View.GONE);
        try{
            if(relativeLayout != null){
                relativeLayout.setInterception(false);
            }
            if(constraintLayout != null){
                constraintLayout.setInterception(false);
            }
        }catch (Exception e){

        }
    }

    public boolean isLoading(){
        return this.loading;
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    /**
     * Only one listener is kept. A later call replaces it, and null turns refresh clicks into
     * no-ops.
     */
    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void showLoading(){
        rootView.setVisibility(View.VISIBLE);
        rootView.setBackgroundColor(AppGlobals.getApplication().getResources().getColor(R.color.translucent));
        failImage.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        animation.start();
        loading = true;
        try{
            if(relativeLayout != null){
                relativeLayout.setInterception(true);
            }
            if(constraintLayout != null){
                constraintLayout.setInterception(true);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {
        if(refreshListener != null){
            refreshListener.onRefresh();
        }
    }
}
