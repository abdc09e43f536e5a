/*
 * Adapts a ColumnHeaderView to BaseDataSource: the count, width and height come from the view, the
 * index arguments are ignored, and setPadding stores only its third argument on the view.
 */
package app.ui;

public final class ProxyDataSource extends BaseDataSource
{
    public final ColumnHeaderView source;

    public ProxyDataSource(final ColumnHeaderView source) {
        this.source = source;
    }

    @Override
    public final int getItemCount(final int i) {
        return this.source.table.countItems(this.source.getColumns());
    }

    @Override
    public final int getWidth(final int i) {
        return this.source.getPreferredWidth();
    }

    @Override
    public final int getHeight(final int i) {
        return this.source.getPreferredHeight();
    }

    @Override
    public final void setPadding(final int i, final int i2, final int pad) {
        this.source.padding = pad;
    }
}
