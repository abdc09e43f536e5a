/*
 * Creates a SerializedLabelKey from a module name and path on each call.
 */
package app.ui;

final public class PairFactory implements SourceFactory {

    @Override
    public final Source createPair(String moduleName, String modulePath){
        return new SerializedLabelKey(moduleName, modulePath);
    }
}
