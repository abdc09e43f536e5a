/*
 * Collects alias-to-replacement string pairs as a Visitor walks entries, keyed by the alias key's
 * text, and exposes them as a read-only map view.
 */
package app.ui;

import com.ibm.icu.impl.IllegalIcuArgumentException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AliasReplacementRegistry extends Visitor
{
	public final HashMap replacements = new HashMap();

	@Override
	public final void handle(Scope aliasKey, Node2 aliasNode, boolean flag)
	{
		String aliasStr = aliasKey.toString();
		// A missing "replacement" value stops the walk with an exception, and a repeated alias key
		// overwrites the earlier pair.
		if(aliasNode.cursor().findValue("replacement", aliasNode))
		{
			String replacementStr = aliasNode.toString();
			this.replacements.put(aliasStr, replacementStr);
		}
		else
		{
			throw new IllegalIcuArgumentException("No replacement found for alias: " + aliasStr);
		}
	}

	public final Map getReplacements()
	{
		return Collections.unmodifiableMap(this.replacements);
	}
}
