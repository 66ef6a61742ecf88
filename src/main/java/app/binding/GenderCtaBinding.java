/*
 * Inflates the gender CTA layout and holds its header and message text views, which the
 * constructor looks up by id once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A profile of the member's own gender. */
public class GenderCtaBinding extends SceneCtaBinding {
    public final TextView ctaHeader;
    public final TextView ctaMessage;

    public GenderCtaBinding(View root) {
        super(root);
        ctaHeader = root.findViewById(R.id.cta_header);
        ctaMessage = root.findViewById(R.id.cta_message);
    }

    /**
     * When attachToParent is true and parent is non-null, LayoutInflater returns parent, so the
     * binding's root and its id lookups start from parent.
     */
    public static GenderCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GenderCtaBinding(inflater.inflate(R.layout.layout_gender_cta, parent, attachToParent));
    }
}
