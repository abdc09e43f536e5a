/*
 * Disposes the Chain passed to either callback, whether a value arrives or the source completes.
 */
package app.ui;

public final class ChainDisposeHandler implements ValueListener {

    @Override
    public final void onComplete(Object paramObj) {
        ((Chain) paramObj).dispose();
    }
    
    @Override
    public final void onValue(Object paramObj) {
    	((Chain) paramObj).dispose();
    }
    
}
