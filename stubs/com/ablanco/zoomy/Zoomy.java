// Stand-in for Zoomy (com.github.imablanco:zoomy, not served here): a registered view takes its
// touches; a tap goes to the tap listener, a two-finger touch starts a zoom (nothing is drawn
// enlarged) that ends when the fingers lift.
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

public class Zoomy {

    public static void unregister(View view) {
        view.setOnTouchListener(null);
    }

    public static class Builder {
        private View target;
        private TapListener tapListener;
        private ZoomListener zoomListener;

        public Builder(Activity activity) {
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        /**
         * This setter and the next two ignore their argument, unlike Zoomy, which uses them to
         * hide the system bars and to animate the zoom.
         */
        public Builder enableImmersiveMode(boolean enable) {
            return this;
        }

        public Builder animateZooming(boolean animate) {
            return this;
        }

        public Builder interpolator(Interpolator interpolator) {
            return this;
        }

        public Builder tapListener(TapListener listener) {
            tapListener = listener;
            return this;
        }

        public Builder zoomListener(ZoomListener listener) {
            zoomListener = listener;
            return this;
        }

        public void register() {
            final boolean[] zooming = {false};
            target.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (!zooming[0] && event.getPointerCount() == 2) {
                            zooming[0] = true;
                            if (zoomListener != null) zoomListener.onViewStartedZooming(v);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (zooming[0]) {
                            zooming[0] = false;
                            if (zoomListener != null) zoomListener.onViewEndedZooming(v);
                        } else if (tapListener != null) {
                            tapListener.onTap(v);
                        }
                        break;
                }
                return true;
            });
        }
    }
}
