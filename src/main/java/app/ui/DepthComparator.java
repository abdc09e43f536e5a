package app.ui;

import java.util.Comparator;

/**
*  Sorts holders in descending order of their settings ID.
*/
public final class DepthComparator implements Comparator {
	
	@Override
	public final int compare(Object sourc, Object sourc1) {
		// Arguments are subtracted in reversed order, so a higher ID sorts first. Very large IDs
		// of opposite sign can overflow the subtraction.
		return ((SourceHolder)sourc1).settings.id - ((SourceHolder)sourc).settings.id;
	}
}
