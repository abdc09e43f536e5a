/*
 * Interface with one boolean query, isReady, for implementing types to answer.
 */
package app.ui;

public interface Activatable {
   boolean isReady();
}
