// Stand-in for Zoomy's TapListener (com.github.imablanco:zoomy, not served here).
package com.ablanco.zoomy;

import android.view.View;

public interface TapListener {
    void onTap(View v);
}
