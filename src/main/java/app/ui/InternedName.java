/*
 * Interns names so that each distinct non-empty string maps to one shared InternedName with a
 * small integer id. The registry map finds existing entries, and allNames keeps them in creation
 * order; equality and hashing then use the id alone.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public final class InternedName {

	public static final HashMap<String, InternedName> registry = new HashMap<>();
	public static final ArrayList<InternedName> allNames = new ArrayList<>();

	public final String name;
	public final int id;

	public InternedName(final String name, final int id) {
		this.name = name;
		this.id = id;
	}

	/**
	 * Synchronized, so two threads interning the same new name get one object and one id. A null
	 * name throws NullPointerException at length().
	 */
	public static synchronized InternedName intern(final String name) {
		if (name.length() == 0) throw new IllegalArgumentException("name");
		InternedName nf;
		if ((nf = registry.get(name)) == null) {
			// The id is the registry size before insertion, so ids run 0, 1, 2 and each equals the
			// entry's index in allNames.
			registry.put(name, nf = new InternedName(name, registry.size()));
			allNames.add(nf);
		}

		return nf;
	}

	public final String getName() {
		return name;
	}

	/**
	 * Only ids are compared.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (obj instanceof InternedName) {
			final InternedName nf = (InternedName) obj;
			return id == nf.id;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return id;
	}

}
