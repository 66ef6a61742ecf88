/*
 * Binds an onboarding video layout that embeds the countdown timer layout as an include. It maps
 * nine slots: the player container FrameLayout at 0, a LinearLayoutCompat at 1 holding the timer
 * include at 2, and the player views at 3 to 8. The timer binding, held in a field declared by
 * VideoPlayerBinding, is observed as local field 0, so a whole change in it sets flag value 1. Its
 * pending work also counts toward hasPendingBindings and runs within executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.android.zalvara.zalvara_live.R;

public class VideoOnboardingBinding extends VideoPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Nine slots; only slot 1 contains an include, the layout_onboarding_timer layout placed
        // in slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1, new String[]{"layout_onboarding_timer"}, new int[]{2}, new int[]{R.layout.layout_onboarding_timer});
    }

    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.img_thumb_nail, 3);
        viewIds.put(R.id.exoplayer, 4);
        viewIds.put(R.id.overlay, 5);
        viewIds.put(R.id.exoplayer_control_view, 6);
        viewIds.put(R.id.iv_play_button, 7);
        viewIds.put(R.id.pb_buffering, 8);
    }

    // bits of bindings still to be executed; all set until the first bind
    private long mDirtyFlags = -1;

    public VideoOnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    /**
     * Typed as the abstract countdown binding, so any subclass of it can be the included timer;
     * only BR._all marks this binding dirty.
     */
    private boolean onChangeTimerContainer(CountdownBaseBinding timerContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0; a pending timer alone still makes this
        // return true.
        if (timerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag value 2 stays apart from the timer's bit 1 and replaces it; the timer is then
            // invalidated directly.
            mDirtyFlags = 2;
        }
        timerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 given to the parent.
        switch (localFieldId) {
            case 0:
                return onChangeTimerContainer((CountdownBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(timerLayout);
    }

    private VideoOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root FrameLayout, is passed to the parent as the player container rather
        // than kept in a field here.
        super(bindingComponent, root, 1
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
                , (com.google.android.exoplayer2.ui.StyledPlayerControlView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.view.View) bindings[5]
                , (android.widget.ProgressBar) bindings[8]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (app.databinding.CountdownBaseBinding) bindings[2]
        );
        this.playerContainer.setTag(null);

        this.controlsLayout.setTag(null);
        // Marks the timer binding as contained, so its rebinds are driven through this binding.
        this.setContainedBinding(this.timerLayout);
        setRootTag(root);
        // Called last so the timer is already contained when it is invalidated.
        invalidateAll();
    }

}
