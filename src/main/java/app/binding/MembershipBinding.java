/*
 * Inflates layout_membership_card and wraps its root in a SceneCtaBinding, adding no fields or
 * behavior beyond the static inflate factory.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A premium member's invitation to a profile it cannot reach. */
public class MembershipBinding extends SceneCtaBinding {

    public MembershipBinding(View root) {
        super(root);
    }

    public static MembershipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MembershipBinding(inflater.inflate(R.layout.layout_membership_card, parent, attachToParent));
    }
}
