/*
 * Turns pointer drags and scroll into rotation, panning and zoom of a CameraRig, and records which
 * movement keys are held in boolean flags. Every handler first checks isInputActive, so nothing
 * happens while the controller is disabled or the root widget is covered. onTouchDown records the
 * pointer in a bitmask, remembers the button of a lone touch and stores the start position.
 * onTouchDrag uses that button to pick a mode and moves the camera by the drag delta since the
 * last position. The SwipeController base gets the first chance at each touch event through
 * startPointer, handleDrag and handleRelease.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class CameraInputController extends InputProcessorBase {
    public final CameraRig camera;
    /**
     * Button value that selects rotation in onTouchDrag; zoomMode does the same for drag zoom.
     */
    public final int rotateMode = 2;
    /**
     * Multiplied by the normalized drag, so a drag across the full screen height passes 90 to
     * rotateAround.
     */
    public final float rotateSpeed = 90.0f;
    public final float moveSpeed = 10.0f;
    public final int zoomMode = 1;
    /**
     * Scroll step factor: amountY 1 gives 1 * -0.1 * 10 = -1, so the camera is offset by minus one
     * direction vector.
     */
    public final float zoomSpeed = -0.1f;
    public final float dragSensitivity = 10.0f;
    public final boolean notifyOnChange = true;
    public final Vector3 pivot = new Vector3();
    public final boolean movePivotOnPan = true;
    public final boolean movePivotOnZoom = true;
    /**
     * Compared against keycodes in onKeyDown and onKeyUp; only the first match in the if-chain
     * changes a flag.
     */
    public final int keyForward = 51;
    public final int keyBack = 47;
    public final int keyLeft = 29;
    public final int keyRight = 32;
    public final int keyUp = 46;
    public final int keyDown = 34;
    /**
     * Set in onKeyDown and cleared in onKeyUp for the matching key field.
     */
    public boolean forwardHeld;
    public boolean backHeld;
    public boolean leftHeld;
    public boolean rightHeld;
    public boolean upHeld;
    public boolean downHeld;
    /**
     * Tracks keycode 0; onTouchUp returns it when the base class does not consume the release.
     */
    public boolean primaryDown;
    /**
     * Starts false, so no input is handled until something enables the controller.
     */
    public boolean enabled = false;
    /**
     * Holds the button of the single touching pointer, or -1 when no pointer or more than one is
     * down.
     */
    public int activePointer = -1;
    /**
     * One bit per pointer index, so pointer 2 sets bit 4; Java uses only the low five bits of a
     * shift count, so pointer 33 shares the bit of pointer 1.
     */
    public int pointerMask;
    /**
     * Previous screen position, used to compute each drag delta.
     */
    public float lastX;
    public float lastY;
    /**
     * Reused on every drag and scroll to avoid allocating; offsetVector keeps the last pan or zoom
     * offset that the pivot is updated from.
     */
    public final Vector3 offsetVector = new Vector3();
    public final Vector3 scratchVector = new Vector3();

    public CameraInputController(CameraRig camera) {
        this(camera, new SwipeController());
    }

    /**
     * Private so one SwipeController can go to super() and also get a back-reference; super() must
     * run first, so the link is set afterwards.
     */
    private CameraInputController(CameraRig camera, SwipeController swipeController) {
        super(swipeController);
        swipeController.owner = this;
        this.camera = camera;
    }

    /**
     * The cover check comes first, so enabled is ignored while the root is covered.
     */
    public final boolean isInputActive() {
        Widget3 root = (Widget3) GameRoot.root;
        if (GameRoot.isCovered(root)) return false;
        return this.enabled;
    }

    @Override
    public final boolean onKeyDown(int keycode) {
        if (!isInputActive()) {
            return false;
        }
        // Not part of the chain below, so keycode 0 sets primaryDown and still goes through the
        // key comparisons.
        if (keycode == 0) {
            this.primaryDown = true;
        }
        if (keycode == this.keyForward) {
            this.forwardHeld = true;
        } else if (keycode == this.keyBack) {
            this.backHeld = true;
        } else if (keycode == this.keyLeft) {
            this.leftHeld = true;
        } else if (keycode == this.keyRight) {
            this.rightHeld = true;
        } else if (keycode == this.keyUp) {
            this.upHeld = true;
        } else if (keycode == this.keyDown) {
            this.downHeld = true;
        }
        // Always returns false, so other processors still see the key.
        return false;
    }

    @Override
    public final boolean onTouchUp(int x, int y, int pointer, int button) {
        if (!isInputActive()) {
            return false;
        }
        // Clears the lifted pointer's bit and resets activePointer, so drags change nothing until
        // the next touch-down.
        this.pointerMask &= ~(1 << pointer);
        BitUtils.isSingleBit(this.pointerMask);
        this.activePointer = -1;
        // A release consumed by the base returns true; otherwise the event is consumed only while
        // keycode 0 is held.
        if (handleRelease(pointer, button, x, y)) {
            return true;
        }
        return this.primaryDown;
    }

    @Override
    public final boolean onTouchDown(int x, int y, int pointer, int button) {
        if (!isInputActive()) {
            return false;
        }

        // Touches outside the active view bounds are ignored.
        if (ViewBounds.isActive()) {
            ViewBounds bounds = ViewBounds.bounds;
            // x must lie between the left panel's x and the right panel's right edge. Any y below
            // anchor.y + anchor.height is rejected, so with anchor y 0 and height 100, y = 50 is
            // ignored.
            if (x < bounds.leftPanel.getX() || x > bounds.rightPanel.getRight()) {
                return false;
            }
            Widget3 anchor = bounds.anchor;
            if (y < anchor.y + anchor.height) {
                return false;
            }
        }

        // Pointer 0 alone gives mask 1 and its button is stored; pointer 1 added gives mask 3,
        // which is not a single bit, so activePointer becomes -1 and camera dragging stops.
        this.pointerMask |= 1 << pointer;
        if (BitUtils.isSingleBit(this.pointerMask)) {
            if (this.activePointer < 0) {
                this.activePointer = button;
            }
        } else {
            this.activePointer = -1;
        }
        // The first drag delta is measured from the touch-down point.
        this.lastX = x;
        this.lastY = y;
        startPointer(pointer, button, x, y);
        return false;
    }

    @Override
    public final boolean onTouchDrag(int x, int y, int pointer) {
        if (!isInputActive()) {
            return false;
        }

        // Bounds are only enforced while view bounds are active; otherwise treat as fullscreen.
        if (ViewBounds.isActive()) {
            ViewBounds bounds = ViewBounds.bounds;
            if (x < bounds.leftPanel.getX() || x > bounds.rightPanel.getRight()) {
                return false;
            }
            Widget3 anchor = bounds.anchor;
            if (y < anchor.y + anchor.height) {
                return false;
            }
        }

        float fx = x;
        float fy = y;
        // When the base consumes the drag, lastX/lastY are not updated, so the next camera delta
        // spans both moves.
        if (handleDrag(pointer, fx, fy)) {
            return true;
        }
        int button = this.activePointer;
        if (button < 0) {
            return false;
        }

        float w = ServiceRegistry.assetLoader.getWidth();
        float h = ServiceRegistry.assetLoader.getHeight();
        // Deltas are fractions of the screen size, and y is flipped because screen y grows
        // downward. With width 1000, moving from x 400 to 500 gives dx 0.1, a yaw of -9 at
        // rotateSpeed 90.
        float dx = (x - this.lastX) / w;
        float dy = (this.lastY - y) / h;
        this.lastX = fx;
        this.lastY = fy;

        if (button == this.rotateMode) {
            // Orbit point one direction vector ahead of the camera.
            Vector3 target = this.scratchVector.set(this.camera.position);
            target.add(this.camera.direction.x, this.camera.direction.y, this.camera.direction.z);
            // direction × up with y zeroed and normalized is the horizontal right axis: pitch by
            // dy turns around it, then yaw by dx turns around world Y.
            this.offsetVector.set(this.camera.direction).crs(this.camera.up).y = 0.0f;
            this.camera.rotateAround(this.scratchVector, this.offsetVector.nor(), dy * this.rotateSpeed);
            this.camera.rotateAround(this.scratchVector, Vector3.Y, dx * -this.rotateSpeed);
        } else if (button == 0) {
            // Pan camera along its right axis and along Z.
            this.camera.setTransform(this.offsetVector.set(this.camera.direction).crs(this.camera.up).nor().scl(-dx * this.moveSpeed));
            // scratchVector is free again and is reused as a shift along Z only. It follows the
            // right-axis pan, which is scaled by -dx * moveSpeed, so dx 0.1 moves one unit against
            // that axis.
            Vector3 shift = this.scratchVector;
            shift.x = 0.0f;
            shift.y = 0.0f;
            shift.z = dy * this.moveSpeed;
            this.camera.setTransform(shift);
            // Adds both offsets, so the pivot moves by the same amounts passed to setTransform.
            if (this.movePivotOnPan) {
                this.pivot.add(this.offsetVector.x, this.offsetVector.y, this.offsetVector.z)
                        .add(this.scratchVector.x, this.scratchVector.y, this.scratchVector.z);
            }
        } else if (button == this.zoomMode) {
            // Zoom camera towards/away from view direction.
            this.camera.setTransform(this.offsetVector.set(this.camera.direction).scl(dy * this.moveSpeed));
            // Copies the zoom offset (direction * dy * moveSpeed) into the pivot.
            if (this.movePivotOnZoom) {
                this.pivot.set(this.offsetVector.x, this.offsetVector.y, this.offsetVector.z);
            }
        }

        // Runs for every mode and returns true even when the button matches none, so the drag is
        // consumed.
        if (this.notifyOnChange) {
            this.camera.update(true);
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int keycode) {
        if (!isInputActive()) {
            return false;
        }

        // Releasing keycode 0 also clears activePointer, so camera drags need a new touch-down.
        if (keycode == 0) {
            this.primaryDown = false;
            this.activePointer = -1;
        }

        if (keycode == this.keyForward) {
            this.forwardHeld = false;
        } else if (keycode == this.keyBack) {
            this.backHeld = false;
        } else if (keycode == this.keyLeft) {
            this.leftHeld = false;
        } else if (keycode == this.keyRight) {
            this.rightHeld = false;
        } else if (keycode == this.keyUp) {
            this.upHeld = false;
        } else if (keycode == this.keyDown) {
            this.downHeld = false;
        }

        return false;
    }

    @Override
    public final boolean onScroll(float amountX, float amountY) {
        if (!isInputActive()) {
            return false;
        }

        // Scroll zoom ignores view bounds and leaves the pivot untouched, unlike drag zoom.
        float amount = amountY * this.zoomSpeed * this.moveSpeed;
        if (!isInputActive()) {
            return false;
        }

        this.camera.setTransform(this.offsetVector.set(this.camera.direction).scl(amount));
        if (this.notifyOnChange) {
            this.camera.update(true);
        }
        return true;
    }

}
