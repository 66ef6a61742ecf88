package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the type-ahead picker's views: the drawer, its search field, empty and error states, progress and list. */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    /** The search field and its close button. */
    public static final class Field {
        public final View root;
        public final EditText w;
        public final ImageView x;
        public Field(View root, EditText w, ImageView x) { this.root = root; this.w = w; this.x = x; }
    }

    /** An empty or error state and its text. */
    public static final class State {
        public final View root;
        public final TextView w;
        public State(View root, TextView w) { this.root = root; this.w = w; }
    }

    public final DrawerLayout w;
    public final Field y;
    public final State z;
    public final State x;
    public final ProgressBar A;
    public final RecyclerView B;

    protected ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount, DrawerLayout w, Field y,
            State z, State x, ProgressBar A, RecyclerView B) {
        super(bindingComponent, root, localFieldCount);
        this.w = w;
        this.y = y;
        this.z = z;
        this.x = x;
        this.A = A;
        this.B = B;
    }
}
