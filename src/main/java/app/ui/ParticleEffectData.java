/*
 * Decodes one effect record from a binary reader and applies it to the attachment's entity
 * manager. read takes a fixed header, then a 16-bit mask whose bits decide which optional fields
 * follow. apply either creates a state for the record's key or updates an existing ActorState. It
 * then sets restart, targeting, stance, delay, scale, visibility and overlay on that state. apply
 * depends on fields that read fills, so read must run first.
 */
package app.ui;

public final class ParticleEffectData extends BaseRecord {
	public CacheKey2 key;
	public byte typeId;
	public short duration;
	public byte srcBlend;
	public byte dstBlend;
	public byte tintIndex;
	public byte colorIndex;
	/**
	 * The value -1 stays unless mask bit 4 supplies both frames.
	 */
	public byte startFrame = -1;
	public byte endFrame = -1;
	public EntityData settings;
	public short lifetime;
	public byte flags;
	public boolean loop;
	public boolean fadeIn = false;
	public boolean fadeOut = false;
	public boolean billboard = false;
	public boolean restart = false;
	public boolean attach = false;
	public boolean clearOnEnd = false;
	/**
	 * The value -1 stays unless mask bit 256 is set. apply only uses positive values.
	 */
	public short startDelay = -1;
	public SlotState modifiers = null;
	/**
	 * When mask bit 1024 is absent, these default to empty arrays rather than null, and apply
	 * passes them on unchanged.
	 */
	public short[] channelIds = Utils.EMPTY_SHORTS;
	public byte[] channelValues = Utils.EMPTY_BYTES;
	public boolean visibleAlways;
	/**
	 * A scale of 1.0 means none was sent, and apply then leaves the state's scale alone.
	 */
	public float scale = 1.0f;
	public CurveData curve = null;

	static {
		LogFactory.getLogger(ParticleEffectData.class);
	}

	@Override
	public void read() {
		this.key = this.readObjectId();
		this.typeId = this.reader.get();
		this.duration = this.reader.getShort();
		this.srcBlend = this.reader.get();
		this.dstBlend = this.reader.get();
		this.tintIndex = this.reader.get();
		this.colorIndex = this.reader.get();
		byte firstByte = this.reader.get();
		byte secondByte = this.reader.get();
		byte thirdByte = this.reader.get();
		short firstShort = this.reader.getShort();
		short secondShort = this.reader.getShort();
		byte fourthByte = this.reader.get();
		byte packed = this.reader.get();
		// The low two bits give the mode and bit 8 gives the flag. For example, packed = 11 gives
		// mode 3 with flagged true.
		byte mode = (byte) (packed & 3);
		boolean flagged;
		if ((packed & 8) != 0) {
			flagged = true;
		} else {
			flagged = false;
		}

		this.settings = new EntityData(firstByte, secondByte, thirdByte, flagged, firstShort, secondShort, fourthByte, mode);
		// Payload fields follow in mask-bit order 1, 4, 256, 512, 1024, 4096, 8192, and the stream
		// must match that order. Bits 2, 8, 16, 32, 64, 128 and 2048 are pure flags and consume no
		// bytes.
		short mask = this.reader.getShort();
		if ((mask & 1) != 0) {
			this.lifetime = this.reader.getShort();
			this.flags = this.reader.get();
			// Any nonzero byte counts as true.
			this.loop = (this.reader.get() & 255) != 0;
		}

		boolean flag;
		if ((mask & 2) != 0) {
			flag = true;
		} else {
			flag = false;
		}

		this.fadeIn = flag;
		if ((mask & 64) != 0) {
			flag = true;
		} else {
			flag = false;
		}

		this.fadeOut = flag;
		if ((mask & 4) != 0) {
			this.startFrame = this.reader.get();
			this.endFrame = this.reader.get();
		}

		if ((mask & 8) != 0) {
			flag = true;
		} else {
			flag = false;
		}

		this.billboard = flag;
		if ((mask & 16) != 0) {
			flag = true;
		} else {
			flag = false;
		}

		this.restart = flag;
		if ((mask & 32) != 0) {
			flag = true;
		} else {
			flag = false;
		}

		this.attach = flag;
		if ((mask & 128) != 0) {
			flag = true;
		} else {
			flag = false;
		}

		this.clearOnEnd = flag;
		if ((mask & 256) != 0) {
			this.startDelay = this.reader.getShort();
		}

		if ((mask & 512) != 0) {
			this.modifiers = this.readAttributes();
		}

		if ((mask & 1024) != 0) {
			// The count is an unsigned byte, up to 255 channels.
			int count = this.reader.get() & 255;
			int length = count;
			this.channelIds = new short[count];
			this.channelValues = new byte[count];

			// Each pair is interleaved as a short id then a byte value, so a count of 2 consumes 6
			// bytes.
			for (int i = 0; i < length; i++) {
				this.channelIds[i] = this.reader.getShort();
				this.channelValues[i] = this.reader.get();
			}
		}

		if ((mask & 4096) != 0) {
			this.scale = this.reader.getFloat();
		}

		if ((mask & 8192) != 0) {
			this.curve = new CurveData(this.reader.get(), this.readSlotMap());
		}

		if ((mask & 2048) != 0) {
			flag = true;
		} else {
			flag = false;
		}

		this.visibleAlways = flag;
	}

