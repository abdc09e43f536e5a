/*
 * Views a run of single-byte characters inside a shared byte array as a CharSequence, turning each
 * byte into one char. The view is set from a zero-terminated buffer, from an ASCII String, or as a
 * sub-range of another view; all share the backing array without copying it. toString builds and
 * caches a String on first use, and each setter resets or refills that cache. Equality, content
 * tests and ordering compare the bytes directly.
 */
package app.ui;

public final class Scope implements CharSequence, Cloneable, Comparable {
  private static final boolean assertionsDisabled = !EmptyBase2.class.desiredAssertionStatus();
  public byte[] data;
  public int offset;
  public int length;
  public String cachedString;

  public Scope() {
    // An empty view has no array but a ready empty cached string, so toString never reads data.
    cachedString = "";
  }

  public Scope(byte[] bytes, int offset, int length) {
    this.data = bytes;
    this.offset = offset;
    this.length = length;
  }

  /**
   * The length is the number of bytes before the first 0 from offset, so the buffer must contain a
   * 0 at or after offset or the scan runs past the array.
   */
  public void reset(byte[] bytes, int offset) {
    data = bytes;
    this.offset = offset;
    int i = 0;
    while (bytes[offset + i] != 0)
      ++i;

    length = i;
    // Clearing the cache makes the next toString rebuild the text from the new bytes.
    cachedString = null;
  }

  public void set(String s) {
    if (s.isEmpty()) {
      data = null;
      offset = length = 0;
      cachedString = "";
    } else {
      data = new byte[s.length()];
      offset = 0;
      length = data.length;

      for (int i = 0; i < length; ++i) {
        char ch = s.charAt(i);

        // Any char above 127 throws, so "café" is rejected; the array has been allocated and
        // partly filled by then.
        if (ch > 127) {
          throw new IllegalArgumentException("\"" + s + "\" is not an ASCII string");
        }

        data[i] = (byte) ch;
      }

      cachedString = s;
    }
  }

  @Override
  public Scope clone() {
    try {
      // Object.clone is shallow, so the copy shares data with this view.
      return (Scope) super.clone();
    } catch (CloneNotSupportedException ex) {
      return null;
    }
  }

  @Override
  public char charAt(int pos) {
    // The bound check runs only when assertions are enabled for the class tested at load time.
    if (!assertionsDisabled && !(pos >= 0 && pos < length)) {
      throw new AssertionError();
    }

    return (char) data[offset + pos];
  }

  @Override
  public int length() {
    return length;
  }

  @Override
  public String toString() {
    // Only the first call builds the String; later calls return the cached one until reset clears
    // it.
    if (cachedString == null) {
      int len = length;
      StringBuilder sb = new StringBuilder(len);

      for (int i = 0; i < len; ++i) {
        sb.append((char) data[offset + i]);
      }

      cachedString = sb.toString();
    }

    return cachedString;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    } else if (this == obj) {
      return true;
    } else if (obj instanceof Scope) {
      Scope other = (Scope) obj;

      // Views of different lengths are never equal; equal lengths compare byte by byte from each
      // view's own offset.
      if (length == other.length) {
        byte[] oBuf = other.data;
        int oOffset = other.offset;
        int i = 0;

        for (int len = length; i < len; ++i) {
          if (data[offset + i] != oBuf[oOffset + i]) {
            return false;
          }
        }

        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  /** NameFiller's name for contentEquals. */
  public boolean contains(String s) {
    return contentEquals(s);
  }

  public boolean contentEquals(String s) {
    if (s == null) {
      return false;
    } else if ((Object) this == s) {
      return true;
    } else if (s.length() != length) {
      return false;
    } else {
      for (int i = 0; i < length; ++i) {
        // Each byte is compared with the char at the same position; for example, a view over "abc"
        // matches "abc" but not "abd" or "ab".
        if (data[offset + i] != s.charAt(i)) {
          return false;
        }
      }

      return true;
    }
  }

  public boolean hasVariantSuffix() {
    String suffix = "%variant";
    int suffixLen = suffix.length();

    // A view shorter than the suffix cannot end with it. For a 12-byte view the check starts at
    // position 4 and compares the last 8 bytes with "%variant".
    if (suffixLen <= length) {
      int offset = length - suffixLen;

      for (int i = 0; i < suffixLen; ++i) {
        if (data[this.offset + offset + i] != suffix.charAt(i)) {
          return false;
        }
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    if (length == 0)
      return 0;

    int hash = data[offset];

    for (int i = 1; i < length; ++i) {
      hash = hash * 37 + data[offset];
    }

    return hash;
  }

  @Override
  public CharSequence subSequence(int start, int end) {
    if (!assertionsDisabled && !(start >= 0 && start < length)) {
      throw new AssertionError();
    }

    if (!assertionsDisabled && !(start <= end && end <= length)) {
      throw new AssertionError();
    }

    // The sub-view shares data and starts at offset + start; a view at offset 10 cut from 2 to 5
    // becomes offset 12, length 3.
    return new Scope(data, offset + start, end - start);
  }

  @Override
  public int compareTo(Object obj) {
    // The argument must be a Scope, or the cast throws ClassCastException.
    Scope other = (Scope) obj;

    int otherLength = other.length();
    int endIndex = length;

    if (endIndex > otherLength) {
      endIndex = otherLength;
    }

    for (int i = 0; i < endIndex; ++i) {
      int val = charAt(i) - other.charAt(i);

      if (val != 0) {
        return val;
      }
    }

    // When the shared prefix is equal the shorter view sorts first; "ab" against "abc" returns 2 -
    // 3 = -1.
    return length - otherLength;
  }
}
