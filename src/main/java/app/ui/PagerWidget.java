/*
 * Abstract pager row that rebuilds its buttons for a given page and item count: a previous arrow,
 * numbered page buttons around the current page, optional blank filler buttons and a next arrow.
 * Pages are zero-based internally and shown one-based. Subclasses receive every click through
 * onPageSelected, which is given the chosen zero-based page.
 */
package app.ui;

public abstract class PagerWidget extends BoxLayout {
	public final boolean padded;
	public Button nextButton;
	public final int pageSize;
	public Button prevButton;
	public final int windowSize;

	public PagerWidget(int itemCountPerPage, int targetSize) {
		this(itemCountPerPage, targetSize, false);
	}

	public PagerWidget(int itemCountPerPage, int windowSize, boolean padded) {
		super(1);
		this.windowSize = windowSize;
		this.pageSize = itemCountPerPage;
		this.padded = padded;
		setStyleName("pager");
	}

	public final void buildPager(int currentPage, int totalItems) {
		removeAllChildren();
		this.prevButton = new Button("<<");
		this.nextButton = new Button(">>");
		this.prevButton.setOnClick(() -> onPageSelected((currentPage - 1)));
		this.nextButton.setOnClick(() -> onPageSelected((currentPage + 1)));
		addChild(this.prevButton);
		// Rounds up, so 25 items with pageSize 10 gives 3 pages; 0 items gives 0 pages and no
		// numbered buttons.
		int totalPages = (int) Math.ceil(((double) totalItems / this.pageSize));
		int arrows = 1;
		int margins = 1;
		int start = currentPage;
		int end = currentPage;

		// widen the visible page range around the current page until it spans windowSize pages or stops growing
		while (true) {
			// Each pass extends the range by one page on each side that still fits; margins counts
			// the pages grown so far. If neither side could grow, margins equals arrows and the
			// loop falls through. Example: windowSize 5, currentPage 3, 10 pages gives start 1,
			// end 5.
			if (arrows < this.windowSize) {
				if (end + 1 <= totalPages) {
					margins++;
					end++;
				}

				if (start - 1 >= 0) {
					margins++;
					start--;
				}

				if (margins != arrows) {
					arrows = margins;
					continue;
				}
			}

			if (currentPage > 0) {
				this.prevButton.setEnabled(true);
			} else {
				this.prevButton.setEnabled(false);
			}

			// Fillers centre a short page list: the leading count rounds up and the trailing count
			// truncates, so windowSize 5 with 2 pages gives 2 leading and 1 trailing filler.
			if (this.padded && totalPages < this.windowSize) {
				int end2 = Math.round(((float) (this.windowSize - totalPages) / 2.0F));
				for (int i = 0; i < end2; i++) {
					Button page = new Button(TextFormat.formatWithIndex("", i));
					page.setFocusable(false);
					addChild(page);
				}
			}

			// end is exclusive, so start 1 and end 5 show buttons "2" to "5"; the current page's
			// button is disabled.
			for (int page = start; page < end; page++) {
				int pageNum = page + 1;
				final int selectedPage = page;
				Button pageButton = new Button(pageNum + "");
				pageButton.setOnClick(() -> onPageSelected(selectedPage));
				if (page == currentPage) {
					pageButton.setEnabled(false);
				}

				addChild(pageButton);
			}

			if (this.padded && totalPages < this.windowSize) {
				for (int i = 0; i < (this.windowSize - totalPages) / 2; i++) {
					Button page2 = new Button(TextFormat.formatWithIndex("", i));
					page2.setFocusable(false);
					addChild(page2);
				}
			}

			addChild(this.nextButton);
			// With 0 pages this still disables next, since any page index is at least -1.
			if (currentPage >= totalPages - 1) {
				this.nextButton.setEnabled(false);
			} else {
				this.nextButton.setEnabled(true);
			}

			return;
		}
	}

	public abstract void onPageSelected(int i);
}
