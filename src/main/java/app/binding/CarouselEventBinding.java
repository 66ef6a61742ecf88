/*
 * Holds a message text view and a call-to-action text view, and keeps the last string given for
 * each. Each setter stores its value and writes it straight to its view, so there is no deferred
 * binding pass. executeBindings therefore does nothing, and hasPendingBindings always returns
 * false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;


/** A carousel event: a message, or the text of the CTA it leaves. */
public class CarouselEventBinding extends ViewDataBinding {
    public final TextView txtMessage;
    public final TextView txtCta;
    private String mMessage;
    private String mCtaText;

    /**
     * Both views are looked up by id in root once. The local field count is 0 because nothing is
     * observed.
     */
    public CarouselEventBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        txtMessage = root.findViewById(R.id.txt_message);
        txtCta = root.findViewById(R.id.txt_cta);
    }

    /**
     * Passes null as the binding component. With attachToParent false, parent only supplies layout
     * parameters.
     */
    public static CarouselEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CarouselEventBinding(null, inflater.inflate(R.layout.layout_carousel_event, parent, attachToParent));
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
        txtMessage.setText(message);
    }

    public String getCtaText() {
        return mCtaText;
    }

    public void setCtaText(String ctaText) {
        mCtaText = ctaText;
        txtCta.setText(ctaText);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
