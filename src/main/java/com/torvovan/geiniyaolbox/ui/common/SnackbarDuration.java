package com.torvovan.geiniyaolbox.ui.common;

import f1.a_2;

public enum SnackbarDuration {
    SHORT(2000L),
    LONG(4000L);

    /**
     * Built once from values() when the enum class loads.
     */
    private static final Y0.a_2 entries = a_2.D(values());
    private final long time;

    public static Y0.a_2 getEntries() {
        return entries;
    }

    SnackbarDuration(long time) {
        this.time = time;
    }

    public final long getTime() {
        return this.time;
    }
}
