/*
 * Network record holding a sound command: a channel byte, a short sound id, a play-mode byte and,
 * for modes 2 and 3 only, a volume byte. apply stops, plays or volume-plays the sound on the
 * screen manager or SoundPlayer.
 */
package app.ui;

public final class SoundEvent extends BaseRecord {
    public byte channel;
    public short soundId;
    public byte playMode;
    public byte volume;

    @Override
    public void read() {
        this.channel = this.reader.get();
        this.soundId = this.reader.getShort();

        this.playMode = this.reader.get();
        // The volume byte is read only for modes 2 and 3, so the record's length on the wire
        // depends on the mode.
        if (this.playMode == 2 || this.playMode == 3) {
            this.volume = this.reader.get();
        }
    }

    @Override
    public void apply() {
        short soundId = this.soundId;
        // A negative id stops every sound, whatever the play mode.
        if (soundId < 0) {

            GameGlobals.screenManager.stopAllSounds();
            return;
        }
        // Modes 2 and 3 play with the read volume at 1.0 and 0.6, with the last flag false and
        // true; any mode other than 0 to 3 does nothing.
        switch (this.playMode) {
            case 1 -> {

                GameGlobals.screenManager.stopMatchingSounds(this.channel, soundId);
            }
            case 0 -> GameGlobals.screenManager.playSound(this.channel, soundId);
            case 2 -> {
                short soundId1 = this.soundId;
                byte volume = this.volume;

                SoundPlayer.playSoundWithVolume(soundId1, volume, 1.0F, 0.0F, false);
            }
            case 3 -> {
                byte volume = this.volume;

                SoundPlayer.playSoundWithVolume(soundId, volume, 0.6F, 0.0F, true);
            }
        }
    }
}
