/*
 * Plays one-shot sounds and one looping sound. createSoundPlayer is the factory behind every play
 * path. It returns a mod player, a native sequence or sample player, or a SilentMediaControl when
 * the sound is filtered out or cannot be built. One-shot players are kept in activeSounds and the
 * loop in loopingSound. Most public entry points post their work to ServiceRegistry.platformInfo,
 * so that list and field are changed from that queue. Many small methods only forward to
 * startLoop, playSound, queueSound or playSoundDelayed.
 */
package app.ui;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * Sound effect queue.
 */
public final class SoundManager {
    public static final Logger2 logger = LogFactory.getLogger(SoundManager.class);

    /**
     * createSoundPlayer returns a silent control when the unit's squared fraction is at or below
     * this.
     */
    public static final float MIN_VOLUME = 0.001f;

    /**
     * Its entries are passed to every ModSoundPlayer that is created.
     */
    public final TimedEntryCleaner loaderContext = new TimedEntryCleaner();

    /**
     * Keys are priority * 0x10000 + speedCode, and values are the RomSource loaders for mod
     * sounds.
     */
    public final IntMap2 modMap = new IntMap2();
    /**
     * The single current loop, or null. startLoopNow replaces it, while stopLoop and reset clear
     * it.
     */
    public MediaControl loopingSound = null;

    /**
     * Raw list of MediaControl players added by addSound and queueSound, and pruned by
     * removeFinishedSounds.
     */
    public final ArrayList activeSounds = new ArrayList();
    /**
     * Set while a fade sequence is pending, so scheduleFadeSequence ignores repeat calls until the
     * last step clears it.
     */
    public boolean fadeScheduled = false;
    public final SampleBuffer2 stateLock = new SampleBuffer2();
    /** The audio device the sounds play through. */
    public final NativeAudio audio = new NativeAudio();

    /**
     * Returns 1 when there is no world or player, when other is null, or when other is the player.
     * Returns 0 when disableOwParticles is set. Otherwise the distance is scaled and mapped
     * through (17 - scaled) / 15, capped at 1.
     */
    public static float attenuationFor(Entity2 other) {
        EntityManager2 world = GameGlobals.gameWorld;
        if (world == null) return 1f;
        Entity player = world.player;
        if (player == null) return 1f;
        if (other == null || other.key.equals(player.key)) return 1f;
        if (GameConfig.disableOwParticles) return 0f;

        float distance = other.getStateMachine().position.distance(player.getStateMachine().position);
        float scaledDistance;
        if (SequenceKinds.isMidKind(other.template.type)) {
            scaledDistance = distance * 4;
        } else {
            scaledDistance = distance / 16;
        }
        // There is no lower bound: a non-mid entity at distance 160 gives 10 and 0.467, at 320 it
        // gives 20 and -0.2, and distance 0 is capped to 1.
        return Math.min(1, (17 - scaledDistance) / 15);
    }

    public final void playOneShot(byte priority, short speedCode) {
        // The scale is 0 while muteMusicWhenUnfocused is set and the tutorial is not done, and 1
        // otherwise. The other play methods repeat the same test.
        float volumeScale = (GameConfig.muteMusicWhenUnfocused && !GameGlobals.tutorialState.done) ? 0 : 1;
        SizeUnit unit = SizeUnit.STRETCH;

        MediaControl player = createSoundPlayer(priority, speedCode, (short) -1, unit);
        player.setVolume(volumeScale * unit.squaredFraction());
        player.stop();
        // start is called on the loop only when a real, non-silent player was built and a loop
        // exists.
        if (!(player instanceof SilentMediaControl) && loopingSound != null) {
            loopingSound.start();
        }
    }

    public final void playUiSound(byte priority, short speedCode) {
        float volumeScale = (GameConfig.muteMusicWhenUnfocused && !GameGlobals.tutorialState.done) ? 0 : 1;
        SizeUnit unit = SizeUnit.POINTS;

        MediaControl player = createSoundPlayer(priority, speedCode, (short) -1, unit);
        player.setVolume(volumeScale * unit.squaredFraction());
        player.stop();
    }

