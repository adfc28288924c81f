// Stand-in for Matisse (com.zhihu.matisse, not served): the picking itself is handed to the system
// document picker (see SelectionCreator.forResult); obtainResult / obtainPathResult read the Uris
// it returns (data or clip data) and resolve them to file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.internal.utils.PathUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static Context appContext;
    private final WeakReference<Activity> context;

    private Matisse(Activity activity) {
        this.context = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The file paths of the picked Uris; a Uri whose provider gives no path is left out. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = appContext != null ? PathUtils.getPath(appContext, uri)
                    : "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : null;
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return context.get();
    }
}
