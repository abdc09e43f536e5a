/*
 * Splits a resource name into a host before '@' and the rest. moveToParent then shortens the host
 * one step per call: first by trimming '_' segments, then by switching to the parent name, then to
 * an empty host, and finally to null. toKey and toPath build their strings from the current host.
 */
package app.ui;

public final class ResourceAddress extends ResourceBase
{
	public final String address;

	// Taken over by moveToParent once the host has no '_' left
	public String		 fallback;

	public int			 atIndex;

	public String		 host;

	public final int	 port;

	public ResourceAddress(int port, String fileName, String parent)
	{
		this.port = port;
		int indexOfAt;
		char at = '@';
		String root = "root";
		// A null or "root" name, and a name of the form "root@...", leave atIndex at 0, so the
		// host starts as the empty string.
		if (fileName == null || fileName.equalsIgnoreCase(root))
		{
			address = "";
			fallback = null;
		}
		else if ((indexOfAt = fileName.indexOf(at)) == root.length()//
				&& fileName.regionMatches(/* ignoreCase */true, 0, root, 0, root.length()))
		{
			address = fileName.substring(indexOfAt);
			atIndex = 0;
			fallback = null;
		}
		else
		{
			// When there is no parent, or the parent equals the name, the fallback becomes "", so
			// the fallback step only yields an empty host.
			address = fileName;
			atIndex = indexOfAt;
			if (parent == null || address.equals(parent))
				fallback = "";
			else
				fallback = parent;
		}
		if ((indexOfAt = atIndex) == -1)
			host = address;
		else
			host = address.substring(0, indexOfAt);
	}

	@Override
	public final String getAddress()
	{
		return address;
	}

	@Override
	public final String toKey()
	{
		String h;
		if ((h = host) == null)
		{
			return null;
		}
		StringBuilder name = new StringBuilder();
		// With port 5 and the name "tex_a@hi", the key is "5/tex_a@hi"; with port -1 it is
		// "/tex_a@hi".
		if (port != -1)
			name.append(port == -1 ? null : Integer.toString(port));
		name.append('/').append(h);
		if (atIndex != -1)
			// Part from '@' on
			name.append(address.substring(atIndex, address.length()));
		return name.toString();
	}

	public final LocaleHolder toPath()
	{
		if (atIndex == -1)
		{
			return new LocaleHolder(host);
		}
		return new LocaleHolder(host + address.substring(atIndex));
	}

	public final boolean moveToParent()
	{
		int len;
		if ((len = host.lastIndexOf('_')) != -1)
		{
			// Firstly cut at the last '_', together with any '_' right before it
			int lastindex;
			char undeline = '_';
			// For the host "tex_a__b", the loop stops at index 5, which leaves "tex_a".
			while ((lastindex = len - 1) >= 0 && host.charAt(lastindex) == undeline)
				len = lastindex;
			host = host.substring(0, len);
			return true;
		}

		// Secondly fallback to parent
		String parentName;
		if ((parentName = fallback) != null)
		{
			host = parentName;
			// A non-empty parent is followed by one more step to "". After that, the next call
			// sets host to null and returns false, and toKey then returns null.
			if (fallback.length() == 0)
				fallback = null;
			else
				fallback = "";
			return true;
		}
		else
		{
			host = null;
		}
		return false;
	}

}
