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
	ResourceName2 name1 = (ResourceName2) first;
	ResourceName2 name2 = (ResourceName2) second;

	MergedName name3 = new MergedName(name2);
	name3.merged = true;

	return name3;
    }
}
