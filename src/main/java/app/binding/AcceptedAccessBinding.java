/*
 * Inflates the card layout and hands the resulting view to the shared CTA binding base, adding no
 * views or state of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An accepted invitation with every contact CTA. */
public class AcceptedAccessBinding extends SceneCtaBinding {

    public AcceptedAccessBinding(View root) {
        super(root);
    }

    /**
     * The attach flag goes straight to LayoutInflater, so with true the returned root is the
     * parent rather than the card itself.
     */
    public static AcceptedAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptedAccessBinding(inflater.inflate(R.layout.layout_inflated_card, parent, attachToParent));
    }
}
