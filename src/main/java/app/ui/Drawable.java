/*
 * Builds a renderable instance of a Scene. Each constructor copies the chosen root nodes into
 * nodes. bindMaterials then relinks each component's bound nodes to those copies and gives it
 * per-instance materials. copyAnimations rebuilds animation tracks aimed at the copied nodes, and
 * calculateTransforms updates node and bone transforms. Relinking and track copying both look
 * nodes up by name in nodes, so they must run after the copies are added. At draw time
 * getRenderables walks every node tree and emits pooled Renderable2 objects placed by transform.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public class Drawable implements RenderableSource
{
  /**
   * Per-instance materials: bindNodeMaterials adds a new ColorTarget only when no equal one is
   * held, so components with equal materials share one entry.
   */
  public final Bag<ColorTarget> materials;
  public final Bag<SceneNode> nodes;
  public final Bag<StyleInfo> animations;
  public final Scene modelData;
  /**
   * Instance placement that is combined with node world matrices when renderables are built;
   * constructors default it to a new identity matrix when given null.
   */
  public final Matrix4 transform;
  
  public Drawable (Scene modelData)
  {
    // The cast picks the String... overload, where a null array copies every node in
    // modelData.nodes.
    this(modelData, (String[])null);
  }
  
  public Drawable (Scene modelData, String rootNodeId, boolean inheritTransform)
  {
    this(modelData, null, rootNodeId, false, false, inheritTransform);
  }
  
  public Drawable (Scene modelData, Matrix4 transform, String rootNodeId, boolean inheritTransform)
  {
    this(modelData, transform, rootNodeId, false, false, inheritTransform);
  }
  
  public Drawable (Scene modelData, String rootNodeId, boolean parentTransform, boolean inheritTransform)
  {
    this(modelData, null, rootNodeId, true, parentTransform, inheritTransform);
  }
  
  public Drawable (Scene modelData, Matrix4 transform, String rootNodeId, boolean parentTransform, boolean inheritTransform)
  {
    this(modelData, transform, rootNodeId, true, parentTransform, inheritTransform);
  }
  
  public Drawable (Scene modelData, String rootNodeId, boolean recursive, boolean parentTransform, boolean inheritTransform)
  {
    this(modelData, null, rootNodeId, recursive, parentTransform, inheritTransform);
  }
  
  public Drawable (Scene modelData, Matrix4 transform, String rootNodeId, boolean recursive, boolean parentTransform, boolean inheritTransform)
  {
    this(modelData, transform, rootNodeId, recursive, parentTransform, inheritTransform, true);
  }
  
  /**
   * Copies the one node found by rootNodeId as the sole root. With inheritTransform, the node's
   * local matrix (or its world matrix when parentTransform is set) is folded into transform, and
   * the copy's position, rotation and scale are reset, so that placement is not applied twice.
   */
  public Drawable (Scene modelData, Matrix4 transform, String rootNodeId, boolean recursive, boolean parentTransform, boolean inheritTransform, boolean shared)
  {
    this.materials = new Bag();
    this.nodes = new Bag();
    this.animations = new Bag();
    this.modelData = modelData;
    this.transform = (transform == null ? new Matrix4() : transform);
    SceneNode node = modelData.getNode(rootNodeId, recursive);
    SceneNode copy = node.copy();
    this.nodes.add(copy);
    if (inheritTransform)
    {
      this.transform.mul(parentTransform ? node.worldMatrix : node.localMatrix);
      copy.position.set(0.0F, 0.0F, 0.0F);
      copy.rotation.setIdentity();
      copy.scale.set(1.0F, 1.0F, 1.0F);
    }
    else if (parentTransform && copy.hasParent()) this.transform.mul(node.getParent().worldMatrix);
    
    bindMaterials();
    
    copyAnimations(modelData.animations, shared);
    calculateTransforms();
  }
  
  public Drawable (Scene modelData, String... rootNodeIds)
  {
    this(modelData, null, rootNodeIds);
  }
  
  public Drawable (Scene modelData, Matrix4 transform, String... rootNodeIds)
  {
    this.materials = new Bag();
    this.nodes = new Bag();
    this.animations = new Bag();
    this.modelData = modelData;
    this.transform = (transform == null ? new Matrix4() : transform);
    // A null id array copies every node in modelData.nodes; otherwise only nodes whose name
    // matches one of the ids are copied.
    if (rootNodeIds == null) addNodes(modelData.nodes);
    else addNodesByIds(modelData.nodes, rootNodeIds);
    					  
    // This overload always shares keyframe bags with the scene's animations.
    copyAnimations(modelData.animations, true);
    calculateTransforms();
  }
  
  public Drawable (Scene modelData, Bag<String> rootNodeIds)
  {
    this(modelData, null, rootNodeIds);
  }
  
  public Drawable (Scene modelData, Matrix4 transform, Bag<String> rootNodeIds)
  {
    this(modelData, transform, rootNodeIds, true);
  }
  
  public Drawable (Scene modelData, Matrix4 transform, Bag<String> rootNodeIds, boolean shared)
  {
    this.materials = new Bag();
    this.nodes = new Bag();
    this.animations = new Bag();
    this.modelData = modelData;
    this.transform = (transform == null ? new Matrix4() : transform);
    addNodesByNames(modelData.nodes, rootNodeIds);
					  
    copyAnimations(modelData.animations, shared);
    calculateTransforms();
  }
  
  public Drawable (Scene modelData, Vector3 offset) {
    this(modelData);
    // setToTranslation replaces the whole transform, so the offset becomes the only placement;
    // transform is only applied when renderables are built, so nothing needs recomputing.
    this.transform.setToTranslation(offset);
  }
  
  public Drawable (Scene modelData, float xOffset, float yOffset, float zOffset)
  {
    this(modelData);
    this.transform.setToTranslation(xOffset, yOffset, zOffset);
  }
  
  public Drawable (Scene modelData, Matrix4 transform)
  {
    this(modelData, transform, (String[])null);
  }
  	  
  public Drawable (Drawable model) {
    // Copies the source's transform so that moving either instance later leaves the other in
    // place; the two-argument form below keeps the given matrix object itself.
    this(model, model.transform.cpy());
  }
  
  public Drawable (Drawable model, Matrix4 transform)
  {
    this(model, transform, true);
  }
  
  public Drawable (Drawable model, Matrix4 transform, boolean shared)
  {
    this.materials = new Bag();
    this.nodes = new Bag();
    this.animations = new Bag();
    this.modelData = model.modelData;
    this.transform = (transform == null ? new Matrix4() : transform);
    // Copies the source instance's nodes rather than the scene's, then rebinds materials to this
    // instance; the source instance's animations are the ones recopied.
    addNodes(model.nodes);
					  
    copyAnimations(model.animations, shared);
    calculateTransforms();
  }
  
  /**
   * Appends a copy of each given node, then rebinds materials across all nodes held so far, so
   * nodes added earlier are passed again.
   */
  public final void addNodes (Bag<SceneNode> nodes) {
	int size = nodes.size;
	int i = 0;
	while (i < size) {
      SceneNode node = nodes.get(i);
	  this.nodes.add(node.copy());
	  i++;
	}
    bindMaterials();
  }

  /**
   * Keeps the order of nodes, not of rootNodeIds: ids "b","a" against nodes a,b add a then b. The
   * break adds each node at most once even if an id repeats, and an id with no matching node is
   * ignored.
   */
  public final void addNodesByIds (Bag<SceneNode> nodes, String... rootNodeIds) {
	int size = nodes.size;
	int i = 0;
	while (i < size) {
	  SceneNode child = nodes.get(i);
      for (String id : rootNodeIds) {
	    if (id.equals(child.name)) {
	      this.nodes.add(child.copy());
	      break;
	    }
      }
      i++;
	}
    bindMaterials();
  }
  
  /**
   * The same selection as addNodesByIds, with the names taken from a Bag.
   */
  public final void addNodesByNames (Bag<SceneNode> nodes, Bag<String> rootNodeNames) {
	int size = nodes.size;
	int i = 0;
	while (i < size) {
	  SceneNode child = nodes.get(i);
	  BagIterator<String> iter = rootNodeNames.iterator();	
      while (iter.hasNext()) {
    	String name = iter.next();
	    if (name.equals(child.name)) {
	      this.nodes.add(child.copy());
	      break;
	    }
      }
      i++;
	}
    bindMaterials();
  }
  
  /*
   * re-link bound nodes to this instance's nodes by name and share equal materials
   */
  public final void bindNodeMaterials (SceneNode node) {
	int size = node.components.size;
	int i = 0;
	while (i < size) {
	  Component component = (Component)node.components.get(i);
	  if (component.bufferList != null) {
	    int bufferCount = component.bufferList.size;
	    int bufferIndex = 0;
	    while (bufferIndex < bufferCount) {
          // Each bound node is swapped for the node of the same name among this instance's copies,
          // which is why binding must follow adding the copies.
          SceneNode targetNode = (SceneNode)component.bufferList.keys[bufferIndex];
	      targetNode = findNode(targetNode.name, true);
	      component.bufferList.keys[bufferIndex] = targetNode;
	      bufferIndex++;
	    }
      }
	  // A material already held by identity is left alone. One equal to a held material is
	  // replaced by that held object. Any other is replaced by a new ColorTarget built from it,
	  // which is then recorded.
	  if (!this.materials.contains(component.pose, true)) {
	    int existingIndex = this.materials.indexOf(component.pose, false);
	    if (existingIndex < 0) {
	      component.pose = new ColorTarget(component.pose);
	      this.materials.add(component.pose);
	    } else component.pose = this.materials.get(existingIndex);
	  }
	  i++;
	}
    
    // Recurses into children so that components anywhere under a root are bound.
    size = node.children.size;
	i = 0;
	while (i < size) {
      SceneNode child = (SceneNode)node.children.get(i);
	  bindNodeMaterials(child);
	  i++;
	}
  }
  
  @Override
  public final void getRenderables (Bag renderables, Factory2 pool) {
	// Visits each root in nodes order; collectRenderables then descends depth first through
	// children.
	BagIterator<SceneNode> iter = this.nodes.iterator();	
    while (iter.hasNext()) {
      SceneNode node = iter.next();
      collectRenderables(node, renderables, pool);
    }
  }

  public final void collectRenderables (SceneNode node, Bag<Renderable2> renderables, Factory2 pool) {
	if (node.components.size > 0) {
	  BagIterator<Component> iter = node.components.iterator();	
      while (iter.hasNext()) {
        Component component = iter.next();
	    // Only components with dirty set produce a renderable; their node's children are still
	    // visited either way.
	    if (component.dirty) {
	      Renderable2 renderable = (Renderable2)pool.obtain();
	      renderable.texture = component.pose;
	      renderable.bounds.set(component.transform);
	      // Without a matrices array, the renderable's transform is transform times the node's
	      // world matrix, multiplied in place by Matrix4.mul; with one, only transform is copied
	      // and matrices are handed over as they are.
	      if ((renderable.matrices = component.matrices) == null && this.transform != null) {
		    Matrix4 matrix = renderable.transform.set(this.transform.val);
		    Matrix4.mul(matrix.val, node.worldMatrix.val);
	      } else if (this.transform != null) {
	    	renderable.transform.set(this.transform.val);
	      } else renderable.transform.idt();
	      renderable.userData = null;
	      renderables.add(renderable);
	    }
	  }
    }
	BagIterator<SceneNode> iter = node.children.iterator();	
    while (iter.hasNext()) {
      SceneNode child = iter.next();
	  collectRenderables(child, renderables, pool);
	}
  }
  
  /**
   * Runs updateTransforms on every root before the first updateBones call, so by the time bones
   * update, every root's transforms have been refreshed.
   */
  public final void calculateTransforms () {
	int size = this.nodes.size;
	int i = 0;
	while (i < size) {
      SceneNode node = this.nodes.get(i);
	  node.updateTransforms();
	  i++;
	}
	i = 0;
	while (i < size) {
      SceneNode node = this.nodes.get(i);
      node.updateBones();
      i++;
	}
  }
  
  /**
   * Returns the first material whose libraryName matches id ignoring case, or null when none
   * matches.
   */
  public final ColorTarget getMaterial (String id) {
	int size = this.materials.size;
	int i = 0;
	while (i < size) {
      ColorTarget material = this.materials.get(i);
	  if (material.libraryName.equalsIgnoreCase(id)) {
        return material;
	  }
	  i++;
	}
    return null;
  }
  
  public final SceneNode getNode (String id) {
    return findNode(id, true);
  }
  
  public final SceneNode findNode (String id, boolean recursive) {
    return SceneNode.findByName(this.nodes, id, true);
  }
  
  public final void bindMaterials () {
	int size = this.nodes.size;
	int i = 0;
	while (i < size) {
      SceneNode node = this.nodes.get(i);
	  bindNodeMaterials(node);
	  i++;
	}
  }
  
  /**
   * Each track is retargeted to this instance's node of the same name and dropped if no such node
   * exists. With shared, the three keyframe bags are reused by reference; otherwise new bags of
   * new Pair objects are built from each keyframe's value and tag.
   */
  public final void copyAnimations (Bag<StyleInfo> animations, boolean shared) {
	BagIterator<StyleInfo> iter = animations.iterator();	
    while (iter.hasNext()) {
      StyleInfo anim = iter.next();
	  StyleInfo copy = new StyleInfo();
	  copy.label = anim.label;
	  copy.newValue = anim.newValue;
	  BagIterator<LayerSet2> iter2 = anim.values.iterator();	
      while (iter2.hasNext()) {
        LayerSet2 nodeAnim = iter2.next();
	    SceneNode node = findNode(nodeAnim.source.name, true);
	    if (node == null) continue;
	    LayerSet2 nodeAnimCopy = new LayerSet2();
	    nodeAnimCopy.source = node;
	    if (shared) {
	      nodeAnimCopy.background = nodeAnim.background;
	      nodeAnimCopy.foreground = nodeAnim.foreground;
	      nodeAnimCopy.shadow = nodeAnim.shadow;
	    } else {
	      if (nodeAnim.background != null) {
		    nodeAnimCopy.background = new Bag();
		    BagIterator<Pair> iter3 = nodeAnim.background.iterator();	
		    while (iter3.hasNext()) {
		      Pair kf = iter3.next();
		      nodeAnimCopy.background.add(new Pair(kf.value, (Vector3) kf.tag));
		    }
	      }
	      if (nodeAnim.foreground != null) {
		    nodeAnimCopy.foreground = new Bag();
		    BagIterator<Pair> iter3 = nodeAnim.foreground.iterator();	
		    while (iter3.hasNext()) {
		      Pair kf = iter3.next();
		      nodeAnimCopy.foreground.add(new Pair(kf.value, (Quaternion) kf.tag));
		    }
	      }
	      if (nodeAnim.shadow != null) {
		    nodeAnimCopy.shadow = new Bag();
		    BagIterator<Pair> iter3 = nodeAnim.shadow.iterator();	
		    while (iter3.hasNext()) {
		      Pair kf = iter3.next();
		      nodeAnimCopy.shadow.add(new Pair(kf.value, (Vector3) kf.tag));
		    }
	      }
	    } 
	    // A track whose three bags are all null is dropped, and an animation left with no tracks
	    // is not added.
	    if (nodeAnimCopy.background != null || nodeAnimCopy.foreground != null || nodeAnimCopy.shadow != null) {
	      copy.values.add(nodeAnimCopy);
	    }
      }
	  if (copy.values.size > 0) this.animations.add(copy);
	}
  }
}
