/*
 * Abstract holder for a countdown layout exposing back and exit image views, a timer container and
 * the countdown text view. A subclass locates those views and passes them in; the constructor only
 * stores them, so the four fields are fixed once the object is built.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CountdownBaseBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView backButton;

    public final androidx.appcompat.widget.AppCompatImageView exitButton;

    public final android.widget.LinearLayout timerContainer;

    public final android.widget.TextView countdownText;


    protected CountdownBaseBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageView backButton
            , androidx.appcompat.widget.AppCompatImageView exitButton
            , android.widget.LinearLayout timerContainer
            , android.widget.TextView countdownText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.exitButton = exitButton;
        this.timerContainer = timerContainer;
        this.countdownText = countdownText;
    }
}
