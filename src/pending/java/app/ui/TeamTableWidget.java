package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;

public final class TeamTableWidget extends BaseWidget {
   public int rowIndex;
   public int teamCount;
   public final DrawList rows = new DrawList();

   public TeamTableWidget() {
      this.setStyleName("tt-table");
   }

   @Override
   public final void layout() {
      this.layoutContent();
      this.viewport.setPosition(this.x + this.offsetX, this.y + this.offsetY);
      this.viewport.resize(this.width(), this.height());
   }

   /**
    * Rebuilds the header and one row per team. The player's own team comes first, and the others
    * follow ordered by sort key.
    */
   public final void rebuildRows() {
      this.rowIndex = 1;
      this.rows.clear();
      ArrayList<TeamMemberDataPacket> others = new ArrayList<>();
      TeamMemberDataPacket ownTeam = null;
      GameClient client;
      // With no client, the old rows are cleared but no new ones are built. The header still uses
      // the previous teamCount.
      if ((client = GameGlobals.versionInfo) != null) {
         PartyState party = client.partyState;
         this.teamCount = client.rawRank;
         this.tableHost.dispose();
         this.table.dispose();
         this.layoutDirty = false;
         Cell4 hostCell = this.tableHost.root.cellAt(0).asCell();
         hostCell.padding = new Insets(40.0F);
         hostCell.margin = new Insets(15.0F);
         Cell4 defaultCell = this.table.root.defaultCell;
         defaultCell.background = ShapeFactory.create(defaultCell, 1.0F);
         Cell4 firstCell = this.table.root.cellAt(0).asCell().expand();
         firstCell.padding = new Insets(40.0F);
         firstCell.margin = new Insets(15.0F);
         this.table.root.cellAt(1).asCell().expand().last().padding = new Insets(100.0F);

         // Each team column gets wider padding on touch or mobile than on desktop.
         for(int column = 0; column < this.teamCount; ++column) {
            Cell4 cell = this.table.root.cellAt(column + 2).asCell().expand();
            float width;
            if (GameGlobals.isTouchOrMobile()) {
               width = 195.0F;
            } else {
               width = 160.0F;
            }

            cell.padding = new Insets(width);
         }

         HashMap members;
         if ((members = client.guildMembers) != null) {
            for (TeamMemberDataPacket member : (Collection<TeamMemberDataPacket>)members.values()) {
               // the player's own team is kept apart and shown first
               if (party != null && member.teamKey.equals(party.info.key)) {
                  ownTeam = member;
                  continue;
               }

               others.add(member);
            }
         }

         others.sort(Comparator.comparing(TeamMemberDataPacket::getSortKey));
      }

      LayoutRoot header = this.tableHost.root;
      Cell4 hashCell = header.add("#");
      hashCell.minSize = ShapeFactory.create(hashCell, 32.0F);
      header.setGridSize(1120);

      int column = 0;
      while(column < this.teamCount) {
         // Header labels are numbered from 1 because of the pre-increment.
         header.add(Text.format(16807211, ++column + ""));
      }

      if (!this.layoutDirty && !this.layoutDirty) {
         this.layoutDirty = true;
      }

      this.table.root.invalidate();
      // Only the own-team row receives the highlighted background style.
      if (ownTeam != null) {
         TableView tableView = this.table;
         String styleName = "teamRowBackground";
         int headerRow = tableView.getHeaderHeight();
         tableView.styleNames.put(headerRow, styleName);
         NinePatchRegion background;
         if (tableView.owner != null && (background = tableView.lookupBackground(styleName)) != null) {
            tableView.rowBackgrounds.put(headerRow, background);
         }

         TeamRowWidget row = new TeamRowWidget(this, this.table.root, ownTeam);
         this.rows.add(row);
         ++this.rowIndex;
      }

      for (TeamMemberDataPacket member : others) {
         TeamRowWidget row = new TeamRowWidget(this, this.table.root, member);
         this.rows.add(row);
         ++this.rowIndex;
      }

   }
}
