package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.patelshaadi.android.R;

/** The stack card's note that the member asked for this profile's photo. */
public class PhotoRequestSentBinding extends StackCardLayerBinding {
    PhotoRequestSentBinding(View root) {
        super(root);
    }

    public static PhotoRequestSentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PhotoRequestSentBinding(inflater.inflate(R.layout.photo_request_sent, parent, attachToParent));
    }
}
