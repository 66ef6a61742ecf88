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

    public void bindLabel(String label) {
        txtMessage.setText(label);
    }
}
