package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import java.text.DecimalFormat;

/**
 * The tooltip and label texts of items, move cards, monsters and natures. The code doesn't give the
 * text ids these texts sit under, so each is looked up by the id that the caller hands in (an item's
 * name and description keys, a card definition's name and description ids), and Text shows the id
 * where it has no entry.
 */
public final class Icons {
	private static Icons instance;
	/** The number format of the texts here (OverlayFactory reads it); the code doesn't give its pattern. */
	public static final DecimalFormat defaultFormat = new DecimalFormat();

	/** The map's player pointer (MapScreen); its art is not in the program: a blank 1x1 texture. */
	public final TextureRegion marker;

	private Icons() {
		Pixmap blank = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		blank.setColor(0, 0, 0, 0);
		blank.fill();
		this.marker = new TextureRegion(new Texture(blank));
		blank.dispose();
	}

	/** The icon art; made on first use, as it needs the GL context. */
	public static Icons get() {
		if (instance == null) {
			instance = new Icons();
		}
		return instance;
	}

	/** An item's tooltip: its name, then its description. */
	public static String iconFor(Item item) {
		return Text.get(item.nameKey) + "\n" + Text.get(item.descriptionId);
	}

	public static StringBuilder buildDescription(Item item) {
		return new StringBuilder(Text.get(item.descriptionId));
	}

	/** An item's text at a level, with its flags (ToolLayout); the code shows no text for those. */
	public static String describe(Item item, short level, byte flags, boolean first, boolean second) {
		return iconFor(item);
	}

	/** IncubatorPanel's texts for an egg (describeItem) and a hatched monster (describeCard): the card's description; the code shows no text that the flags change. */
	public static String describeItem(Card card, boolean full) {
		return card.getDescription();
	}

	public static String describeCard(Card card, boolean first, boolean second, boolean third) {
		return card.getDescription();
	}

	/** ItemSlotWidget6's form of describe (no level, no flags): the seed result's text. */
	public static String describe(Item item, boolean first) {
		return iconFor(item);
	}

	/** ItemSlotButton's form of describe (no level, no flags): the item's text for the status label. */
	public static String getIcon(Item item, short level, Byte flags, boolean first, boolean second) {
		return iconFor(item);
	}

	/** A move card's tooltip: its name, then its description. */
	public static String iconFor(CardDefinition def) {
		return Text.get(def.nameId) + "\n" + Text.get(def.descId);
	}

	public static String describe(CardDefinition def) {
		return Text.get(def.descId);
	}

	/**
	 * OverlayFactory's form: the card's description for a monster holding an item, wrapped at a
	 * size; the code shows no text that the monster, item or size change, so it is describe(def).
	 */
	public static String describe(CardDefinition def, PokemonData data, Item item, int size) {
		return describe(def);
	}

	public static String getIconName(CardDefinition def) {
		return Text.get(def.nameId);
	}

	/** A nature's name, under its id. */
	public static String nameOf(Nature nature) {
		return Text.get(nature.getId());
	}

	/** A battle task's label (SidePanel, BaseStage): the name of the monster it sends. */
	public static String describeTask(Battle battle, TaskHandler task, boolean shortForm) {
		return task.packet.getDisplayName();
	}

	/** The same tooltip as a widget (PartyFrame's slots show it as their icon). */
	public static Widget3 createIcon(Card card, boolean first, boolean second, boolean third) {
		return new TextLabel(formatTooltip(card, first, second, third));
	}

	/** A monster's six packed stat values (PokemonData.ivFor) in stat order, as "31/0/12/..." (TradeScreen). */
	public static String ivText(PokemonData data) {
		StringBuilder text = new StringBuilder();
		for (Cell2 stat : Cell2.VALUES) {
			if (text.length() > 0) {
				text.append('/');
			}
			text.append(data.ivFor(stat));
		}
		return text.toString();
	}

	/**
	 * A ranking entry's result (StatsWindow): the monster's species name when the entry is a monster,
	 * else its three scores. The code doesn't give the format, nor what the episode's page count and
	 * count change in it.
	 */
	public static String formatResult(ItemStats stats, short pageCount, short count) {
		if (stats.itemId > 0) {
			return Text.format(stats.itemId + 150000);
		}
		return stats.attackBonus + " / " + stats.durability + " / " + stats.defenceBonus;
	}

	/** HallOfFameScreen2's form: the details line of a party slot, its name as formatTooltip gives it. */
	public static String formatDetails(Card card, boolean first) {
		return formatTooltip(card, first, false, false);
	}

	/** A monster's tooltip (RentalWindow): its name. */
	public static String formatTooltip(Card card, boolean first, boolean second, boolean third) {
		return card.getDisplayName();
	}
}
