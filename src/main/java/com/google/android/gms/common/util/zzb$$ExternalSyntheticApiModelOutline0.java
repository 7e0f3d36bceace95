/*
 * Static helpers that wrap single Android platform calls, such as creating a class loader, setting
 * gesture-exclusion rects on a time bar, or setting a window's display-cutout mode.
 */
package com.google.android.gms.common.util;

import android.view.WindowManager;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import dalvik.system.DelegateLastClassLoader;

import java.util.List;

public final class zzb$$ExternalSyntheticApiModelOutline0 {
    /**
     * The loader searches str before delegating to classLoader, the reverse of the usual
     * parent-first order.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void m(DefaultTimeBar bar, List list) {
        bar.setSystemGestureExclusionRects(list);
    }

    public static void m() {
    }

    public static void m(WindowManager.LayoutParams params, int i) {
        params.layoutInDisplayCutoutMode = i;
    }

    public static void m$1() {
    }
}
