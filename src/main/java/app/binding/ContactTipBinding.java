/*
 * Wraps the layout_inbox_contact_ctas view and its caption text view. It shows a caption the
 * caller supplies and passes a contact view state to the inherited bindState.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** The contact CTAs under a caption ("To contact her directly, …"). */
public class ContactTipBinding extends TooltipBinding {
    public final TextView txtCaption;

    public ContactTipBinding(View root) {
        super(root);
        // Resolved by id once at construction. It is null if the inflated layout has no
        // txt_caption.
        txtCaption = root.findViewById(R.id.txt_caption);
    }

    public static ContactTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ContactTipBinding(inflater.inflate(R.layout.layout_inbox_contact_ctas, parent, attachToParent));
    }

    public void setCaptionText(String caption) {
        // Visibility is forced on every call, so even an empty caption leaves the view shown.
        txtCaption.setVisibility(View.VISIBLE);
        txtCaption.setText(caption);
    }

    public void setContactViewState(Object state) {
        bindState(state);
    }
}
