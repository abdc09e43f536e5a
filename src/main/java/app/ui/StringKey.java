/*
 * A four-part key that compares case-insensitively, used for hashing and sorting. The constructor
 * turns null parts into empty strings, so the methods read the parts without null checks. The hash
 * is cached on first use, so the public parts must not change after that.
 */
package app.ui;

public final class StringKey implements Comparable {


    public String category = "";
    public String name = "";
    public String variant = "";
    public String suffix = "";
    /**
     * Zero means not computed yet, so a key whose hash really is 0 is recomputed on every call;
     * volatile makes a stored value visible to other threads.
     */
    public volatile int hashCache;

    public StringKey(String category, String name, String variant, String suffix) {
        if (category != null) this.category = category;
        if (name != null) this.name = name;
        if (variant != null) this.variant = variant;
        if (suffix != null) this.suffix = suffix;
    }
    
    
    
    @Override
    public boolean equals(Object o) {
    	// Each of the four parts must match ignoring case, and they are compared in the same order
    	// as compareTo.
    	return this == o || o instanceof StringKey && 
    			StringUtils2.equalsIgnoreCase(((StringKey) o).category, category) &&
    			
    			StringUtils2.equalsIgnoreCase(((StringKey) o).name, name) &&StringUtils2.equalsIgnoreCase(((StringKey) o).variant, variant) && StringUtils2.equalsIgnoreCase(((StringKey) o).suffix, suffix);
    }
    
    
    @Override
    public int hashCode() {
    	int h;
        if ((h = hashCache) == 0) {
        	
        // The four parts are hashed as one run of lower-cased characters with no separator, so
        // "ab"+"c" and "a"+"bc" share a hash while equals still tells them apart.
        for (int i = 0; i < category.length(); i ++) {
        	char c1 = category.charAt(i);
        	h = 31 * h + StringUtils2.toLowerChar(c1);
        }
        for (int i = 0; i < name.length(); i ++) {
        	char c1 = name.charAt(i);
        	h = 31 * h + StringUtils2.toLowerChar(c1);
        }
        
        for (int i = 0; i < variant.length(); i ++) {
        	char c1 = variant.charAt(i);
        	h = 31 * h + StringUtils2.toLowerChar(c1);
        }
        for (int i = 0; i < suffix.length(); i ++) {
        	char c1 = suffix.charAt(i);
        	h = 31 * h + StringUtils2.toLowerChar(c1);
        }
        hashCache = h;
        }
        return h;
    }
    
    
    
    
    @Override
    public int compareTo(Object something) {
        // An argument that is not a StringKey throws ClassCastException at this cast.
        StringKey m = (StringKey)something;
        int result;
        // Parts are compared in order, and the first non-zero result decides. The same string
        // object on both sides counts as equal without lowering.
        if (category == m.category) {
            result = 0;
        } else {
            result = (StringUtils2.toLowerString(category)).compareTo(StringUtils2.toLowerString(m.category));
        }

        if (result == 0) {
            if (name == m.name) {
                result = 0;
            } else {
                result = (StringUtils2.toLowerString(name)).compareTo(StringUtils2.toLowerString(m.name));
            }

            if (result == 0) {
                if (variant == m.variant) {
                    result = 0;
                } else {
                    result = (StringUtils2.toLowerString(variant)).compareTo(StringUtils2.toLowerString(m.variant));
                }

                if (result == 0) {
                    if (suffix == m.suffix) {
                    	result = 0;
                    } else {
                    	result = (StringUtils2.toLowerString(suffix)).compareTo(StringUtils2.toLowerString(m.suffix));
                    }
                }
            }
        }

        return result;
    }
}
