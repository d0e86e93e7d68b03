// Small stand-in for the (unserved) Fragmentation swipe-back library, written from this app's callers.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

/** SupportFragment whose page can be swiped away from the left edge. */
public class b_2 extends SupportFragment {
    private SwipeBackLayout layout;

    /** Its swipe-back layout (made on first use). */
    public SwipeBackLayout c() {
        if (layout == null) {
            layout = new SwipeBackLayout(getActivity(), this, null);
        }
        return layout;
    }

    /** Wraps the fragment's view in the swipe-back layout and returns the layout. */
    public View a(View view) {
        SwipeBackLayout l = c();
        l.removeAllViews();
        l.addView(view);
        return l;
    }

    /** Parallax offset of the page below while dragging (fraction of the width). */
    public void a(float offset) {
        c().parallax = offset;
    }

    /** Enables or disables swiping. */
    public void a(boolean enable) {
        c().swipeEnabled = enable;
    }
}
