/*
 * Holds one static ObjectHolder wrapping the secondary service instance's primaryService, created
 * when the class loads.
 */
package app.ui;

public abstract class SharedResources {
    public static final ObjectHolder SHARED_SKIN = new ObjectHolder(ServiceLocator.getSecondaryInstance().primaryService);
}
