/*
 * Iterates a UnicodeSetBuilder as strings. It first yields each code point of the start/end pairs
 * in ranges, with end exclusive, as a one-char string or a surrogate pair. Then it yields the
 * builder's strings set. When there are no pairs it goes straight to the strings.
 */
package app.ui;

import java.util.Iterator;
import java.util.SortedSet;

public final class StringIterator implements Iterator{
	  public int[] ra = null;
	  public final int limit;
	  public SortedSet ss = null;
	  public int pos = 0;
	  public int cp = 0;
	  public int end = 0;
	  public char[] cs;
	  public Iterator it = null; // the rest
	  
	  public StringIterator(UnicodeSetBuilder us) {
	    // With rangesLength 1 or less, limit is at most 0 and only the strings set is iterated.
	    limit = us.rangesLength-1;
	    if (0 < limit) {
	      ss = us.strings;
	      ra = us.ranges;
	      cp = ra[pos++];
	      end = ra[pos++];
	    } else {
	      it = us.strings.iterator();
	      ra = null;
	    }
	  }

	  @Override
	  public final boolean hasNext() {
	    return ra != null || it.hasNext();
	  }

	  @Override
	  public final void remove() {
	    throw new UnsupportedOperationException();
	  }

	  @Override
	  public final Object next() {
	    if (ra == null) return (String) it.next();
	    int c = cp++;
	        // The end is exclusive: the pair 65, 68 yields 65, 66 and 67. After the last pair the
	        // iterator switches to the strings set.
	        if (cp >= end) {
	          if (pos >= limit) {
	            it = ss.iterator();
	            ra = null;
	          } else {
	            cp = ra[pos++];
	            end = ra[pos++];
	          }
	        }
	        
	        if (c <= 65535) return String.valueOf((char) c);
	        // supplementary code point: encode as a surrogate pair
	        if (cs==null) cs = new char[2];
	        // For 128512 the offset is 62976, giving the high unit 55296 + 61 = 55357 and the low
	        // unit 56320 + 512 = 56832.
	        c -= 65536;
	        cs[0] = (char) ((c >>> 10) + 55296);
	        cs[1] = (char) ((c & 1023) + 56320);
	        return String.valueOf(cs);
	  }
	}
