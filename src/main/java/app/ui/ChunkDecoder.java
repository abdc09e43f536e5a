/*
 * Walks a byte-encoded branching structure depth-first, returning each key as bytes gathered in
 * one shared ExpandBuffer with its value in buffer.result. Pending branches wait on stack. next()
 * pops one, restores its saved key length and scans on, and decodeRun pushes the parts of each
 * branch list it defers. Every call returns the same buffer, so copy the key before calling again.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChunkDecoder implements Iterator {
  // each entry packs the resume position, the pending count and the buffer size to restore
  public final ArrayList stack = new ArrayList<>();

  public final ExpandBuffer buffer;

  public final int limit;

  public final byte[] input;
  /**
   * Offset where scanning resumes; -1 means the next key must come from stack.
   */
  public int pos;
  public int remaining;

  /**
   * With remaining 3, four bytes from offset become the key prefix, pos moves past them and
   * remaining ends at -1, which next() needs before it scans.
   */
  public ChunkDecoder(byte[] input, int offset, int remaining) {

    this.input = input;
    this.pos = offset;
    this.remaining = remaining;
    this.limit = 0;
    this.buffer = new ExpandBuffer(32);

    if (remaining >= 0) {

      int c = remaining + 1;
      buffer.append(input, pos, c);

      pos += c;
      this.remaining -= c;
    }
  }

  @Override
  public final boolean hasNext() {
    return pos >= 0 || !stack.isEmpty();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object next() {
    int p = pos;

    if (p < 0) {
      if (stack.isEmpty())
        throw new NoSuchElementException();

      long entry = (Long) stack.remove(stack.size() - 1);
      int packed = (int) entry;
      int start = (int) (entry >> 32);
      // Restoring the saved length drops the bytes of the branch just finished; buffer.size must
      // stay below 65536 to fit these 16 bits.
      int size = packed & 0xffff;
      buffer.size = size;
      int count = packed >>> 16;

      if (count > 1) {
        if ((p = decodeRun(start, count)) < 0)
          return buffer;
      } else {
        p = start + 1;
        byte b = input[start];
        size++;
        if (buffer.data.length < size) {
          var grown = new byte[Math.min(buffer.data.length * 2, size * 2)];
          System.arraycopy(buffer.data, 0, grown, 0, buffer.size);
          buffer.data = grown;
        }
        buffer.data[buffer.size++] = b;
      }
    }

    if (remaining < 0) {
      for (; ; ) {
        int next = p + 1;
        byte b = input[p];
        int token = b & 255;

        // Tokens of 32 and above carry a value; an even token means more follows after the value,
        // an odd one ends this path.
        if (token >= 32) {
          buffer.result = ByteTrie.decodeValue(input, next, token >> 1);
          if ((b & 1) == 0 && (this.limit <= 0 || buffer.size != this.limit)) {
            pos = ByteTrie.skipValue(next, token);
            return buffer;
          }
          pos = -1;
          return buffer;
        }

        if (this.limit > 0 && buffer.size == this.limit) {
          pos = -1;
          buffer.result = -1;
          return buffer;
        }

        // Tokens 1 to 15 open a list of token+1 branches, so 5 means 6; token 0 reads the count
        // minus one from the next byte.
        if (token < 16) {
          if (token == 0) {
            token = input[next] & 255;
            next = p + 2;
          }
          if ((p = decodeRun(next, token + 1)) < 0)
            return buffer;
        } else {// read run of literals
          int count = token - 15;
          if (this.limit > 0 && this.buffer.size + count > this.limit) {
            this.buffer.append(input, next, this.limit - buffer.size);
            break;
          }
          this.buffer.append(input, next, count);
          p = next + count;
        }
      }
    }

    pos = -1;
    buffer.result = -1;
    return buffer;
  }

  public final int decodeRun(int p, int count) {
    while (count > 5) {
      int head = p + 1;
      int next = p + 2;
      byte b = input[head];
      int kind = b & 255;
      if (kind >= 192) {
        if (kind < 240)
          next = p + 3;
        else if (kind < 254)
          next = p + 4;
        else
          next = (b & 1) + 3 + next;
      }
      // With 13 branches, 7 are pushed to resume at next and 6 go on; 6 splits into 3 and 3, so
      // the loop leaves at most 5.
      int half = count >> 1;
      stack.add((long) next << 32 | (count - half) << 16 | this.buffer.size);
      count = half;
      p = ByteTrie.readLength(input, head);
    }

    byte t = input[p];
    byte n = input[p + 1];
    p += 2;
    int token = n & 255;
    boolean last = (n & 1) != 0;

    int value = ByteTrie.decodeValue(input, p, token >> 1);
    int end = ByteTrie.skipValue(p, token);
    // Pushed before the branch byte is appended, so popping it cuts the key back to the shared
    // prefix; count-1 branches resume at end.
    stack.add((long) end << 32 | count - 1 << 16 | this.buffer.size);

    int needed = buffer.size + 1;
    if (buffer.data.length < needed) {
      var grown = new byte[Math.min(buffer.data.length * 2, needed * 2)];
      System.arraycopy(buffer.data, 0, grown, 0, buffer.size);
      buffer.data = grown;
    }
    buffer.data[buffer.size++] = t;

    if (last) {
      pos = -1;
      this.buffer.result = value;
      return -1;
    }

    return end + value;
  }
}
