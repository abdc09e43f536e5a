/*
 * Code-point iterator over a CharSequence that rewrites any segment needing it through the rule
 * table and then iterates the rewritten copy. next, current and previous read text3 forward
 * (direction 1) or backward (-1). A marked character makes scanForwardSegment, or the backward
 * walk in previous, find the segment's bounds, calling applyRulesToRange if rules apply, and
 * direction 0 then reads just that segment. advanceSegment and previous's direction-0 exit return
 * to text3 once a segment is used up; reset starts forward reading.
 */
package app.ui;

public final class VertexAttributes extends CharSeqIterator {
   /**
    * With assertions on, the checks below throw AssertionError on a broken precondition; with
    * assertions off they are skipped.
    */
   private static final boolean ASSERTIONS_DISABLED = !VertexAttributes.class.desiredAssertionStatus();

   public final NormalizerRules ruleTable;
   /**
    * The sequence given to reset; text is either this or buffer, and text == text3 tells which one
    * is being read.
    */
   public CharSequence text3;
   /**
    * startIndex and endIndex2 bound, in text3, the segment being read in direction 0.
    */
   public int startIndex;
   public int endIndex2;
   public int limit;
   public int direction;
   public StringBuilder buffer;

   public VertexAttributes(GlyphState device) {
      super(device);
      this.ruleTable = device.ruleTable;
   }

   @Override
   public boolean equals(Object other) {
      // Equal only with the same direction; in direction 0 both must read text3 or both a buffer,
      // and buffers match on segment start and offset within the buffer; otherwise pos is
      // compared.
      if (!(other instanceof Checked) || !super.equals(other)) {
         return false;
      } else if (!(other instanceof VertexAttributes)) {
         return false;
      } else {
         VertexAttributes that = (VertexAttributes)other;
         int dir = this.direction;
         if (dir != that.direction) {
            return false;
         } else if (dir == 0 && (this.text == this.text3) != (that.text == that.text3)) {
            return false;
         } else {
            return dir == 0 && this.text != this.text3
               ? this.startIndex == that.startIndex && this.pos - this.beginIndex == that.pos - that.beginIndex
               : this.pos == that.pos;
         }
      }
   }

   @Override
   public int hashCode() {
      // All instances hash to 42 with assertions off, which stays consistent with equals; with
      // assertions on it throws.
      if (ASSERTIONS_DISABLED) {
         return 42;
      } else {
         throw new AssertionError("hashCode not designed");
      }
   }

   @Override
   public void reset(int start, CharSequence sequence, boolean flag) {
      super.reset(start, sequence, flag);
      this.text3 = sequence;
      this.startIndex = start;
      this.limit = this.endIndex = sequence.length();
      this.direction = 1;
   }

   @Override
   public int next() {
      while (true) {
         if (this.direction > 0) {
            if (this.pos == this.endIndex) {
               return -1;
            }

            char ch = this.text.charAt(this.pos++);
            // A letter that matches the bit test or is followed by a combining mark may begin a
            // segment: step back, let scanForwardSegment bound or rewrite it, then read from the
            // resulting source.
            if (CharClassifier.isLatinLetter(ch) && ((ch & 0x1fff01) == 3841 || this.pos != this.endIndex && CharClassifier.isCombiningMark(this.text.charAt(this.pos)))) {
               this.pos--;
               this.scanForwardSegment();
               ch = this.text.charAt(this.pos++);
            }

            // A high surrogate followed by a low one is joined into one code point; lone
            // surrogates are returned as plain chars.
            if (Character.isHighSurrogate(ch) && this.pos != this.endIndex) {
               char low = this.text.charAt(this.pos);
               if (Character.isLowSurrogate(low)) {
                  this.pos++;
                  return Character.toCodePoint(ch, low);
               }
            }

            return ch;
         }

         // A used-up segment, or backward mode, switches through advanceSegment and loops;
         // otherwise the segment's next char is read.
         if (this.direction != 0 || this.pos == this.endIndex) {
            this.advanceSegment();
         } else {
            char ch = this.text.charAt(this.pos++);
            if (Character.isHighSurrogate(ch) && this.pos != this.endIndex) {
               char low = this.text.charAt(this.pos);
               if (Character.isLowSurrogate(low)) {
                  this.pos++;
                  return Character.toCodePoint(ch, low);
               }
            }

            return ch;
         }
      }
   }

