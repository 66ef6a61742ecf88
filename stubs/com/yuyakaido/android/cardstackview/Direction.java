package com.yuyakaido.android.cardstackview;

/** Stand-in for card-stack-view's Direction (not served here): where a card leaves the stack. */
public enum Direction { Left, Right, Top, Bottom }
