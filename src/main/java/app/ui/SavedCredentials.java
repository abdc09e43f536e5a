/*
 * Keeps saved logins in three static config fields. The usernames and keys are comma-joined lists
 * matched by position. loadCredentials splits them into Token pairs. saveCredentials rebuilds both
 * lists from tokens and persists the class's annotated fields to savedcredentials.properties.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;

public class SavedCredentials
{
	@MJ1(key = "client.saved_credentials.usernames", defaultValue = "")
	static public String usernames;
	@MJ1(key = "client.saved_credentials.keys", defaultValue = "")
	static public String keys;
	@MJ1(key = "client.saved_credentials.lastusername", defaultValue = "")
	static public String lastUsername;

	/**
	 * Pairs are matched by index up to the shorter list. A pair with an empty name or key is
	 * skipped, so the default empty string yields no tokens.
	 */
	static public ArrayList loadCredentials()
	{
		ArrayList tokens = new ArrayList();

		String[] uns = usernames.split(",");
		String[] kys = keys.split(",");

		for (int i = 0; (i < uns.length) && (i < kys.length); ++i)
		{
			if (!uns[i].isEmpty() && !kys[i].isEmpty())
			{
				Token t = new Token(uns[i], kys[i]);
				tokens.add(t);
			}
		}
		return tokens;
	}

	/**
	 * The token data is Base64-encoded before joining. lastUsername is not changed. The result is
	 * whatever ConfigWriter.save returns.
	 */
	static public boolean saveCredentials(ArrayList tokens)
	{
		StringBuilder un = new StringBuilder();
		StringBuilder ky = new StringBuilder();

		int j = 0;
		for (Token t : (ArrayList<Token>) tokens)
		{
			if (j > 0)
			{
				un.append(",");
				ky.append(",");
			}
			++j;
			un.append(t.name);
			ky.append(Base64Codec.encode(t.data));
		}

		usernames = un.toString();
		keys = ky.toString();
		return ConfigWriter.save(new File(Settings.configDir, "savedcredentials.properties").getAbsolutePath(), SavedCredentials.class);
	}
}
