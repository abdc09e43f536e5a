/*
 * Animates a host entity moving across a board cell over about one second. Each draw picks one of
 * three frames by elapsed time and swaps tile textures in a 2×3 block of map cells around the
 * board position. It takes them from one of four tables chosen by map level and by whether
 * mirrored differs from retreating. scrollView moves the host's position offset alongside. After
 * 1000 ms isReady clears the offset, and for a retreating host it starts the next movement.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ScrollEffect extends Effect3 {
	public final Event3 board;
	public final Entity2 host;
	public final long startTime;
	public final boolean retreating;
	/**
	 * Each table is indexed [frame][column 0..2][row 0..1] and holds texture numbers.
	 */
	public final short[][][] stagesLeft;
	public final short[][][] stagesRight;
	public final short[][][] stagesLeftAlt;
	public final short[][][] stagesRightAlt;
	public final boolean mirrored;
	public ScrollEffect(Event3 board, Entity2 host, boolean mirrored, boolean retreating) {
		startTime = Clock.getClock();
		stagesLeft = new short[][][] {
			{ { 720, 721 }, { 728, 729 }, { 736, 737 }, },
			{ { 778, 779 }, { 786, 787 }, { 794, 795 }, },
			{ { 776, 777 }, { 784, 785 }, { 792, 793 }, },
		};
		stagesRight = new short[][][] {
			{ { 731, 732 }, { 739, 740 }, { 747, 748 }, },
			{ { 782, 783 }, { 790, 791 }, { 798, 799 }, },
			{ { 780, 781 }, { 788, 789 }, { 796, 797 }, },
		};
		stagesLeftAlt = new short[][][] {
			{ { 640, 641 }, { 648, 649 }, { 656, 657 }, },
			{ { 642, 643 }, { 650, 651 }, { 658, 659 }, },
			{ { 644, 645 }, { 652, 653 }, { 660, 661 }, },
		};
		stagesRightAlt = new short[][][] {
			{ { 664, 665 }, { 672, 673 }, { 680, 681 }, },
			{ { 666, 667 }, { 674, 675 }, { 682, 683 }, },
			{ { 668, 669 }, { 676, 677 }, { 684, 685 }, },
		};
		this.board = board;
		this.host = host;
		this.mirrored = mirrored;
		this.retreating = retreating;
		// A retreating host starts displaced at once, at offset (-20, -12), or y +12 when
		// mirrored.
		if (retreating) {
			scrollView(0L);
		}
		if(host.isSelectable()) GameGlobals.versionInfo.setTransition(true);
	}
	
	@Override
	public final void drawQuad(FlippedSpriteBatch spriteBatch, int stage, int textureNumber, int texture) {
		if (stage != 0) {
			return;
		}
		long timeElapsed = Clock.clock - startTime;
		int frame;
		// Frames run first, 1, third, then 0 as time passes; retreating swaps the first and third.
		if (timeElapsed < DirectionUtil.widthLarge) {
			frame = retreating ? 2 : 0;
		} else if (timeElapsed < 500) {
			frame = 1;
		} else if (timeElapsed < 750) {
			frame = retreating ? 0 : 2;
		} else {
			frame = 0;
		}
		scrollView(timeElapsed);
		short[][][] frames = board.getMap().getLevel() == 1 ? ((mirrored != retreating) ? stagesLeftAlt : stagesRightAlt) : ((mirrored != retreating) ? stagesLeft : stagesRight);
		for (int y = -1; y < 1; y++) {
			// cell offsets -1..1 map to frame rows 0..2
			for (int x = -1; x < 2;) {
				Event3 c = board.getMap().getCell(board.getX() 
						+ y, board.getY() + x, 0);
				// The cell above is read with x before ++x, so cell offset and table index differ
				// by one.
				short animTex = frames[frame][++x][y + 1];
				if(c!=null)	c.setTile(c.getState(), animTex);
			}
		}
	}

	@Override
	public final boolean isReady() {
		if (Clock.clock - startTime > 1000) {
			host.getStateMachine().positionOffset.setZero();
			if(retreating)
			{
				if(host.isSelectable())
				{
					GameGlobals.versionInfo.moveAlongPath((byte) 3, false, false); 
					if(host == GameGlobals.gameWorld.player) GameGlobals.versionInfo.setTransition(false);
				}
				else host.pathing.startAction(MoveCommand.DEFAULT, false);
			}
			return true;
		}
		return false;
	}

	/**
	 * Unless retreating, nothing moves until widthLarge has passed and time then counts from it. x
	 * changes one unit per 50 ms and y one per 80 ms. Retreating climbs from (-20, -12) toward
	 * zero, e.g. at 1000 ms x = 20 - 20 = 0 and y = 12 - 12 = 0.
	 */
	public final void scrollView(long timeElapsed) {
		if (timeElapsed > DirectionUtil.widthLarge || retreating) {
			boolean loops = retreating;
			timeElapsed = loops ? timeElapsed : timeElapsed- DirectionUtil.widthLarge;
			int xCoord = (int)(timeElapsed/50);
			int yCoord=(int)(timeElapsed/80);
			if (retreating) {
				host.template.facing = 3;
				xCoord = xCoord - 20;
				yCoord = yCoord - 12;
				if (mirrored) yCoord*=-1;
			} else
			{
				// Forward motion holds y at 0 for the first two steps.
				yCoord = yCoord < 2 ? 0 : yCoord - 2;
				xCoord*=-1;
				if(mirrored) yCoord*=-1;
			}
			Vector3 offset = host.getStateMachine().positionOffset;
			offset.x = xCoord;
			offset.y = yCoord;
			offset.z = 0f;
		}
	}

}
