package app.ui;

/**
 * What ProxyDataSource answers for the source it forwards to: a count of items, a width and a
 * height, and the padding it is given. The code doesn't give this class; plainest form.
 */
public abstract class BaseDataSource {
    public abstract int getItemCount(int index);

    public abstract int getWidth(int index);

    public abstract int getHeight(int index);

    public abstract void setPadding(int first, int second, int padding);
}