	@Override
	public void apply() {
		// Nothing happens without an attachment and its entity manager.
		if (this.getAttachment() != null && this.getAttachment().entityManager != null) {
			EntityManager2 manager = this.getAttachment().entityManager;
			CacheKey2 key = this.key;
			byte typeId = this.typeId;
			short duration = this.duration;
			byte srcBlend = this.srcBlend;
			byte dstBlend = this.dstBlend;
			byte tintIndex = this.tintIndex;
			byte colorIndex = this.colorIndex;
			byte startFrame = this.startFrame;
			byte endFrame = this.endFrame;
			EntityData settings = this.settings;
			short lifetime = this.lifetime;
			byte flags = this.flags;
			boolean loop = this.loop;
			boolean fadeIn = this.fadeIn;
			boolean billboard = this.billboard;
			boolean fadeOut = this.fadeOut;
			SlotState modifiers = this.modifiers;
			short[] channelIds = this.channelIds;
			byte[] channelValues = this.channelValues;
			settings.refresh();
			ActorState state = null;
			Entity2 existing;
			// For a new key, fadeIn is checked first, so a record with both fadeIn and fadeOut set
			// creates a HiddenActorState.
			if ((existing = (Entity2) manager.entities.get(key)) == null) {
				if (fadeIn) {
					state = new HiddenActorState(key, typeId, duration, srcBlend, dstBlend, tintIndex, colorIndex, startFrame, endFrame, settings, lifetime, flags, loop, billboard, modifiers, channelIds, channelValues);
				} else if (fadeOut) {
					state = new StanceActorState(key, typeId, duration, srcBlend, dstBlend, tintIndex, colorIndex, startFrame, endFrame, settings, lifetime, flags, loop, billboard, modifiers, channelIds, channelValues);
				} else {
					state = new ActorState(key, typeId, duration, srcBlend, dstBlend, tintIndex, colorIndex, startFrame, endFrame, settings, lifetime, flags, loop, billboard, modifiers, channelIds, channelValues);
				}

				manager.entities.put(key, state);
			} else if (existing instanceof ActorState) {
				state = (ActorState) existing;
				// An existing state only gets its template, spawn info and channel arrays updated.
				// The header fields such as typeId and duration are not reapplied.
				existing.template.update(settings);
				state.spawnInfo = modifiers;
				state.extraIds = channelIds;
				state.extraData = channelValues;
			}

			// This is reached when the key maps to an entity that is not an ActorState.
			if (state == null) {
				return;
			}

			state.restart = this.restart;
			Entity player;
			// Without a player, restart has already been set, but targeting, stance, delay, scale,
			// visibility and overlay are all skipped.
			if ((player = this.getAttachment().entityManager.player) == null) {
				return;
			}

			if (this.attach) {
				player.setTarget(state, true);
			}

			if (this.clearOnEnd) {
				EntityManager2 currentManager = this.getAttachment().entityManager;
				CacheKey2 currentKey = this.key;
				// Clearing sets the stance to Value.ZERO on both the entity and its nameplate, if
				// one exists.
				Value stance = Value.ZERO;
				Entity2 entity;
				if ((entity = currentManager.getEntity(currentKey)) != null) {
					entity.setStance(stance);
					NameplateWidget nameplate;
					if ((nameplate = (NameplateWidget) GameGlobals.effectState.nameplates.get(currentKey)) != null) {
						nameplate.setStyle(stance);
					}
				}
			}

			short startDelay;
			// The default of -1 and an explicit 0 both skip the delay.
			if ((startDelay = this.startDelay) > 0) {
				state.setAttachment(startDelay, (byte) 0, false);
			}

			float scale;
			if ((scale = this.scale) != 1.0f) {
				state.scale = scale;
			}

			// Unlike scale, visibility is always overwritten, even on an existing state.
			state.visibleAlways = this.visibleAlways;
			CurveData curve;
			// With a curve, the state gets an overlay and a CharacterRenderer. Without one, the
			// overlay is cleared and the state builds its own state machine.
			if ((curve = this.curve) != null) {
				state.overlay = new Appearance(curve.points, curve.easing);
				state.stateMachine = new CharacterRenderer(state);
			} else {
				state.overlay = null;
				state.stateMachine = state.createStateMachine();
			}
		}
	}
}
