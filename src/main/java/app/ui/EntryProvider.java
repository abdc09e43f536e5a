/*
 * Supplies an array of item descriptors to code that asks for entries.
 */
package app.ui;

public interface EntryProvider {
   ItemDescriptor[] getEntries();
}
