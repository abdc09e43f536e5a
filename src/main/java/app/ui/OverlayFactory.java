/*
 * Builds a card overlay table from the card definition and the unit's data when a unit is given.
 * The table has a titled row with the card's name and its type and level badges beside it, then a
 * label with the card's description text.
 */
package app.ui;

import java.text.DecimalFormat;

public abstract class OverlayFactory {
   public static TableView createOverlay(CardDefinition definition, Unit unit) {
      // A null unit yields null data, which later skips the override lookup.
      return createOverlayWithStyle(definition, unit != null ? unit.data.entity : null, -1);
   }

   public static TableView createOverlayWithStyle(CardDefinition definition, PokemonData data, int style) {
      Item instance = null;
      if (data != null && data.getHpOverride() > 0) {
         instance = EntryRegistry2.INSTANCE.getOrCreate(data.getHpOverride());
      }

      String text;
      // A positive style is passed to Icons.describe as given; otherwise it gets 22 when
      // bigCJKFontSizes holds and 38 when not.
      if (style > 0) {
         text = Icons.describe(definition, data, instance, style);
      } else {
         DecimalFormat format = Icons.defaultFormat;
         int fontSize = FontSettings.bigCJKFontSizes() ? 22 : 38;
         text = Icons.describe(definition, data, instance, fontSize);
      }

      boolean hasBonus = GameGlobals.stageHolder != null && GameGlobals.stageHolder.hasSkillEffect(Kind2.TYPE_5);
      TextureRegion typeRegion = Assets.get().findRegion(definition.resolveType(data, null).regionId);
      // Both badges share this scale: 2.0 on touch or mobile, 1.5 otherwise.
      float scale = GameGlobals.isTouchOrMobile() ? 2.0F : 1.5F;
      Badge typeBadge = new Badge(typeRegion, scale);
      Assets assets = Assets.get();
      byte levelIndex = (byte) definition.getExpType(hasBonus).index;
      TextureRegion[] regions = assets.regions;
      // indices past the known regions fall back to the first one
      if (levelIndex >= regions.length) {
         levelIndex = 0;
      }
      Badge levelBadge = new Badge(regions[levelIndex], scale);
      BoxLayout2 badgeRow = new BoxLayout2(typeBadge, levelBadge);
      badgeRow.spacing = 2.0F;
      TableView overlayTable = new TableView(new LayoutRoot());
      overlayTable.root.defaults().apply();
      // The badge cell's width is the two badge widths plus 2, matching the row spacing set above.
      overlayTable.root.addText(Text.get(definition.nameId), "title").fill().constraints.content(badgeRow).setWidth(levelBadge.width + typeBadge.width + 2).next().constraints.commit();
      Cell4 label = overlayTable.root.addLabel(text);
      label.alignment = 2;
      label.apply();
      return overlayTable;
   }
}
