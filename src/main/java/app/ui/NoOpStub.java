/*
 * TableView subclass that adds nothing beyond the parent's no-argument construction.
 */
package app.ui;

public final class NoOpStub extends TableView {

    public NoOpStub() {
        super();
    }

}
