package app.ui;

public final class ResourceLoader2 extends AsyncResourceLoader {
   public LoadedResource pending;

   public ResourceLoader2(FileResolver resolver) {
      super(resolver);
   }

   @Override
   public final Object loadSync(ResourceManager manager, String fileName, Source2 file, LoadParams parameter) {
      ResourceParams params = (ResourceParams)parameter;
      // The result made by loadAsync is handed over once, and the field is cleared so a later load
      // cannot return it again.
      LoadedResource result = this.pending;
      this.pending = null;
      return result;
   }

   @Override
   public final void loadAsync(ResourceManager manager, String fileName, Source2 file, LoadParams parameter) {
      ResourceParams params = (ResourceParams)parameter;
      this.pending = ServiceRegistry.inputHandler.read(file);
   }

   @Override
   public final Bag getDependencies(String fileName, Source2 file, LoadParams parameter) {
      ResourceParams params = (ResourceParams)parameter;
      return null;
   }
}
