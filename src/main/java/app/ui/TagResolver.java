/*
 * Maps a role number to a tag string; roles 5-6 and 7 also check the account value, and any other
 * role gives an empty string.
 */
package app.ui;

public abstract class TagResolver {

	public static String tagFor(final int role, final CacheKey2 account) {
		switch (role) {
		case 1: return "tag-cm";
		case 2: case 3: case 4: return "tag-mod";
		case 5: case 6:
			final long id = account.value;
			if (id == 16413433 || id == 16361786) { return "tag-gd"; }
			return "tag-gm";
		case 7:
			if (account.value == 348339) { return "tag-sm"; }
			return "tag-sgm";
		case 8: return "tag-hgm";
		case 9: return "tag-dev";
		case 10: return "tag-admin";
		default: return "";
		}
	}

}
