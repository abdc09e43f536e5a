package app.ui;

import java.util.ArrayList;

/**
 * One team's row of the team table (TeamTableWidget.rebuildRows), which the code names but doesn't
 * give: the team's place (the table's rowIndex when the row is made), its name, and each member's
 * avatar (its name as the tooltip) in the numbered columns that follow.
 */
public final class TeamRowWidget {
   public final TeamTableWidget table;
   public final GuildEntry team;
   public final ArrayList<Widget3> widgets = new ArrayList<>();

   public TeamRowWidget(TeamTableWidget table, LayoutRoot root, GuildEntry team) {
      this.table = table;
      this.team = team;
      this.add(root, new TextLabel(Integer.toString(table.rowIndex)));
      this.add(root, new TextLabel(team.name));
      // One member a numbered column: the header has teamCount of them.
      int column = 0;
      for (Object member : team.members.values()) {
         if (column++ >= table.teamCount) {
            break;
         }
         SlotState state = ((SessionData) member).data;
         IconWidget icon = new IconWidget(32, 32, state);
         icon.setTooltip(state.label);
         this.add(root, icon);
      }

      root.row();
   }

   public final void add(LayoutRoot root, Widget3 widget) {
      root.add(widget);
      this.widgets.add(widget);
   }
}
