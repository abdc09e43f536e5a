/*
 * Base for items shown in a MenuBase, holding a title, a subtitle, an enabled flag and an optional
 * style, with each subclass building its own view for a panel and width. Listeners live in a
 * PropertyChangeSupport that is created only on the first addChangeListener. Until then setEnabled
 * and fireChange notify nobody, and removeChangeListener does nothing.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class ObservableItem
{
    public String title;
    public String subtitle;
    public boolean enabled = true;
    /** Style of the item's button; the button's default style when null. */
    public String styleOverride;

    public ObservableItem()
    {
    }

    public ObservableItem(String title)
    {
        this();
        this.title = title;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setEnabled(boolean val)
    {
        boolean old = enabled;
        enabled = val;
        PropertyChangeSupport log = listeners;
        if (log != null)
        {
            // PropertyChangeSupport drops the event when the old and new values are equal, so
            // setting the same flag twice notifies only once.
            log.firePropertyChange("enabled", old, val);
        }
    }

    public PropertyChangeSupport listeners;
    public abstract Widget3 createView(MenuBase panel, int width);

    public final void addChangeListener(PropertyChangeListener listener)
    {
        PropertyChangeSupport log;
        if ((log = listeners) == null)
        {
            listeners = log = new PropertyChangeSupport(this);
        }
        log.addPropertyChangeListener(listener);
    }

    public final void removeChangeListener(PropertyChangeListener listener)
    {
        PropertyChangeSupport log;
        if ((log = listeners) != null)
        {
            log.removePropertyChangeListener(listener);
        }
    }

    public final void fireChange(String property, String oldVal, String newVal)
    {
        PropertyChangeSupport log;
        if ((log = listeners) != null)
        {
            log.firePropertyChange(property, oldVal, newVal);
        }
    }
}
