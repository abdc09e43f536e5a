/*
 * A single shared instance holding two raw hash maps, one for entries by id and one by key, both
 * empty at construction.
 */
package app.ui;

import java.util.HashMap;

public final class RegistryHolder2 {
	public static final Logger2 LOG = LogFactory.getLogger(RegistryHolder2.class);
	public static final RegistryHolder2 INSTANCE = new RegistryHolder2();
	
	public final HashMap entriesById = new HashMap<>();
	public final HashMap entriesByKey = new HashMap<>();
	public RegistryHolder2(){
		new HashMap<>();
	}
}