    public final void playFinalSound(boolean triggerNext) {
        float volumeScale = (GameConfig.muteMusicWhenUnfocused && !GameGlobals.tutorialState.done) ? 0 : 1;
        SizeUnit unit = SizeUnit.PERCENT;

        // A fixed sound, priority 2 and code 1397, played with speed 0.
        MediaControl player = createSoundPlayer((byte) 2, (short) 1397, (short) -1, unit);
        player.setSpeed(0);
        player.setVolume(volumeScale * unit.squaredFraction());
        player.stop();

        // Only the last step of a fade sequence clears the flag, which lets scheduleFadeSequence
        // run again.
        if (triggerNext) {
            fadeScheduled = false;
        }
    }

    public final void addSound(float volumeScale, boolean immediate, byte priority, short speedCode, short effectIndex, float speed, float pan) {
        float aVolumeScale = (GameConfig.muteMusicWhenUnfocused && !GameGlobals.tutorialState.done) ? 0 : volumeScale;
        // The duplicate check covers only non-immediate mid-kind sounds. The call returns without
        // playing when a listed player with the same priority and code reports isPlaying() false.
        if (!immediate && SequenceKinds.isMidKind(priority)) {
            // Check for duplicates of mid kind sounds
            for (Object soundObj : activeSounds) {
                MediaControl active = (MediaControl) soundObj;
                if (!active.isPlaying() && active.getPriority() == priority && active.getSpeedCode() == speedCode) {
                    return;
                }
            }
        }

        SizeUnit unit = SizeUnit.PERCENT;
        MediaControl player = createSoundPlayer(priority, speedCode, effectIndex, unit);
        player.setSpeed(speed);
        player.setVolume(unit.squaredFraction() * aVolumeScale);
        player.setPan(pan);
        player.stop();
        // The list is pruned before each add, so it is trimmed on every queued sound.
        removeFinishedSounds();
        activeSounds.add(player);
    }

    /**
     * Same path as addSound, but with volume scale 1, no effect index and no pan.
     */
    public final void queueSound(boolean immediate, byte priority, short speedCode, float speed) {
        byte effectiveVolume = 1;
        float aVolumeScale = (GameConfig.muteMusicWhenUnfocused && !GameGlobals.tutorialState.done) ? 0 : effectiveVolume;
        if (!immediate && SequenceKinds.isMidKind(priority)) {
            // Check for duplicates of mid kind sounds
            for (Object soundObj : activeSounds) {
                MediaControl active = (MediaControl) soundObj;
                if (!active.isPlaying() && active.getPriority() == priority && active.getSpeedCode() == speedCode) {
                    return;
                }
            }
        }
        SizeUnit unit = SizeUnit.PERCENT;
        MediaControl player = createSoundPlayer(priority, speedCode, (short) -1, unit);
        player.setVolume(unit.squaredFraction() * aVolumeScale);
        player.setSpeed(speed);
        player.stop();
        removeFinishedSounds();
        activeSounds.add(player);
    }

    /**
     * Passed to runWhenReady on a loop that is being replaced. It calls stop when isPlaying()
     * reports false.
     */
    public final void onLoopFinished() {
        if (loopingSound != null) {
            if (!loopingSound.isPlaying()) {
                loopingSound.stop();
            }
        }
    }

    /**
     * The request is dropped unless the native worker thread exists and is alive. Otherwise it
     * runs later on the platform queue.
     */
    public final void startLoop(byte priority, short speedCode, boolean mute, boolean startImmediately) {
        if (NativeAudio.worker != null && NativeAudio.worker.isAlive()) {
            ServiceRegistry.platformInfo.post(() -> startLoopNow(priority, speedCode, mute, startImmediately));
        }
    }

