/*
 * Base class that connects TextTransform's escaping calls to hooks implemented by subclasses.
 * appendEscaped replaces the contents of out, while appendUnescaped appends to it. Both write
 * through a RuleCallback built on this table. The query methods pass through chains of names, and
 * the chain ends throw IllegalStateException unless a subclass overrides one of them.
 */
package app.ui;

public abstract class TextEscaper extends TextTransform {
   public final RangeTable table;

   public TextEscaper(RangeTable table) {
      this.table = table;
   }

   @Override
   public final StringBuilder appendEscaped(CharSequence text, StringBuilder out) {
      // out must be a different object from text. Here out is cleared before text is read, so
      // passing the same object would erase the input.
      if (out == text) {
         throw new IllegalArgumentException();
      } else {
         out.setLength(0);
         // The capacity hint is the input length, since out starts empty.
         RuleCallback writer = new RuleCallback(this.table, out, text.length());
         this.escapeInto(text, writer);
         return out;
      }
   }

   public abstract void escapeInto(CharSequence text, RuleCallback writer);

   @Override
   public final StringBuilder appendUnescaped(CharSequence text, StringBuilder out) {
      if (out == text) {
         throw new IllegalArgumentException();
      } else {
         // The hint is the existing length of out plus the input, because the new output is
         // appended after what out already holds.
         RuleCallback writer = new RuleCallback(this.table, out, out.length() + text.length());
         this.escapeTailInto(text, true, writer);
         return out;
      }
   }

   public abstract void escapeTailInto(CharSequence text, boolean flag, RuleCallback writer);

   @Override
   public boolean isSafe(CharSequence text) {
      // Text counts as safe only when countRuns covers all of it. For a length of 5, a result of 5
      // is true and a result of 3 is false.
      return text.length() == this.countRuns(text);
   }

   public abstract int escapedLength(int value);

   @Override
   public EmptyHolderB encode(CharSequence text) {
      // Safe text gets sharedPoolB and any other text gets sharedPoolA.
      return this.isSafe(text) ? SharedPools.sharedPoolB : SharedPools.sharedPoolA;
   }

   // TextTransform's members under the subclasses' names (the code doesn't give the joins): each
   // hands on to the next name, and a subclass writes one of them.
   @Override
   public int countRuns(CharSequence text) {
      return this.countSegments(text);
   }

   public int countSegments(CharSequence text) {
      return this.safePrefixLength(text);
   }

   public int safePrefixLength(CharSequence text) {
      // A subclass must override this or countSegments, or every isSafe call will throw.
      throw new IllegalStateException("the normalizer gives no span");
   }

   @Override
   public boolean isControl(int codePoint) {
      return this.isSafeBreak(codePoint);
   }

   public boolean isSafeBreak(int codePoint) {
      return this.hasBoundaryBefore(codePoint);
   }

   public boolean hasBoundaryBefore(int codePoint) {
      throw new IllegalStateException("the normalizer gives no boundary test");
   }

   @Override
   public boolean isWhitespace(int codePoint) {
      return this.hasSingleWidth(codePoint);
   }

   public boolean hasSingleWidth(int codePoint) {
      return this.isInert(codePoint);
   }

   public boolean isInert(int codePoint) {
      throw new IllegalStateException("the normalizer gives no inert test");
   }
}
