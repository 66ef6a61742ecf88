/*
 * Base binding for one country-code row: it holds the row's TextView and the Selection shown in
 * it, and leaves setItem to the subclass that turns the item into text.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.patelshaadi.android.R;

import countryselection.Selection;

/** A row of the country-code picker: the country and its dialling code. */
public abstract class ItemCountryCodeOptionBinding extends ViewDataBinding {
    public final android.widget.TextView tvCountryCode;
    /**
     * Written by setItem in the subclass and read when bindings run; while it is null, the row
     * text is not updated.
     */
    protected Selection mItem;
    protected ItemCountryCodeOptionBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final android.widget.TextView tvCountryCode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvCountryCode = tvCountryCode;
    }

    public abstract void setItem(Selection item);

    public static ItemCountryCodeOptionBinding bind(@NonNull View view) {
        return (ItemCountryCodeOptionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_country_code_option);
    }
}