    /**
     * A speedCode of 0 means the track comes from game state. With no world it is 2/1159. With
     * stage rules other than NONE it is the stage's wait time and height, with an overlay the map
     * level and its track, and otherwise the player tile's level and key. When there is no tile,
     * nothing changes.
     */
    public final void startLoopNow(byte priorityParam, short speedCodeParam, boolean mute, boolean startImmediately) {
        short speedCode = speedCodeParam;
        byte priority = priorityParam;
        boolean fallbackVariant = false;
        if (speedCode == 0) {
            EntityManager2 world = GameGlobals.gameWorld;
            if (world == null) {
                priority = 2;
                speedCode = 1159;
            } else if (GameGlobals.stageHolder != null && GameGlobals.stageHolder.rules != ActorType.NONE) {
                priority = GameGlobals.stageHolder.getWaitTime();
                speedCode = GameGlobals.stageHolder.getHeight();
            } else if (GameGlobals.overlay != null) {
                priority = GameGlobals.gameWorld.mapLevel;
                speedCode = GameGlobals.overlay.mapData.tileTable.trackFor(GameGlobals.gameWorld.mapLevel);
            } else {
                TileLayer3 ground = world.getPlayerTile();
                if (ground == null) return;
                priority = ground.getLevel();
                speedCode = ground.getKey();
            }
        }

        if (loopingSound != null) {
            // The same track, without startImmediately, keeps the current loop playing untouched.
            if (!startImmediately && loopingSound.getSpeedCode() == speedCode && loopingSound.getPriority() == priority) {
                return;
            }
            loopingSound.setMuted(mute);
            // A ready old loop gets onLoopFinished queued. The new player then skips its stop()
            // call.
            boolean waitForLoop = loopingSound.isReady();
            if (waitForLoop) {
                loopingSound.runWhenReady(this::onLoopFinished);
            }
            loopingSound = null;
            if (waitForLoop) {
                fallbackVariant = true;
            }
        }
        if (speedCode < 1) {
            // A code below 1 still stores a silent placeholder, so the same-track check above can
            // compare against it later.
            loopingSound = new SilentMediaControl(priority, speedCode);
            return;
        }
        // SizeUnit.AUTO is what marks a mod player as looping in createSoundPlayer.
        MediaControl newSound = loopingSound = createSoundPlayer(priority, speedCode, (short) -1, SizeUnit.AUTO);
        if (!fallbackVariant) {
            newSound.stop();
        }
    }

    /** startLoop under the names TargetGroup (playTrack) and LayoutUpdateTask (showScreen) call. */
    public final void playTrack(byte priority, short speedCode, boolean mute, boolean startImmediately) {
        startLoop(priority, speedCode, mute, startImmediately);
    }

    public final void showScreen(byte priority, short speedCode, boolean mute, boolean startImmediately) {
        startLoop(priority, speedCode, mute, startImmediately);
    }

    /** ShipSpawnAction marks the sound busy while its effect plays: the loop is stopped (a guess), and startLoop starts it again. */
    public final void setBusy(boolean busy) {
        // Passing false does nothing here; restarting is left to startLoop.
        if (busy) {
            stopLoop(true);
        }
    }

    /** DisplayRefreshTask's name for it: an inactive sound manager stops its loop as a busy one does (a guess). */
    public final void setActive(boolean active) {
        setBusy(!active);
    }

    /**
     * Runs on the platform queue. It mutes with the given flag and drops the reference, so the
     * next startLoopNow starts fresh.
     */
    public final void stopLoop(boolean mute) {
        ServiceRegistry.platformInfo.post(() -> {
            if (loopingSound != null) {
                loopingSound.setMuted(mute);
                loopingSound = null;
            }
        });
    }

    /**
     * Non-immediate, so the duplicate check in queueSound applies, with speed 0, on the platform
     * queue.
     */
    public final void playSound(byte priority, short speedCode) {
        queueSoundOnThread(false, priority, speedCode, 0f);
    }

    // ShortcutHandler's and PlatformController's names of playSound; ShieldCollisionRule's, ClockLimitRule's and
    // BoardScreen's of queueSound (the same shapes).
    public final void dispatch(byte priority, short speedCode) {
        playSound(priority, speedCode);
    }

    public final void display(boolean immediate, byte priority, short speedCode, float speed) {
        queueSound(immediate, priority, speedCode, speed);
    }

    public final void playEffect(boolean immediate, byte priority, short speedCode, float speed) {
        queueSound(immediate, priority, speedCode, speed);
    }

    public final void playEffect(byte priority, short speedCode) {
        playSound(priority, speedCode);
    }

    /**
     * Two hops: the scheduler waits delayMs, then addSound is posted to the platform queue so it
     * runs with the other list changes. Note that volume is passed as addSound's first argument.
     */
    public final void playSoundDelayed(byte priority, short speedCode, short effectIndex, boolean immediate, float speed, float pan, float volume, int delayMs) {
        TaskRunner.scheduler.schedule(() -> {
            ServiceRegistry.platformInfo.post(() -> addSound(volume, immediate, priority, speedCode, effectIndex, speed, pan));
        }, delayMs);
    }

