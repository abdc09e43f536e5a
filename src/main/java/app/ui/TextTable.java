package app.ui;

/**
 * Indexed text source with a fixed size.
 */
public interface TextTable
{
    String getText(int index);

    int getSize();
}
