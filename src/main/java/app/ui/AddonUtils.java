/*
 * Builds the small icon badges and text labels that describe an item's add-on traits, and also
 * offers widget-child lookups and a start-error reporter. Both builders read item.rarityTier and
 * item.pokemon. They append one entry per trait in a fixed order: first the traits that come from
 * the effect kind, then the ones from the slot table's availability and flags. Each returns an
 * array, or the shared empty array when nothing was collected. The slot-table null check runs only
 * after the effect-kind entries are built, so a null table throws those entries away.
 * reportStartError applies the configured theme to the current tutorial state and shows a success
 * or failure message.
 */
package app.ui;

import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;

public abstract class AddonUtils
{

	public static final Logger2 LOG = LogFactory.getLogger(AddonUtils.class);
	/**
	 * Zero-length arrays shared by every caller when nothing is collected; a zero-length array has
	 * no elements that could be changed, so handing out one instance is enough.
	 */
	public static final Badge EMPTY_BUTTONS[] = new Badge[0];
	public static final TextLabel EMPTY_LABELS[] = new TextLabel[0];

	/**
	 * Returns false for a null widget.
	 */
	public static boolean containsType(Widget3 widget3, Class class1)
	{
		if (widget3 != null)
		{
			// A copy of the children, so a child that closes itself does not disturb the loop.
			Widget3 awidget3[] = widget3.children.toArray(new Widget3[0]);
			int size = awidget3.length;
			for (int i = 0; i < size; i++)
			{
				// isInstance also matches subclasses of class1, and the loop stops at the first
				// match.
				if (class1.isInstance(awidget3[i]))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same pattern as containsType; gives back the first matching child, or null when
	 * there is none or the widget is null.
	 */
	public static <T> T findType(Widget3 widget3, Class<T> class1)
	{
		if (widget3 != null)
		{
			Widget3 awidget3[] = widget3.children.toArray(new Widget3[0]);
			int size = awidget3.length;
			for (int i = 0; i < size; i++)
			{
				Widget3 widget3_1 = awidget3[i];
				if (class1.isInstance(widget3_1))
				{
					// The cast cannot fail because isInstance has just matched; the first match in
					// children order wins.
					return class1.cast(widget3_1);
				}
			}
		}
		return null;
	}

	public static Badge[] createAddonButtons(Item item)
	{
		// i and j are the width and height passed to Badge(i, j, 0): 32 on touch or mobile, 16
		// otherwise. Every badge below gets a 250 tooltip delay and offsetX 0. On touch it also
		// gets scale 2.0 and offsetY -10, and on desktop offsetY -2.
		int i;
		int j;
		if (GameGlobals.isTouchOrMobile())
		{
			i = 32;
			j = 32;
		}
		else
		{
			i = 16;
			j = 16;
		}
		TileSlotTable tileslottable = item.pokemon;
		EffectKind effectkind = item.rarityTier;
		ArrayList arraylist = new ArrayList();
		// Effect-kind badges come first. Each test is independent, so the upgrade badge can appear
		// next to one of these.
		if (effectkind == EffectKind.STACKABLE)
		{
			Badge prescriptionbutton = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[3]);
			prescriptionbutton.setTooltip(Text.get(19953));
			prescriptionbutton.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton.layout.scale = 2.0F;
				prescriptionbutton.layout.offsetX = 0;
				prescriptionbutton.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton.layout.offsetX = 0;
				prescriptionbutton.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton);
		}
		if (effectkind == EffectKind.BOUND)
		{
			Badge prescriptionbutton1 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[4]);
			prescriptionbutton1.setTooltip(Text.get(19958));
			prescriptionbutton1.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton1.layout.scale = 2.0F;
				prescriptionbutton1.layout.offsetX = 0;
				prescriptionbutton1.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton1.layout.offsetX = 0;
				prescriptionbutton1.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton1);
		}
		// Unlike the label builder, the upgrade badge is also added for the UPGRADE and
		// UPGRADE_KIT kinds, not only when the upgradable flag is set.
		if (effectkind.upgradable || effectkind == EffectKind.UPGRADE || effectkind == EffectKind.UPGRADE_KIT)
		{
			Badge prescriptionbutton2 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[5]);
			prescriptionbutton2.setTooltip(Text.get(19955));
			prescriptionbutton2.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton2.layout.scale = 2.0F;
				prescriptionbutton2.layout.offsetX = 0;
				prescriptionbutton2.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton2.layout.offsetX = 0;
				prescriptionbutton2.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton2);
		}
		// caseByIndex maps the effect kind's index to a case number. Cases 1 to 4 add the icon-6
		// badge, and any other value adds nothing.
		switch (EffectKindSwitchMap.caseByIndex[effectkind.index])
		{
		case 1:
		case 2:
		case 3:
		case 4:
			Badge prescriptionbutton3 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[6]);
			prescriptionbutton3.setTooltip(Text.get(19956));
			prescriptionbutton3.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton3.layout.scale = 2.0F;
				prescriptionbutton3.layout.offsetX = 0;
				prescriptionbutton3.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton3.layout.offsetX = 0;
				prescriptionbutton3.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton3);
			break;
		}
		// Linked and seasonal kinds reuse icon 4, the same icon as BOUND. For the tooltip,
		// SEASONAL gets key 19967 unformatted. Otherwise a non-null lootKind is formatted into key
		// 19964, and when it is null the tooltip falls back to key 19954.
		if (effectkind == EffectKind.LINKED || effectkind == EffectKind.LINKED_ALT || effectkind == EffectKind.SEASONAL)
		{
			Badge prescriptionbutton4 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[4]);
			if (effectkind == EffectKind.SEASONAL)
			{
				prescriptionbutton4.setTooltip(Text.get(19967));
			}
			else
			if (item.lootKind != null)
			{
				prescriptionbutton4.setTooltip(Text.format(19964, item.lootKind.toString()));
			}
			else
			{
				prescriptionbutton4.setTooltip(Text.get(19954));
			}
			prescriptionbutton4.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton4.layout.scale = 2.0F;
				prescriptionbutton4.layout.offsetX = 0;
				prescriptionbutton4.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton4.layout.offsetX = 0;
				prescriptionbutton4.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton4);
		}
		// With no slot table, the error is logged with the item's name and id plus a fresh
		// RuntimeException for its stack trace. The method then returns EMPTY_BUTTONS, dropping
		// any effect-kind badges collected above.
		if (tileslottable == null)
		{
			LOG.error("Undefined addon for item template {} {}", Text.get(item.nameKey), Short.valueOf(item.id),
					new RuntimeException());
			return EMPTY_BUTTONS;
		}
		// Table-derived badges follow in this order: available, then flags 512, 8, 0x4000 and
		// 0x8000, using icons 0, 1, 2, 7 and 8. Each flag is tested on its own, so several can
		// appear. Example: on desktop, a STACKABLE item whose table is available and has flag 8
		// set yields three 16x16 badges, with icons 3, 0 and 2.
		if (tileslottable.isAvailable())
		{
			Badge prescriptionbutton5 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[0]);
			prescriptionbutton5.setTooltip(Text.get(19950));
			prescriptionbutton5.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton5.layout.scale = 2.0F;
				prescriptionbutton5.layout.offsetX = 0;
				prescriptionbutton5.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton5.layout.offsetX = 0;
				prescriptionbutton5.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton5);
		}
		if (tileslottable.hasFlag(512))
		{
			Badge prescriptionbutton6 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[1]);
			prescriptionbutton6.setTooltip(Text.get(19951));
			prescriptionbutton6.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton6.layout.scale = 2.0F;
				prescriptionbutton6.layout.offsetX = 0;
				prescriptionbutton6.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton6.layout.offsetX = 0;
				prescriptionbutton6.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton6);
		}
		if (tileslottable.hasFlag(8))
		{
			Badge prescriptionbutton7 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[2]);
			prescriptionbutton7.setTooltip(Text.get(19952));
			prescriptionbutton7.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton7.layout.scale = 2.0F;
				prescriptionbutton7.layout.offsetX = 0;
				prescriptionbutton7.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton7.layout.offsetX = 0;
				prescriptionbutton7.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton7);
		}
		if (tileslottable.hasFlag(0x4000))
		{
			Badge prescriptionbutton8 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[7]);
			prescriptionbutton8.setTooltip(Text.get(19957));
			prescriptionbutton8.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton8.layout.scale = 2.0F;
				prescriptionbutton8.layout.offsetX = 0;
				prescriptionbutton8.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton8.layout.offsetX = 0;
				prescriptionbutton8.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton8);
		}
		if (tileslottable.hasFlag(0x8000))
		{
			Badge prescriptionbutton9 = (Badge)(new Badge(i, j, 0)).layout.setRegions(Assets.get().addonIcons[8]);
			prescriptionbutton9.setTooltip(Text.get(19966));
			prescriptionbutton9.setTooltipDelay(250);
			if (GameGlobals.isTouchOrMobile())
			{
				prescriptionbutton9.layout.scale = 2.0F;
				prescriptionbutton9.layout.offsetX = 0;
				prescriptionbutton9.layout.offsetY = -10;
			}
			else
			{
				prescriptionbutton9.layout.offsetX = 0;
				prescriptionbutton9.layout.offsetY = -2;
			}
			arraylist.add(prescriptionbutton9);
		}
		if (arraylist.isEmpty())
		{
			return EMPTY_BUTTONS;
		}
		else
		{
			// Passing a zero-length array makes toArray allocate a Badge array of exactly the
			// list's size.
			return (Badge[])arraylist.toArray(new Badge[0]);
		}
	}

	/**
	 * Text counterpart of createAddonButtons, with labels in the same order. Like the buttons,
	 * it returns the empty array when item.pokemon is null.
	 */
	public static TextLabel[] createAddonLabels(Item item)
	{
		// Follows the same trait order as createAddonButtons but produces text only. Each
		// TextLabel(null, 0) receives its string through setText2.
		TileSlotTable tileslottable = item.pokemon;
		EffectKind effectkind = item.rarityTier;
		ArrayList arraylist = new ArrayList();
		if (effectkind == EffectKind.STACKABLE)
		{
			String s = Text.get(19953);
			TextLabel label = new TextLabel(null, 0);
			label.setText2(s);
			arraylist.add(label);
		}
		if (effectkind == EffectKind.BOUND)
		{
			String s1 = Text.get(19958);
			TextLabel label1 = new TextLabel(null, 0);
			label1.setText2(s1);
			arraylist.add(label1);
		}
		// Only the upgradable flag is checked here; UPGRADE and UPGRADE_KIT get their own
		// formatted label below instead.
		if (effectkind.upgradable)
		{
			String s2 = Text.get(19955);
			TextLabel label2 = new TextLabel(null, 0);
			label2.setText2(s2);
			arraylist.add(label2);
		}
		switch (EffectKindSwitchMap.caseByIndex[effectkind.index])
		{
		case 1:
		case 2:
		case 3:
		case 4:
			String s3 = Text.get(19956);
			TextLabel label3 = new TextLabel(null, 0);
			label3.setText2(s3);
			arraylist.add(label3);
			break;
		}
		// The upgrade label formats key 19959 with a name chosen by item.id. Ids 3373, 3374 and
		// 4698 share key 19989, 4675 uses 19986 and 3375 uses 7950. Any other id matches no case,
		// so s4 keeps its initial value.
		if (effectkind == EffectKind.UPGRADE || effectkind == EffectKind.UPGRADE_KIT)
		{
			String s4 = "";
			switch (item.id)
			{
			case 3373:
			case 3374:
				s4 = Text.get(19989);
				break;

			case 4675:
				s4 = Text.get(19986);
				break;

			case 4698:
				s4 = Text.get(19989);
				break;

			case 3375:
				s4 = Text.get(7950);
				break;
			}
			String s6 = Text.format(19959, s4);
			TextLabel label4 = new TextLabel(null, 0);
			label4.setText2(s6);
			arraylist.add(label4);
		}
		// Linked kinds format lootKind into key 19964, or fall back to key 19954 when it is null.
		// Because of the else-if, the seasonal branch runs only for kinds that are not linked.
		if (effectkind == EffectKind.LINKED || effectkind == EffectKind.LINKED_ALT)
		{
			String s5;
			TextLabel label5;
			if (item.lootKind != null)
			{
				s5 = Text.format(19964, item.lootKind.toString());
				label5 = new TextLabel(null, 0);
			} else
			{
				s5 = Text.get(19954);
				label5 = new TextLabel(null, 0);
			}
			label5.setText2(s5);
			arraylist.add(label5);
		} else
		if (effectkind == EffectKind.SEASONAL)
		{
			// The seasonal label is added even when lootKind or either month is null; in that case
			// setText2 is never called on it. Otherwise key 19967 receives five arguments in
			// order: loot kind, start month name, start year, end month name, end year. Month
			// names are full-style names in the locale from LocaleHolder.
			TextLabel prescriptionlabel = new TextLabel(null, 0);
			if (item.lootKind != null)
			{
				YearMonth yearmonth = item.startMonth;
				YearMonth yearmonth1 = item.endMonth;
				if (yearmonth != null && yearmonth1 != null)
				{
					String s7 = yearmonth.getMonth().getDisplayName(TextStyle.FULL, LocaleUtils.toLocale(LocaleHolder.getLocale()));
					String s8 = yearmonth1.getMonth().getDisplayName(TextStyle.FULL, LocaleUtils.toLocale(LocaleHolder.getLocale()));
					String s9 = Integer.toString(yearmonth.getYear());
					String s10 = Integer.toString(yearmonth1.getYear());
					String s11 = Text.formatArgs(19967, item.lootKind.toString(), s7, s9, s8, s10);
					prescriptionlabel.setText2(s11);
				}
			}
			arraylist.add(prescriptionlabel);
		}
		// Same null handling as the buttons: labels already built from the effect kind are
		// discarded.
		if (tileslottable == null)
		{
			LOG.error("Undefined addon for item template {} {}", Text.get(item.nameKey), Short.valueOf(item.id),
					new RuntimeException());
			return EMPTY_LABELS;
		}
		// These labels use the same keys and order as the table-derived badge tooltips: 19950,
		// 19951, 19952, 19957, 19966.
		if (tileslottable.isAvailable())
		{
			String s12 = Text.get(19950);
			TextLabel label6 = new TextLabel(null, 0);
			label6.setText2(s12);
			arraylist.add(label6);
		}
		if (tileslottable.hasFlag(512))
		{
			String s13 = Text.get(19951);
			TextLabel label7 = new TextLabel(null, 0);
			label7.setText2(s13);
			arraylist.add(label7);
		}
		if (tileslottable.hasFlag(8))
		{
			String s14 = Text.get(19952);
			TextLabel label8 = new TextLabel(null, 0);
			label8.setText2(s14);
			arraylist.add(label8);
		}
		if (tileslottable.hasFlag(0x4000))
		{
			String s15 = Text.get(19957);
			TextLabel label9 = new TextLabel(null, 0);
			label9.setText2(s15);
			arraylist.add(label9);
		}
		if (tileslottable.hasFlag(0x8000))
		{
			String s16 = Text.get(19966);
			TextLabel label10 = new TextLabel(null, 0);
			label10.setText2(s16);
			arraylist.add(label10);
		}
		if (arraylist.isEmpty())
		{
			return EMPTY_LABELS;
		}
		else
		{
			return (TextLabel[])arraylist.toArray(new TextLabel[0]);
		}
	}

	/**
	 * Returns null and shows nothing when there is no tutorial state. Otherwise it applies the
	 * theme found by GameConfig.themeName. On success it shows message 159 and returns null. On
	 * any Exception it prints the stack trace, shows message 160 and returns the exception to the
	 * caller.
	 */
	public static Exception reportStartError()
	{
		TutorialState state;
		if ((state = GameGlobals.tutorialState) == null)
		{
			return null;
		}
		try
		{
			state.apply(GameConfig.findTheme(GameConfig.themeName));
			GameRoot.instance.showMessage(-1, Text.get(159));
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Prefers the cause's message. Example: an exception wrapping a cause shows the
			// cause's text; one without a cause shows its own getMessage.
			GameRoot.instance.showMessage(-1, Text.format(160, e.getCause() == null ? e.getMessage() : e.getCause().getMessage()));
			return e;
		}
	}

}
