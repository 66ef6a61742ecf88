/*
 * Finds the connect and ignore views in layout_recently_joined_2 once, at construction, and passes
 * only the root to SceneCtaBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** A recently joined profile a member who is not premium may not contact yet. */
public class RecentlyJoinedBinding extends SceneCtaBinding {
    public final View connectButton;
    public final View ignoreButton;

    public RecentlyJoinedBinding(Object bindingComponent, View root) {
        super(root);
        // findViewById gives null for either id the layout lacks; bindingComponent is never read.
        connectButton = root.findViewById(R.id.btn_connect);
        ignoreButton = root.findViewById(R.id.btn_ignore);
    }

    public static RecentlyJoinedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentlyJoinedBinding(null, inflater.inflate(R.layout.layout_recently_joined_2, parent, attachToParent));
    }
}
