/*
 * Picks a frame from an array by elapsed time according to a libGDX play mode. getFrame divides
 * time by frameDuration to get a frame number and maps it by mode. It records lastIndex and
 * lastTime, which LOOP_RANDOM reads to keep the same frame until the frame number changes.
 * getFrameAt switches the mode for one lookup to match its looping flag, then puts the original
 * back. isFinished compares the frame number with the last index.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

import java.util.Arrays;

public final class KeyframeAnimation {
   public Object[] frames;
   public float frameDuration;
   public PlayMode playMode = PlayMode.NORMAL;
   public int lastIndex;
   public float lastTime;

   public KeyframeAnimation(float frameDuration, Object... frames) {
      this.frameDuration = frameDuration;
      this.setFrames(frames);
   }

   public KeyframeAnimation(float frameDuration, Bag frames) {
      this.frameDuration = frameDuration;
      // Copies only the first size entries of the bag's backing array, so spare capacity never
      // becomes frames.
      this.setFrames(Arrays.copyOf(frames.items, frames.size));
   }

   public KeyframeAnimation(float frameDuration, Bag frames, PlayMode playMode) {
      this(frameDuration, frames);
      this.setPlayMode(playMode);
   }

   public final Object getFrameAt(float time, boolean looping) {
      // Saved so the mode can be restored after the lookup; getFrameAt leaves the configured mode
      // unchanged.
      PlayMode oldPlayMode = this.playMode;
      if (looping && (this.playMode == PlayMode.NORMAL || this.playMode == PlayMode.REVERSED)) {
         if (this.playMode != PlayMode.NORMAL) {
            this.playMode = PlayMode.LOOP_REVERSED;
         } else {
            this.playMode = PlayMode.LOOP;
         }
      } else if (!looping && this.playMode != PlayMode.NORMAL && this.playMode != PlayMode.REVERSED) {
         if (this.playMode == PlayMode.LOOP_REVERSED) {
            this.playMode = PlayMode.REVERSED;
         } else {
            this.playMode = PlayMode.LOOP;
         }
      }

      Object result = this.getFrame(time);
      this.playMode = oldPlayMode;
      return result;
   }

   public final Object getFrame(float time) {
      int frameNumber;
      // A single frame is returned without updating lastIndex or lastTime.
      if (this.frames.length == 1) {
         frameNumber = 0;
      } else {
         frameNumber = (int)(time / this.frameDuration);
         switch (this.playMode) {
            case NORMAL:
               frameNumber = Math.min(this.frames.length - 1, frameNumber);
               break;
            case LOOP:
               frameNumber %= this.frames.length;
               break;
            case LOOP_PINGPONG: {
               // Cycle length is 2n-2. For 4 frames the cycle is 6: numbers 0 to 3 map to
               // themselves, 4 maps to 4-2-0=2, and 5 maps to 1, giving 0,1,2,3,2,1.
               frameNumber %= this.frames.length * 2 - 2;
               if (frameNumber >= this.frames.length) {
                  frameNumber = this.frames.length - 2 - (frameNumber - this.frames.length);
               }
               break;
            }
            case LOOP_RANDOM:
               // Compares with the frame number of the previous call's time, so a new random index
               // is drawn only when time crosses into a new frame slot.
               int lastFrameNumber = (int)(this.lastTime / this.frameDuration);
               if (lastFrameNumber != frameNumber) {
                  frameNumber = (int)com.badlogic.gdx.math.MathUtils.random.nextLong(this.frames.length);
               } else {
                  frameNumber = this.lastIndex;
               }
               break;
            case REVERSED:
               // With 4 frames, number 0 gives frame 3 and number 5 gives max(-2,0)=0, so the
               // animation rests on the first frame.
               frameNumber = Math.max(this.frames.length - frameNumber - 1, 0);
               break;
            case LOOP_REVERSED:
               frameNumber %= this.frames.length;
               // With 4 frames, number 5 gives 5%4=1, then 4-1-1=2.
               frameNumber = this.frames.length - frameNumber - 1;
         }

         this.lastIndex = frameNumber;
         this.lastTime = time;
      }

      return this.frames[frameNumber];
   }

   public final void setFrames(Object... frames) {
      this.frames = frames;
      int frameCount = frames.length;
   }

   public final void setPlayMode(PlayMode playMode) {
      this.playMode = playMode;
   }

   public final boolean isFinished(float time) {
      int frameNumber = (int)(time / this.frameDuration);
      // Finished once the frame number passes the last index. With 4 frames of 0.1, time 0.45
      // gives 4 > 3, which is true.
      return this.frames.length - 1 < frameNumber;
   }
}