   @Override
   public int previous() {
      while (true) {
         if (this.direction < 0) {
            if (this.pos == this.beginIndex) {
               return -1;
            }

            char ch = this.text.charAt(--this.pos);
            // Mirror of next: a combining mark that is preceded by a letter, or matches the bit
            // test, starts a backward walk from just after the mark.
            if (CharClassifier.isCombiningMark(ch) && ((ch & 0x1fff01) == 3841 || this.pos != this.beginIndex && CharClassifier.isLatinLetter(this.text.charAt(this.pos - 1)))) {
               int segmentEnd = this.pos + 1;
               this.pos = segmentEnd;
               if (!ASSERTIONS_DISABLED && (this.direction >= 0 || this.text != this.text3 || segmentEnd == this.beginIndex)) {
                  throw new AssertionError();
               }

               int prevHighClass = 0;

               // walk backwards to the start of the segment that needs the rules applied
               while (true) {
                  // The low byte of the lookup data is the code point's low class, and the rest is
                  // its high class.
                  int codePoint = Character.codePointBefore(this.text, segmentEnd);
                  int segmentStart = segmentEnd - Character.charCount(codePoint);
                  int data = this.ruleTable.lookup(codePoint);
                  int lowClass = data & 255;
                  if (lowClass == 0 && segmentEnd != this.pos) {
                     this.startIndex = this.beginIndex = segmentEnd;
                     break;
                  }
                  // Rules apply when this low class exceeds the high class of the code point after
                  // it, e.g. low class 5 followed by high class 3, or on two fixed data values;
                  // the start is then extended back across preceding code points with nonzero data
                  // while the last one included has data above 255.
                  if (lowClass != 0
                     && (prevHighClass != 0 && lowClass > prevHighClass
                     || data == 33154
                     || data == 33156)) {
                     while (data > 255 && segmentStart != 0) {
                        codePoint = Character.codePointBefore(this.text, segmentStart);
                        int previousStart = segmentStart - Character.charCount(codePoint);
                        data = this.ruleTable.lookup(codePoint);
                        if (data == 0) {
                           break;
                        }
                        segmentStart = previousStart;
                     }

                     // pos moves to the buffer's end so that previous reads the rewrite from its
                     // back.
                     this.applyRulesToRange(segmentStart, this.pos);
                     this.pos = this.endIndex;
                     break;
                  }

                  prevHighClass = data >> 8;
                  if (segmentStart == 0 || prevHighClass == 0) {
                     this.startIndex = this.beginIndex = segmentStart;
                     break;
                  }

                  segmentEnd = segmentStart;
               }

               if (!ASSERTIONS_DISABLED && this.pos == this.beginIndex) {
                  throw new AssertionError();
               }

               this.direction = 0;
               ch = this.text.charAt(--this.pos);
            }

            if (Character.isLowSurrogate(ch) && this.pos != this.beginIndex) {
               char high = this.text.charAt(this.pos - 1);
               if (Character.isHighSurrogate(high)) {
                  this.pos--;
                  return Character.toCodePoint(high, ch);
               }
            }

            return ch;
         }

         if (this.direction != 0 || this.pos == this.beginIndex) {
            if (!ASSERTIONS_DISABLED && (this.direction <= 0 || this.text != this.text3) && (this.direction != 0 || this.pos != this.beginIndex)) {
               throw new AssertionError();
            }

            // Leaving forward mode, the chars between startIndex and pos become a segment read
            // back in direction 0; backward mode starts only if that range is empty.
            if (this.direction > 0) {
               this.endIndex2 = this.endIndex = this.pos;
               if (this.pos != this.startIndex) {
                  this.direction = 0;
                  continue;
               }
            } else {
               // Leaving a rewritten segment restores text3 and places pos just before the
               // segment's original start.
               if (this.text != this.text3) {
                  this.text = this.text3;
                  this.endIndex2 = this.endIndex = this.pos = this.startIndex;
               }
            }

            this.direction = -1;
            this.beginIndex = 0;
         } else {
            char ch = this.text.charAt(--this.pos);
            if (Character.isLowSurrogate(ch) && this.pos != this.beginIndex) {
               char high = this.text.charAt(this.pos - 1);
               if (Character.isHighSurrogate(high)) {
                  this.pos--;
                  return Character.toCodePoint(high, ch);
               }
            }

            return ch;
         }
      }
   }

