/*
 * Shows one image, given by URL in the fragment arguments, in a zoomable view fitted to the
 * screen, with a progress dialog while Glide loads it. newInstance, either the static one or the
 * Companion's, stores the URL under "url". initData reads that key, sets up the ImageViewTouch,
 * shows the dialog and starts the load, and the request listener dismisses the dialog. View
 * lookups go through findCachedViewById, which keeps them in a map that onDestroyView empties so a
 * recreated view never gets old references.
 */
package com.syretix.zkjk.ui.healthyManager.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.syretix.zkjk.R;
import com.norteno.base.BaseFragment;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.HashMap;

public final class PhotoShowFragment extends BaseFragment {

    /**
     * Created on the first showLoading call and reused after that; dismissLoading does nothing
     * while it is still null.
     */
    private KProgressHUD loadingDialog;

    public PhotoShowFragment() {
        super(R.layout.fragment_photo_show);
    }


    /**
     * The static newInstance delegates to this instance, so both entry points build the same
     * argument Bundle.
     */
    public static final Companion Companion = new Companion();

    public static final Fragment newInstance(String url) {
        return Companion.newInstance(url);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments nothing is loaded and no dialog is shown.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one written by Companion.newInstance.
            String url = arguments.getString("url");
            ImageViewTouch imageView = (ImageViewTouch) findCachedViewById(R.id.image_view);
            // FIT_TO_SCREEN scales the image so that all of it fits inside the view before the
            // user zooms.
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            ((ImageViewTouch) findCachedViewById(R.id.image_view)).setSingleTapListener(SingleTapNoOp.INSTANCE);
            // Both the onResourceReady and the onLoadFailed overrides dismiss this.
            showLoading("加载中...");
            Glide.with(requireActivity()).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    dismissLoading();
                    // Returning false leaves Glide's default handling in place, so its normal
                    // failure handling still runs.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    dismissLoading();
                    // Returning false lets Glide set the drawable into the ImageViewTouch target
                    // itself.
                    return false;
                }
            }).into((ImageViewTouch) findCachedViewById(R.id.image_view));
        }

    }

    public final void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    public static final class Companion {
        private Companion() {

        }

        public final Fragment newInstance(String url) {
            Fragment fragment = new PhotoShowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
    /**
     * A null or empty message falls back to a default. The label is only applied when the dialog
     * is first built, so a later call with a different message still shows the first label.
     */
    public final void showLoading(String message) {
        if (TextUtils.isEmpty(message)) {
            message = "请稍等...";
        }
        if (loadingDialog == null) {
            prepareLoading();
            loadingDialog = KProgressHUD.create(requireActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(message)
                    .setCancellable(true);
        }

        if (loadingDialog != null)
            loadingDialog.show();
    }

    /**
     * Raw map from boxed view id to View, filled lazily by findCachedViewById.
     */
    private HashMap viewCache;

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }



}
