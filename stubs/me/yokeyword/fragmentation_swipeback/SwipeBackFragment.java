// Small stand-in for the (unserved) Fragmentation swipe-back library, written from this app's callers.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.SwipeBackLayout;

/** SupportFragment whose page can be swiped away from the left edge. */
public class SwipeBackFragment extends SupportFragment {
    private SwipeBackLayout layout;

    /** Its swipe-back layout (made on first use). */
    public SwipeBackLayout getSwipeBackLayout() {
        if (layout == null) {
            layout = new SwipeBackLayout(getActivity(), this, null);
        }
        return layout;
    }

    /** Wraps the fragment's view in the swipe-back layout and returns the layout. */
    public View attachToSwipeBack(View view) {
        SwipeBackLayout l = getSwipeBackLayout();
        l.removeAllViews();
        l.addView(view);
        return l;
    }

    /** Parallax offset of the page below while dragging (fraction of the width). */
    public void setParallaxOffset(float offset) {
        getSwipeBackLayout().setParallaxOffset(offset);
    }

    /** Enables or disables swiping. */
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
