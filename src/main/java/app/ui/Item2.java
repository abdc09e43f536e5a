package app.ui;

/**
 * Inventory item presentation data (wraps a CardDefinition).
 */
public final class Item2 implements Sortable {

	// concrete definition of the item
	public final CardDefinition info;
	// category for sorting the items
	public final Category8 category;
	// concrete filter associated with the item
	public final Item filter;

	public final byte kind;
	public int tier;
	public String label = null;
	public BoxLayout firstItem;
	public BoxLayout secondItem;

	public final String levelText;
	public final String rangeText;

	public final String rateText;

	public Item2(short unitId, byte rank, Category8 category, Item filter) {



		this.info = Catalog.getInstance().getCard(unitId);
		this.kind = rank;
		this.category = category;
		this.filter = filter;

		// A zero hp shows "-", otherwise the number.
		this.levelText = info.getCurrentHp() == 0 ? "-" : info.getCurrentHp() + "";
		this.rangeText = info.getStageDefense() + "";
		// A stage boost of 0 or 101 is displayed as 100.
		this.rateText = info.getStageBoost() == 0 || info.getStageBoost() == 101 ? "100" : info.getStageBoost() + "";


		if (filter != null && filter.isTmItem()) {
			try {

				// Tier comes from the digits in the filter name, e.g. "TM12" gives 12; a name with
				// no digits yields "" and tier 0.
				this.tier = Integer.parseInt(filter.getName().replaceAll("\\D+", ""));

			} catch (NumberFormatException var9) {
				this.tier = 0;
			}
		}

	}

	/**
	 * Gets the name of the item.
	 * @return the name of the item
	 */
	public final String getName() {
		return Text.lookup(this.info.nameId);
	}

	/**
	 * Gets the index used for sorting items.
	 * @return the sort order of the item
	 */
	public final int getSortOrder() {
		if (this.filter != null) {
			return this.filter.isTmItem()
					? this.tier + 1001 : 1000;
		}
		if (this.category != null) {
			switch (this.category.ordinal()) {
				case 0:
					return 4000;
				case 1:
					return 2000;
				case 2:
					return 6000;
				case 3:
					return 3000;
				case 4:
					return 1002;
				case 5:
					return 5000;
				case 6:
					return -4;
				default:
					return 1000;
			}
		}
		return -3;
	}

	/** AbComparator's name order. */
	@Override
	public final String sortKey() {
		return getName();
	}

	/**
	 * Gets the base value for the item.
	 * @return the base value for the item
	 */
	public final int getBaseValue() {
		// Boost values 0 and 101 are treated as the default 100, matching rateText.
		return this.info.getStageBoostWith(false) != 0 && this.info.getStageBoostWith(false) != 101 ? this.info.getStageBoostWith(false) : 100;
	}
}