    /** SpawnEffectAnimation's name for playSoundDelayed (the same shape). */
    public final void playSound(byte priority, short speedCode, short effectIndex, boolean immediate, float speed, float pan, float volume, int delayMs) {
        playSoundDelayed(priority, speedCode, effectIndex, immediate, speed, pan, volume, delayMs);
    }

    /** SoundPlayer's name for playSoundDelayed. */
    public final void playQueuedSound(byte priority, short speedCode, short effectIndex, boolean immediate, float speed, float pan, float volume, int delayMs) {
        playSoundDelayed(priority, speedCode, effectIndex, immediate, speed, pan, volume, delayMs);
    }

    public final void scheduleFadeSequence() {
        if (fadeScheduled) return;
        fadeScheduled = true;

        // Four steps fire at 700, 1400, 2100 and 2800 ms. playFinalSound runs directly on the
        // scheduler, not on the platform queue.
        for (int step = 0; step < 4; step++) {
            boolean triggerNext = step == 3;
            TaskRunner.scheduler.schedule(() -> playFinalSound(triggerNext), 700 + 700 * step);
        }
    }

    public final void stopMatchingSounds(byte priority, short speedCode) {
        ServiceRegistry.platformInfo.post(() -> {
            for (Object soundObj : activeSounds) {
                MediaControl player = (MediaControl) soundObj;
                // Calls setMuted(false) on listed players with matching priority and code that
                // report isPlaying() false.
                if (!player.isPlaying() && player.getPriority() == priority && player.getSpeedCode() == speedCode) {
                    player.setMuted(false);
                }
            }
        });
    }

    public final void replaySound(byte priority, short speedCode) {
        ServiceRegistry.platformInfo.post(() -> playOneShot(priority, speedCode));
    }

    public final void resumeLoop() {
        ServiceRegistry.platformInfo.post(() -> {
            if (loopingSound != null) {
                loopingSound.resume();
            }
        });
    }

    public final void stopAllSounds() {
        ServiceRegistry.platformInfo.post(() -> {
            for (Object soundObj : activeSounds) {
                MediaControl player = (MediaControl) soundObj;
                if (!player.isPlaying()) {
                    player.setMuted(false);
                }
            }
            removeFinishedSounds();
        });
    }

    public final void muteAllSounds() {
        ServiceRegistry.platformInfo.post(() -> {
            for (Object soundObj : activeSounds) {
                MediaControl player = (MediaControl) soundObj;
                // Every listed player gets volume 0 before the list is pruned.
                player.setVolume(0f);
            }
            removeFinishedSounds();
        });
    }

    public final void restoreVolume() {
        ServiceRegistry.platformInfo.post(() -> {
            for (Object soundObj : activeSounds) {
                MediaControl control = (MediaControl) soundObj;
                // Every player is reset to the PERCENT unit's squared fraction, so any per-sound
                // scale passed to addSound is not kept.
                control.setVolume(SizeUnit.PERCENT.squaredFraction());
            }
            removeFinishedSounds();
        });
    }

    /**
     * GameResetTask's reset of the sounds; the code gives no body, so on the platform queue the loop
     * is muted and dropped, as startLoopNow drops an old loop, and the other sounds are silenced and
     * dropped.
     */
    public final void reset() {
        ServiceRegistry.platformInfo.post(() -> {
            if (loopingSound != null) {
                loopingSound.setMuted(true);
                loopingSound = null;
            }
            for (Object soundObj : activeSounds) {
                ((MediaControl) soundObj).setVolume(0f);
            }
            activeSounds.clear();
        });
    }

    public final void removeFinishedSounds() {
        // Drops every entry whose isPlaying() returns true. The cast gives the raw list a typed
        // predicate.
        activeSounds.removeIf((Predicate<MediaControl>) MediaControl::isPlaying);
    }

