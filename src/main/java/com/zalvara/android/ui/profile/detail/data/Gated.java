/*
 * Holds two counts of a gated banner, blurProfiles and profilesCount, readable only through
 * getters and 0 unless filled in.
 */
package com.zalvara.android.ui.profile.detail.data;

public class Gated {

    private int blurProfiles;
    private int profilesCount;

    public int getBlurProfiles() {
        return blurProfiles;
    }

    public int getProfilesCount() {
        return profilesCount;
    }
}
