/*
 * Hands DocumentOpenCopyActivity a PDF file URI through ACTION_VIEW while nobody is logged in. The
 * activity must finish and pass on to SplashActivity. For a readable file it records the kept
 * copy's path under FILE_PATH and sets MAIN_OPEN_REMIND to 1. For a file that does not exist it
 * shows a failure toast and writes neither value.
 */
package com.syretix.zkjk.ui.decument;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.SPStaticUtils;
import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.business.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The branches of a document handed to the app by another one (job 66): nobody signed in, an unreadable file. */
@RunWith(RobolectricTestRunner.class)
public class DocumentOpenCopyRulesTest {

    @Before
    public void setUp() {
        AppHost.serverUrl();
    }

    private static DocumentOpenCopyActivity open(Uri uri) {
        return AppHost.launch(DocumentOpenCopyActivity.class, new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/pdf").setClass(AppHost.app(), DocumentOpenCopyActivity.class));
    }

    @Test
    public void withNobodySignedInTheFileWaitsForTheStart() throws IOException {
        // The file holds only a PDF header line, written to the external cache directory so a file
        // URI can point at it.
        File pdf = new File(AppHost.app().getExternalCacheDir(), "scan.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4".getBytes());
        }
        DocumentOpenCopyActivity copy = open(Uri.fromFile(pdf));
        AppHost.follow(copy, SplashActivity.class);
        assertTrue(copy.isFinishing());
        assertEquals(1, SPStaticUtils.getInt("MAIN_OPEN_REMIND", 0));
        // The kept path ends with the same file name, and a file must exist at that path.
        assertTrue(SPStaticUtils.getString("FILE_PATH", "").endsWith("/scan.pdf"));
        assertTrue(new File(SPStaticUtils.getString("FILE_PATH", "")).exists());
    }

    @Test
    public void anUnreadableFileIsReportedAndNothingIsKept() {
        // gone.pdf is never created, so opening the URI fails.
        DocumentOpenCopyActivity copy = open(Uri.fromFile(new File(AppHost.app().getExternalCacheDir(), "gone.pdf")));
        AppHost.follow(copy, SplashActivity.class);
        assertTrue(AppHost.waitFor(() -> "文件打开失败".equals(AppHost.latestToast())));
        // The defaults 0 and "" come back only if neither key was written.
        assertEquals(0, SPStaticUtils.getInt("MAIN_OPEN_REMIND", 0));
        assertEquals("", SPStaticUtils.getString("FILE_PATH", ""));
    }
}
