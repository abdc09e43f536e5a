/*
 * Builds a table of NamedTable entries that pair texture keys (forwardLinks) with palette keys
 * (reverseLinks) from a TextureLoader3. The first constructor makes a single entry under the given
 * name that lists every texture key. The second keeps only the texture keys whose first
 * dot-separated part matches that of the first item's texture label, groups them under that part,
 * and pairs them with palette keys by running position.
 */
package app.ui;

public final class ConfigBuilder {
   public final ArrayMap table = new ArrayMap();
   public final float scale;
   public final TextureLoader3 provider;
   public Bag source;
   public Bag items;

   public ConfigBuilder(String name, TextureLoader3 loader, Bag source, float scale) {
      this.provider = loader;
      this.source = source;
      this.scale = scale;
      NamedTable entry = new NamedTable(name);
      this.table.put(name, entry);
      BagIterator iterator = loader.textureIndex.getKeyOrder().iterator();

      while (iterator.hasNext()) {
         String key = (String)iterator.next();
         entry.forwardLinks.add(key);
         // Every texture key is paired with palette key 0, so reverseLinks repeats that key once
         // per texture key.
         entry.reverseLinks.add((String)loader.paletteIndex.getKeyOrder().get(0));
      }
   }

   public ConfigBuilder(TextureLoader3 loader, Bag items) {
      this.provider = loader;
      this.items = items;
      this.scale = 0.01752F;
      TextureRef ref = (TextureRef)items.get(0);
      TextureData texture = (TextureData)loader.textureList.getEntry(ref.index);
      String[] baseParts = texture.label.split("\\.");
      int index = 0;
      BagIterator iterator = loader.textureIndex.getKeyOrder().iterator();

      while (iterator.hasNext()) {
         String key = (String)iterator.next();
         String[] parts = key.split("\\.");
         // For example, label "hero.png" gives base "hero", so key "HERO.idle" matches regardless
         // of case and is filed under "HERO".
         if (parts[0].equalsIgnoreCase(baseParts[0])) {
            if (!this.table.containsKey(parts[0])) {
               this.table.put(parts[0], new NamedTable(key));
            }

            ((NamedTable)this.table.get(parts[0])).forwardLinks.add(key);
            ((NamedTable)this.table.get(parts[0])).reverseLinks.add((String)loader.paletteIndex.getKeyOrder().get(index++));
         }
      }
   }
}
