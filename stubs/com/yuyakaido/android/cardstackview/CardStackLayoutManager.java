package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yuyakaido.android.cardstackview.internal.CardStackState;

/**
 * Stand-in for card-stack-view's CardStackLayoutManager (not served here): shows the top card over
 * the next one and moves past it when it is swiped, without the library's drag and fly-out animations.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final CardStackListener listener;
    private final CardStackState state = new CardStackState();
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        detachAndScrapAttachedViews(recycler);
        for (int i = Math.min(state.topPosition + 2, layoutState.getItemCount()) - 1; i >= state.topPosition; i--) {
            View card = recycler.getViewForPosition(i);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecorated(card, 0, 0, getWidth(), getHeight());
        }
    }

    public int getTopPosition() {
        return state.topPosition;
    }

    public CardStackState getCardStackState() {
        return state;
    }

    public SwipeAnimationSetting getSwipeAnimationSetting() {
        return swipeAnimationSetting;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    /** The top card leaves to [direction]: the next one comes on top and the listener hears of it. */
    void swipe(Direction direction, CardStackState.Status status) {
        if (state.topPosition >= getItemCount()) return;
        state.status = status;
        state.topPosition++;
        listener.onCardSwiped(direction);
        state.status = CardStackState.Status.Idle;
        requestLayout();
    }
}
