/*
 * Copies a bundled asset byte for byte into a file at a given path, and takes the last path
 * segment of a slash-separated string as a file name.
 */
package com.syretix.zkjk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asset资源下拷贝工具类
 */
public class AssetUtil {

    /**
     * 把文件从assets目录中拷贝到文件系统
     *
     * @param assetsFilePath  asset文件路径
     * @param distFilePath    目标文件路径 如：/data/data/package_name/xxx.apk
     */
    public static boolean copyAssetToFile(Context ctx, String assetsFilePath, String distFilePath) throws IOException {
        InputStream is = ctx.getAssets().open(assetsFilePath);
        try {
            File file = new File(distFilePath);
            // The result of createNewFile is ignored, so an existing file is not an error; the
            // FileOutputStream below truncates it.
            file.createNewFile();
            OutputStream os = new FileOutputStream(new File(distFilePath));
            try {
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
        // Every failure propagates as IOException, so a returned value is always true.
        return true;
    }

    /**
     * 得到网络文件的文件名
     * @param urlStr 文件路径
     * @return 文件名
     */
    public static String getFileNameFromUrl(String urlStr) {
        // For "a/b/c.apk" lastIndexOf gives 3 and the result is "c.apk"; with no slash the index
        // is -1, so the whole string is returned.
        return urlStr.substring(urlStr.lastIndexOf('/') + 1);
    }

}
