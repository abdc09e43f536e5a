/*
 * Keeps values as an implicit balanced search tree over the array, where slot mid holds its own
 * value plus all values from its subtree's start up to mid. accumulate builds this form, decompose
 * writes the raw values back out, and queries follow one halving path. The caller sets size, which
 * starts at 0.
 */
package app.ui;

import java.util.Arrays;

public class FenwickTree {
	
	public int[] tree;
	public int size;
	public int fillValue;
	
	public FenwickTree() {
		this(64);
	}
	
	public FenwickTree(int cap) {
		tree = new int[cap];
	}
	
	public final int prefixSum(int idx) {
		int result = 0, lo = 0, hi = size;
		while (lo < hi) {
			int mid = lo + hi >>> 1;
			if (idx > mid) {
				result += tree[mid];
				lo = mid + 1;
			} else {
				hi = mid;
			}
		}
		return result;
	}

	public final int total() {
		int result = 0;
		int n = size;
		for (int k = 0; k < n; k++) {
			k = k + n >>> 1;
			result += tree[k];
		}
		return result;
	}
	
	/**
	 * Returns how many leading values keep their running sum at or below target, assuming no
	 * negative values; with tree [3,4,8,1] and target 5 it returns 2.
	 */
	public final int findIndex(int target) {
		int idx = 0, lo = 0, hi = size;
		while (lo < hi) {
			int mid = lo + hi >>> 1;
			int sum = tree[mid];
			if (target >= sum) {
				idx = mid + 1;
				target -= sum;
				lo = idx;
			} else {
				hi = mid;
			}
		}
		return idx;
	}
	
	public final boolean set(int idx, int val) {
		// Turns val into the change from the current value at idx; an unchanged value returns
		// false and leaves the tree as it is.
		val -= (prefixSum(idx + 1) - prefixSum(idx));
		if (val == 0) return false;
	
		int lo = 0, hi = size;
		while (lo < hi) {
			int mid = lo + hi >>> 1;
			if (idx <= mid) {
				tree[mid] += val;
				hi = mid;
			} else {
				lo = mid + 1;
			}
		}
		return true;
	}
	
	public final int decompose(int base, int bound, int[] destOut) {
		int sum = 0;
		while (base < bound) {
			int mid = base + bound >>> 1;
			int value = tree[mid];
			destOut[mid] = value - decompose(base, mid, destOut);
			sum += value;
			base = mid + 1;
		}
		return sum;	
	}
	
	public final int accumulate(int base, int bound) {
		int sum = 0;
		while (base < bound) {
			int idx = base;
			base = base + bound >>> 1;
			int vL = accumulate(idx, base);
			// Raw values [3,1,4,1] become [3,4,8,1]: slot 2 gets 3+1+4, and slot 3 keeps 1.
			tree[base] = ( vL + tree[base]);
			sum += tree[base];
			base++;
		}	
		
		return sum;
	}
	
	
	public void clear(int base, int off) {
		Arrays.fill(tree, base, base + off, fillValue);
	}

	/** TreeNode3's and TreeTableModel's names for clear and accumulate (sizes in, then sums built). */
	public final void clearRange(int base, int off) {
		clear(base, off);
	}

	public final void rebuild(int base, int bound) {
		accumulate(base, bound);
	}


}
