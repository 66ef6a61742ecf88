/*
 * Shows the connect-sent layout for free access and fills its title. The title's pronoun comes
 * from the member's gender.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A connect sent with free access: the member may contact the profile for free. */
public class ProfileFreeAccessBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public ProfileFreeAccessBinding(View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static ProfileFreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handed straight to the inflater, and the result becomes the root that
        // the superclass and the title lookup use.
        return new ProfileFreeAccessBinding(inflater.inflate(R.layout.layout_connect_sent, parent, attachToParent));
    }

    public void setIsMale(boolean isMale) {
        // The pronoun fills the string's format argument: a male member gets "her" and anyone else
        // gets "him".
        txtTitle.setText(txtTitle.getContext().getString(R.string.cta_invitation_sent_free_access, isMale ? "her" : "him"));
    }
}
