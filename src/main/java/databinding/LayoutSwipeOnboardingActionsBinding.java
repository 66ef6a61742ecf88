/*
 * Looks up the three action buttons under a given root once, when the binding is built, and
 * returns that same root from getRoot.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the swipe demo's action buttons. */
public final class LayoutSwipeOnboardingActionsBinding implements ViewBinding {
    private final View root;
    public final Button btnDecline;
    public final Button btnShortlist;
    public final Button btnConnect;

    private LayoutSwipeOnboardingActionsBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is not under root, so a wrong root leaves these
        // fields null instead of failing here.
        btnDecline = root.findViewById(R.id.btn_decline);
        btnShortlist = root.findViewById(R.id.btn_shortlist);
        btnConnect = root.findViewById(R.id.btn_connect);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutSwipeOnboardingActionsBinding bind(View root) {
        return new LayoutSwipeOnboardingActionsBinding(root);
    }
}
