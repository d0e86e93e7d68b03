// Small stand-in for the (unserved) Fragmentation library, written from this app's callers.
package me.yokeyword.fragmentation.anim;

/** Fragment animator: the animation ids applied to start and pop transactions (0 = none). */
public class FragmentAnimator {
    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    public FragmentAnimator() {
        this(0, 0, 0, 0);
    }

    protected FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
