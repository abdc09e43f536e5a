/*
 * Contract for creating a ResourceHandle from a Source2 through one method.
 */
package app.ui;

public interface Provider3 {
   ResourceHandle create(Source2 source);
}
