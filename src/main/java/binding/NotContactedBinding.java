package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.binding.SceneCtaBinding;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickView;

/** A profile not contacted yet: its connect button morphs into a tick once the connect is sent. */
public class NotContactedBinding extends SceneCtaBinding {
    public final MorphButtonToTickView btnSendMessage;

    public NotContactedBinding(View root) {
        super(root);
        btnSendMessage = root.findViewById(R.id.btn_send_message);
    }

    public static NotContactedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NotContactedBinding(inflater.inflate(R.layout.layout_not_contacted_cta, parent, attachToParent));
    }
}
