// Small stand-in for the (unserved) Fragmentation swipe-back library, written from this app's callers.
package me.yokeyword.fragmentation_swipeback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SwipeBackLayout;

/** SupportActivity whose whole content can be swiped away from the left edge. */
public class SwipeBackActivity extends SupportActivity {
    private SwipeBackLayout layout;

    /** Its swipe-back layout (made on first use). */
    public SwipeBackLayout getSwipeBackLayout() {
        if (layout == null) {
            layout = new SwipeBackLayout(this, null, this);
        }
        return layout;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // puts the layout between the decor view and its content
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        getSwipeBackLayout().addView(content);
        decor.addView(getSwipeBackLayout());
    }

    /** Whether the activity's own swipe-back may act: only when no fragment is stacked. */
    public boolean swipeBackPriority() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }
}
