/*
 * Shows an upload overlay with a title and a percentage line, and sets the interception flag on
 * whichever custom layout was given while the overlay is visible. show resets the percentage to 0%
 * and logs under the appUpload tag. The update methods change only the texts, never visibility, so
 * they do not reveal a hidden overlay.
 */
package com.rentario.lib_common.utils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rentario.lib_common.R;
import com.rentario.lib_common.customView.MyConstraintLayout;
import com.rentario.lib_common.customView.MyRelativeLayout;

public class UploadAnimView {
    private boolean started = false;
    public boolean animating = false;
    private View animView;
    private TextView progressText,titleText;
    private MyConstraintLayout constraintLayout = null;
    private MyRelativeLayout relativeLayout = null;
    public UploadAnimView(MyConstraintLayout constraintLayout, View animView) {
        this.animView = animView;
        this.titleText = animView.findViewById(R.id.anim_view_tv);
        this.progressText = animView.findViewById(R.id.anim_view_tv1);
        this.constraintLayout = constraintLayout;
        this.relativeLayout = null;
    }

    public UploadAnimView(MyRelativeLayout relativeLayout,View animView) {
        this.animView = animView;
        this.titleText = animView.findViewById(R.id.anim_view_tv);
        this.progressText = animView.findViewById(R.id.anim_view_tv1);
        this.relativeLayout = relativeLayout;
        this.constraintLayout = null;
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
        Log.i("appUpload","startAnim --- "+text);
        animating = true;
        // Visibility and interception change only from GONE. A VISIBLE overlay just has its texts
        // reset, and an INVISIBLE one is left untouched apart from animating.
        if(animView.getVisibility() == View.GONE){
            titleText.setText(""+text);
            progressText.setText("0%");
            animView.setVisibility(View.VISIBLE);
            if(constraintLayout != null){
                constraintLayout.setInterception(true);
            }
            if(relativeLayout != null){
                relativeLayout.setInterception(true);
            }
        }else if(animView.getVisibility() == View.VISIBLE){
            titleText.setText(""+text);
            progressText.setText("0%");
        }
        Log.i("appUpload","startAnim success");
    }

    public void updateProgress(String text,int progress){
        titleText.setText(""+text);
        // The percent sign is appended here, so a progress of 45 displays as 45%.
        progressText.setText(progress+"%");
    }

    public void updateProgressText(String text,String progress){
        titleText.setText(""+text);
        // The percent sign is appended to the given string as well, so pass "45" rather than
        // "45%", or it shows twice.
        progressText.setText(progress+"%");
    }
}
