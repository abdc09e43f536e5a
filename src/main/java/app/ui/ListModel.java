/*
 * Table model over an array of Item2 rows, with six columns whose headers are read from the text
 * table once at class load. valueAt fills column 0 with a label and columns 1 and 2 with BoxLayout
 * cells built on first use. Columns 3 to 5 come from preformatted text fields. Built labels and
 * layouts are cached back onto the row entry, so later calls reuse them.
 */
package app.ui;

public final class ListModel extends BaseTableModel {

   public static final String[] NAMES;
   /**
    * Starts empty; valueAt indexes this array directly, so rows must be within its length.
    */
   public Item2[] items;
   public boolean enabled;

   public ListModel() {
      this.items = new Item2[0];
      this.enabled = true;
   }

   @Override
   public final int rowCount() {
      return this.items.length;
   }

   @Override
   public final int columnCount() {
      return NAMES.length;
   }

   @Override
   public final String columnName(int index) {
      return NAMES[index];
   }

   @Override
   public final Object valueAt(int row, int column) {
      Item2 entry = this.items[row];
      // This is checked before the column switch, so a disabled model shows "???" in every column,
      // cached cells included.
      if (!this.enabled) {
          return "???";
      } else {
          switch(column) {
              case 0:
                  String text;
                  // Label order: category text first, then the filter item's name, then a generic
                  // text when kind is below 2, else a formatted text with the kind number;
                  // whichever is chosen is stored on the entry.
                  if ((text = entry.label) == null) {
                     Category8 kind;
                     Item item;
                     if ((kind = entry.category) != null) {
                        // Category labels are read at textIndex + 1750, so textIndex 3 reads entry
                        // 1753.
                        text = Text.get(kind.textIndex + 1750);
                        entry.label = text;
                     } else if ((item = entry.filter) != null) {
                        text = Text.get(item.nameKey);
                        // The regex drops everything from the first " - " onward, so "Name -
                        // Detail" becomes "Name".
                        text = text.replaceAll(" - .*", "");
                        entry.label = text;
                     } else if (entry.kind < 2) {
                        text = Text.get(1732);
                        entry.label = text;
                     } else {
                        // The kind is turned into a string for text 1731, so kind 5 fills in "5".
                        text = Text.format(1731, entry.kind + "");
                        entry.label = text;
                     }
                  }
                  return text;
              case 1:
                  BoxLayout layout;
                  if ((layout = entry.firstItem) == null) {
                      String name = entry.getName();
                      TextLabel nameLabel = new TextLabel(null, 0);
                      nameLabel.setText2(name);
                      nameLabel.setStyleName("dex-move-table-name-label");
                      nameLabel.width = 50;
                      // The tooltip overlay is built from the entry's info with a null style and -1.
                      nameLabel.tooltip = OverlayFactory.createOverlayWithStyle(entry.info, null, -1);
                      nameLabel.refresh();
                      layout = new BoxLayout(1);
                      entry.firstItem = layout;
                      layout.insert(layout.childCount(), nameLabel);
                      layout = entry.firstItem;
                  }

                  return layout;
              case 2:
                  if ((layout = entry.secondItem) == null) {
                     Icon icon;
                     (icon = new Icon(64, 30, 0)).layout.setRegions(Assets.instance().regionsFor(entry.info.resolve(null, null).regionId));
                     LayoutCache cache;
                     // Touch or mobile gets larger offsets and a scale of 2; otherwise only the
                     // offsets change and the scale keeps its prior value.
                     if (GameGlobals.isTouchOrMobile()) {
                          cache = icon.layout;
                          cache.offsetX = 16;
                          cache.offsetY = 2;
                          cache.scale = 2.0F;
                      } else {
                          cache = icon.layout;
                          cache.offsetX = 8;
                          cache.offsetY = 8;
                      }

                     layout = new BoxLayout(1);
                     entry.secondItem = layout;
                     layout.insert(layout.childCount(), icon);
                     layout = entry.secondItem;
                  }

                  return layout;
              case 3:
                  return entry.levelText;
              case 4:
                  return entry.rangeText;
              case 5:
                  return entry.rateText;
              default:
                  return "";
          }
      }
   }

   @Override
   public final Object createRow(int row, int column) {
      // No row objects are produced; every call returns null.
      return null;
   }

   static {
      NAMES = new String[]{Text.get(1711), Text.get(1716), Text.get(1712), Text.get(1713), Text.get(1715), Text.get(1714)};
   }
}
