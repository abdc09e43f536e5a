/*
 * A text label that reveals its text gradually, then holds it and plays a four-frame idle
 * animation, while further texts wait in a queue. setText parses brace markup into segments and
 * gets the visible and full reveal positions from TextWrapper.truncate. It also sets pauseUntil
 * and cooldownUntil from the full range's len plus baseDelay and holdMillis. onUpdate advances the
 * reveal by elapsed time and speed and cycles the idle frame. It loads the next queued text
 * through setText only after both deadlines pass. isFinished and its two aliases turn true once
 * nothing is left to reveal or queued and both deadlines have passed.
 */
package app.ui;

import java.util.ArrayList;
import java.util.LinkedList;

public class TypewriterText extends TextLabel {

    /**
     * Queue of PendingText items; onUpdate polls one only after pauseUntil and cooldownUntil have
     * passed.
     */
    public final LinkedList pending = new LinkedList();

    /**
     * Milliseconds added to the full range's len when setText computes pauseUntil.
     */
    public final int baseDelay;

    // Time until which the text does not count as finished
    public long cooldownUntil;

    // Frame of the idle animation, cycling through 0-3
    public int frame;

    // Time the current text started appearing
    public long startTime;

    // Reveal position of the fully shown text
    public int targetCount;

    // Extra time added after the pause before the text counts as finished
    public int holdMillis;

    // Time until which the next queued text is held back
    public long pauseUntil;

    public boolean animating;

    /**
     * A positive value replaces the configured text speed in computeSpeed.
     */
    public int overrideSpeed;
    /**
     * Markup segments built by setText and passed to every truncate call.
     */
    public ArrayList segments;

    // Time to advance to the next idle animation frame
    public long nextFrameTime;

    // Reveal position currently shown
    public int visibleCount;

    public TypewriterText() {
        // Defaults to a base delay of 1250 and no hold time.
        this(1250, 0);
    }

    public TypewriterText(int baseDelay, int holdMillis) {
        this.animating = false;
        this.startTime = 0L;
        this.frame = 0;
        this.nextFrameTime = 0L;
        this.overrideSpeed = 0;
        this.baseDelay = baseDelay;
        this.holdMillis = holdMillis;
        this.setAlignment(Align.BOTTOMLEFT);
        // setText also initialises segments and the reveal positions here. The deadlines it sets
        // are then zeroed again, so for a fresh label only the reveal positions and the queue
        // decide whether it is finished.
        this.setText(0, "");
        this.pauseUntil = 0L;
        this.cooldownUntil = 0L;
    }

    public final void setOverrideSpeed(int overrideSpeed) {
        this.overrideSpeed = overrideSpeed;
    }

    @Override
    public final void onUpdate(Event canvas) {
        super.onUpdate(canvas);

        if (this.targetCount > this.visibleCount) {
            // Keep revealing the text
            this.animating = false;

            // The new reveal position comes from the current visibleCount, the milliseconds
            // elapsed since startTime and computeSpeed. Math.toIntExact throws if the elapsed time
            // exceeds int range.
            NamedRange result = TextWrapper.truncate(this.segments, Integer.MAX_VALUE, this.visibleCount,
                    Math.toIntExact(System.currentTimeMillis() - this.startTime), this.computeSpeed(), 3);
            this.visibleCount = result.pos;
            this.setText2(result.name);
            return;
        }

        // Advance the idle animation of the fully shown text
        if (System.currentTimeMillis() > this.nextFrameTime) {
            this.setText2(TextWrapper.truncate(this.segments, Integer.MAX_VALUE, Integer.MAX_VALUE,
                    Integer.MAX_VALUE, 1, this.frame).name);
            // Frames advance every 250 ms and wrap after 3, so one idle cycle of 0, 1, 2, 3 takes
            // one second.
            this.nextFrameTime = System.currentTimeMillis() + 250;
            this.frame = (this.frame + 1) % 4;
        }

        // Check if minimum time waited
        if (System.currentTimeMillis() <= this.pauseUntil) {
            return;
        }

        if (System.currentTimeMillis() <= this.cooldownUntil) {
            return;
        }

        // A queued text replaces the current one only after both deadlines. setText then restarts
        // the reveal and the deadlines for the new text.
        if (!this.pending.isEmpty()) {
            this.setText(0, ((PendingText) this.pending.poll()).text);
        }
    }

