/*
 * Callback interface that receives three int values in a single call.
 */
package app.ui;

public interface TripleIntCallback {
    void onTriple(int first, int second, int third);
}
