package com.zalvara.android.ui.matches.revamp;

import com.zalvara.android.tracking.metadata.SCREEN;
import com.zalvara.android.tracking.metadata.TAB;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;

import journey.EventJourney;

/** A screen whose events are tracked with its journey, list, screen and tab. */
public interface ITrackable {
    EventJourney getEventJourney();

    ProfileTypeConstants getProfileType();

    SCREEN getScreenID();

    TAB getTabID();
}
