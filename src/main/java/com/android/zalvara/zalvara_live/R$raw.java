/*
 * Holds three constant int IDs for raw resources, which are inlined into any class that reads
 * them.
 */
package com.android.zalvara.zalvara_live;

public final class R$raw {
    public static final int zalvara_live_onboading_video_tick = 0x7f11000c;
    public static final int zalvara_live_onboarding_tick = 0x7f11000f;
    public static final int zalvara_live_search_matches = 0x7f110010;

    private R$raw() {
    }
}
