// Small stand-in for the (unserved) Fragmentation library, written from this app's callers.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragment that knows when the user sees it (resumed, not hidden, parent seen) and can start
 * others over itself.
 */
public class SupportFragment extends Fragment {
    /** Host activity, set on attach. */
    public SupportActivity _mActivity;
    private boolean resumed;
    private boolean seen;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) getActivity();
    }

    /** Called when the fragment becomes the one the user sees. */
    public void onSupportVisible() {
    }

    /** Called when the fragment stops being seen. */
    public void onSupportInvisible() {
    }

    /** Back-key hook: true when handled. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Result of a fragment started with {@link #startForResult(SupportFragment, int)}, delivered when it goes. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateSeen();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateSeen();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSeen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a started fragment's view goes at once when it is popped (its onDestroy may wait for
        // the exit animation)
        Fragment starter = getTargetFragment();
        if (isRemoving() && starter instanceof SupportFragment) {
            ((SupportFragment) starter).onFragmentResult(getTargetRequestCode(), 0, null);
        }
    }

    private void updateSeen() {
        Fragment parent = getParentFragment();
        boolean now = resumed && !isHidden()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).seen);
        if (now == seen) {
            return;
        }
        seen = now;
        if (now) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (getHost() != null) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSeen();
                }
            }
        }
    }

    /** Starts f over this fragment, in the same container and back stack. */
    public void start(SupportFragment f) {
        FragmentAnimator anim = _mActivity.onCreateFragmentAnimator();
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction()
                .setCustomAnimations(anim.enter, anim.exit, anim.popEnter, anim.popExit)
                .add(getId(), f, f.getClass().getName())
                .hide(this)
                .addToBackStack(f.getClass().getName())
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** Same as {@link #start(SupportFragment)}; onFragmentResult reaches this one when f goes. */
    public void startForResult(SupportFragment f, int requestCode) {
        f.setTargetFragment(this, requestCode);
        start(f);
    }

    /** Pops the back stack. */
    public void pop() {
        getFragmentManager().popBackStackImmediate();
    }

    /** Child fragment of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> cls) {
        return (T) getChildFragmentManager().findFragmentByTag(cls.getName());
    }

    /** Adds all as children, showing only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... fragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        for (int k = 0; k < fragments.length; k++) {
            t.add(containerId, fragments[k], fragments[k].getClass().getName());
            if (k != showPosition) {
                t.hide(fragments[k]);
            }
        }
        t.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** Shows one child and hides another. */
    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction t = fm.beginTransaction().show(show);
        if (hide != show) {
            t.hide(hide);
        }
        t.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
