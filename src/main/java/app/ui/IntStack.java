/*
 * Growable int stack that starts with 32 slots; reset keeps the array.
 */
package app.ui;

public final class IntStack {
	public int[] items = new int[32];
	public int size = 0;

	public final void push(int value) {
		if(this.size >= this.items.length) {
			int[] grown;
			// Below 65536 slots the array grows ×4, otherwise ×2: 32 becomes 128.
			System.arraycopy(this.items, 0, grown = new int[this.items.length <= '\uffff'?this.items.length * 4:this.items.length * 2], 0, this.size);
			this.items = grown;
		}

		this.items[this.size++] = value;
	}

	public final void reset() {
		this.size = 0;
	}
}
