/*
 * Computes the integer terms-th root of target from a floating-point estimate, then corrects that
 * estimate one step at a time.
 */
package app.ui;

// Finds the largest i with i^terms <= target < (i + 1)^terms.
public final class IntegerRootSolver {

    public int terms;
    public int target;

    public int[] weights;
    public int mode;
    public int base;
    public int step;
    public int bits;
    public int flags;
    public int[] values;

    public final int doPerform() {
        // If the estimate is low, the loop raises it. For example, with target 27, terms 3 and
        // i=2, v=8 and next=27, so i becomes 3 and the method returns it.
        int i = (int) Math.floor(Math.pow((double) target, 1D / (double) terms));
        for (; ;) {
            int v = 1;
            int next = 1;
            for (int k = 0; k < terms; ++k) {
                v *= i;
                next = (i + 1) * next;
            }
            if (v <= target && next > target)
                return i;
            if (v > target)
                --i;
            else
                ++i;
        }
    }
}
