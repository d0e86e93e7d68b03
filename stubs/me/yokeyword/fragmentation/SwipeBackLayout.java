// Small stand-in for the (unserved) Fragmentation swipe-back library, written from this app's callers.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

/**
 * Wraps a page: a drag starting at the left edge moves the page right; released past
 * {@link #THRESHOLD} of the width it pops the fragment (or finishes the activity).
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    private static final float THRESHOLD = 0.4f;

    private final SupportFragment fragment;
    private final SwipeBackActivity activity;
    private final List<OnSwipeListener> listeners = new ArrayList<>();
    private final float edgeSize;
    private final int touchSlop;
    private int edge = EDGE_LEFT;
    private boolean swipeEnabled = true;
    private float parallax;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private View below;

    /** Serves the fragment when it is not null, else the activity. */
    public SwipeBackLayout(Context context, SupportFragment fragment, SwipeBackActivity activity) {
        super(context);
        this.fragment = fragment;
        this.activity = activity;
        edgeSize = 20 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Edge that starts a drag: 1 = left. */
    public void setEdgeOrientation(int edge) {
        this.edge = edge;
    }

    /** Enables or disables swiping. */
    public void setEnableGesture(boolean enable) {
        swipeEnabled = enable;
    }

    /** Parallax offset of the page below while dragging (fraction of the width). */
    public void setParallaxOffset(float offset) {
        parallax = offset;
    }

    public void addSwipeListener(OnSwipeListener listener) {
        listeners.add(listener);
    }

    private boolean canSwipe() {
        if (!swipeEnabled || (edge & EDGE_LEFT) == 0 || getChildCount() == 0) {
            return false;
        }
        if (fragment == null) {
            return activity.swipeBackPriority();
        }
        return fragment.getFragmentManager() != null
                && fragment.getFragmentManager().getBackStackEntryCount() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handle(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ACTION_DOWN always passes through onInterceptTouchEvent first
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            handle(ev);
        }
        return tracking;
    }

    private void handle(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                tracking = downX <= edgeSize && canSwipe();
                if (tracking) {
                    for (OnSwipeListener l : listeners) {
                        l.onEdgeTouch(EDGE_LEFT);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && !dragging && dx > touchSlop) {
                    dragging = true;
                    below = pageBelow();
                    if (below != null) {
                        below.setVisibility(VISIBLE);
                    }
                    state(1);
                }
                if (dragging) {
                    moveTo(Math.max(0, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = dragging;
                // cleared first: popping removes this view and sends it a re-entrant ACTION_CANCEL
                tracking = false;
                dragging = false;
                if (released) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP
                            && getChildAt(0).getTranslationX() > THRESHOLD * getWidth());
                }
                break;
        }
    }

    /** View of the fragment this one covers, if any. */
    private View pageBelow() {
        if (fragment == null) {
            return null;
        }
        List<Fragment> list = fragment.getFragmentManager().getFragments();
        int index = list.indexOf(fragment);
        return index > 0 ? list.get(index - 1).getView() : null;
    }

    private void moveTo(float x) {
        int w = getWidth();
        float fraction = w > 0 ? Math.min(1f, x / w) : 0f;
        getChildAt(0).setTranslationX(w > 0 ? Math.min(x, w) : 0f);
        if (below != null) {
            below.setTranslationX(-w * parallax * (1 - fraction));
        }
        for (OnSwipeListener l : listeners) {
            l.onDragScrolled(fraction);
        }
    }

    private void release(boolean leave) {
        state(2);
        moveTo(leave ? getWidth() : 0);
        if (below != null) {
            below.setTranslationX(0);
            if (!leave) {
                below.setVisibility(GONE);
            }
            below = null;
        }
        state(0);
        if (leave) {
            if (fragment != null) {
                fragment.pop();
            } else {
                activity.finish();
            }
        }
    }

    private void state(int s) {
        for (OnSwipeListener l : listeners) {
            l.onDragStateChange(s);
        }
    }

    /** Listener of a swipe-back layout. */
    public interface OnSwipeListener {
        /** Drag state changed: 0 idle, 1 dragging, 2 settling. */
        void onDragStateChange(int state);

        /** The edge (1 = left) was touched. */
        void onEdgeTouch(int edgeFlag);

        /** Fraction of the width dragged so far. */
        void onDragScrolled(float slideOffset);
    }
}
