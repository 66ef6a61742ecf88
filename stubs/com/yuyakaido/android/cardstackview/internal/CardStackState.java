package com.yuyakaido.android.cardstackview.internal;

/** Stand-in for card-stack-view's CardStackState (not served here): the top card and how the last one left. */
public class CardStackState {
    public enum Status { Idle, Dragging, RewindAnimating, AutomaticSwipeAnimating, AutomaticSwipeAnimated, ManualSwipeAnimating, ManualSwipeAnimated }

    public Status status = Status.Idle;
    public int topPosition = 0;
}
