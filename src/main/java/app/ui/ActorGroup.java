/*
 * A scene-graph group node that holds child nodes in children2 and passes per-frame updates, hit
 * tests, stage changes and drawing on to them. Drawing runs through drawDebug. When cullingEnabled
 * is true, it composes the group's rotation, scale and origin with the nearest ancestor that also
 * has the flag set, loads the result into the batch, draws the children and then restores the
 * batch's previous matrix. When the flag is false, children are drawn with the batch matrix
 * untouched and are shifted by the group's origin instead. Adding and removing children keeps each
 * child's parent and stage in step, and onChildrenChanged runs after every change.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.math.Matrix4;

public class ActorGroup extends EvalContext implements Marker10 {
    /**
     * Children in drawing order: later entries are drawn over earlier ones, and hit tries them
     * first.
     */
    public final SharedArrayList children2 = new SharedArrayList(true, 4, size -> new EvalContext[size]);
    /**
     * After computeTransform, this holds the group's rotation and scale composed with its nearest
     * transforming ancestor. Children read it as their parent matrix, so it is only current once
     * this group's computeTransform has run in the same pass, which drawDebug does before drawing
     * children.
     */
    public final Matrix2x3 localTransform = new Matrix2x3();
    /**
     * Reused 4x4 matrix that computeTransform returns and hands to the batch; every call returns
     * this same object.
     */
    public final Matrix4 worldTransform = new Matrix4();
    /**
     * The batch matrix that was in effect before drawDebug replaced it, restored after the
     * children draw.
     */
    public final Matrix4 savedTransform = new Matrix4();
    /**
     * When false, the group applies no matrix of its own: drawChildren offsets its children by its
     * origin, and computeTransform in descendants skips this group.
     */
    public boolean cullingEnabled = true;
    /**
     * Rectangle in group-local coordinates used to cull children; when null, every visible child
     * is drawn.
     */
    public Rectangle cullBounds;
    /**
     * A single point shared by the hit method of every group.
     */
    public static final Vector2 scratchPoint = new Vector2();

    public final Matrix4 computeTransform() {
        float originX = this.originX;
        float originY = this.originY;
        float rotation = this.rotation;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        Matrix2x3 t = this.localTransform;
        // The origin becomes the translation; there is no separate position term.
        t.m02 = originX + 0.0f;
        t.m12 = originY + 0.0f;
        // Without rotation the matrix is a plain scale. With rotation 90 and scale 1, the other
        // branch gives m00 0, m01 -1, m10 1, m11 0.
        if (rotation == 0.0f) {
            t.m00 = scaleX;
            t.m01 = 0.0f;
            t.m10 = 0.0f;
            t.m11 = scaleY;
        } else {
            float sin = MathUtils.sinDegrees(rotation);
            float cos = MathUtils.cosDegrees(rotation);
            t.m00 = cos * scaleX;
            t.m01 = -sin * scaleY;
            t.m10 = sin * scaleX;
            t.m11 = cos * scaleY;
        }
        // Ancestors with cullingEnabled false add nothing to the matrix here, because their
        // drawChildren applies their origin to the children instead.
        ActorGroup parent = this.parent;
        while (parent != null && !parent.cullingEnabled) {
            parent = parent.parent;
        }
        if (parent != null) {
            Matrix2x3 pt = parent.localTransform;
            // Multiplies the parent and child 2x3 affines. For example, a parent that is the
            // identity moved by (10,0) and a child with origin (5,5) give m02 15 and m12 5.
            float m00 = pt.m00 * t.m00 + pt.m01 * t.m10;
            float m01 = pt.m00 * t.m01 + pt.m01 * t.m11;
            float m02 = pt.m00 * t.m02 + pt.m01 * t.m12 + pt.m02;
            float m10 = pt.m10 * t.m00 + pt.m11 * t.m10;
            float m11 = pt.m10 * t.m01 + pt.m11 * t.m11;
            float m12 = pt.m10 * t.m02 + pt.m11 * t.m12 + pt.m12;
            t.m00 = m00;
            t.m01 = m01;
            t.m02 = m02;
            t.m10 = m10;
            t.m11 = m11;
            t.m12 = m12;
        }
        // Copies the 2D affine into a column-major 4x4: indices 0, 1, 4 and 5 take the linear
        // part, 12 and 13 take the translation, and z stays identity.
        Matrix4 v = this.worldTransform;
        v.val[Matrix4.M00] = t.m00;
        v.val[Matrix4.M10] = t.m10;
        v.val[2] = 0.0f;
        v.val[3] = 0.0f;
        v.val[4] = t.m01;
        v.val[Matrix4.M11] = t.m11;
        v.val[6] = 0.0f;
        v.val[7] = 0.0f;
        v.val[8] = 0.0f;
        v.val[9] = 0.0f;
        v.val[10] = 1.0f;
        v.val[11] = 0.0f;
        v.val[Matrix4.M03] = t.m02;
        v.val[Matrix4.M13] = t.m12;
        v.val[Matrix4.M23] = 0.0f;
        v.val[Matrix4.M33] = 1.0f;
        return v;
    }

    @Override
    public void act (float delta) {
        super.act(delta);
        // The snapshot is paired with releaseSnapshot below, and n is read once before the loop.
        EvalContext[] actors = (EvalContext[]) this.children2.snapshotArray();
        for (int i = 0, n = this.children2.size; i < n; i++)
            actors[i].act(delta);
        this.children2.releaseSnapshot();
    }

    @Override
    public EvalContext hit (float x, float y, boolean touchable) {
        // A disabled group blocks hits on itself and all its children, but only when the caller
        // asks for touchable actors.
        if (touchable && this.touchability == Touchable.disabled) return null;
        if (!this.visible) return null;

        Vector2 point = scratchPoint;
        Bag children = this.children2;
        EvalContext[] items = (EvalContext[]) children.items;
        // Tries the last child first, so the topmost drawn child wins.
        for (int i = children.size - 1; i >= 0; i--) {
            EvalContext child = items[i];
            // The point is reset for each child because applyTransform and nested group hits
            // overwrite the shared scratchPoint.
            point.x = x;
            point.y = y;
            child.applyTransform(point);
            EvalContext hit = child.hit(point.x, point.y, touchable);
            if (hit != null) return hit;
        }
        // No child was hit, so the group's own bounds decide the result.
        return super.hit(x, y, touchable);
    }

    /**
     * Hook called after each add, removal or clear; it is empty here.
     */
    public void onChildrenChanged () {
    }

    public void addChild (EvalContext actor) {
        // Adding an actor that is already a child of this group changes nothing and creates no
        // duplicate. An actor owned by another group is removed from it first, without cancelling
        // touch focus.
        if (actor.parent != null) {
            if (actor.parent == this) return;
            actor.parent.removeChild(actor, false);
        }
        children2.add(actor);
        actor.parent = this;
        actor.setStage(this.stage);
        onChildrenChanged();
    }

    public boolean removeChild (EvalContext actor, boolean unfocus) {
        // Searches by identity and returns false, with no side effects, when the actor is not a
        // child.
        int index = children2.indexOf(actor, true);
        if (index == -1) return false;
        removeChildAt(index, unfocus);
        return true;
    }

    public EvalContext removeChildAt (int index, boolean unfocus) {
        EvalContext child = (EvalContext) children2.removeAt(index);
        EntityWorld stage = this.stage;
        if (stage != null) {
            // Before the child loses its stage, each pointer whose touched actor is the child is
            // cleared and sent an exit at that pointer's touch-down point. The mouse hover gets an
            // exit with pointer -1 at the mouse position.
            if (unfocus) stage.cancelTouchFocusFor(child);
            for (int i = 0, n = stage.touchedActors.length; i < n; i++)
                if (child == stage.touchedActors[i]) {
                    stage.touchedActors[i] = null;
                    stage.sendExit(child, stage.touchDownX[i], stage.touchDownY[i], i);
                }
            if (child == stage.hoverTarget) {
                stage.hoverTarget = null;
                stage.sendExit(child, stage.mouseX, stage.mouseY, -1);
            }
        }
        // Detaching comes last, so the child still has its parent and stage when the exit events
        // above are sent.
        child.parent = null;
        child.setStage(null);
        onChildrenChanged();
        return child;
    }

    @Override
    public final void setStage (EntityWorld stage) {
        // Sets the stage on the whole subtree recursively; because the method is final, subclasses
        // cannot skip this.
        this.stage = stage;
        EvalContext[] children = (EvalContext[]) this.children2.items;
        for (int i = 0, n = this.children2.size; i < n; i++)
            children[i].setStage(stage);
    }

    @Override
    public String toString () {
        StringBuilder buffer = new StringBuilder(128);
        appendTree(buffer, 1);
        // Drops the newline that appendTree leaves after the last line; the buffer always holds at
        // least one character.
        buffer.setLength(buffer.length() - 1);
        return buffer.toString();
    }

    /**
     * Writes one line per node, and each child gets one more "|  " than its parent. A group G with
     * a child group C that holds a leaf L gives "G", "|  C", "|  |  L".
     */
    public final void appendTree (StringBuilder buffer, int indent) {
        buffer.append(super.toString());
        buffer.append('\n');
        EvalContext[] children = (EvalContext[]) this.children2.snapshotArray();
        for (int i = 0, n = this.children2.size; i < n; i++) {
            for (int ii = 0; ii < indent; ii++)
                buffer.append("|  ");
            EvalContext child = children[i];
            if (child instanceof ActorGroup)
                ((ActorGroup)child).appendTree(buffer, indent + 1);
            else {
                buffer.append(child);
                buffer.append('\n');
            }
        }
        this.children2.releaseSnapshot();
    }

    @Override
    public void drawDebug (Batch2 batch, float parentAlpha) {
        // Only a transforming group swaps the batch matrix, and restoring the saved copy afterward
        // means siblings drawn later see the original.
        if (this.cullingEnabled) {
            Matrix4 candidate = computeTransform();
            Matrix4 previous = this.savedTransform;
            previous.set(batch.transformMatrix.val);
            batch.setTransformMatrix(candidate);
        }
        drawChildren(batch, parentAlpha);
        if (this.cullingEnabled) batch.setTransformMatrix(savedTransform);
    }

    public final void disableCulling() {
        this.cullingEnabled = false;
    }

    public final void drawChildren (Batch2 batch, float parentAlpha) {
        // Alpha accumulates down the tree: a group alpha of 0.5 under a parent passing 0.8 gives
        // its children 0.4.
        parentAlpha *= this.color.a;
        SharedArrayList childrenBag = this.children2;
        EvalContext[] children = (EvalContext[]) childrenBag.snapshotArray();
        Rectangle rect = this.cullBounds;
        float x;
        float y;
        float right;
        float top;
        if (rect != null) {
            x = rect.x;
            right = x + rect.width;
            y = rect.y;
            top = y + rect.height;
            if (this.cullingEnabled) {
                for (int i = 0, n = childrenBag.size; i < n; i++) {
                    EvalContext child = children[i];
                    if (!child.visible) continue;
                    float cx = child.originX, cy = child.originY;
                    // Keeps children whose box touches or overlaps the rectangle. With x 0 and
                    // width 100, a child at originX 100 is still drawn.
                    if (cx <= right && cy <= top && cx + child.width >= x && cy + child.height >= y)
                        child.drawDebug(batch, parentAlpha);
                }
            } else {
                // Each drawn child is shifted by this group's origin while it draws, and the
                // group's own origin is zeroed meanwhile. Both are restored afterward, because
                // computeTransform and later frames read these origins.
                float offsetX = this.originX, offsetY = this.originY;
                this.originX = 0;
                this.originY = 0;
                for (int i = 0, n = childrenBag.size; i < n; i++) {
                    EvalContext child = children[i];
                    if (!child.visible) continue;
                    float cx = child.originX, cy = child.originY;
                    if (cx <= right && cy <= top && cx + child.width >= x && cy + child.height >= y) {
                        child.originX = cx + offsetX;
                        child.originY = cy + offsetY;
                        child.drawDebug(batch, parentAlpha);
                        child.originX = cx;
                        child.originY = cy;
                    }
                }
                this.originX = offsetX;
                this.originY = offsetY;
            }
        } else {
            if (this.cullingEnabled) {
                for (int i = 0, n = childrenBag.size; i < n; i++) {
                    EvalContext child = children[i];
                    if (!child.visible) continue;
                    child.drawDebug(batch, parentAlpha);
                }
            } else {
                float offsetX = this.originX, offsetY = this.originY;
                this.originX = 0;
                this.originY = 0;
                for (int i = 0, n = childrenBag.size; i < n; i++) {
                    EvalContext child = children[i];
                    if (!child.visible) continue;
                    float cx = child.originX, cy = child.originY;
                    child.originX = cx + offsetX;
                    child.originY = cy + offsetY;
                    child.drawDebug(batch, parentAlpha);
                    child.originX = cx;
                    child.originY = cy;
                }
                this.originX = offsetX;
                this.originY = offsetY;
            }
        }
        childrenBag.releaseSnapshot();
    }

    public void clearChildren () {
        EvalContext[] children = (EvalContext[]) this.children2.snapshotArray();
        for (int i = 0, n = this.children2.size; i < n; i++) {
            EvalContext child = children[i];
            // Touch focus is cancelled for every child without any unfocus choice, then each child
            // is detached.
            if (this.stage != null) this.stage.cancelTouchFocusFor(child);
            child.setStage(null);
            child.parent = null;
        }
        this.children2.releaseSnapshot();
        // The list is emptied only after the snapshot is released.
        this.children2.clear();
        onChildrenChanged();
    }
}
