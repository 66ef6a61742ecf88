package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.patelshaadi.android.R;

/** A note on the stack card's photo (none added, coming soon, asked for), with the request button. */
public class PhotoStatusBinding extends StackCardLayerBinding {
    public final Button btnRequestPhoto;
    private boolean mIsMale;

    PhotoStatusBinding(View root) {
        super(root);
        btnRequestPhoto = root.findViewById(R.id.btn_request_photo);
        btnRequestPhoto.setOnClickListener(v -> mViewModel.performAction("requestPhoto"));
    }

    public static PhotoStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PhotoStatusBinding(inflater.inflate(R.layout.layout_photo_request, parent, attachToParent));
    }

    public boolean getIsMale() {
        return mIsMale;
    }

    /** The request reads the same for him and her. */
    public void setIsMale(boolean isMale) {
        mIsMale = isMale;
    }
}
