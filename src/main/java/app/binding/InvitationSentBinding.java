/*
 * Binds a sent-invitation card: the root goes to SceneCtaBinding and a title and subtitle text
 * view are looked up by id, and inflate builds it from a fresh inflation with a null component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A premium member's invitation sent. */
public class InvitationSentBinding extends SceneCtaBinding {
    public final TextView textTitle;
    public final TextView textSubtitle;

    public InvitationSentBinding(Object bindingComponent, View root) {
        super(root);
        // Each lookup yields null if the layout has no view with that id.
        textTitle = root.findViewById(R.id.text_title);
        textSubtitle = root.findViewById(R.id.text_subtitle);
    }

    public static InvitationSentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InvitationSentBinding(null, inflater.inflate(R.layout.layout_invitation_sent_card, parent, attachToParent));
    }
}
