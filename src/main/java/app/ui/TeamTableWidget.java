/*
 * Lays out a team table. The header holds a "#" label, a keyed label and one numbered label per
 * team column. Below it comes one row per guild member entry, with the player's own entry first on
 * a "teamRowBackground" row and the others sorted by name. rebuildRows pulls the client from
 * GameGlobals and resets both tables before refilling them. rowIndex starts at 1 and grows by one
 * for each row added.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

public final class TeamTableWidget extends SessionState2 {
   public int rowIndex;
   public int teamCount;
   public final DrawList rows = new DrawList();
   /** Cleared while the rows are rebuilt, set once the header stands. */
   public boolean layoutDirty;

   public TeamTableWidget() {
      this.setStyleName("tt-table");
   }

   @Override
   public final void layout() {
      super.layout();
      // The outer table fills the inner area, offset by the left and top insets.
      this.outerTable.setPosition(this.x + this.insetLeft, this.y + this.insetTop);
      this.outerTable.setSize(this.getInnerWidth(), this.getInnerHeight());
   }

   /**
    * With no client, the header labels are still added, but no tables are reset and no rows are
    * built.
    */
   public final void rebuildRows() {
      this.rowIndex = 1;
      this.rows.clear();
      ArrayList<GuildEntry> others = new ArrayList<>();
      GuildEntry ownTeam = null;
      GameClient client;
      if ((client = GameGlobals.versionInfo) != null) {
         PartyState party = client.partyState;
         // rawRank sets how many numbered team columns the header and content get.
         this.teamCount = client.rawRank;
         this.headerTable.root.reset();
         this.contentTable.root.reset();
         this.layoutDirty = false;
         Cell4 hostCell = this.headerTable.root.column(0);
         hostCell.minWidth = new Insets(40.0F);
         hostCell.padRight = new Insets(15.0F);
         Cell4 defaultCell = this.contentTable.root.defaults;
         defaultCell.padBottom = ShapeFactory.create(defaultCell, 1.0F);
         Cell4 firstCell = this.contentTable.root.column(0).expand();
         firstCell.minWidth = new Insets(40.0F);
         firstCell.padRight = new Insets(15.0F);
         this.contentTable.root.column(1).expand().fillX().minWidth = new Insets(100.0F);

         for(int column = 0; column < this.teamCount; ++column) {
            // Team columns start at index 2, after the two fixed columns; each gets 195 on touch
            // or mobile and 160 otherwise.
            Cell4 cell = this.contentTable.root.column(column + 2).expand();
            float width;
            if (GameGlobals.isTouchOrMobile()) {
               width = 195.0F;
            } else {
               width = 160.0F;
            }

            cell.minWidth = new Insets(width);
         }

         HashMap members;
         if ((members = client.guildMembers) != null) {
            for (GuildEntry member : (Collection<GuildEntry>)members.values()) {
               // the player's own team is kept apart and shown first
               if (party != null && member.key.equals(party.current.owner)) {
                  ownTeam = member;
                  continue;
               }

               others.add(member);
            }
         }

         // List.sort is stable, so teams with equal names keep the map's iteration order.
         others.sort(Comparator.comparing((GuildEntry team) -> team.name));
      }

      LayoutRoot header = this.headerTable.root;
      Cell4 hashCell = header.addLabel("#");
      hashCell.minHeight = ShapeFactory.create(hashCell, 32.0F);
      header.addKeyedLabel(1120);

      int column = 0;
      while(column < this.teamCount) {
         // The prefix increment numbers the labels from 1: a teamCount of 3 formats "1", "2" and
         // "3".
         header.addLabel(Text.format(16807211, ++column + ""));
      }

      if (!this.layoutDirty && !this.layoutDirty) {
         this.layoutDirty = true;
      }

      this.contentTable.root.invalidate();
      if (ownTeam != null) {
         TableView tableView = this.contentTable;
         String styleName = "teamRowBackground";
         // The value from getHeaderHeight is the key under which the style name and its background
         // are stored.
         int headerRow = tableView.getHeaderHeight();
         tableView.styleNames.put(headerRow, styleName);
         Paint background;
         // The background is looked up only when the table has an owner; otherwise only the style
         // name is recorded.
         if (tableView.owner != null && (background = tableView.lookupBackground(styleName)) != null) {
            tableView.rowBackgrounds.put(headerRow, background);
         }

         // Rows are created in display order, own team first, and each is also kept in rows.
         TeamRowWidget row = new TeamRowWidget(this, this.contentTable.root, ownTeam);
         this.rows.add(row);
         ++this.rowIndex;
      }

      for (GuildEntry member : others) {
         TeamRowWidget row = new TeamRowWidget(this, this.contentTable.root, member);
         this.rows.add(row);
         ++this.rowIndex;
      }

   }
}
