/*
 * Packs images into 57×56 tiles with spacing 2 on pages of the given size, and hands out integer
 * ids that map to a page and slot. allocate and allocateAll take free slots from existing pages in
 * order and open new pages when those run out. Ids come from acquireId, which prefers queued ids
 * over new ones. getRegion turns an id back into the tile's rectangle on its page texture, and
 * dispose disposes each page texture.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.IntMap;
import java.util.NoSuchElementException;

public final class TextureAtlasAllocator implements Releasable {
	public static final Logger2 LOG = LogFactory.getLogger(TextureAtlasAllocator.class);

	public final Bag pages;
	public final IntMap<TypedPair> regionsById;
	public final ObjectQueue freeIds;
	public final int atlasWidth;
	public final int atlasHeight;
	public final int tileWidth;
	public final int tileHeight;
	public final int spacing;
	/**
	 * Next id never handed out; it starts at 0 and is only incremented.
	 */
	public int nextId;

	public TextureAtlasAllocator(int width, int height) {
		this.pages = new Bag();
		this.regionsById = new IntMap<>();
		this.freeIds = new ObjectQueue();
		this.atlasWidth = width;
		this.atlasHeight = height;
		this.tileWidth = 57;
		this.tileHeight = 56;
		this.spacing = 2;
		LOG.info("Atlas Size: {}x{}", width, height);
		// The constructor opens the first page, so the allocation loops always have a page to
		// scan.
		pages.add(new AtlasPage(atlasWidth, atlasHeight, tileWidth, tileHeight, spacing));
	}

	/** Reuses a released id when one is queued, else hands out the next new one. */
	public final int acquireId() {
		int queued = freeIds.size;
		if (queued == 0)
			return nextId++;
		if (queued == 0)
			throw new NoSuchElementException("Queue is empty.");
		// Dequeues from the ring buffer by hand. It takes the head value, nulls its cell, advances
		// head and wraps it to 0 at the array end, then shrinks size.
		Object[] values = freeIds.values;
		int head = freeIds.head;
		Object first = values[head];
		values[head] = null;
		freeIds.head = head + 1;
		if (head + 1 == values.length)
			freeIds.head = 0;
		freeIds.size = queued - 1;
		return (Integer) first;
	}

	public final int allocate(Pixmap image) {
		for (int i = 0; i < pages.size; i++) {
			AtlasPage page = (AtlasPage) pages.get(i);
			// Pops the last index from the page's free-slot list, or gives -1 when the page is
			// full. The first page with a free slot wins.
			int availableSpace = page.freeSlots.size > 0 ? page.freeSlots.items[--page.freeSlots.size] : -1;
			if (availableSpace != -1) {
				page.draw(image, availableSpace);
				final int textureId = acquireId();

				regionsById.put(textureId, new TypedPair(page, availableSpace));

				return textureId;
			}
		}
		// No existing page had room, so a new page is added and a slot is taken from it the same
		// way.
		AtlasPage page = new AtlasPage(atlasWidth, atlasHeight, tileWidth, tileHeight, spacing);
		pages.add(page);
		int availableSlot = page.freeSlots.size > 0 ? page.freeSlots.items[--page.freeSlots.size] : -1;
		page.draw(image, availableSlot);
		int textureId = acquireId();

		regionsById.put(textureId, new TypedPair(page, availableSlot));

		return textureId;
	}

	public final int[] allocateAll(final Pixmap[] images) {
		if (images.length == 0)
			return new int[0];

		int[] page_ids = new int[images.length];
		int idx = 0;

		// fill the free slots of existing pages first
		for (int i = 0; i < pages.size && idx < images.length; i++) {
			AtlasPage page = (AtlasPage) pages.get(i);
			int free = page.freeSlots.size;
			if (free > 0) {
				// Takes the smaller of the page's free slots and the images still unplaced: 5 free
				// with 3 left gives 3.
				int size1 = Math.min(free, images.length - idx);
				int[] slots;
				if (page.freeSlots.size < size1) {
					slots = null;
				} else {
					slots = new int[size1];
					for (int j = 0; j < size1; j++)
						slots[j] = page.freeSlots.items[--page.freeSlots.size];
				}
				if (slots != null) {
					Pixmap[] chunk = new Pixmap[size1];
					System.arraycopy(images, idx, chunk, 0, size1);
					if (size1 == slots.length && size1 != 0) {
						for (int j = 0; j < size1; j++)
							page.draw(chunk[j], slots[j]);
					}
					// Ids are issued in image order, so page_ids[k] belongs to images[k].
					for (int j = 0; j < size1; j++) {
						final int textureId = acquireId();
						page_ids[idx + j] = textureId;
						regionsById.put(textureId, new TypedPair(page, slots[j]));
					}
					idx += size1;
				}
			}
		}

		// open new pages for the rest
		while (idx < images.length) {
			AtlasPage page = new AtlasPage(atlasWidth, atlasHeight, tileWidth, tileHeight, spacing);
			pages.add(page);
			// A fresh page takes up to its capacity. With a capacity of 16 and 40 images left,
			// three pages take 16, 16 and 8.
			int size = Math.min(page.capacity, images.length - idx);
			int[] slots;
			if (page.freeSlots.size < size) {
				slots = null;
			} else {
				slots = new int[size];
				for (int j = 0; j < size; j++)
					slots[j] = page.freeSlots.items[--page.freeSlots.size];
			}
			Pixmap[] chunk = new Pixmap[size];
			System.arraycopy(images, idx, chunk, 0, size);
			if (size == slots.length && size != 0) {
				for (int j = 0; j < size; j++)
					page.draw(chunk[j], slots[j]);
			}
			for (int j = 0; j < size; j++) {
				final int textureId = acquireId();
				page_ids[idx + j] = textureId;
				regionsById.put(textureId, new TypedPair(page, slots[j]));
			}
			idx += size;
		}

		return page_ids;
	}

	public final TextureRegion getRegion(int textureId) {
		TypedPair entry = (TypedPair) regionsById.get(textureId);
		// An unknown id gives null rather than throwing.
		if (entry == null)
			return null;
		AtlasPage page = (AtlasPage) entry.first;
		int localIndex = (Integer) entry.second;

		// Each cell is the tile size plus padding on both sides, and the region starts inside that
		// padding. With 4 columns, padding 2 and 57×56 tiles, index 6 is column 2, row 1, so x =
		// 2*61+2 = 124 and y = 1*60+2 = 62.
		int fullWidth = page.tileWidth + 2 * page.padding;
		int fullHeight = page.tileHeight + 2 * page.padding;
		int col = localIndex % page.columns;
		int row = localIndex / page.columns;
		int x = col * fullWidth + page.padding;
		int y = row * fullHeight + page.padding;
		return new TextureRegion(page.texture, x, y, page.tileWidth, page.tileHeight);
	}

	@Override
	public final void dispose() {
		for (BagIterator iter = pages.iterator(); iter.hasNext();) {
			AtlasPage page = (AtlasPage) iter.next();
			page.texture.dispose();
		}
	}
}
