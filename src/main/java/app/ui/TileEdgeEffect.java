/*
 * Draws an edge tile quad only for chunk 0, taking a frame from sheet 179 for diagonal edges or
 * sheet 163 for straight ones. The frame and the x-flip are chosen from the edge and neighbor
 * types. The effect reports itself ready once more than 750 clock units have passed since it was
 * created.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * 磁砖边缘特效
 */
public final class TileEdgeEffect extends Effect3 {

	public final byte      neighborType;
	public final byte      edgeType;
	public final long      created = Clock.getClock();
	public final boolean diagonal;   // False for straight edges, true for diagonal.

	public TileEdgeEffect(byte pos1, byte pos2, boolean diagonal) {
		this.edgeType = pos1;
		this.neighborType = pos2;
		this.diagonal = diagonal;
	}


	@Override
	public final void drawQuad(FlippedSpriteBatch batch, int chunk, int x, int y) {
		// Any chunk other than 0 draws nothing.
		switch (chunk) {
			case 0:
				if (this.diagonal) {
					int flip = 0;
					boolean flipAll = false;

					// When both types are equal, types 0 and 1 pick frame 2 and others pick frame
					// 1. Mismatched pairs pick frame 0 or 3, and some set the x-flip; for example,
					// neighbor 3 with edge 0 gives frame 0 flipped. Pairs not listed keep frame 0
					// with no flip.
					if (this.neighborType == this.edgeType) {
						if (edgeType != 1 && edgeType != 0) {
							flip = 1;
						}
						else {
							flip = 2;
						}
					}
					else {
						switch (this.neighborType) {
							case 0:
								if (this.edgeType == 3) {
									flip = 3;
								}
								else if (this.edgeType == 2) {
									flipAll = true;
									flip = 3;
								}
								break;

							case 1:
								if (this.edgeType == 3) {
									flip = 0;
								}
								else if (this.edgeType == 2) {
									flipAll = true;
									flip = 0;
								}
								break;

							case 2:
								if (this.edgeType == 1) {
									flip = 3;
								}
								else if (this.edgeType == 0) {
									flip = 0;
								}
								break;

							case 3:
								if (this.edgeType == 1) {
									flipAll = true;
									flip = 3;
								}
								else if (this.edgeType == 0) {
									flipAll = true;
									flip = 0;
								}
								break;
						}
					}
					final Texture texture = TileMapRegistry.INSTANCE.findFrame((byte) 0, 179, false).getFrame(flip).getTexture();

					// flipAll is passed as the first flip flag of draw.
					batch.draw(texture, x, y, texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), flipAll, false);
				}
				else {
					SpriteSheet tcl = TileMapRegistry.INSTANCE.findFrame((byte) 0, 163, false);
					// Straight edges use frame 0 for edge types 0 and 1, frame 1 otherwise, and
					// set the x-flip only for edge type 3.
					final Texture texture = tcl.getFrame((this.edgeType != 1 && this.edgeType != 0) ? 1 : 0).getTexture();
					
					batch.draw(texture, x, y, texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), this.edgeType == 3, false);
				}
				return;
		}
	}

	@Override
	public final boolean isReady() {
		// The comparison is strict, so exactly 750 units after creation is not yet ready.
		return (Clock.clock - this.created) > 750;
	}

}
