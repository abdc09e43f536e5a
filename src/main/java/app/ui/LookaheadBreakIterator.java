/*
 * Filters the boundaries of a base TextBoundary. next, previous and following take the base's
 * result and keep stepping the base while isBreakAt accepts it, so those positions are skipped.
 * isBreakAt runs forwardTable backwards over the text from the candidate and may test a kind 1
 * match again with backwardTable run forwards. Each navigation call clones the base text into a
 * fresh adapter held in breakIterator, so these reads leave the base's own text position alone.
 * The tables carry walking state, which isBreakAt resets before and after use.
 */
package app.ui;

import java.text.CharacterIterator;
import java.util.Objects;

public final class LookaheadBreakIterator extends TextBoundary {
   public TextBoundary base;
   public TextIterator breakIterator;
   public BreakTable forwardTable;
   public BreakTable backwardTable;

   /**
    * The second argument becomes backwardTable and the third forwardTable. A null forwardTable
    * turns filtering off, and a null backwardTable drops the kind 1 check.
    */
   public LookaheadBreakIterator(TextBoundary textBoundary, BreakTable breakTable, BreakTable breakTable1) {
      this.base = textBoundary;
      this.backwardTable = breakTable;
      this.forwardTable = breakTable1;
   }

   @Override
   public final boolean equals(Object o) {
      if(o == null) {
         return false;
      } else if(this == o) {
         return true;
      } else if(LookaheadBreakIterator.class != o.getClass()) {
         return false;
      } else {
         LookaheadBreakIterator other = (LookaheadBreakIterator)o;
         // breakIterator stays null until the first navigation call, so it is compared null-safely.
         return !this.base.equals(other.base)?false:(!Objects.equals(this.breakIterator, other.breakIterator)?false:(!this.forwardTable.equals(other.forwardTable)?false:Objects.equals(this.backwardTable, other.backwardTable)));
      }
   }

   /**
    * Uses only fields that equals also compares, so equal iterators hash alike. Only backwardTable
    * is hashed null-safely.
    */
   @Override
   public final int hashCode() {
      return Objects.hashCode(this.backwardTable) * 39 + this.forwardTable.hashCode() * 11 + this.base.hashCode();
   }

   /**
    * Starts from the superclass copy and replaces each non-null part with its own duplicate, so
    * the copy shares neither position nor table state with this one.
    */
   @Override
   public final LookaheadBreakIterator duplicate() {
      LookaheadBreakIterator copy = (LookaheadBreakIterator)super.duplicate();

      try {
         TextBoundary base = this.base;
         if(base != null) {
            copy.base = base.duplicate();
         }

         TextIterator iterator = this.breakIterator;
         if(iterator != null) {
            copy.breakIterator = iterator.copy();
         }

         BreakTable forward = this.forwardTable;
         if(forward != null) {
            copy.forwardTable = forward.duplicate();
         }

         BreakTable backward = this.backwardTable;
         if(backward != null) {
            copy.backwardTable = backward.duplicate();
         }

         return copy;
      } catch (CloneNotSupportedException e) {
         throw new TextException(e);
      }
   }

   @Override
   public final int first() {
      return this.base.first();
   }

   @Override
   public final int next() {
      int next;
      // A result of 0 or -1 is returned unfiltered, and so is any result when forwardTable is
      // null.
      if((next = this.base.next()) != 0 && next != -1 && this.forwardTable != null) {
         CharacterIterator text = (CharacterIterator)this.base.getText().clone();
         CharacterIteratorAdapter adapter = new CharacterIteratorAdapter(text);
         this.breakIterator = adapter;
         // The text end is never filtered, so reaching it ends the loop.
         int limit = adapter.length();
         // keep moving while isBreakAt reports a match
         for(; next != -1 && next != limit && this.isBreakAt(next); next = this.base.next()) {
         }
      }

      return next;
   }

   @Override
   public final int previous() {
      int prev;
      if((prev = this.base.previous()) != -1 && this.forwardTable != null) {
         CharacterIterator text = (CharacterIterator)this.base.getText().clone();
         CharacterIteratorAdapter adapter = new CharacterIteratorAdapter(text);
         this.breakIterator = adapter;
         int limit = 0;
         // The start of the text works as a limit because it is always kept as a break.
         for(; prev != -1 && prev != limit && this.isBreakAt(prev); prev = this.base.previous()) {
         }
      }

      return prev;
   }

   @Override
   public final int following(int offset) {
      int following;
      if((following = this.base.following(offset)) != -1 && this.forwardTable != null) {
         CharacterIterator text = (CharacterIterator)this.base.getText().clone();
         CharacterIteratorAdapter adapter = new CharacterIteratorAdapter(text);
         this.breakIterator = adapter;
         int limit = adapter.length();
         // Rejected breaks are skipped by stepping with next() rather than following().
         for(; following != -1 && following != limit && this.isBreakAt(following); following = this.base.next()) {
         }
      }

      return following;
   }

   @Override
   public final int last() {
      return this.base.last();
   }

   @Override
   public final CharacterIterator getText() {
      return this.base.getText();
   }

   @Override
   public final void setText(CharacterIterator text) {
      this.base.setText(text);
   }

   @Override
   public final Object clone() {
      return this.duplicate();
   }

   /**
    * Returns true when the candidate should be skipped: a forward match of kind 2, or a kind 1
    * match that backwardTable does not end in state 1. Relies on breakIterator having been set by
    * a navigation call.
    */
   public final boolean isBreakAt(int position) {
      int matchPosition = -1;
      int matchKind = -1;
      this.breakIterator.setPosition(position);
      BreakTable forward = this.forwardTable;
      forward.state = forward.startState;
      forward.lastCode = -1;
      // The table is walked backwards from the position: a space just before it is passed over,
      // any other character is stepped over again and read as the first one.
      if(this.breakIterator.previousCodePoint() != 32) {
         this.breakIterator.nextCodePoint();
      }

      // Each code point read backwards goes through forwardTable. The last accepting position and
      // its kind are kept, and reading stops once the state cannot continue or the text start is
      // passed.
      int c;
      while((c = this.breakIterator.previousCodePoint()) >= 0) {
         int state;
         if(BreakRules.isAccepting(state = this.forwardTable.transition(c))) {
            matchPosition = this.breakIterator.position();
            matchKind = this.forwardTable.kind();
         }

         if(!BreakRules.isContinuable(state)) {
            break;
         }
      }

      BreakTable forwardTable = this.forwardTable;
      forwardTable.state = forwardTable.startState;
      forwardTable.lastCode = -1;
      if(matchPosition >= 0) {
         if(matchKind == 2) {
            return true;
         }

         BreakTable backward;
         if(matchKind == 1 && (backward = this.backwardTable) != null) {
            backward.state = backward.startState;
            backward.lastCode = -1;
            // If no code point follows matchPosition, backState keeps its starting 4, which is not
            // 1, so the method returns true.
            int backState = 4;
            this.breakIterator.setPosition(matchPosition);
            int code;
            // From the match start the backward table reads forwards until the text ends or its
            // state cannot continue. Only a final state of 1 lets the match go unskipped.
            while((code = this.breakIterator.nextCodePoint()) != -1 && BreakRules.isContinuable(backState = this.backwardTable.transition(code))) {
            }

            BreakTable backwardTable = this.backwardTable;
            backwardTable.state = backwardTable.startState;
            backwardTable.lastCode = -1;
            if(backState != 1) {
               return true;
            }
         }
      }

      return false;
   }
}
