/*
 * Cannot be instantiated; loading the class creates three Dimensions objects and keeps none.
 */
package app.ui;

public final class ResourceRegistry {
	
    public static int instanceCount;
   
    static {
        new Dimensions();
        new Dimensions();
        new Dimensions();
    }

    private ResourceRegistry() {
    }
}
