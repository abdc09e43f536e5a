/*
 * Reads a region key, an origin, a layer and a slot, then copies the origin and a cell's widget
 * type into a record of the matching chunk.
 */
package app.ui;

public final class PacketReader extends BaseRecord {
	public byte regionX;
	public byte regionY;
	public byte regionZ;
	public short originX;
	public short originY;
	public byte layer;
	public byte slot;

	/**
	 * Fields are read in this fixed order, which must match the order of the incoming data.
	 */
	@Override
	public final void read() {
		regionX = reader.get();
		regionY = reader.get();
		regionZ = reader.get();
		originX = reader.getShort();
		originY = reader.getShort();
		layer = reader.get();
		slot = reader.get();
	}

	@Override
	public final void apply() {
		final EntityManager2 gameWorld = GameGlobals.gameWorld;
		final byte cx = regionX;
		final byte cy = regionY;
		final byte cz = regionZ;
		// Each lookup that finds nothing returns with no change. The slot byte is sign-extended,
		// so values above 127 look up negative record ids.
		TileLayer3 chunk = (TileLayer3) gameWorld.disposables.get(ByteUtils.toInt24(cx, cy, cz));
		if (chunk == null) {
			return;
		}
		SceneLayer data;
		data = chunk.getBody();
		if (data == null) {
			return;
		}
		AbstractDataRecord chunkInfo;
		chunkInfo = data.findRecord((short) slot);
		if (chunkInfo == null) {
			return;
		}
		Event3 entity;
		entity = chunk.getCell(originX, originY, layer);
		if (entity != null) {
			chunkInfo.setHeaderLength(originX);
			chunkInfo.setDataLength(originY);
			chunkInfo.setWeight(entity.getWidgetType());
		}
	}
}
