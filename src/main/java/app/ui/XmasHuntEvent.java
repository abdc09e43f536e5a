/*
 * Event tracker panel that supplies fixed ids, a row count and entry data. It picks a tier text by
 * comparing the tracked count with CodeTables3.breakpoints. buildGrid adds an info button that
 * opens that tier's hint in a confirm dialog, and getHintText reuses the same lookup.
 */
package app.ui;

import app.ui.SettingFlags.TileSheet;

public final class XmasHuntEvent extends EventTrackerPanel {
   public static void showHint(String text, TableView table) {
      HudScreen hud = HudScreen.instance;
      TextLabel label = new TextLabel();
      label.setText2(text);
      // The dialog's callback does nothing; the grid is passed along with the label.
      hud.addChild(new ConfirmDialog5(label, () -> {
      }, table, ConfirmStyle.DEFAULT));
   }

   @Override
   public final TableView buildGrid() {
      TableView grid = super.buildGrid();
      CodeValidator playerState = GameGlobals.versionInfo.skillStore;
      CodeValidator.validateCode((short)1043);
      short count;
      // With a count of 0 or less the grid is returned without the hint row.
      if ((count = playerState.buffer.getValue((short)1043)) > 0) {
         int nameId = 0;

         // Finds the first of 29 breakpoints the count does not exceed and adds that index to the
         // text base. For example, a count above breakpoints[0] but not breakpoints[1] gives
         // 16804226. A count above every breakpoint falls back to text id 0. The break below ends
         // the loop after one hint row.
         while(true) {
            if (nameId < 29) {
               if (count > CodeTables3.breakpoints[nameId]) {
                  ++nameId;
                  continue;
               }

               nameId += 16804225;
            } else {
               nameId = 0;
            }

            String hint = Text.format(16804210, Text.getString(nameId));
            InfoButton infoButton = new InfoButton(Text.getString(150120));
            infoButton.setOnClick(() -> {
               showHint(hint, grid);
            });
            grid.root.row();
            TableView inner = new TableView(new LayoutRoot());
            // The info button sits between two empty widgets inside an inner table, padded by 100.
            Cell4 cell = inner.root.addCell(new Widget3((AnimationState)null, false)).content.addCell(infoButton);
            cell.padding = new Insets(100.0F);
            cell.content.addCell(new Widget3((AnimationState)null, false));
            // The inner table spans both grid columns with a margin of 10.
            cell = grid.root.addCell(inner);
            cell.margin = new Insets(10.0F);
            cell.colspan = 2;
            cell.rowSpan = 1;
            grid.root.row();
            grid.root.setSpacing(8.0F);
            break;
         }
      }

      return grid;
   }

   @Override
   public final short getCurrentSlot() {
      return 1044;
   }

   @Override
   public final short getRowCount() {
      return 10;
   }

   @Override
   public final int getProgressFormatId() {
      return 16804205;
   }

   @Override
   public final String getSubtitle() {
      return "event-progressbar-xmas-hunt";
   }

   @Override
   public final String getHintText(byte variant, short count) {
      // Same tier lookup as buildGrid, formatted with text 16804202; variant is not used.
      int nameId = 0;

      while(true) {
         if (nameId < 29) {
            if (count > CodeTables3.breakpoints[nameId]) {
               ++nameId;
               continue;
            }

            nameId += 16804225;
         } else {
            nameId = 0;
         }

         return Text.format(16804202, Text.getString(nameId));
      }
   }

   @Override
   public final short getFirstId() {
      return 1045;
   }

   @Override
   public final short getLastId() {
      return 1502;
   }

   @Override
   public final int[][] getEntryData() {
      return CodeTables3.codeEntries;
   }

   @Override
   public final void setContentNode(LayoutCache layout) {
      short tileIndex = (short)(TileIdMapper.nextTileIndex((short)121, false, true, 0) + 4095);
      TileSheet tiles = GameGlobals.currentLevel.tiles;
      TileSheet.Entry tile = tiles.getTile(tileIndex);
      CachedTexture texture = tile.createTexture(0, (byte)0);
      layout.setTileSets(texture);
      // Touch or mobile devices draw the tile at scale 2 with offset (-5, -10); others leave the
      // scale unchanged and use offset (2, 0).
      if (GameGlobals.isTouchOrMobile()) {
         layout.scale = 2.0F;
         layout.offsetX = -5;
         layout.offsetY = -10;
      } else {
         layout.offsetX = 2;
         layout.offsetY = 0;
      }

   }
}
