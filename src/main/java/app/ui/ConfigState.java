/*
 * Poolable record of naming and state fields plus an attribute map; reset() puts every field back
 * to what a no-argument instance starts with, so a pooled object is reused without stale values.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;
import java.util.HashMap;

public final class ConfigState implements Poolable, Job {
    public final HashMap attributes;
    public int version = 0;
    public String label;
    public String name;
    public String title;
    public boolean enabled = true;

    public ConfigState() {
        this.attributes = new HashMap();
    }

    public ConfigState(String name) {
        this();
        this.name = name;
    }

    @Override
    public void reset() {
        this.name = null;
        this.title = null;
        this.attributes.clear();
        this.version = 0;
        this.label = null;
        this.enabled = true;
    }
}
