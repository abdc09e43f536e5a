/*
 * Reports a column count and a name for each column index.
 */
package app.ui;

public interface TextTable
{
    String getColumnName(int index);

    int getColumnCount();
}
