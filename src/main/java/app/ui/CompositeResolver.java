/*
 * Chains several resolvers behind one interface, asking each in array order for a name and
 * stopping at the first source that exists.
 */
package app.ui;

public final class CompositeResolver implements LoaderConfig {
   public final LoaderConfig[] resolvers;

   public CompositeResolver(LoaderConfig... resolvers) {
      this.resolvers = resolvers;
   }

   // Returns the first available source; otherwise whatever the last resolver returned.
   @Override
   public final Source2 resolve(String name) {
      Source2 result = null;
      LoaderConfig[] candidates = this.resolvers;

      for (int index = 0; index < candidates.length; ++index) {
         // A later null result replaces an earlier non-existent one, and with an empty array the
         // method returns null.
         if ((result = candidates[index].resolve(name)) != null && result.exists()) {
            return result;
         }
      }

      return result;
   }
}
