/*
 * Node of a transform hierarchy that keeps position, rotation and scale, local and world matrices,
 * components and child nodes. updateTransforms recomputes world matrices top-down from the parent.
 * updateBones reads those world matrices to fill each component's bone matrices, so it must run
 * after a transform pass. render grows a batch's bounds with world-space boxes of flagged
 * components, and copy clones a whole subtree.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.BoundingBox;

public final class SceneNode {
	public String name;
	public boolean inheritTransform = true;

	public final Vector3 position = new Vector3();

	public final Quaternion rotation = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);

	public final Vector3 scale = new Vector3(1.0F, 1.0F, 1.0F);

	public final Matrix4 localMatrix = new Matrix4();

	public final Matrix4 worldMatrix = new Matrix4();

	// When set, the local matrix is not rebuilt from position, rotation and scale
	public boolean dirty;
	public final DrawList components = new DrawList(2);
	public SceneNode parent;
	public final DrawList children = new DrawList(2);

	public final void updateTransforms() {
		// Even when the local matrix is kept, the world matrix below is still recomputed.
		if (!this.dirty) {
			this.localMatrix.set(this.position.x, this.position.y, this.position.z, this.rotation.x, this.rotation.y, this.rotation.z, this.rotation.w, this.scale.x, this.scale.y, this.scale.z);
		}

		Matrix4 m2 = this.localMatrix;
		// World equals parent world times local. This relies on the parent having been updated
		// first, which the recursion guarantees when the pass starts from a root.
		if (this.inheritTransform && this.parent != null) {
			Matrix4.mul(this.worldMatrix.set(this.parent.worldMatrix.val).val, m2.val);
		}
		else {
			this.worldMatrix.set(m2.val);
		}

		BagIterator it = this.children.iterator();
		while (it.hasNext()) {
			((SceneNode) it.next()).updateTransforms();
		}
	}

	public final void updateBones() {
		Component comp;
		ArrayMap arr;

		for (BagIterator it = this.components.iterator(); it.hasNext(); ) {
			comp = (Component) it.next();
			arr = comp.bufferList;
			if (arr != null) {
				Matrix4[] bones = comp.matrices;
				if (bones != null) {
					int count = arr.size;
					// Bone matrices are written only when the bone list and the matrix array have
					// equal length. Otherwise the component is skipped without notice.
					if (count == bones.length) {
						for (int i = 0; i < count; ++i) {
							Matrix4 bone = comp.matrices[i];
							Matrix4 boneWorld = ((SceneNode[]) comp.bufferList.keys)[i].worldMatrix;
							// Each bone matrix becomes the bone node's world matrix multiplied by
							// the matching inverse bind matrix.
							Matrix4 tmp = bone.set(boneWorld.val);
							Matrix4 inverseBind = ((Matrix4[]) comp.bufferList.values)[i];
							Matrix4.mul(tmp.val, inverseBind.val);
						}
					}
				}
			}
		}

		for (BagIterator it = this.children.iterator(); it.hasNext(); ) {
			((SceneNode) it.next()).updateBones();
		}
	}

	public final void render(RenderBatch rb) {
		int count = this.components.size;

		for (int i = 0; i < count; ++i) {
			Component comp = (Component) this.components.get(i);
			// Only components with dirty set add to the bounds. Both box corners are passed to the
			// batch so that its bounds grow to include the part.
			if (comp.dirty) {
				Renderable r = comp.transform;
				BoundingBox part = r.mesh.calculateBoundingBox(new BoundingBox(), r.indexOffset, r.indexCount, this.worldMatrix);
				rb.extendPoint(part.min.x, part.min.y, part.min.z);
				rb.extendPoint(part.max.x, part.max.y, part.max.z);
			}
		}

		count = this.children.size;

		for (int i = 0; i < count; ++i) {
			((SceneNode) this.children.get(i)).render(rb);
		}
	}

	public static SceneNode findByName(Bag nodes, String name, boolean recursive) {
		int count = nodes.size;

		int i;
		SceneNode n;
		for (i = 0; i < count; ++i) {
			// The whole level is searched before descending, so a match at this level wins over a
			// deeper match under an earlier sibling.
			if ((n = (SceneNode) nodes.get(i)).name.equals(name)) {
				return n;
			}
		}

		if (recursive) {
			for (i = 0; i < count; ++i) {
				if ((n = findByName(((SceneNode) nodes.get(i)).children, name, true)) != null) {
					return n;
				}
			}
		}

		return null;
	}

	public final SceneNode getParent() {
		return this.parent;
	}

	public final boolean hasParent() {
		return this.parent != null;
	}

	public final void detachFromParent() {
		if (this.parent != null) {
			if (this.parent.children.removeValue(this, true)) {
				this.parent = null;
			}

			this.parent = null;
		}
	}

	public final void addChild(SceneNode child) {
		// Walking up from this node rejects adding the node itself or any of its ancestors, which
		// would create a cycle.
		for (SceneNode s = this; s != null; s = s.parent) {
			if (s == child) {
				throw new NestedIterationException("Cannot add a parent as a child");
			}
		}

		if (child.parent != null) {
			// If removal from the old parent fails, this throws before the child is attached
			// anywhere.
			if (!child.parent.children.removeValue(child, true)) {
				throw new NestedIterationException("Could not remove child from its current parent");
			}

			child.parent = null;
		}

		this.children.add(child);
		child.parent = this;
	}

	public final SceneNode copy() {
		SceneNode copy = new SceneNode();
		copy.detachFromParent();
		copy.name = this.name;
		copy.dirty = this.dirty;
		copy.inheritTransform = this.inheritTransform;
		copy.position.set(this.position);
		copy.rotation.set(this.rotation);
		copy.scale.set(this.scale);
		copy.localMatrix.set(this.localMatrix.val);
		copy.worldMatrix.set(this.worldMatrix.val);
		copy.components.clear();

		Component my;
		Component other;
		// Each component is copied into a new Component through copyFrom, and the loop's update
		// clause adds it after the body creates it.
		for (BagIterator it = this.components.iterator(); it.hasNext(); copy.components.add(other.copyFrom(my))) {
			my = (Component) it.next();
			other = new Component();
		}

		copy.children.clear();

		// Children are copied recursively and attached through addChild, which sets each copy's
		// parent to the new node. The new top-level copy itself has no parent.
		for (BagIterator it = this.children.iterator(); it.hasNext(); copy.addChild(((SceneNode) it.next()).copy())) {
		}

		return copy;
	}
}
