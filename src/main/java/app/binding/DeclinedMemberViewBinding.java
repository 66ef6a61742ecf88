/*
 * Wraps a view inflated from layout_decline_banner. It adds only this factory to the inherited
 * SceneCtaBinding, and the constructor passes the root straight through.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** An invitation the member declined, which may still be accepted. */
public class DeclinedMemberViewBinding extends SceneCtaBinding {

    public DeclinedMemberViewBinding(View root) {
        super(root);
    }

    /**
     * When attachToParent is true, LayoutInflater returns parent itself, which then becomes the
     * root.
     */
    public static DeclinedMemberViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DeclinedMemberViewBinding(inflater.inflate(R.layout.layout_decline_banner, parent, attachToParent));
    }
}
