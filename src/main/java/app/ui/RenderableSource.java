/*
 * Declares one call that fills a Bag with renderables, given a Factory2 pool.
 */
package app.ui;

public interface RenderableSource {

    void getRenderables(Bag results, Factory2 pool);
}
