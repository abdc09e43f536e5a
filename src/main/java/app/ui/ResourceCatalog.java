package app.ui;

import java.util.ArrayList;

/**
 * The resource names that ResourceRegistry2 collects. The code doesn't give this class: its plainest
 * form from that caller, a list of names.
 */
public class ResourceCatalog {
    public final ArrayList<String> entries = new ArrayList<>();
}