    /**
     * Checks run in order: volume, code and level support, then a registered mod, then bank limits
     * for mid kinds, then per-priority caps, and finally native creation. The first check that
     * fails returns a silent control.
     */
    public final MediaControl createSoundPlayer(byte priority, short speedCode, short effectIndex, SizeUnit unit) {
        float volume = unit.squaredFraction();

        if (volume <= MIN_VOLUME) {
            return new SilentMediaControl(priority, speedCode);
        }

        // Priority 10 skips the level support check, and the pair 1/1999 is always silent.
        if (speedCode < 1
                || (priority != 10 && !GameGlobals.currentLevel.isSupported(priority))
                || (speedCode == 1999 && priority == 1)) {
            return new SilentMediaControl(priority, speedCode);
        }
        // For example, priority 2 and code 1159 pack to 131072 + 1159 = 132231.
        final int packed = priority * 0x10000 + speedCode;

        // Try to load mod first
        if (modMap.isSet(packed)) {
            RomSource modLoader = (RomSource) modMap.get(packed);
            try {
                TimedEntryCleaner ctx = loaderContext;
                ModSoundPlayer player = new ModSoundPlayer(modLoader, ctx.entries);
                player.soundType = priority;
                player.soundId = speedCode;
                player.looping = unit == SizeUnit.AUTO;
                player.context.createStateMachine(player.looping);
                player.setVolume(volume);
                return player;
            } catch (Exception ex) {
                // A mod that fails to load is logged, and the call falls through to the regular
                // path.
                logger.error("Unable to load mod for {} {}", priority, speedCode, ex);
            }
        }

        if (SequenceKinds.isMidKind(priority)) {
            if (GameGlobals.currentLevel.getBank(priority) != null) {
                if (priority == 2
                        && (speedCode == 1351)) {
                    return new SilentMediaControl(priority, speedCode);
                }
                // The code indexes the first section of the level's bank for this priority, so
                // codes past its end are silent, as is any entry with id 20041.
                BankEntry[] entries = GameGlobals.currentLevel.getBank(priority).getData().table.sections[0].entries;
                if (speedCode >= entries.length) {
                    return new SilentMediaControl(priority, speedCode);
                }
                if (((SoundBankEntry) entries[speedCode]).id == 20041) {
                    return new SilentMediaControl(priority, speedCode);
                }
            }
        }
        // Check if exceeding number of sounds
        if (priority == 0) {
            // Priority 0 accepts codes up to 346 and priority 1 up to 609, and larger codes are
            // silent.
            if (speedCode > 346) {
                return new SilentMediaControl(priority, speedCode);
            }
        } else if (priority == 1) {
            if (speedCode > 609) {
                return new SilentMediaControl(priority, speedCode);
            }
        }
        SoundChannel2 nativePlayer = null;
        if (NativeAudio.available) {
            if (NativeAudio.worker == null) {
                // The native worker is created lazily, the first time a native player is needed.
                NativeAudio.initialize();
            }
            try {
                if (SequenceKinds.isMidKind(priority)) {
                    nativePlayer = new SequenceSoundPlayer(priority, speedCode, effectIndex, unit);
                } else if (SequenceKinds.isFirstTwo(priority)) {
                    nativePlayer = new SampleSoundPlayer(priority, speedCode, unit);
                }
            } catch (Exception ex) {
                NativeAudio.logger.error("SoundChannel2[{},{}] Initialize error", priority, speedCode, ex);
                // A constructor failure turns native audio off, so every later call skips this
                // block and returns a silent control.
                NativeAudio.available = false;
            }
        }
        if (nativePlayer != null) {
            nativePlayer.setVolume(volume);
            return nativePlayer;
        }
        return new SilentMediaControl(priority, speedCode);
    }

    public final void queueSoundOnThread(boolean immediate, byte priority, short speedCode, float speed) {
        ServiceRegistry.platformInfo.post(() -> queueSound(immediate, priority, speedCode, speed));
    }

    /**
     * Priority 2, muting the old loop, without forcing a restart of the same track.
     */
    public final void startLoopById(short speedCode) {
        startLoop((byte) 2, speedCode, true, false);
    }

    public final void playUiSoundLater(short speedCode) {
        ServiceRegistry.platformInfo.post(() -> playUiSound((byte) 2, speedCode));
    }

    /**
     * Immediate, so the duplicate check is skipped, with priority 2 and speed 0.
     */
    public final void playSound(short speedCode) {
        queueSoundOnThread(true, (byte) 2, speedCode, 0f);
    }
}
