/*
 * Drives one rotatable tile of a puzzle board, drawn as two badge sprites with separate textures
 * at the same place. The constructor derives a grid cell from the index, then computeOrientation
 * applies the board variant's start cell and angle or marks the tile finished. rotate turns
 * unfinished tiles in 90 degree steps. update repositions and scales both sprites from the board
 * state each frame, and dispose releases the textures.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TileRotator implements Disposable
{
	public final PuzzleScreen board;
	public final int index;

	public final int baseWidth;
	public final int baseHeight;

	public final Texture topTexture;
	public final Texture bottomTexture;

	/**
	 * Kept between 0 and below 360 by rotate; update copies it to both sprites.
	 */
	public float angle;
	/**
	 * Finished tiles ignore rotate.
	 */
	public boolean finished;

	public final Badge topSprite;
	public final Badge bottomSprite;

	/**
	 * Read by update as the tile's column and row unless the tile is selected; computeOrientation
	 * may replace the values derived from index.
	 */
	public int width;
	public int height;

	public TileRotator(PuzzleScreen board, int index, Bitmap topImage, Bitmap bottomImage)
	{
		this.board = board;
		angle = 0.0F;
		finished = false;
		this.index = index;
		// Four tiles per row: index 6 gives width 6 % 4 + 2 = 4 and height 6 / 4 + 1 = 2.
		int size = index % 4 + 2;
		width = size;
		size = index / 4 + 1;
		height = size;
		baseWidth = width;
		baseHeight = height;
		// This object owns these textures, and dispose releases them.
		Texture texture = new Texture(topImage);
		topTexture = texture;
		texture = new Texture(bottomImage);
		bottomTexture = texture;
		Badge badge = new Badge();
		topSprite = badge;
		topSprite.init();
		topSprite.layout.setTextures(topTexture);
		board.addChild(topSprite);
		badge = new Badge();
		bottomSprite = badge;
		bottomSprite.init();
		bottomSprite.layout.setTextures(bottomTexture);
		board.addChild(bottomSprite);
		// Needs board, index and the base size set first, and it reads board.variant.
		computeOrientation();
	}

	public static void rotate(TileRotator tile, boolean clockwise)
	{
		if (!tile.finished)
		{
			if (clockwise)
			{
				tile.angle += 90.0F;
			}
			else
			{
				tile.angle -= 90.0F;
			}

			// The approximate check snaps float drift near 360 back to 0, and the negative case
			// wraps, so 270 + 90 gives 0 and 0 - 90 gives 270.
			if (MathUtils.approxEqual(360.0F, tile.angle) || tile.angle > 360.0F)
			{
				tile.angle = 0.0F;
			}
			if (tile.angle < 0.0F)
			{
				tile.angle += 360.0F;
			}
		}
	}

	public final void update()
	{
		float baseScale = board.scale;
		int shift = 0;
		int col = width;
		int row = height;
		PuzzleScreen screen = board;
		float drawScale = screen.scale;
		int offsetX = screen.boardOffsetX();

		// The selected tile follows the board cursor, is shifted by 5% of a cell and is drawn 10%
		// larger; with scale 2 the shift is (int)(2 * -32 * 0.05) = -3.
		if (this == board.selected)
		{
			col = board.cursorCol;
			row = board.cursorRow;
			shift = (int)(board.scale * -32 * 0.05);
			drawScale = baseScale * 1.1F;
		}
		topSprite.setSize(32 * board.scale, 32 * board.scale);
		final Widget3 top = topSprite;
		final PuzzleScreen topBoard = board;
		// x adds the board origin, the left inset, 32 units per column at board scale, the shift
		// and boardOffsetX; y comes from PositionMath.computeY using the row.
		top.setPosition(topBoard.x + topBoard.insetLeft + 32 * (col * topBoard.scale) + shift + offsetX, PositionMath.computeY(row * 32, topBoard.scale, topBoard.y + topBoard.insetTop, shift));

		final LayoutCache topLayout = topSprite.layout;
		topLayout.scale = drawScale;
		topLayout.angle = angle;

		bottomSprite.setSize(32 * board.scale, 32 * board.scale);
		final Widget3 bottom = bottomSprite;
		final PuzzleScreen bottomBoard = board;
		bottom.setPosition(bottomBoard.x + bottomBoard.insetLeft + 32 * (col * bottomBoard.scale) + shift + offsetX, PositionMath.computeY(row * 32, bottomBoard.scale, bottomBoard.y + bottomBoard.insetTop, shift));

		final LayoutCache bottomLayout = bottomSprite.layout;
		bottomLayout.scale = drawScale;
		bottomLayout.angle = angle;
		// Only the bottom sprite takes the board's shade as its blend color.
		bottomLayout.setBlendColor(board.shade);
	}

	@Override
	public final void dispose()
	{
		// Only the textures are released; both badges remain children of the board.
		topTexture.dispose();
		bottomTexture.dispose();
	}

	public final void computeOrientation()
	{
		// Each variant gives listed tile indices a fixed start cell and angle and marks any other
		// index finished. A variant outside 0 to 3 returns and leaves the tile unfinished at its
		// derived cell.
		final int variant = board.variant;
		if (variant != 0)
		{
			if (variant != 1)
			{
				if (variant != 2)
				{
					if (variant != 3)
					{
						return;
					}
					int tile = index;
					if (tile != 0)
					{
						if (tile != 1)
						{
							if (tile != 4)
							{
								if (tile != 7)
								{
									if (tile != 8)
									{
										if (tile != 9)
										{
											if (tile != 10)
											{
												if (tile != 12)
												{
													if (tile != 13)
													{
														if (tile == 14)
														{
															width = 1;
															height = 1;
															angle = 180.0F;
														}
														else
														{
															// Only this fallback resets width, height and angle.
															// The other variants' fallbacks keep the current
															// values, which match these right after
															// construction.
															width = baseWidth;
															height = baseHeight;
															angle = 0.0F;
															finished = true;
														}
													}
													else
													{
														width = 4;
														height = 0;
														angle = 270.0F;
													}
												}
												else
												{
													width = 1;
													height = 2;
													angle = 180.0F;
												}
											}
											else
											{
												width = 6;
												height = 4;
												angle = 270.0F;
											}
										}
										else
										{
											width = 6;
											height = 2;
											angle = 270.0F;
										}
									}
									else
									{
										width = 3;
										height = 0;
										angle = 0.0F;
									}
								}
								else
								{
									width = 3;
									height = 5;
									angle = 90.0F;
								}
							}
							else
							{
								width = 2;
								height = 5;
								angle = 180.0F;
							}
						}
						else
						{
							width = 1;
							height = 3;
							angle = 270.0F;
						}
					}
					else
					{
						width = 5;
						height = 0;
						angle = 270.0F;
					}
				}
				else
				{
					int tile = index;
					if (tile != 0)
					{
						if (tile != 6)
						{
							if (tile != 7)
							{
								if (tile != 8)
								{
									if (tile != 9)
									{
										if (tile != 10)
										{
											if (tile != 11)
											{
												if (tile != 12)
												{
													if (tile != 13)
													{
														finished = true;
													}
													else 
													{
														width = 6;
														height = 2;
														angle = 180.0F;
													}
												}
												else
												{
													width = 6;
													height = 3;
													angle = 270.0F;
												}
											}
											else 
											{
												width = 3;
												height = 5;
												angle = 90.0F;
											}
										}
										else
										{
											width = 3;
											height = 0;
											angle = 90.0F;
										}
									}
									else
									{
										width = 5;
										height = 0;
										angle = 0.0F;
									}
								}
								else
								{
									width = 1;
									height = 1;
									angle = 0.0F;
								}
							}
							else
							{
								width = 1;
								height = 3;
								angle = 0.0F;
							}
						}
						else
						{
							width = 2;
							height = 5;
							angle = 180.0F;
						}
					}
					else
					{
						width = 1;
						height = 4;
						angle = 270.0F;
					}
				}
			}
			else
			{
				int tile = index;
				if (tile != 0)
				{
					if (tile != 1)
					{
						if (tile != 4)
						{
							if (tile != 5)
							{
								if (tile != 9)
								{
									if (tile != 13)
									{
										if (tile != 15)
										{
											finished = true;
										}
										else 
										{
											width = 6;
											height = 2;
											angle = 270.0F;
										}
									}
									else 
									{
										width = 4;
										height = 0;
										angle = 180.0F;
									}
								}
								else 
								{
									width = 2;
									height = 0;
									angle = 270.0F;
								}
							}
							else
							{
								width = 6;
								height = 4;
								angle = 180.0F;
							}
						}
						else
						{
							width = 5;
							height = 5;
							angle = 90.0F;
						}
					}
					else
					{
						width = 1;
						height = 3;
						angle = 270.0F;
					}
				}
				else
				{
					width = 3;
					height = 5;
					angle = 180.0F;
				}
			}
		}
		else
		{
			int tile = index;
			if (tile != 1)
			{
				if (tile != 5)
				{
					if (tile != 8)
					{
						if (tile != 10)
						{
							finished = true;
						}
						else
						{
							width = 6;
							height = 2;
							angle = 180.0F;
						}
					}
					else
					{
						width = 5;
						height = 5;
						angle = 90.0F;
					}
				}
				else
				{
					width = 1;
					height = 1;
					angle = 90.0F;
				}
			}
			else
			{
				width = 1;
				height = 4;
				angle = 270.0F;
			}
		}
	}
}
