// Small stand-in for the (unserved) Fragmentation library, written from this app's callers.
package me.yokeyword.fragmentation.anim;

/** Horizontal slide animator, made of framework animations. */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
