/*
 * Reads a tile position and a reverse flag from the record, then adds a TileRenderer3 effect to
 * that cell of the player's tile layer. If the layer or the cell is missing, apply does nothing.
 */
package app.ui;

public final class TileUpdateAction extends BaseRecord {

	public short tileX;
	public short tileY;
	public boolean reverse;
	
	@Override
	public final void read() {
		tileX = reader.getShort();
		tileY = reader.getShort();
		// Only a byte of exactly 1 sets reverse; every other value reads as false.
		reverse = (reader.get() & 0xFF) == 1;
	}

	@Override
	public final void apply() {
		GameClient handler = getAttachment();
		short tileX = this.tileX;
		short tileY = this.tileY;
		boolean pause = this.reverse;
		TileLayer3 tileLayer = handler.entityManager.getPlayerTile();
		if(tileLayer == null){
			return;
		}
		Event3 cell = tileLayer.getCell(tileX, tileY, 0);
		if(cell == null){
			return;
		}
		if(pause){
			cell.addEffect(new TileRenderer3(tileLayer, cell, cell.getType(), false, true, false));
		}else{
			// Only the non-reverse path empties the existing effects before adding its renderer.
			if (cell.effects != null){
				cell.effects.clear();
			}
			cell.addEffect(new TileRenderer3(tileLayer, cell, cell.getType(), true, false, false));
		}
	}

}
