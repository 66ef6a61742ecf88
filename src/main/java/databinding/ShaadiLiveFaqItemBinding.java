/*
 * Inflates the zalvara_live_faq_item layout and holds its FAQ list, its view-more button and its
 * divider. The constructor looks each view up once, and getRoot returns the inflated root. Nothing
 * here fills the list or handles clicks; that is done by whatever code holds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.patelshaadi.android.R;

/** Holds the views of the live-event details page's FAQ section. */
public final class ShaadiLiveFaqItemBinding implements ViewBinding {
    private final View root;
    public final RecyclerView rvFaq;
    public final TextView btnViewMore;
    public final View viewMainDivider;

    /**
     * Private, so instances come only from inflate. Any id missing from the layout leaves that
     * field null.
     */
    private ShaadiLiveFaqItemBinding(View root) {
        this.root = root;
        rvFaq = root.findViewById(R.id.rv_faq);
        btnViewMore = root.findViewById(R.id.btn_view_more);
        viewMainDivider = root.findViewById(R.id.view_main_divider);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShaadiLiveFaqItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, so getRoot then yields the parent
        // rather than the item's own view.
        return new ShaadiLiveFaqItemBinding(inflater.inflate(R.layout.zalvara_live_faq_item, parent, attachToParent));
    }
}
