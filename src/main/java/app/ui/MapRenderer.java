/*
 * Abstract base for a map view: subclasses supply drawing, input, pausing and time scale. The base
 * adds throttled debug keys in tick, trigger rendering in handleCommand, state-machine release in
 * releaseResources and an eased offset in updateScroll. dispatchInput and dispatchCommand forward
 * to the overridable handlers, and shared state lives in GameGlobals and ServiceRegistry statics.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

public abstract class MapRenderer
{
	public final static Logger2 LOG = LogFactory.getLogger(MapRenderer.class);
	public static final Vector3 sharedLock = new Vector3();
	
	public static boolean paused = false;
	public final Platform platform;
	public boolean cacheEnabled = false;
	public boolean released = false;
	
	/**
	 * Holds Trigger objects that handleCommand renders.
	 */
	public Bag pending = new Bag();
	
	public float offset = 0;
	public boolean active = true;
	
	public boolean tracking;
	public boolean dirty;

	/**
	 * Lets a tick shortcut fire only once currentTimeMillis reaches nextAllowedTime, and restart
	 * pushes that time forward.
	 */
	public final Throttle primaryCache = new Throttle(150);
	public final Throttle secondaryCache = new Throttle(1000);
	
	public abstract boolean handleKey(byte key);
	
	public boolean canPause()
	{
		return false;
	}
	
	public boolean tryHandleEvent(Event3 e, boolean shift, boolean control)
	{
		return false;
	}
	
	public abstract void beginUpdate();
	
	public abstract float getTimeScale();
	public abstract void setTimeScale(float scale);
	
	public abstract void dispose();
	
	public abstract void stepForward();
	
	public abstract void flushBuffers();
	
	public void onSelect(boolean select, CacheKey2 key)
	{
	}
	
	public MapRenderer(Platform platform)
	{
		this.platform = platform;
	}
	
	public boolean handleInput(byte type, Vector3 pos, int dt, boolean exR, boolean BvO, boolean count)
	{
		return false;
	}
	
	/**
	 * Drops handleInput's result, so subclasses change behaviour by overriding handleInput.
	 */
	public void dispatchInput(byte type, Vector3 pos, int dt, boolean exR, boolean BvO, boolean count)
	{
		this.handleInput(type, pos, dt, exR, BvO, count);
	}

	public abstract void onResize(int width, int height);
	
	public void onFocusChanged(boolean focused)
	{
	}
	
	public void onVisibilityChanged(boolean visible)
	{
	}
	
	public void onShow()
	{
	}
	
	public abstract void onEnd();
	
	public void init()
	{
		// Tracking needs the version check and no dialog open over the root; tick then runs once for the
		// player's tile.
		this.tracking = GameGlobals.checkVersion(3) && !GameRoot.isCovered(GameRoot.INSTANCE);
		
		this.tick(GameGlobals.gameWorld.getPlayerTile());
	}
	
	public void setClipRect(boolean shiftX, short shiftY, short y, float x, float y2, float width, float height, short x2)
	{
	}
	
	/** Marks the view dirty, so the next pass rebuilds every entity's drawing (ActorSpriteRenderer, after it arms a fade). */
	public void reset()
	{
		this.dirty = true;
	}
	
	public String getDebugName()
	{
		return "";
	}
	
	public abstract void setPaused(boolean paused);

	/** Whether the view runs (active): the world applies the queued steps of its entities only then. */
	public abstract void setActive(boolean active);
	
	public boolean tick(TileLayer3 tile)
	{
		// Returns true only when the version check passes and both cacheEnabled and tracking are
		// set, whether or not a key acted.
		if(GameGlobals.checkVersion(3))
		{
			if(this.cacheEnabled && this.tracking)
			{
				Throttle timer = this.primaryCache;
				
				// At most one of the three actions fires per window, with the first pressed key in
				// the chain winning, and only a fired action restarts the throttle.
				if(System.currentTimeMillis() >= timer.nextAllowedTime)
				{
					if(ServiceRegistry.audioEngine.isKeyPressed(70) || ServiceRegistry.audioEngine.isKeyPressed(81))
					{
						this.flushBuffers();
						this.primaryCache.restart();
					}
					else if(ServiceRegistry.audioEngine.isKeyPressed(69))
					{
						this.stepForward();
						this.primaryCache.restart();
					}
					else if(ServiceRegistry.audioEngine.isKeyPressed(3))
					{
						this.beginUpdate();
						// Reapplies the current time scale once beginUpdate has run.
						this.setTimeScale(this.getTimeScale());
						this.primaryCache.restart();
					}
				}
				
				// debug shortcuts while the modifier key is held
				if(ServiceRegistry.audioEngine.isKeyPressed(59) && !ServiceRegistry.audioEngine.isKeyPressed(129))
				{
					// isKeyJustPressed makes these two act once per press, without the throttle
					// used above.
					if(ServiceRegistry.audioEngine.isKeyJustPressed(112))
					{
						EntityManager2 world = GameGlobals.gameWorld;
						
						for(Enumeration<CacheKey2> keys = world.entities.keys(); keys.hasMoreElements();)
						{
							world.removeEntity(keys.nextElement());
						}
					}
					
					if(ServiceRegistry.audioEngine.isKeyJustPressed(123))
					{
						CharacterRenderer.renderEnabled2 = !CharacterRenderer.renderEnabled2;
					}
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	public void onStart()
	{
	}
	
	public abstract void collectHits(Entity2 entity, Ray region, ArrayList hits);
	
	public abstract void setVolume(double value);
	
	public RenderBatch getHud()
	{
		return null;
	}
	
	public void releaseResources()
	{
		// The flag is set before the null check, so it holds even when no world exists.
		this.released = true;
		EntityManager2 world = GameGlobals.gameWorld;
		
		if(world == null)
		{
			return;
		}
		
		for(Entity2 entity : (Collection<Entity2>)world.entities.values())
		{
			// An attachment's state machine is released only for idle entities, while each
			// entity's own state machine is released in every case.
			if(entity.attachment != null && entity.isIdle())
			{
				entity.attachment.stateMachine.release();
			}
			
			entity.getStateMachine().release();
		}
		
		// The player is handled apart from the entities map: its attachment is released when idle
		// and its behavior every time.
		Entity player = GameGlobals.gameWorld.player;
		
		if(player != null)
		{
			if(player.isIdle())
			{
				player.attachment.stateMachine.release();
			}
			
			player.behavior.release();
		}
	}
	
	public ParticleBatch getCursor()
	{
		return null;
	}
	
	public void reloadMap()
	{
		LOG.info("Reloading map.");
	}
	
	public void handleCommand(short[] commands)
	{
		// An empty array does nothing; otherwise only the first element picks the action.
		if(commands.length < 1)
		{
			return;
		}
		
		switch(commands[0])
		{
			// Renders each queued trigger that has both origin and destination, passing the item
			// table's entry count and whether the owner's target kind is 2.
			case -28672:
				int maxCount = GameGlobals.versionInfo.getTable(Config.ITEM_KEY).entries.size();
				
				for(BagIterator it = this.pending.iterator(); it.hasNext();)
				{
					Trigger trigger = (Trigger)it.next();
					
					if(trigger.origin != null && trigger.destination != null)
					{
						if(GameGlobals.gameWorld != null && GameGlobals.gameWorld.player != null)
						{
							CullingPasses.renderPasses(maxCount, trigger.owner.target.getKind() == 2, trigger.origin, trigger.destination, trigger.style, trigger.layer);
						}
					}
				}
				
				break;
		}
	}
	
	public void dispatchCommand(short[] commands)
	{
		this.handleCommand(commands);
	}
	
	public abstract void onMessage(ColorComponent msg);
	
	public final void updateScroll(TileLayer3 viewport)
	{
		// offset eases toward retryCount (the level FlagLevelPacket sets) by deltaTime * 2 per call
		// and stays within 0 to 6.
		// Example: offset 1, retryCount 4, deltaTime 0.5 gives offset 2.
		if(viewport.routeRule == LevelGroup.LEVEL0 && !viewport.dirty)
		{
			this.offset = 0;
			GameGlobals.versionInfo.retryCount = 0;
			
			return;
		}
		
		// Unlike LEVEL0, LEVEL2 zeroes both values and then keeps going, so the easing below
		// leaves them at 0.
		if(viewport.routeRule == LevelGroup.LEVEL2)
		{
			this.offset = 0;
			GameGlobals.versionInfo.retryCount = 0;
		}
		
		// Both branches can run in one call: offset 3, target 3 and deltaTime 0.5 first drop to 2
		// and then climb back to 3.
		if(this.offset - GameGlobals.versionInfo.retryCount >= 0)
		{
			this.offset -= ServiceRegistry.assetLoader.deltaTime * 2.0F;
			
			if(this.offset < 0)
			{
				this.offset = 0;
			}
		}
		
		if(GameGlobals.versionInfo.retryCount - this.offset > 0)
		{
			this.offset += ServiceRegistry.assetLoader.deltaTime * 2.0F;
			
			if(this.offset > 6.0F)
			{
				this.offset = 6.0F;
			}
		}
	}

	public abstract Camera createOverlay();
}
