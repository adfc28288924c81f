/*
 * Holds the app's photo and cache directories in static fields and offers file copying, bitmap
 * saving and temp-file creation. The static initializer fills those fields from the application
 * instance, so that instance must be available before the class is first used. The work is done by
 * the single FileOps instance Companion; FileUtil's static methods only forward to it, and
 * FileOps's directory accessors read and write FileUtil's static fields, so both share one state.
 * Failures are logged or printed and show up as a null result rather than an exception.
 */
package com.syretix.zkjk.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.syretix.zkjk.ui.BNYSApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

/**
 * Provides a number of file operations. Create the class only if you are OK
 * with failing silently.
 */
public final class FileUtil {

    // 疑问？此处是否需要java.nio优化文件读写处理？

    public enum FileType {
        IMG,
        AUDIO,
        VIDEO,
        FILE
    }

    /**
     * FileOps has a private constructor, so this is its only instance.
     */
    public static final FileOps Companion = new FileOps();
    private static File userPicDir;
    private static File userExtraPicDir;

    /**
     * The external cache dir when storage is mounted, else the internal files dir; chosen once at
     * class init and used by saveBitmapWithDefaults.
     */
    public static File cacheDir;
    public static final Function1<File, Long> fileSize;
    private static final String TAG = "FileUtil";

    private FileUtil() {}

    public static final File getUserPicDir() {
        return userPicDir;
    }

    public static final void setUserPicDir(File dir) {
        userPicDir = dir;
    }

    public static final File getUserExtraPicDir() {
        return userExtraPicDir;
    }

    public static final void setUserExtraPicDir(File dir) {
        userExtraPicDir = dir;
    }

    /**
     * 拷贝文件
     */
    public static void copyFile(File source, File target) {
        FileUtil.Companion.copyFile(source, target);
    }

    public static String saveBitmap(Bitmap bitmap, String filename, boolean isPrivate, File parentFile) {
        return FileUtil.Companion.saveBitmap(bitmap, filename, isPrivate, parentFile);
    }

    public static File createTempFile(FileUtil.FileType type) {
        return FileUtil.Companion.createTempFile(type);
    }

    public static final class FileOps {

        private FileOps() {}

        // 拍照路径  data/data..../cache/photos
        public File getUserPicDir() {
            return FileUtil.getUserPicDir();
        }

        public void setUserPicDir(File dir) {
            FileUtil.setUserPicDir(dir);
        }

        // 其他路径 /sdcard/Android/data/..../photos
        public File getUserExtraPicDir() {
            return FileUtil.getUserExtraPicDir();
        }

        /**
         * 存在扩展存储，则将结果保存到扩展存储下，若不存在，则保存到内存中
         */
        public final boolean isExternalStorageWritable() {
            String state = Environment.getExternalStorageState();

            // 如果媒体存在，并且能够进行读写操作
            if ("mounted".equals(state)) {
                return true;
            } else {
                Log.e(FileUtil.getTAG(), "ExternalStorage not mounted");
                return false;
            }
        }

        /**
         * 拷贝文件
         */
        public final void copyFile(File source, File target) {
            FileInputStream fis = null;
            FileOutputStream fos = null;

            try {
                fis = new FileInputStream(source);
                fos = new FileOutputStream(target);

                byte[] buf = new byte[1024];
                int length;
                // Copies 1 KB at a time until read reports end of stream; any exception is printed
                // and swallowed, so the caller gets no signal of failure.
                while ((length = fis.read(buf)) > 0) {
                    fos.write(buf, 0, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

        /**
         * Save the Bitmap to disk with the specified filename
         *
         * @param bitmap   The bitmap data
         * @param filename Filename to be saved as
         * @return Absolute path of the file on success, null on fail
         */
        public final String saveBitmap(Bitmap bitmap, String filename, boolean isPrivate, File parentFile) {
            File file = null;
            if (bitmap == null) {
                LogUtils.d("bitmap:bitmap= null");
                return null;
            } else {
                // When isPrivate is false the file goes to parentFile, which must already exist,
                // since only userPicDir is created below.
                File cacheDir = isPrivate ? this.getUserPicDir() : parentFile;
                file = new File(cacheDir, filename);
                if (!this.getUserPicDir().exists()) {
                    this.getUserPicDir().mkdirs();
                }

                if (file.exists()) {
                    // Deleting first lets createNewFile return true, so fresh content is written.
                    file.delete();
                }

                try {
                    if (file.createNewFile()) {
                        ByteArrayOutputStream bm = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 0 has no effect; the whole
                        // image is encoded in memory before writing.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bm);
                        byte[] intBytes = bm.toByteArray();
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(intBytes);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    }
                } catch (IOException e) {
                    LogUtils.e(FileUtil.getTAG(), "create bitmap file error " + e);
                }

                // The result depends only on whether the file exists after the attempt.
                return file.exists() ? file.getAbsolutePath() : null;
            }
        }

        /**
         * saveBitmap的重用接口
         * defaults第3位置位时isPrivate取false，第4位置位时parentFile取cacheDir
         */
        public static String saveBitmapWithDefaults(FileOps instance, Bitmap bitmap, String filename, boolean isPrivate, File parentFile, int defaults, Object marker) {
            // For defaults = 12 both bits 4 and 8 are set, so isPrivate becomes false and the
            // bitmap is saved under cacheDir; for defaults = 0 the arguments pass through
            // unchanged.
            return instance.saveBitmap(bitmap, filename, (defaults & 4) != 0 ? false : isPrivate,
                    (defaults & 8) != 0 ? FileUtil.cacheDir : parentFile);
        }

        public final File createTempFile(FileUtil.FileType type) {
            File file = null;

            try {
                if (!this.getUserExtraPicDir().exists()) {
                    this.getUserExtraPicDir().mkdirs();
                }

                // The prefix is the enum name, e.g. "IMG" or "AUDIO", each at least the three
                // characters File.createTempFile requires; every type gets the ".img" suffix, and
                // deleteOnExit removes the file when the VM exits normally.
                file = File.createTempFile(type.toString(), ".img", this.getUserExtraPicDir());
                file.deleteOnExit();
            } catch (IOException e) {
                LogUtils.d("FILE UTILS", "e.message = " + e.getMessage() + "  file == null ***********");
                // Returns null when the file can't be created.
                file = null;
            }

            return file;
        }

        public void setUserExtraPicDir(File dir) {
            FileUtil.setUserExtraPicDir(dir);
        }
    }

    public static final String getTAG() {
        return TAG;
    }

    static {
        // userPicDir lies under the internal cache and userExtraPicDir under the external cache,
        // both in a "photos" subfolder; neither is created here.
        userPicDir = new File(BNYSApplication.Companion.getInstance().getCacheDir(), "photos");
        userExtraPicDir = new File(BNYSApplication.Companion.getInstance().getExternalCacheDir(), "photos");

        File dir;
        if (Companion.isExternalStorageWritable()) {
            dir = BNYSApplication.Companion.getInstance().getExternalCacheDir();
        } else {
            dir = BNYSApplication.Companion.getInstance().getFilesDir();
        }

        cacheDir = dir;
        fileSize = FileSizeFunction.INSTANCE;
    }

}
