/*
 * Finds the demo card's photo and overlay directly, and wraps each of the three coach-mark
 * children in its own coach binding. All lookups happen once, in the private constructor, which
 * bind reaches.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the views of the swipe demo's card: the photo, its overlay and the coach marks. */
public final class LayoutSwipeOnboardingCardBinding implements ViewBinding {
    private final View root;
    public final ImageView imgAvatar;
    public final View overlay;
    public final LayoutSwipeOnboardingCoachBinding coachLeft;
    public final LayoutSwipeOnboardingCoachBinding coachCenter;
    public final LayoutSwipeOnboardingCoachBinding coachRight;

    private LayoutSwipeOnboardingCardBinding(View root) {
        this.root = root;
        imgAvatar = root.findViewById(R.id.img_avatar);
        overlay = root.findViewById(R.id.overlay);
        // A missing coach id passes null to the coach binding, whose constructor then throws a
        // NullPointerException at findViewById.
        coachLeft = LayoutSwipeOnboardingCoachBinding.bind(root.findViewById(R.id.coach_left));
        coachCenter = LayoutSwipeOnboardingCoachBinding.bind(root.findViewById(R.id.coach_center));
        coachRight = LayoutSwipeOnboardingCoachBinding.bind(root.findViewById(R.id.coach_right));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutSwipeOnboardingCardBinding bind(View root) {
        return new LayoutSwipeOnboardingCardBinding(root);
    }
}