   @Override
   public long current() {
      while (true) {
         char ch;
         if (this.direction > 0) {
            if (this.pos == this.endIndex) {
               return -4294967104L;
            }

            ch = this.text.charAt(this.pos++);
            if (CharClassifier.isLatinLetter(ch) && ((ch & 0x1fff01) == 3841 || this.pos != this.endIndex && CharClassifier.isCombiningMark(this.text.charAt(this.pos)))) {
               this.pos--;
               this.scanForwardSegment();
               ch = this.text.charAt(this.pos++);
            }
         } else {
            if (this.direction == 0 && this.pos != this.endIndex) {
               ch = this.text.charAt(this.pos++);
            } else {
               this.advanceSegment();
               continue;
            }
         }

         // The char goes in the high 32 bits and CharInfo.flags in the low 32, so 'A' yields 0x41
         // above its flags; surrogate pairs are not joined here.
         return (long)ch << 32 | (long)CharInfo.flags(ch) & 4294967295L;
      }
   }

   @Override
   public void skipNext(int count) {
      // Stops early at the end, so skipNext(3) with two code points left moves two.
      while (count > 0 && this.next() >= 0) {
         count--;
      }
   }

   @Override
   public void skipPrevious(int count) {
      while (count > 0 && this.previous() >= 0) {
         count--;
      }
   }

   public void advanceSegment() {
      // From backward mode, the chars between pos and endIndex2 become a segment read forward in
      // direction 0; leaving a used-up rewrite restores text3 at the segment's end. Forward mode
      // then runs to limit.
      if (ASSERTIONS_DISABLED || (this.direction < 0 && this.text == this.text3 || this.direction == 0 && this.pos == this.endIndex)) {
         if (this.direction < 0) {
            this.startIndex = this.beginIndex = this.pos;
            if (this.pos != this.endIndex2) {
               this.direction = 0;
               return;
            }
         } else {
            if (this.text != this.text3) {
               this.text = this.text3;
               this.startIndex = this.beginIndex = this.pos = this.endIndex2;
            }
         }

         this.endIndex = this.limit;
         this.direction = 1;
      } else {
         throw new AssertionError();
      }
   }

   public void scanForwardSegment() {
      if (ASSERTIONS_DISABLED || this.direction > 0 && this.text == this.text3 && this.pos != this.endIndex) {
         int segmentStart = this.pos;
         int prevLowClass = 0;

         // walk forwards to the end of the segment that needs the rules applied
         while (true) {
            int codePoint = Character.codePointAt(this.text, segmentStart);
            int segmentEnd = segmentStart + Character.charCount(codePoint);
            int data = this.ruleTable.lookup(codePoint);
            int highClass = data >> 8;
            if (highClass == 0 && segmentStart != this.pos) {
               this.endIndex2 = this.endIndex = segmentStart;
               break;
            }

            // Forward mirror of the backward test: rules apply when the previous low class exceeds
            // this high class, e.g. 5 then 3, or on the two fixed data values, and the end then
            // extends over following code points whose data exceeds 255.
            if (highClass != 0 && (prevLowClass > highClass || data == 33154 || data == 33156)) {
               while (segmentEnd != this.limit) {
                  int nextCodePoint = Character.codePointAt(this.text, segmentEnd);
                  int nextEnd = segmentEnd + Character.charCount(nextCodePoint);
                  if (this.ruleTable.lookup(nextCodePoint) <= 255) {
                     break;
                  }
                  segmentEnd = nextEnd;
               }

               this.applyRulesToRange(this.pos, segmentEnd);
               this.pos = this.beginIndex;
               break;
            }

            prevLowClass = data & 255;
            // Segments that are not rewritten end at the limit or after a code point with low
            // class 0, and are read in place in text3.
            if (segmentEnd == this.limit || prevLowClass == 0) {
               this.endIndex2 = this.endIndex = segmentEnd;
               break;
            }

            segmentStart = segmentEnd;
         }

         if (ASSERTIONS_DISABLED || this.pos != this.endIndex) {
            this.direction = 0;
         } else {
            throw new AssertionError();
         }
      } else {
         throw new AssertionError();
      }
   }

   public void applyRulesToRange(int start, int end) {
      // Rewrites text3[start, end) into the reused buffer, keeps that range in
      // startIndex/endIndex2 for returning to text3, and points text and its bounds at the whole
      // buffer.
      if (this.buffer == null) {
         this.buffer = new StringBuilder();
      }

      this.buffer.setLength(0);
      this.ruleTable.applyRules(this.text3, start, end, new RuleOutput(this.ruleTable, this.buffer, end - start));
      this.startIndex = start;
      this.endIndex2 = end;
      this.text = this.buffer;
      this.beginIndex = 0;
      this.endIndex = this.buffer.length();
   }
}
