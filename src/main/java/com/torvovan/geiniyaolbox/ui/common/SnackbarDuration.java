/*
 * Lists two snackbar display lengths, each with a fixed time read through getTime: 2000 for SHORT,
 * 4000 for LONG.
 */
package com.torvovan.geiniyaolbox.ui.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SnackbarDuration {
    SHORT(2000L),
    LONG(4000L);

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<SnackbarDuration> entries = EnumEntriesKt.enumEntries(values());
    private final long time;

    public static EnumEntries<SnackbarDuration> getEntries() {
        return entries;
    }

    SnackbarDuration(long time) {
        this.time = time;
    }

    public final long getTime() {
        return this.time;
    }
}
