package app.ui;

/**
 * Copies the second of two resource names and marks the copy as merged.
 * 
 */
public final class EditMerger extends Transformer {
    /** {@inheritDoc} */
    @Override
    public final Object compute(Object first, Object second) {
	// The first name is cast, so a wrong type still throws, but only the second name is copied.
	LocaleHolder name1 = (LocaleHolder) first;
	LocaleHolder name2 = (LocaleHolder) second;

	MergedName name3 = new MergedName(name2);
	name3.merged = true;

	return name3;
    }
}
