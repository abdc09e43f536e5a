package app.ui;

public interface TextureLookup {
   /**
    * Returns the region for a texture name.
    */
   ImageRegion findTexture(String name);
}
