/*
 * Pairs an empty HashSet with an empty ArrayList, built through create.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;

public final class Registry4 {

	public final HashSet hashNodes = new HashSet();
	public final ArrayList sortedList = new ArrayList();
	
	public static Registry4 create()
	{
		return new Registry4();
	}
}
