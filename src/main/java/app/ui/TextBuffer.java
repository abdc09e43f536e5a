/*
 * Holds name and value builders, a position and a token list.
 */
package app.ui;

public final class TextBuffer {

   static final boolean assertionsOff = !TextBuffer.class.desiredAssertionStatus();
   public final StringBuilder nameBuf = new StringBuilder();
   public final StringBuilder valueBuf = new StringBuilder();
   public int line;
   public int column;
   public final ListBuffer tokens = new ListBuffer();


   /**
    * Only nameBuf is checked, so a buffer that has text in valueBuf or tokens still counts as
    * empty.
    */
   public final boolean isEmpty() {
      return this.nameBuf.length() == 0;
   }
}
