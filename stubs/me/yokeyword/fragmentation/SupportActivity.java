// Small stand-in for the (unserved) Fragmentation library, written from this app's callers.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** Activity hosting SupportFragments. */
public class SupportActivity extends FragmentActivity {

    /** Animator of the fragment transactions; none by default. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** Back key: the top visible fragment may take it, else pop the back stack or finish. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && !f.isHidden()) {
                if (((SupportFragment) f).onBackPressedSupport()) {
                    return;
                }
                break;
            }
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Puts the root fragment in the container (not on the back stack). */
    public void loadRootFragment(int containerId, SupportFragment root) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(containerId, root, root.getClass().getName()).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
