package app.ui;

// claimed by text
/**
 * The code doesn't give this class: EditMerger's result, a copy of a resource name (LocaleHolder)
 * with a flag saying it was merged.
 */
public final class MergedName {
    public final LocaleHolder name;
    public boolean merged;

    public MergedName(LocaleHolder name) {
        this.name = name;
    }
}
