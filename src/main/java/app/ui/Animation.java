package app.ui;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A container's show or hide animation (Container.getShowAnimation/getHideAnimation): its parts run
 * together over its duration in frames. MarketScreen appends fades of its panels (Container.fadeIn,
 * fadeOut) and gives the hide a shorter duration. The code doesn't give the class nor the default
 * duration: 15 frames.
 */
public class Animation {
    public int duration = 15;
    public final ArrayList<Animation> parts = new ArrayList<>();

    public final Animation append(Animation... more) {
        Collections.addAll(this.parts, more);
        return this;
    }

    public final Animation withDuration(int frames) {
        this.duration = frames;
        return this;
    }

    public final void start() {
        start(this.duration);
    }

    public void start(int frames) {
        for (Animation part : this.parts) {
            part.start(frames);
        }
    }

    /** Fades the widgets' tint in from transparent (fadeIn) or out to it. */
    public static final class Fade extends Animation {
        public final Widget3[] widgets;
        public final boolean in;

        public Fade(Widget3[] widgets, boolean in) {
            this.widgets = widgets;
            this.in = in;
        }

        @Override
        public void start(int frames) {
            for (Widget3 widget : this.widgets) {
                if (widget.fader == null) {
                    widget.setColorTween(new ColorTween(widget));
                }
                if (this.in) {
                    widget.fader.setAlpha(0.0F);
                    widget.fader.fadeTo(Color3.WHITE, frames);
                } else {
                    widget.fader.fadeOut(frames);
                }
            }
        }
    }
}
