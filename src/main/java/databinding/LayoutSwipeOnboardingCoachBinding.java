/*
 * Holds one coach mark's root and the indicator view found under it, looked up once when bind
 * builds the holder.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the view of one coach mark on the swipe demo's card. */
public final class LayoutSwipeOnboardingCoachBinding implements ViewBinding {
    private final View root;
    public final View indicator;

    private LayoutSwipeOnboardingCoachBinding(View root) {
        this.root = root;
        indicator = root.findViewById(R.id.indicator);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Each call makes a new holder; nothing is cached per view.
     */
    public static LayoutSwipeOnboardingCoachBinding bind(View root) {
        return new LayoutSwipeOnboardingCoachBinding(root);
    }
}
