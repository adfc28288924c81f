/*
 * Singleton Kotlin one-argument function mapping a File to its length in whole kilobytes; FileUtil
 * exposes it as fileSize.
 */
package com.syretix.zkjk.util;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 将文件长度由字节单位转化为KB单位
 */
final class FileSizeFunction extends Lambda
        implements Function1 {
    public static final FileSizeFunction INSTANCE = new FileSizeFunction();

    @Override
    public Object invoke(Object o) {
        return invoke((File) o);
    }

    public final long invoke(File it) {
        // Integer division truncates: 1536 bytes gives 1, and files under 1024 bytes give 0.
        return it.length() / 1024L;
    }

    FileSizeFunction() {
        super(1);
    }

}
