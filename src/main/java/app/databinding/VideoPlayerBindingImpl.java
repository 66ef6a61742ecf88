/*
 * Concrete onboarding-video binding. It maps eight slots, including an ExoPlayer PlayerView, a
 * StyledPlayerControlView and an included countdown-timer layout at slot 1, and passes them to
 * FenteRioOnboardingVideoBinding. The timer binding is held as a child: invalidateAll invalidates
 * it and sets bit 0x2, and a full change of it sets bit 0x1 through onFieldChange. executeBindings
 * clears the flags and runs the timer's pending bindings, and hasPendingBindings is true while its
 * own flags or the timer's bindings are pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.zalvara.zalvara_live.R;

import binding.BR;

public class VideoPlayerBindingImpl extends FenteRioOnboardingVideoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots are used. Include group 0 belongs to the FrameLayout at slot 0 and places
        // the timer at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"layout_onboarding_timer"},
                new int[]{1},
                new int[]{R.layout.layout_onboarding_timer});
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 2 to 7, the indexes cast in the private constructor; for example,
        // exoplayer at slot 2 becomes the PlayerView argument.
        sViewsWithIds.put(R.id.exoplayer, 2);
        sViewsWithIds.put(R.id.img_thumb_nail, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.exoplayer_control_view, 5);
        sViewsWithIds.put(R.id.iv_play_button, 6);
        sViewsWithIds.put(R.id.pb_buffering, 7);
    }

    /**
     * Every bit is set, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public VideoPlayerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
                                  final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                   final Object[] bindings) {
        // localFieldCount is 1, the single observed slot for the timer.
        super(bindingComponent, root, 1
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
                , (com.google.android.exoplayer2.ui.StyledPlayerControlView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.view.View) bindings[4]
                , (android.widget.ProgressBar) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                , (app.databinding.CountdownBaseBinding) bindings[1]
        );
        // The container's mapBindings tag is cleared once the view is bound.
        this.videoContainer.setTag(null);
        // Makes the timer a child of this binding, so a rebind it requests is passed up here and
        // run through executeBindingsOn.
        setContainedBinding(this.layoutOnboardingTimer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The timer's pending work counts here because executeBindings runs it.
        if (layoutOnboardingTimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Invalidating the timer as well makes a full rebind redraw the included layout.
        layoutOnboardingTimer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the timer; any other id returns false.
                return onTimerChanged((app.databinding.CountdownBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTimerChanged(app.databinding.CountdownBaseBinding Timer, int fieldId) {
        // Only BR._all is recorded. A change to one named field of the timer returns false and
        // does not mark this binding dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutOnboardingTimer);
    }

}
