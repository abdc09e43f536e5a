/*
 * Parses a sprite-atlas binary from a byte source once, at construction, into a header of frame
 * sets. Each set holds per-frame durations and transform data. The lookup methods then read that
 * parsed header. getTotalFrames sums durations, findFrameIndex maps a time slot to a frame with
 * looping, emitParticle fills a pooled sprite entry, and computeFrameTransform builds a 2x2
 * matrix. header.version serves as the number of frame sets throughout.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SpriteAtlasLoader
{
	public final ByteSource2 source;
	public final boolean littleEndian;
	public final IndexHeader header = new IndexHeader();

	public final Vector2 pivot = new Vector2();
	public final Counter transform = new Counter();
	/**
	 * size and position are scratch vectors that emitParticle overwrites on every call.
	 */
	public final Vector2 size = new Vector2();
	public final Vector2 position = new Vector2();

	public SpriteAtlasLoader(ByteSource2 source, boolean littleEndian)
	{
		this.source = source;
		this.littleEndian = littleEndian;
		parse();
	}

	public final int getTotalFrames(int setIndex)
	{
		// Returns the sum of the frame durations, not the frame count. An out-of-range set gives
		// -1.
		if (setIndex < 0 || setIndex >= header.version)
			return -1;
		SessionInfo as = header.entries[setIndex];
		RenderStats[] stats = as.entries;
		int total = 0;
		for (int i = 0; i < as.sessionId; i++)
			total += stats[i].flag;
		return total;
	}
	
	public final int findFrameIndex(int timeSlot, short setIndex)
	{
		if (setIndex < 0 || setIndex >= header.version)
			return -1;
		SessionInfo as = header.entries[setIndex];
		RenderStats[] stats = as.entries;
		
		// Example with durations 3 and 5: a timeSlot of 4 returns frame 1 in the first pass.
		int remaining = timeSlot;
		short total = 0;

		// Первый проход: находим, в каком диапазоне лежит timeSlot
		for (int i = 0; i < as.sessionId; i++)
		{
			int dur = stats[i].flag;
			if (remaining < dur)
			{
				return i;
			}
			remaining -= dur;
			total += dur;
		}

		// When every duration is zero, the result is frame 0 without dividing.
		if (total == 0)
			return 0;

		// Если timeSlot >= total, ищем соответствующий кадр в бесконечно повторяющейся последовательности
		// (то есть через остаток от деления)
		int modSlot = remaining % total;
		for (int i = 0; i < as.sessionId; i++)
		{
			int dur = stats[i].flag;
			if (modSlot < dur)
			{
				return i;
			}
			modSlot -= dur;
		}

		return 0;
	}

	/**
	 * Генерирует частицу по ее идентификатору.
	 * 
	 * @param index номер набора кадров (sprite index)
	 * @param frameIdx индекс кадра в sprite
	 */
	public final boolean emitParticle(short index, int frameIdx, ParticleRenderer player, float xPlus, float yPlus)
	{
		if (index < 0 || index >= header.version)
			return false;
		SessionInfo as = header.entries[index];
		// The entry is taken from the pool before frameIdx is checked, so it is returned to the
		// pool on the failure path.
		SpriteEntry effect = (SpriteEntry) player.effectPool.obtain(); 
		if (frameIdx < 0 || frameIdx >= as.sessionId){
			player.effectPool.free(effect);
			return false;
		}
		SpriteData3 fd = as.entries[frameIdx].stats;
		// Set type 1 also stores the frame data as owner. Types 1 and 2 copy offsets. Type 0 sets
		// only the level, and other types leave the pooled values as they are.
		switch (as.flags)
		{
			case 1:
			{
				effect.level = fd.frame;
				effect.owner = fd;
				effect.startIndex = fd.offsetX;
				effect.count = fd.offsetY;
				break;
			}
			case 2:
			{
				effect.level = fd.frame;
				effect.startIndex = fd.offsetX;
				effect.count = fd.offsetY;
				break;
			}
			case 0:
			{
				effect.level = fd.frame;
				break;
			}
		}
		effect.startIndex += xPlus;
		effect.count += yPlus;
		SpriteRenderer frames = player.frames;
		// The frame's bounds centre the entry: each axis gets position minus half the size. The y
		// offset is negated after xPlus and yPlus are added.
		frames.getBounds(effect.level, size, position);
		effect.scale = position.x - size.x / 2f;
		effect.alpha = position.y - size.y / 2f;
		effect.count = -effect.count;
		player.activeEffects.add(effect);
		return true;
	}

	/**
	 * @param matrix 2x2 Matrix of short's
	 */
	public static boolean computeFrameTransform(SessionInfo as, int frameIndex, Counter transform2, short[] matrix, Vector2 pivot)
	{
		if (frameIndex < 0 || frameIndex >= as.sessionId)
			return false;
		SpriteData3 fd = as.entries[frameIndex].stats;
		switch (as.flags)
		{
			case 1:
			{
				transform2.value = fd.frame;
				// fd.flags is an angle in units of 1/65536 of a turn. Sine and cosine are scaled
				// by 4096. For flags 16384 (a quarter turn), sin is 4096 and cos is 0.
				int sin = (int)(Math.sin(fd.flags * Math.PI * 2.0 / 65536.0) * 4096.0);
				int cos = (int)(Math.cos(fd.flags * Math.PI * 2.0 / 65536.0) * 4096.0);
				if (matrix != null)
				{
					// Each rotation term is multiplied by 256 and divided by that axis's scale.
					// With srcX 4096, a sin of 4096 gives matrix[1] of 256.
					matrix[0] = (short)((cos * 256) / fd.srcX);
					matrix[1] = (short)((sin * 256) / fd.srcX);
					matrix[2] = (short)((-sin * 256) / fd.srcY);
					matrix[3] = (short)((cos * 256) / fd.srcY);
				}
				pivot.x = fd.offsetX;
				pivot.y = fd.offsetY;
				break;
			}
			case 2:
			{
				transform2.value = fd.frame;
				if (matrix != null)
				{
					matrix[0] = 256;
					matrix[1] = 0;
					matrix[2] = 0;
					matrix[3] = 256;
				}
				pivot.x = fd.offsetX;
				pivot.y = fd.offsetY;
				break;
			}
			case 0:
			{
				transform2.value = fd.frame;
				if (matrix != null)
				{
					matrix[0] = 256;
					matrix[1] = 0;
					matrix[2] = 0;
					matrix[3] = 256;
				}
				break;
			}
			// An unknown set type clears the transform value but still returns true.
			default:
				transform2.value = 0;
				break;
			}
		return true;
	}

	public final void parse()
	{
		java.nio.ByteBuffer buffer = source.getBuffer(littleEndian);
		// The header reads take 16 bytes, then 32 more, so the frame-set records start right after
		// at 48.
		final int magic = buffer.getInt();
		buffer.getShort();
		buffer.getShort();
		buffer.getInt();
		buffer.getShort();
		buffer.getShort();
		// Only these two magic values are accepted. Any other value falls through to the
		// exception.
		for (int value : new int[]
		{ 1312902738, 1313685842 })
		{
			if (magic == value)
			{
				byte[] magicBytes = new byte[4];
				buffer.get(magicBytes);
				buffer.getInt();
				this.header.version = buffer.getShort();
				buffer.getShort();
				buffer.getInt();
				this.header.offset = buffer.getInt();
				this.header.length = buffer.getInt();
				buffer.getLong();
				/* Read in frame sets */
				this.header.entries = new SessionInfo[this.header.version];
				for (int i = 0; i < this.header.version; i++)
				{
					// Each frame-set record is 16 bytes at an absolute position: count, type,
					// three skipped shorts, and a table offset.
					buffer.position(48 + i * 16);				
					SessionInfo as = new SessionInfo();
					as.sessionId = buffer.getInt();
					as.flags = buffer.getShort();
					buffer.getShort();
					buffer.getShort();
					buffer.getShort();
					as.timestamp = buffer.getInt();
					as.entries = new RenderStats[as.sessionId];
					/* Frame offsets */
					for (int j = 0; j < as.sessionId; j++)
					{
						// Frame table entries are 8 bytes each, relative to header.offset plus 24
						// plus the set's offset. entry.count holds the data offset and entry.flag
						// holds the duration.
						buffer.position(this.header.offset + 24 + j * 8 + as.timestamp);
						RenderStats entry = new RenderStats();
						entry.count = buffer.getInt();
						entry.flag = buffer.getShort();
						buffer.getShort();
						/* Frame data */
						buffer.position(this.header.length + 24 + entry.count);
						entry.stats.frame = buffer.getShort();
						switch(as.flags)
						{
							case 1:
							{
								entry.stats.flags = (int)buffer.getShort();
								// The masked angle becomes negated degrees, so flags 0x4000 gives
								// -90.
								entry.stats.scale = ((float)(entry.stats.flags & 0xFFFF) / (float)65536) * -360;
								entry.stats.srcX = (short) buffer.getInt();
								entry.stats.srcY = (short) buffer.getInt();
								Vector2 scale = new Vector2(BinaryDecoding.fromFixed12(entry.stats.srcX), BinaryDecoding.fromFixed12(entry.stats.srcY));
								// A negative scale sets the matching flip flag and is stored as
								// its absolute value.
								if (scale.x < 0)
								{
									entry.stats.flipX = true;
									scale.x = -scale.x;
								}
								if (scale.y < 0)
								{
									entry.stats.flipY = true;
									scale.y = -scale.y;
								}
								entry.stats.owner = scale;
								entry.stats.offsetX = buffer.getShort();
								entry.stats.offsetY = buffer.getShort();
								break;
							}
							case 2:
							{
								buffer.getShort();
								entry.stats.offsetX = buffer.getShort();
								entry.stats.offsetY = buffer.getShort();
								break;
							}
							case 0:
							{
								buffer.getShort();
								break;
							}
						}
						as.entries[j] = entry;
					}
					
					this.header.entries[i] = as;
				}
				return;
			}
		}
		throw new RuntimeException(TextFormat.formatWithIndex("Header magic mismatch = ", magic));
	}
	
}
