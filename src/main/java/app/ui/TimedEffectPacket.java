/*
 * Reads an entity key, an equipment slot, a skill id and a boosted flag. apply then activates that
 * slot's stat modifier on the entity when the slot's skill matches. A boosted record may add an
 * amount, and a shared slot limiter held under screenManager's lock can drop that amount to zero.
 */
package app.ui;

public final class TimedEffectPacket extends BaseRecord {
    public short skillId;
    public CacheKey2 key = CacheKey2.ZERO;
    public EquipSlot slotId;
    public boolean boosted;

    @Override
    public final void apply() {
        Entity2 e;
        if ((e = this.getAttachment().entityManager.getEntity(this.key)) != null && e instanceof Entity) {
            if (GameGlobals.screenManager == null) return;
            Entity entity = (Entity)e;
            short slotSkill = entity.stats.computeStat(this.slotId);
            boolean matches = false | (slotSkill == this.skillId);

            // The slot matches if its computed skill equals skillId, or equals the next move found
            // at any level from 1 to 99 while MoveTable still has a move; the loop stops at the
            // first level that has none.
            for(byte level = 1; level < 100 && MoveTable.hasMove(level, this.slotId, this.skillId); ++level) {
                matches |= MoveTable.findNextMove(level, this.slotId, this.skillId) == slotSkill;
            }

            float amount = 0.0F;
            if (matches) {
                if (GameGlobals.stageHolder != null) {
                    // While stageHolder is set, boosting is switched off, so the amount stays
                    // zero.
                    this.boosted = false;
                }

                if (this.boosted) {
                    amount = SoundManager.attenuationFor(entity);
                }

                if (amount > 0.0F && !EntityManager2.defaultKey.equals(this.key)) {
                    SampleBuffer2 limiter;
                    synchronized(limiter = GameGlobals.screenManager.stateLock) {
                        long now;
                        int i;
                        // Claims the first expired slot; without a free slot the amount drops to zero.
                        for(i = 0, now = System.currentTimeMillis(); i < limiter.capacity; ++i) {
                            long[] samples;
                            if ((samples = limiter.samples)[i] < now) {
                                // A claimed slot stays busy for timeoutMs from now.
                                samples[i] = now + limiter.timeoutMs;
                                break;
                            }
                        }

                        if (i >= limiter.capacity) {
                            amount = 0.0F;
                        }
                    }
                }

                EquipSlot slotId = this.slotId;
                entity.stats.modifiers[slotId.index].activate(slotSkill, amount);
            }
        }

    }

    @Override
    public final void read() {
        // Wire order is the object id, one slot byte, a short skill id, and then one flag byte,
        // where any value other than 1 means not boosted.
        this.key = this.readObjectId();
        this.slotId = EquipSlot.fromId(this.reader.get());
        this.skillId = this.reader.getShort();
        this.boosted = this.reader.get() == 1;
    }
}
