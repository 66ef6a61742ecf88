package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.patelshaadi.android.R;

/** A connect sent to a profile whose filters leave the member out, told by the member's gender. */
public class MaleBinding extends SceneCtaBinding {
    public final TextView txtTitle;

    public MaleBinding(View root) {
        super(root);
        txtTitle = root.findViewById(R.id.txt_title);
    }

    public static MaleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MaleBinding(inflater.inflate(R.layout.layout_connect_sent, parent, attachToParent));
    }

    public void setIsMale(boolean isMale) {
        txtTitle.setText(txtTitle.getContext().getString(R.string.cta_invitation_sent_filtered, isMale ? "her" : "his"));
    }
}
