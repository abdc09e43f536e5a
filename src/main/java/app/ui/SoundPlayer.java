/*
 * Plays sound effects by id and turns packed sound entries into WAV bytes. playSound and
 * playSoundWithVolume post playSoundEffect to the platform's runnable queue instead of playing at
 * once. playSoundEffect remaps or redirects some ids. On Android and iOS it then queues the id
 * through the screen manager; elsewhere it builds a WAV with getSoundWavBytes and plays it as
 * SoundInstance objects. Entries in the static sounds queue are used before the pack when their
 * bytes start with RIFF.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class SoundPlayer {

	// sound data that takes precedence over the packed sounds
	public static final EventQueue sounds = new EventQueue();
	
	
	public static void playSound(short sound) {
		// Uses variant 0 and volume 1, with no half-volume second copy.
		SoundPlayer.playSoundWithVolume(sound, (byte)0, 1, 0, false);
		
	}
	public static void playSoundWithVolume(short sound, byte variant, float volume, float speed, boolean silent) {
		ServiceRegistry.platformInfo.postRunnable(() -> playSoundEffect(sound, variant, volume, speed, silent));

	}
	
	public static int getSoundDurationMillis(short sound) {
		PackHeader l = GameGlobals.currentLevel.packs.loadPackHeader();
		// With no sound archive loaded (SoundPacks, a stand-in) no entry can be opened.
		if (l == null) return 0;
		// Out-of-range ids fall back to entry 1 of table 3 instead of failing.
		if (sound < 0 || sound >= l.index.tables[3].count) sound = 1;
		short icon = ((SoundRecord)l.index.tables[3].entries[sound]).iconIndex;
		if (icon >= l.reader.entries.length) return 0;
		SoundEntry entry = new PackIndex(l.reader.entries[icon]).openEntry();
		if (entry == null) return 0;
		
		// Milliseconds equal data bytes over bytes per second, e.g. 22050 bytes at 11025 Hz and 16
		// bits give 1000 * 22050 / 22050 = 1000.
		return 1000 * entry.dataSize / (entry.sampleRate * (entry.bitsPerSample / 8));
	}

	public static byte[] getSoundWavBytes(short sound) {
		if (SoundPlayer.sounds.containsKey(sound)) {
			PlaceholderView2 entry = (PlaceholderView2) SoundPlayer.sounds.get(sound);
			byte[] wavBytes = entry.context.readBytes();
			// Only data at least 5 bytes long that starts with RIFF is returned; anything else
			// falls through to the pack lookup.
			if (wavBytes == null || wavBytes.length < 5 || wavBytes[0] != 'R' || wavBytes[1] != 'I' || wavBytes[2] != 'F' || wavBytes[3] != 'F') {
				wavBytes = null;
			}
			
			if (wavBytes != null) {
				return wavBytes;
			}
		}
		
		
		PackHeader l = GameGlobals.currentLevel.packs.loadPackHeader();
		if (l == null) return null;
		if (sound < 0 || sound >= l.index.tables[3].count) sound = 1;
		short icon = ((SoundRecord)l.index.tables[3].entries[sound]).iconIndex;
		// An icon index past the reader's entries gives null, as does an entry that cannot be
		// opened.
		if (icon >= l.reader.entries.length) return null;
		SoundEntry entry = new PackIndex(l.reader.entries[icon]).openEntry();
		
		if (entry == null) {
			return null;
		} else {
			
			// The output is always mono PCM, with a 44-byte header in front of the samples.
			int channels = 1;
			int bitsPerSample = entry.bitsPerSample;
			int dataSize = entry.dataSize;
			

			if (entry.encoding == 0) {
				// 8-bit samples are widened to 16-bit
				bitsPerSample = 16;
				dataSize = dataSize * 2;
			}

				
			ByteBuffer bb = ByteBuffer.allocate(dataSize + 44).order(ByteOrder.LITTLE_ENDIAN);
	
			// ChunkID "RIFF"
			bb.putInt(0x46464952);
			// ChunkSize = 36 + SubChunk2Size
			bb.putInt(36 + dataSize);
			// Format = "WAVE"
			bb.putInt(0x45564157);
			// Subchunk1ID "fmt "
			bb.putInt(0x20746D66);
			// Subchunk1Size = 16 for PCM
			bb.putInt(16);
			// AudioFormat = 1 (PCM)
			bb.putShort((short)1);
			// NumChannels
			bb.putShort((short)channels);
			// SampleRate
			bb.putInt(entry.sampleRate);
			// ByteRate = SampleRate * BitsPerSample/8
			bb.putInt(entry.sampleRate * (bitsPerSample / 8));
			// BlockAlign = NumChannels * BitsPerSample/8
			bb.putShort((short)(channels * bitsPerSample/8));
			// BitsPerSample
			bb.putShort((short)bitsPerSample);
			// Subchunk2ID, "data"
			bb.putInt(0x61746164);
			// Subchunk2Size, data size
			bb.putInt(dataSize);
	
			if (entry.encoding == 0) {
				entry.data.position(0);
				for (int i = 0; i < entry.data.limit(); i++) {
					// get() yields a signed byte, and shifting it left by 8 scales it to 16 bits,
					// e.g. 0x40 becomes 0x4000.
					bb.putShort((short)(entry.data.get() << 8));
				}
			} else if (entry.encoding == 1) {
				entry.data.position(0);
				// Samples are copied two bytes at a time, read in the data buffer's own byte order
				// and written little-endian.
				for (int i = 0; i < entry.data.limit() / 2; i++) {
					bb.putShort(entry.data.getShort());
				}
			} else if (entry.encoding == 2) {
				// The starting predictor is written as the first output sample, before any nibble
				// is decoded.
				bb.putShort((short)entry.predictor);
				entry.data.position(0);
				int size = entry.data.limit();
				int dl = 0;
				// decoder state is carried across all samples
				IntPair p = new IntPair();
				p.first = entry.predictor;
				p.second = entry.stepIndex;
				// each byte holds two 4-bit samples, low nibble first
				while (dl < size) {
					byte nb0 = entry.data.get();
					dl++;
					SoundEntry.decodeNibble(nb0, p);
					bb.putShort((short)p.first);
					// The high nibble is shifted into the low four bits so the same decoder
					// handles it.
					SoundEntry.decodeNibble((byte) ((nb0 & 0xF0) >> 4), p);
					bb.putShort((short)p.first);
				}
			} 
			return bb.array();
			
		}
		
	}
	
	
	
	public static void playSoundEffect(short sound, byte variant, float volume, float speed, boolean silent) {
		float baseVolume = 1;
		// Nothing plays when the squared PERCENT fraction is at or below MIN_VOLUME; that same
		// fraction scales desktop playback.
		if (SizeUnit.PERCENT.squaredFraction() <= SoundManager.MIN_VOLUME) return;
		float effectVolume = baseVolume * SizeUnit.PERCENT.squaredFraction();
		short si = 1;
		
	
		
		
		// Some ids are renamed and continue below, e.g. 1000 plays 357, and 492 becomes 650 only
		// for variant 1. The other listed ids are queued directly with fixed volumes and return,
		// so they skip the platform branch and ignore volume and silent; 1051 queues two sounds,
		// the second with 400 as its last argument.
		switch (sound) {
		case 492: {
			if (variant == 1) sound = 650;
			break;
		}
		
		case 1000:
			sound = 357;
			break;
		case 1001:
			sound = 93;
			break;
		case 1048:
			GameGlobals.screenManager.playQueuedSound((byte) 2, (short) 1, (short) 231, true, speed, 0.6F, baseVolume, 0);
			return;
		case 1047:
			GameGlobals.screenManager.playQueuedSound((byte) 2, (short) 1, (short) 374, true, speed, 0.6F, baseVolume, 0);
			return;
		case 1049:
			GameGlobals.screenManager.playQueuedSound((byte) 2, (short) 1864, (short) -1, true, speed, 0.7F, baseVolume, 0);
			return;
		case 1019:
			GameGlobals.screenManager.playQueuedSound((byte) 2, (short) 1813, (short) -1, true, speed, 0.6F, baseVolume, 0);
			return;
		case 1020:
			GameGlobals.screenManager.playQueuedSound((byte) 2, (short) 1802, (short) -1, true, speed, 0.6F, baseVolume, 0);
			return;
		case 1021:
			GameGlobals.screenManager.playQueuedSound((byte) 2, (short) 1, (short) 456, true, speed, 0.6F, baseVolume, 0);
			return;
		case 1022:
			sound = 622;
			break;
		case 1023:
			sound = 487;
			break;
		case 1002:
			sound = 646;
			break;
		case 1024:
			GameGlobals.screenManager.queueSound(true, (byte) 2, (short) 2047, speed);
			return;
		case 1025:
			sound = 151;
			break;
		case 1051:
			GameGlobals.screenManager.playQueuedSound((byte) 2, (short) 1489, (short) -1, true, speed, 1, baseVolume, 0);
			GameGlobals.screenManager.playQueuedSound((byte) 2, (short) 1436, (short) -1, true, speed, 1, baseVolume, 400);
			return;
		}
		
		
		
		
		
		// Mobile platforms queue the id through the screen manager; when silent is set, a second
		// copy is queued at half volume.
		if (ServiceRegistry.platformInfo.getPlatform() == PlatformType.Android ||
				ServiceRegistry.platformInfo.getPlatform()== PlatformType.iOS) {
			GameGlobals.screenManager.playQueuedSound((byte) 2, si, sound, true, speed, volume, baseVolume, 0);
			if (silent) {
				GameGlobals.screenManager.playQueuedSound((byte) 2, si, sound, true, speed, volume * 0.5F, 0.5F, 0);
			}
		} else {
		
			byte[] wavBytes = getSoundWavBytes(sound);
			if (wavBytes == null) return;
			// Both instances read from this one in-memory handle named after the id.
			ByteArrayFileHandle handle = new ByteArrayFileHandle("cry-" + sound + ".wav", wavBytes, wavBytes.length);
			SoundInstance instance = new SoundInstance(handle, GameGlobals.screenManager.audio.device);
			instance.setBaseVolume0(effectVolume);
			if (speed != 1) instance.setSpeed(speed);
			if (volume != 1) instance.setVolume(volume);
			SoundInstance instance2 = null;
			// The second copy gets half the base volume and half the caller's volume, and it
			// starts right after the first.
			if (silent) {
				
				instance2 = new SoundInstance(handle, GameGlobals.screenManager.audio.device);
				instance2.setBaseVolume0(effectVolume * 0.5F);
				instance2.setVolume(volume * 0.5F);
				if (speed != 1) instance2.setSpeed(speed);
			}
			instance.play();
			if (instance2 != null) instance2.play();
		}
		
		
	}
}
