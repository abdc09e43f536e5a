package app.ui;

/**
 * What a DataSupplier hands out. The code doesn't give this class and no caller uses a member of it:
 * its plainest form.
 */
public class DataEntry {
}
