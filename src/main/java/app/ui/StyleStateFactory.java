/*
 * Factory whose newObject returns a new StyleState on each call.
 */
package app.ui;

public final class StyleStateFactory extends Factory2 {

    @Override
    public final Object newObject() {
        return new StyleState();
    }

}
