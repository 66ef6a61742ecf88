package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Stand-in for card-stack-view's CardStackListener (com.yuyakaido.android:card-stack-view, not served here): what a card stack tells its owner. */
public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
