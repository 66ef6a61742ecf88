/*
 * Keeps typed references to the four views of an onboarding screen: a view pager, its dots
 * indicator, and two buttons. A concrete subclass looks the views up and hands them to the
 * constructor. The constructor passes binding setup to ViewDataBinding, then stores each view once
 * in a final field.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Holds the onboarding splash views. */
public abstract class ActivityNewSplashBinding extends ViewDataBinding {
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator;
    public final com.google.android.material.button.MaterialButton btnMorphSignUp;
    public final com.google.android.material.button.MaterialButton btnMorphLogin;
    /**
     * Each parameter after localFieldCount maps to the field of the same name. The views are
     * stored as given, with no null check, so a missing view shows up later as a null field.
     */
    protected ActivityNewSplashBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final androidx.viewpager.widget.ViewPager viewPager
        , final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator
        , final com.google.android.material.button.MaterialButton btnMorphSignUp
        , final com.google.android.material.button.MaterialButton btnMorphLogin
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.dotsIndicator = dotsIndicator;
        this.btnMorphSignUp = btnMorphSignUp;
        this.btnMorphLogin = btnMorphLogin;
    }
}
