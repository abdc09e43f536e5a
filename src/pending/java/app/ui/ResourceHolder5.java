package app.ui;

/**
 * Holds a single resource source.
 */
public final class ResourceHolder5
{
    public final ResourceSource source;

    public ResourceHolder5(ResourceSource resource)
    {
        source = resource;
    }
}
