/*
 * Extends SceneCtaBinding over the free-access membership layout and adds a lookup of the title
 * view. inflate forwards the parent and attach flag and hands the inflated root to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A reminder sent to a profile the member reaches for free. */
public class FreeAccessMembershipBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public FreeAccessMembershipBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static FreeAccessMembershipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessMembershipBinding(null, inflater.inflate(R.layout.layout_free_access_membership, parent, attachToParent));
    }
}
