/*
 * Holds texture pages and page indices with a fixed capacity; the constructor sets only capacity.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureBatch {
	public final int capacity;
	public int count;
	public int cursor;
	public Texture[] pages;
	public int[] pageIndices;

	public TextureBatch(int count, int capacity) {
		this.capacity = capacity;
	}
}
