/*
 * Holds only the direction, Right unless set; card-stack-view's setting also has a duration and an
 * interpolator.
 */
package com.yuyakaido.android.cardstackview;

/** Stand-in for card-stack-view's SwipeAnimationSetting (not served here): where CardStackView.swipe() sends the top card. */
public class SwipeAnimationSetting {
    private final Direction direction;

    private SwipeAnimationSetting(Direction direction) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    public static class Builder {
        private Direction direction = Direction.Right;

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(direction);
        }
    }
}
