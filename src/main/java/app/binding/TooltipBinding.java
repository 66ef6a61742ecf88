/*
 * Holds the three contact CTA views of a connection card and their label TextViews, all looked up
 * by id from the inflated root. Both state setters forward to bindState in SceneCtaBinding, so
 * either kind of state is bound the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A connection's contact CTAs: write, WhatsApp and view contact, each with its label. */
public class TooltipBinding extends SceneCtaBinding {
    /**
     * Typed as plain View, so callers can set clicks and visibility but need a cast for anything
     * more specific.
     */
    public final View ctaWriteMessage;
    public final View ctaWhatsapp;
    public final View ctaViewContact;
    public final TextView tvMessage;
    public final TextView tvWhatsapp;
    public final TextView tvViewContact;

    public TooltipBinding(View root) {
        super(root);
        ctaWriteMessage = root.findViewById(R.id.btn_write);
        ctaWhatsapp = root.findViewById(R.id.btn_whatsapp);
        ctaViewContact = root.findViewById(R.id.btn_view_contact);
        tvMessage = root.findViewById(R.id.tv_message);
        tvWhatsapp = root.findViewById(R.id.tv_whatsapp);
        tvViewContact = root.findViewById(R.id.tv_view_contact);
    }

    public static TooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TooltipBinding(inflater.inflate(R.layout.layout_inbox_contact_ctas, parent, attachToParent));
    }

    public void setMembershipViewState(Object state) {
        bindState(state);
    }

    /**
     * Takes the same path as setMembershipViewState, and nothing here tells the two kinds of state
     * apart.
     */
    public void setImageViewState(Object state) {
        bindState(state);
    }
}
