/*
 * Notes where a touch went down, takes the gesture from children once it moves past the touch
 * slop, and on lift swipes through its layout manager, which must be a CardStackLayoutManager.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.yuyakaido.android.cardstackview.internal.CardStackState;

/**
 * Stand-in for card-stack-view's CardStackView (not served here): a drag across a quarter of its
 * width swipes the top card that way; swipe() sends it where the swipe setting says.
 */
public class CardStackView extends RecyclerView {
    private final int touchSlop;
    private float downX;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private CardStackLayoutManager manager() {
        return (CardStackLayoutManager) getLayoutManager();
    }

    public void swipe() {
        manager().swipe(manager().getSwipeAnimationSetting().getDirection(), CardStackState.Status.AutomaticSwipeAnimated);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        float dx = e.getX() - downX;
        if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
            manager().swipe(dx > 0 ? Direction.Right : Direction.Left, CardStackState.Status.ManualSwipeAnimated);
        }
        return true;
    }
}
