/*
 * Holds the name and info text views, a CTA view and a tag view of a card layout, each found by id
 * once when the binding is built. inflate creates the layout and wraps its root, and the fields
 * never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;
import com.zalvara.android.ui.inbox.expiring.PreviewableTagView;
import com.zalvara.android.ui.relationship.views.CustomCTAView;

/** Holds the views of a stack inbox card. */
public final class StackProfileBinding implements ViewBinding {
    private final View root;
    public final TextView tvName;
    public final TextView tvInfo;
    public final CustomCTAView obviTro;
    public final PreviewableTagView expiringTagView;

    private StackProfileBinding(View root) {
        this.root = root;
        // findViewById searches the whole tree under root, and an id absent from that tree leaves
        // its field null.
        tvName = root.findViewById(R.id.tv_name);
        tvInfo = root.findViewById(R.id.tv_info);
        obviTro = root.findViewById(R.id.obvi_tro);
        expiringTagView = root.findViewById(R.id.expiring_tag_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, the inflater returns parent itself, so the ids are then looked up
     * under parent rather than under the new card alone.
     */
    public static StackProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StackProfileBinding(inflater.inflate(R.layout.stack_profile, parent, attachToParent));
    }
}
