package app.ui;

import java.util.ArrayList;

public final class RelayoutTask extends TableView {
   public final SessionState2 owner;

   public RelayoutTask(TeamTableWidget owner) {
      this.owner = owner;
   }

   @Override
   public final void layout() {
      super.layout();
      SessionState2 state;
      // The relaying flag blocks re-entry, since the relayout at the end can call back into
      // layout; finally clears it even on the early returns.
      if(!(state = this.owner).relaying) {
         state.relaying = true;

         try {
            ArrayList cells;
            // With no cells there is nothing to measure and column widths stay as they are.
            if((cells = state.owningTable.root.cells).isEmpty()) {
               return;
            }

            // Row count is the highest row index plus one, e.g. cells in rows 0 and 3 give 4
            // arrays slots.
            int rowCount = 0;
            for(Cell4 cell : (ArrayList<Cell4>)cells) {
               rowCount = Math.max(rowCount, cell.row + 1);
            }

            if(rowCount == 0) {
               return;
            }

            float[] minLeft = new float[rowCount];
            float[] maxRight = new float[rowCount];
            boolean[] hasCells = new boolean[rowCount];

            for(int row = 0; row < rowCount; ++row) {
               minLeft[row] = Float.MAX_VALUE;
               maxRight[row] = Float.MIN_VALUE;
            }

            // Collect the horizontal extent of every visible cell with content, per row
            for(Cell4 cell : (ArrayList<Cell4>)cells) {
               // A null hidden flag counts as visible.
               Boolean hidden = cell.hidden;
               if(hidden != null && hidden) {
                  continue;
               }

               if(cell.content == null) {
                  continue;
               }

               int row = cell.row;
               // Extents include the helper widths on each side, e.g. x 12, left helper 2, width
               // 26, right helper 4 spans 10 to 42.
               float left = cell.x - (cell.leftHelper == null ? 0.0F : cell.leftHelper.measureWidth(cell));
               float right = cell.x + cell.width + (cell.rightHelper == null ? 0.0F : cell.rightHelper.measureWidth(cell));
               minLeft[row] = Math.min(minLeft[row], left);
               maxRight[row] = Math.max(maxRight[row], right);
               hasCells[row] = true;
            }

            Widget3 header = state.frame.header;
            int inset;
            if(header != null && header.visible) {
               inset = header.inset;
            } else {
               inset = 0;
            }

            // The header cell's right inset follows the header only while it is shown, else it is
            // zero.
            state.headerCell.rightHelper = new Insets((float)inset);

            for(int row = 0; row < rowCount; ++row) {
               // Rows without any visible, non-empty cell keep their previous column width.
               if(hasCells[row]) {
                  float width = maxRight[row] - minLeft[row];
                  state.tableView.root.getColumn(row).setWidth(width);
               }
            }

            LayoutRoot root = state.tableView.root;
            // Marked dirty before relayout so the root recomputes instead of skipping.
            root.needsLayout = true;
            root.relayout();
         } finally {
            state.relaying = false;
         }
      }
   }
}
