/*
 * Carries no data; applying it calls removeEntity for each key the attachment's entity manager
 * enumerates from its entities.
 */
package app.ui;

import java.util.Enumeration;

public final class TableLoader extends BaseRecord {
  @Override
  public final void read() {
  }

  @Override
  public final void apply() {
    EntityManager2 manager = this.getAttachment().entityManager;
    Enumeration keys = manager.entities.keys();

    while (keys.hasMoreElements()) {
      manager.removeEntity((CacheKey2) keys.nextElement());
    }

  }
}
