/*
 * Table model listing episodes for the tournament screen in four columns: a selectable button,
 * page count, formatted air date and season label. Row buttons are built lazily and cached in
 * rowWidgets, which must be replaced along with items and be at least as long.
 */
package app.ui;

public final class ItemTableModel2 extends BaseTableModel {
  public final TournamentScreen parent;
  public EpisodeInfo[] items = new EpisodeInfo[0];
  public Button[] rowWidgets = new Button[0];
  public final String[] columnNames = {
      Text.get(9155),
      Text.get(9156),
      Text.get(9157),
      Text.get(9158)
  };

  public ItemTableModel2(TournamentScreen screen) {
    this.parent = screen;
  }

  @Override
  public int getRowCount() {
    return this.items.length;
  }

  @Override
  public int getColumnCount() {
    return this.columnNames.length;
  }

  @Override
  public String getColumnName(int columnId) {
    String[] names = this.columnNames;
    return names[columnId];
  }

  @Override
  public Object getValueAt(int rowId, int columnId) {
    EpisodeInfo episode = this.items[rowId];
    switch (columnId) {
      case 0: {
        Button[] widgets = this.rowWidgets;
        Button widget = widgets[rowId];
        // A button is built only once per row, so a later change to that episode's description
        // stays hidden until rowWidgets is replaced.
        if (widget == null) {
          widgets[rowId] = new Button(episode.describe());
          Widget3 label = this.rowWidgets[rowId];
          label.tooltip = episode.describe();
          label.invalidate();
          this.rowWidgets[rowId].setAction(new EpisodeSelectAction(this, episode));
        }
        return this.rowWidgets[rowId];
      }
      case 1: {
        return episode.pageCount;
      }
      case 2: {
        return GameConfig.defaultBindingValue().format(episode.airDate);
      }
      case 3: {
        // Season is offset into the text keys. For example, season 3 reads key 9203.
        return Text.get(episode.season + 9200);
      }
    }
    // Any column index above 3 renders as an empty string.
    return "";
  }

  @Override
  public Object createRow(int rowId, int columnId) {
    EpisodeInfo episode = this.items[rowId];
    switch (columnId) {
      case 0: {
        return episode.describe();
      }
    }
    return "";
  }
}
