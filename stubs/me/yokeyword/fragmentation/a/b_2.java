// Small stand-in for the (unserved) Fragmentation library, written from this app's callers.
package me.yokeyword.fragmentation.a;

/** Horizontal slide animator, made of framework animations. */
public class b_2 extends h {
    public b_2() {
        super(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
