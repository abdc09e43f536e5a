/*
 * Map tile whose id, variant and surface height are read from a MapLoader's tile arrays, indexed
 * by kind and by base coordinates. The constructor copies the variant into state and then computes
 * the height into time. The blocking, climbing and damage checks each look up the tile id again on
 * every call.
 */
package app.ui;

public class MapTile extends TimedEntity {

	public final MapLoader mapData;

	public <G extends MapLoader & Parent> MapTile(TiledRouteBase route, G grid, short x, short y, byte kind) {
		super(route, grid, x, y, kind);
		// mapData must be assigned before the next two calls, because both of them read the grid
		// through this field.
		this.mapData = grid;
		this.state = this.getTileVariant();
		this.updateSurfaceHeight();
	}

	@Override
	public final boolean isTransparent() {
		return false;
	}

	@Override
	public final boolean isBlocked() {
		// Tile 105 is never blocked, whatever bits its state holds.
		if (this.getTileId() == 105) {
			return false;
		} else {
			switch (this.getTileId()) {
				case 90 :
				case 91 :
				case 92 :
				case 93 :
					return true;
				default :
					// Otherwise the tile is blocked when the top bit of state's low byte is set.
					// For example, a variant of 0x80 blocks and 0x7F does not.
					return ((byte) this.state & -128) != 0;
			}
		}
	}

	@Override
	public final boolean isClimbable(byte direction) {
		return this.getTileId() == 21 || this.getTileId() == 19 || this.getTileId() == 16 || this.getTileId() == 17;
	}

	@Override
	public final boolean isDamaging() {
		// The codes are the tile id cast to a byte. So -88 and -87 match ids whose low byte is
		// 0xA8 or 0xA9, such as 168 and 169.
		return this.getCode() == 33 || this.getCode() == -88 || this.getCode() == -87;
	}

	@Override
	public byte getCode() {
		return (byte) this.getTileId();
	}

	public short getTileId() {
		return this.mapData.tileData[this.kind][0][this.baseX][this.baseY];
	}

	public short getTileVariant() {
		return this.mapData.tileData[this.kind][1][this.baseX][this.baseY];
	}

	// Special tiles on layer 3 have fixed heights; everything else is sampled from the map data.
	public final void updateSurfaceHeight() {
		final TileLayer3 tileLayer;
		if ((tileLayer = this.layer).baseType == 3) {
			switch (tileLayer.getKey()) {
				case 573 :
					this.time = 289.0F;
					return;
				case 574 :
					this.time = 257.0F;
					return;
				case 575 :
					this.time = 225.0F;
					return;
				case 576 :
					this.time = 193.0F;
					return;
				case 577 :
					this.time = 161.0F;
					return;
				case 579 :
					this.time = 129.0F;
					return;
				case 580 :
					this.time = 115.0F;
					return;
				case 581 :
					this.time = 65.0F;
					return;
				case 582 :
					this.time = 1.0F;
					return;
				case 583 :
					this.time = 65.0F;
					return;
				default :
			}
		}

		MapLoader loader;
		(loader = this.mapData).prepare();
		MapLoader grid;
		this.time = (grid = this.mapData).probabilityMap.sampleLayer(this.kind, this.baseX, this.baseY);
	}
}
