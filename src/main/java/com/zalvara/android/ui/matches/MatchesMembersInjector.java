/*
 * Sets BaseFragment's three injected fields directly, one per method, storing whatever it is
 * given, null included. This lets an existing fragment be filled without constructing it through
 * the injector.
 */
package com.zalvara.android.ui.matches;

import app.analytics.voip.MeetVoipTracker;
import factory.EventJourneyFactory;
import meettracker.GlobalBroadcast;

/** Fills the list screens' base fields of a fragment that already exists. */
public final class MatchesMembersInjector {
  /**
   * Only static methods; it cannot be instantiated from outside.
   */
  private MatchesMembersInjector() {
  }

  public static void injectEventJourneyFactory(BaseFragment instance, EventJourneyFactory eventJourneyFactory) {
    instance.eventJourneyFactory = eventJourneyFactory;
  }

  public static void injectZalvaraMeetTracker(BaseFragment instance, GlobalBroadcast zalvaraMeetTracker) {
    instance.zalvaraMeetTracker = zalvaraMeetTracker;
  }

  public static void injectMeetTrackerVOIP(BaseFragment instance, MeetVoipTracker meetTrackerVOIP) {
    instance.meetTrackerVOIP = meetTrackerVOIP;
  }
}