    public final boolean isFinished() {
        if (System.currentTimeMillis() <= this.pauseUntil) {
            return false;
        }

        if (this.targetCount > this.visibleCount || !this.pending.isEmpty()) {
            return false;
        }

        if (System.currentTimeMillis() <= this.cooldownUntil) {
            return false;
        }

        return true;
    }

    /** The theme name of the text animation (DialogScreen sets it; the code gives nothing that reads it). */
    public String animationName;

    public final void setAnimation(String name) {
        this.animationName = name;
    }

    /** DialogScreen's (and ToggleButtonPanel's isReady) name for isFinished: the page's text is fully shown. */
    public final boolean isShowing() {
        return isFinished();
    }

    public final boolean isReady() {
        return isFinished();
    }

    public final void queueText(String s) {
        this.pending.add(new PendingText(s));
    }

    public final int computeSpeed() {
        int n = this.overrideSpeed;
        // A zero or negative overrideSpeed falls back to the text speed setting. Fast-forward
        // forces 10, and so does setting 4. Setting 2 gives 20, setting 6 gives 0, and any
        // unlisted setting gives 25.
        if (n <= 0) {
            Battle board = GameGlobals.stageHolder;
            if (board == null || !board.isFastForward()) {
                switch (GameConfig.textSpeed) {
                    case 2:
                        return 20;
                    case 3:
                        return 15;
                    case 4:
                        break;
                    case 5:
                        return 5;
                    case 6:
                        return 0;
                    default:
                        return 25;
                }
            }
            n = 10;
        }
        return n;
    }

    public final void setText(int limit, String s) {
        TextBoundary splitter = TextWrapper.wordIterator;
        ArrayList<NamedHandle2> list = new ArrayList<NamedHandle2>();
        int i = 0;
        int j;
        while (i < s.length()) {
            if (s.charAt(i) == '{') {
                // Markup tag between braces
                int indexOf = s.indexOf(125, i);
                if (indexOf != -1) {
                    String tag = s.substring(i + 1, indexOf);
                    MarkupKind defaultKind = MarkupKind.TEXT;
                    MarkupKind a;
                    if (tag != null) {
                        // A tag is matched first by exact enum name, then by the first MarkupKind
                        // in ALL whose prefix begins the tag; a tag matching neither is dropped.
                        try {
                            a = MarkupKind.valueOf(tag);
                        } catch (IllegalArgumentException ex) {
                            a = null;
                            for (MarkupKind kind : MarkupKind.ALL) {
                                if (kind.prefix != null && tag.startsWith(kind.prefix)) {
                                    a = kind;
                                    break;
                                }
                            }
                        }
                    } else {
                        a = null;
                    }
                    if (a != null) {
                        list.add(new NamedHandle2(a, tag));
                    }
                    i = indexOf + 1;
                } else {
                    ++i;
                }
            } else {
                // Plain text up to the next '{' becomes one TEXT segment, so "a{B}c" yields TEXT
                // a, tag B if it resolves, and TEXT c.
                for (j = i; j < s.length() && s.charAt(j) != '{'; ++j) {
                }
                list.add(new NamedHandle2(MarkupKind.TEXT, s.substring(i, j)));
                i = j;
            }
        }

        this.segments = list;
        // Frame 3 and a nextFrameTime of now let the idle animation draw on the first update after
        // the reveal completes.
        this.nextFrameTime = System.currentTimeMillis();
        this.frame = 3;
        this.startTime = System.currentTimeMillis();

        // Start with animation
        NamedRange cf = TextWrapper.truncate(this.segments, limit, Integer.MAX_VALUE, Integer.MAX_VALUE,
                this.computeSpeed(), this.frame);
        NamedRange full = TextWrapper.truncate(this.segments, Integer.MAX_VALUE, Integer.MAX_VALUE,
                Integer.MAX_VALUE, this.computeSpeed(), 3);

        this.setText2(cf.name);
        this.visibleCount = cf.pos;
        this.targetCount = full.pos;

        // With a full len of 800, baseDelay 1250 and holdMillis 0, both deadlines fall 2050 ms
        // after this call.
        long pauseDuration = System.currentTimeMillis() + full.len + this.baseDelay;
        this.pauseUntil = pauseDuration;
        this.cooldownUntil = pauseDuration + this.holdMillis;
    }
}
