/*
 * Declares the sizing and validation calls that layout participants implement.
 */
package app.ui;

public interface Layoutable {
   void reset();

   void pack();

   float getMinWidth();

   float getMinHeight();

   float getPrefWidth();

   float getPrefHeight();

   void invalidate();

   void validate();
}
