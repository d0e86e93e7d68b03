// Small stand-in for the (unserved) Fragmentation library, written from this app's callers.
package me.yokeyword.fragmentation.p;

/** Listener of a swipe-back layout. */
public interface c_2 {
    /** Drag state changed: 0 idle, 1 dragging, 2 settling. */
    void b(int state);

    /** The edge (1 = left) was touched. */
    void a(int edgeFlag);

    /** Fraction of the width dragged so far. */
    void a(float slideOffset);
}
