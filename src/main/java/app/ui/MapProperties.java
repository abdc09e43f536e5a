/*
 * Wraps an AttributeMap; putAll merges another instance's entries into it, and equality, hash and
 * text all delegate to the wrapped map.
 */
package app.ui;

import java.util.Objects;

public final class MapProperties {
	public final AttributeMap properties = new AttributeMap();

	public final void putAll(MapProperties properties) {
		AttributeMap target = this.properties;
		AttributeMap source = properties.properties;
		int sourceSize = source.size;
		// The target is sized for the sum of both counts before copying, and it is grown up front
		// only when its key table is too small; overlapping keys just leave it larger than needed.
		int tableSize = HashMath.tableSize(target.size + sourceSize,target.loadFactor);
		if(target.keys.length < tableSize) {
			target.resize(tableSize);
		}

		Object[] keyTable = source.keys;
		Object[] valueTable = source.values;
		// The loop walks the source's backing arrays directly, and null keys there mark empty
		// slots.
		for(int i = 0; i < keyTable.length; ++i) {
			Object key = keyTable[i];
			if(key != null) {
				target.put(key,valueTable[i]);
			}
		}
	}

	@Override
	public final String toString() {
		return "MapProperties{properties=" + this.properties + '}';
	}

	@Override
	public final boolean equals(Object o) {
		if(!(o instanceof MapProperties)) {
			return false;
		} else {
			MapProperties mapProperties = (MapProperties)o;
			return Objects.equals(this.properties,mapProperties.properties);
		}
	}

	@Override
	public final int hashCode() {
		return this.properties.hashCode();
	}
}
