package app.ui;

import java.util.ArrayList;

public final class RelayoutTask extends TableView {
   public final SessionState2 owner;

   public RelayoutTask(SessionState2 owner) {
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
            if((cells = state.contentTable.root.cells).isEmpty()) {
               return;
            }

            // The count is the highest column index plus one, e.g. cells in columns 0 and 3 give 4
            // array slots.
            int rowCount = 0;
            for(Cell4 cell : (ArrayList<Cell4>)cells) {
               rowCount = Math.max(rowCount, cell.column + 1);
            }

            if(rowCount == 0) {
               return;
            }

            float[] minLeft = new float[rowCount];
            float[] maxRight = new float[rowCount];
            boolean[] hasCells = new boolean[rowCount];

            for(int row = 0; row < rowCount; ++row) {
               minLeft[row] = Float.MAX_VALUE;
               maxRight[row] = -Float.MAX_VALUE;
            }

            // Collect the horizontal extent of every visible cell with content, per column
            for(Cell4 cell : (ArrayList<Cell4>)cells) {
               // A null hidden flag counts as visible.
               Boolean hidden = cell.content != null && !cell.content.visible;
               if(hidden != null && hidden) {
                  continue;
               }

               if(cell.content == null) {
                  continue;
               }

               int row = cell.column;
               // Extents include the helper widths on each side, e.g. x 12, left helper 2, width
               // 26, right helper 4 spans 10 to 42.
               float left = cell.content.x - (cell.padLeft == null ? 0.0F : cell.padLeft.measureWidth(cell));
               float right = cell.content.x + cell.content.width + (cell.padRight == null ? 0.0F : cell.padRight.measureWidth(cell));
               minLeft[row] = Math.min(minLeft[row], left);
               maxRight[row] = Math.max(maxRight[row], right);
               hasCells[row] = true;
            }

            Widget3 header = state.scrollPane;
            int inset;
            if(header != null && header.visible) {
               inset = header.insetRight;
            } else {
               inset = 0;
            }

            // The header cell's right inset follows the scroll pane's right border while the pane is
            // shown, else it is zero.
            state.columnCell.padRight = new Insets((float)inset);

            for(int row = 0; row < rowCount; ++row) {
               // Rows without any visible, non-empty cell keep their previous column width.
               if(hasCells[row]) {
                  float width = maxRight[row] - minLeft[row];
                  state.headerTable.root.cells.get(row).setWidth(width);
               }
            }

            LayoutRoot root = state.headerTable.root;
            // Marked dirty before relayout so the root recomputes instead of skipping.
            root.invalidate();
            root.table.validate();
         } finally {
            state.relaying = false;
         }
      }
   }
}
