/*
 * Extends SceneCtaBinding over the free-access membership layout and adds a lookup of the title
 * view. inflate forwards the parent and attach flag to the inflater and passes the root to the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A premium member's reminder sent. */
public class FreeAccessInvitationBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public FreeAccessInvitationBinding(Object bindingComponent, View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static FreeAccessInvitationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessInvitationBinding(null, inflater.inflate(R.layout.layout_free_access_membership, parent, attachToParent));
    }
}
