package com.syretix.zkjk.util;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.q0;
import com.liulishuo.okdownload.g_2;
import com.liulishuo.okdownload.p.d.a_2;
import com.liulishuo.okdownload.p.k.b_2;

import java.io.File;
import java.util.List;

/**
 * 文件下载工具
 */
public final class ProtocolDownloader {

    public static final ProtocolDownloader INSTANCE = new ProtocolDownloader();

    private ProtocolDownloader() {
    }

    // 以url最后一段作为文件名，下载到Protocol目录
    public static final void downloadProtocolFile(String url) {
        List parts;
        // A null url, or one that yields no parts, returns without starting any download.
        if (url != null) {
            parts = k.i3.s.I4(url, new String[]{"/"}, false, 0, 6, null);
        } else {
            parts = null;
        }

        if (parts == null || parts.isEmpty()) {
            return;
        }
        // The cast is needed because parts is a raw List.
        String fileName = (String) parts.get(parts.size() - 1);

        new g_2.a_2(url, new File(q0.i() + "/Protocol")).e(fileName).i(30).j(true).b()
                .m(new b_2() {

            // Only this callback has a body; the other callback is left empty.
            @Override
            public void b(g_2 task, a_2 cause, Exception e) {
                d_2.H(task.q());
            }

            @Override
            public void a(g_2 task) {
            }
        });

    }
}
