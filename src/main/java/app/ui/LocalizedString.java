/*
 * Holds a key, a text and a ResourceTable, and resolves a value from the table, falling back to a
 * second key when the lookup misses. All fields except resolvedKey are fixed in the constructor.
 */
package app.ui;

public final class LocalizedString {

    public LocalizedString(String cm0, String qu1, String s, ResourceTable ag0, String sA1, String[] args) {
       key = cm0;
       namespace = qu1;
       text = s;
       lookup = ag0;
       fallbackKey = sA1;
       this.args = args;
    }

    public final String getKey() {
        return key;
    }

    public final String getText() {
        return text;
    }

    public final ResourceTable getLookup() {
        return lookup;
    }

    /**
     * A non-null resolvedKey takes precedence, and null means fallbackKey is used.
     */
    public final String getResolvedKey() {
    	String ret = resolvedKey;
    	if(ret == null)
        	ret = fallbackKey;
        return ret;
    }

    public final String[] getArgs() {
        return args;
    }

    /**
     * The method reference binds this instance, so the provider resolves with this object's keys.
     */
    public final ValueProvider asProvider() {
        return this::resolve;
    }

    public final Object resolve(ResourceContext context) {
        Object obj = lookup.find(context, getResolvedKey());
        // A miss always shows a warning dialog first. The fallback is tried only when it differs
        // from the key just used, so null means every attempted lookup failed.
        if(obj == null) {
            GameGlobals.sceneState.showDialog(Strings2.getString(Keys.LOOKUP_FAILED_TITLE), Strings2.format(Keys.LOOKUP_FAILED_MESSAGE, key, getResolvedKey(), GameConfig.themeName), DialogStyle.WARNING, null, true);
            if(!fallbackKey.equals(getResolvedKey()))
                obj = lookup.find(context, fallbackKey);
        }
        return obj;
    }

    public final String key;
    public final String namespace;
    public final String text;
    public final ResourceTable lookup;
    public final String fallbackKey;
    public final String args[];
	public String resolvedKey;
}
