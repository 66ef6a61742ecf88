package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import app.binding.SceneCtaBinding;
import com.patelshaadi.android.R;
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickView;

/** A profile not contacted yet that the member may contact for free: the connect button and the free-access tip's checkbox. */
public class NotContactedFreeAccessBinding extends SceneCtaBinding {
    public final MorphButtonToTickView btnSendMessage;
    public final CheckBox checkboxFreeAccess;

    public NotContactedFreeAccessBinding(View root) {
        super(root);
        btnSendMessage = root.findViewById(R.id.btn_send_message);
        checkboxFreeAccess = root.findViewById(R.id.checkbox_free_access);
    }

    public static NotContactedFreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NotContactedFreeAccessBinding(inflater.inflate(R.layout.layout_not_contacted_free_access, parent, attachToParent));
    }
}
