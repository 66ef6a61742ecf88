/*
 * Binds the decline banner layout and fills its banner text with a formatted string that names the
 * other member by pronoun.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** An invitation the member declined, which may still be accepted, named by the member's gender. */
public class DeclinedMemberBinding extends SceneCtaBinding {

    public DeclinedMemberBinding(View root) {
        super(root);
    }

    public static DeclinedMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DeclinedMemberBinding(inflater.inflate(R.layout.layout_decline_banner, parent, attachToParent));
    }

    /**
     * isMale true yields "her" and false yields "him", passed as the format argument. The text
     * view is looked up again on each call.
     */
    public void setIsMale(boolean isMale) {
        ((TextView) getRoot().findViewById(R.id.txt_banner)).setText(
                getRoot().getContext().getString(R.string.carousel_cta_event_member_declined, isMale ? "her" : "him"));
    }
}
