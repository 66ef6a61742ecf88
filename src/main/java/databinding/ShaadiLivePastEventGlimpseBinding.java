/*
 * Inflates the zalvara_live_past_event_glimpse layout and holds a ViewPager2 with its dots
 * indicator. The constructor only looks the two views up. Giving the pager an adapter and
 * attaching the indicator to the pager are left to the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.patelshaadi.android.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/** Holds the views of the live-event details page's past-event glimpses (video pages and their dots). */
public final class ShaadiLivePastEventGlimpseBinding implements ViewBinding {
    private final View root;
    public final ViewPager2 viewPager;
    public final DotsIndicator dotsIndicator;

    private ShaadiLivePastEventGlimpseBinding(View root) {
        this.root = root;
        viewPager = root.findViewById(R.id.view_pager);
        // Null if the layout has no dots_indicator id, so the caller must check before attaching
        // it to the pager.
        dotsIndicator = root.findViewById(R.id.dots_indicator);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShaadiLivePastEventGlimpseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the stored root is the parent, so getRoot returns the parent
        // and both lookups search its tree.
        return new ShaadiLivePastEventGlimpseBinding(inflater.inflate(R.layout.zalvara_live_past_event_glimpse, parent, attachToParent));
    }
}
