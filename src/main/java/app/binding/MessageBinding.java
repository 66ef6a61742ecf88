package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A relationship event told in one line. */
public class MessageBinding extends SceneCtaBinding {
    public final TextView txtMessage;

    public MessageBinding(View root) {
        super(root);
        txtMessage = root.findViewById(R.id.txt_message);
    }

    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MessageBinding(inflater.inflate(R.layout.layout_male_blocked, parent, attachToParent));
    }

    public void setMessage(String message) {
        txtMessage.setText(message);
    }

    /** On the inbox's received and accepted tabs the message goes without the contact action. */
    public void setHideContact(boolean hideContact) {
        View contact = getRoot().findViewById(R.id.btn_view_contact);
        if (contact != null && hideContact) contact.setVisibility(View.GONE);
    }
}
