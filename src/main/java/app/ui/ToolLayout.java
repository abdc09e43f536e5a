/*
 * Builds and maintains the item grid. refreshItems normalizes the search text, keeps every
 * descriptor when it is empty or only the matches otherwise, and hands them to buildItems, which
 * sorts them, inserts headers, reuses or creates one button per owner and packs the buttons into
 * rows. flushBatch turns the pending buttons and their descriptors into one row. selectTarget,
 * selectAt and deselectTarget cooperate through pendingTarget and selected: a pick marks the
 * hotkey slots, pointer movement marks the slot under the pointer, and the drop hands the
 * descriptor to that slot, the chat panel or a mail subject.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Grid of owned items with a search filter.
 *
 * <p>Items are shown as {@link RecordStore}s, grouped under headers and laid
 * out in rows. An item picked with {@link #selectTarget} can be dropped via
 * {@link #deselectTarget} on an {@link ItemSlotWidget2}, the chat panel or
 * the title (subject) of a {@link MailWindow}.</p>
 *
 * @see RecordStore
 * @see Descriptor2
 * @see PreviewStrip
 */
public final class ToolLayout extends ActionButton
{
	/**
	 * Tint for the hotkey slots while an item whose effect resolves to LEVEL0 is picked.
	 */
	public static final Color3 SELECT_COLOR=new Color3(855638015);
	/**
	 * Row number to the button array flushed into that row; cleared at the start of each build.
	 */
	public final IntMap2 cachedWidgets;
	/**
	 * Row number to that row's descriptors, filled in step with cachedWidgets.
	 */
	public final IntMap2 cachedRecords;
	/**
	 * Buttons placed by the last build, in display order; refreshItems returns the first one.
	 */
	public final ArrayList items;
	/**
	 * Owner key to button from the last build, so the next build reuses a button instead of
	 * creating one; replaced as a whole after each build.
	 */
	public HashMap widgetIndex;
	public final PreviewStrip preview;
	public final ActionButton container;
	public final InventoryFrame project;
	public final Category3 mode;
	public final HostHolder listener;
	public final Scroller scroller;
	/**
	 * Buttons waiting for the current row; flushBatch empties this list together with
	 * pendingRecords.
	 */
	public final ArrayList pendingShapes;
	public final ArrayList pendingRecords;
	public Descriptor2[] descriptors;
	/**
	 * Descriptors matching the last non-empty search, sorted by their natural order.
	 */
	public final ArrayList filtered;
	/**
	 * Slot currently marked as the drop destination, or null.
	 */
	public ItemSlotWidget2 selected;
	/**
	 * Item picked by selectTarget; while non-null, selectAt and deselectTarget act on the pointer.
	 */
	public RecordStore pendingTarget;
	public ToolLayout(InventoryFrame project,PreviewStrip preview,Category3 mode,Descriptor2[] descriptors)
	{
		cachedWidgets=new IntMap2();
		cachedRecords=new IntMap2();
		items=new ArrayList();
		widgetIndex=new HashMap();
		pendingShapes=new ArrayList();
		pendingRecords=new ArrayList();
		filtered=new ArrayList();
		setStyleName("dialoglayout");
		this.project=project;
		this.mode=mode;
		this.descriptors=descriptors;
		this.preview=preview;
		container=new ActionButton();
		new TextLabel("");
		TextLabel textLabel=new TextLabel("");
		listener=new HostHolder(this);
		Scroller scroller=new Scroller();
		scroller.setScrollMode(2);
		scroller.setContent(textLabel);
		// scroller2 must be assigned before refreshItems, which sets its content.
		Scroller scroller2=new Scroller();
		this.scroller=scroller2;
		scroller2.setScrollMode(2);
		scroller2.expandContent=false;
		refreshItems();
		
		// The page holds just the scroller, spanning both axes.
		setHorizontal(createParallelGroup().addGroup(createSequentialGroup().addWidget(scroller2)));
		setVertical(createSequentialGroup().addGroup(createParallelGroup().addWidget(scroller2)));
	}
	public Widget3 refreshItems()
	{
		filtered.clear();
		// The search text is normalized with true and names with false. With empty text a fresh
		// list is built, so the in-place sort in buildItems leaves the descriptors array in its
		// own order.
		String s=Decompressor.normalize(project.searchBar.model.text,true);
		if(s.isEmpty())
		{
			scroller.setContent(buildItems(new ArrayList<Descriptor2>(Arrays.asList(descriptors))));
		}
		else
		{
			for(Descriptor2 record:descriptors)
			{
				String name=Decompressor.normalize(record.getName(),false);
				if(Decompressor.matches(name,s))
					filtered.add(record);
			}
			Collections.sort(filtered);
			scroller.setContent(buildItems(filtered));
		}
		// Returns the first placed button, or null when none was placed.
		if(!items.isEmpty())
			return (Widget3)items.get(0);
		return null;
	}
	@Override public void layout()
	{
		// On touch or mobile the minimum size and padding are left to the base layout.
		if(!GameGlobals.isTouchOrMobile())
		{
			// At least this size: the bag's tabbed pane gives the page the rest of the window below the tabs.
			this.setMinSize(448,180);
			this.setPadding(10,10,10,10);
		}
		super.layout();
	}
	/**
	 * Turns the pending buttons into one row and stores them under the next row number, the
	 * current map size, so rows count 0, 1, 2 in order. Each row adds a parallel group to hGroup
	 * and a sequential group to vGroup, then both pending lists are emptied so the next row starts
	 * fresh. An empty batch does nothing, so header code can call this freely.
	 */
	public void flushBatch(ArrayList items,ArrayList records,ActionButton parent,SequentialGroup hGroup,ParallelGroup vGroup)
	{
		if(items.isEmpty())
			return;
		Button[] arr=(Button[])items.toArray(new Button[0]);
		cachedWidgets.put(cachedWidgets.size(),arr);
		Descriptor2[] recs=(Descriptor2[])records.toArray(new Descriptor2[0]);
		cachedRecords.put(cachedRecords.size(),recs);
		Button[] shapes=arr;
		hGroup.addGroup(parent.createParallelGroup(shapes));
		vGroup.addGroup(parent.createSequentialGroup(shapes));
		items.clear();
		records.clear();
	}
	/**
	 * Text label source for tooltips, used when the item field that selects imageLabel is null.
	 */
	public static Widget3 textLabel(Descriptor2 record)
	{
		boolean flag=true;
		boolean flag2=false;

		String text=Icons.describe(record.item,record.info.level,record.info.flags,flag,flag2);
		TextLabel label=new TextLabel(null,0);
		label.setText2(text);
		return label;
	}
	public static Widget3 imageLabel(Descriptor2 record)
	{
		return new ItemImage(record.item,record.info.level,record.info.flags);
	}
	/**
	 * Sorts by the card effect kind; items without a card sort before items with one and keep
	 * their relative order among themselves.
	 */
	public static int compareByLevel(Descriptor2 first,Descriptor2 second)
	{
		Catalog catalog=Catalog.getInstance();
		CardDefinition firstCard=(CardDefinition)catalog.cards.get(first.item.powerLevel);
		catalog=Catalog.getInstance();
		CardDefinition secondCard=(CardDefinition)catalog.cards.get(second.item.powerLevel);
		if(firstCard==null||secondCard==null)
			return firstCard==secondCard?0:(firstCard==null?-1:1);
		// buildItems resolves kinds with the same null arguments, so the sort order and the kind
		// headers agree.
		MonsterType firstKind=firstCard.resolveType(null,null);
		MonsterType secondKind=secondCard.resolveType(null,null);
		return firstKind.compareTo(secondKind);
	}
	/**
	 * Rebuilds the container from the given descriptors and returns it, or returns null without
	 * touching any state when no client is set. The list is sorted and reordered in place.
	 */
	public ActionButton buildItems(ArrayList records)
	{
		ActionButton slot;
		GameClient client=GameGlobals.versionInfo;
		if(client==null)
		{
			slot=null;
		}
		else
		{
			this.pendingShapes.clear();
			this.pendingRecords.clear();
			this.cachedRecords.clear();
			this.items.clear();
			this.cachedWidgets.clear();
			 
			container.clear();
			SequentialGroup hGroup=new SequentialGroup(container);
			ParallelGroup vGroup=container.createParallelGroup();
			// A matching offer on the arena's current channel lowers the displayed stock by its
			// width.
			SoundChannel arena=client.arenaState;
			short lastSortKey=0;
			MonsterType lastKind=MonsterType.NONE;
			boolean tmHeaderAdded=false;
			int count=0;
			// Row length is 2 in the move-learner mode and 11 otherwise, and 1 on touch or mobile;
			// e.g. 23 entries under one header in normal mode give rows of 11, 11 and 1.
			int batchSize=mode==Category3.MOVE_LEARNER_TOOLS?2:11;
			if(GameGlobals.isTouchOrMobile())
				batchSize=1;
			HashMap map=new HashMap();
			Button iz;
			if(mode==Category3.MOVE_LEARNER_TOOLS)
			{
				// Move-learner order: sort by card kind, then move every TM item to the front
				// keeping its sorted order, so the TM header comes first and the kind headers
				// follow.
				Collections.sort(records,ToolLayout::compareByLevel);
				ArrayList<Descriptor2> tms=new ArrayList<Descriptor2>();
				for(Descriptor2 record:(ArrayList<Descriptor2>)records)
				{
					if(record.item.isTmItem())
						tms.add(record);
				}
				if(tms.size()>0)
				{
					records.removeAll(tms);
					records.addAll(0,tms);
				}
			}
			else
			{
				// A header is added whenever the sort key differs from the previous entry, so a
				// key that reappears later gets a second header.
				Collections.sort(records);
			}
			
			for(Descriptor2 record:(ArrayList<Descriptor2>)records)
			{
				Button slot2;
				short stock=record.info.level;
				if(arena!=null)
				{
					CacheKey2 key=record.info.owner;
					int idx=0;
					// Only the first offer for the same owner counts; e.g. stock 5 with an offer
					// of width 2 shows 3, and width 5 hides the entry through the check below.
					while(idx<arena.buffers[arena.channelId].length)
					{
						Offer offer=arena.buffers[arena.channelId][idx];
						if(offer!=null&&offer.offset.equals(key))
						{
							stock-=arena.buffers[arena.channelId][idx].width;
							break;
						}
						idx++;
					}
				}
				if(stock<1)
					continue;
				if(mode==Category3.MOVE_LEARNER_TOOLS)
				{
					if(record.item.isTmItem())
					{
						// The TM header is added once, before the first TM entry, after flushing
						// the current row so the header sits on its own line.
						if(tmHeaderAdded==false)
						{
							flushBatch(pendingShapes,pendingRecords,container,hGroup,vGroup);
							count=0;
							TextLabel header=new TextLabel(null,0);
							String headerText=Strings2.get(10798);
							header.setText2(headerText);
							hGroup.addGroup(container.createParallelGroup(header));
							vGroup.addGroup(container.createSequentialGroup(header));
							tmHeaderAdded=true;
						}
					}
					else
					{
						Catalog catalog=Catalog.getInstance();
						// A non-TM item without a card definition throws, with the type code as
						// the message.
						CardDefinition card=Objects.requireNonNull((CardDefinition)catalog.cards.get(record.item.powerLevel),Integer.toString(record.info.typeCode));
						MonsterType kind=card.resolveType(null,null);
						// lastKind starts at NONE, so the first non-TM entry gets a header unless
						// its kind is NONE.
						if(lastKind!=kind)
						{
							flushBatch(pendingShapes,pendingRecords,container,hGroup,vGroup);
							count=0;
							TextLabel header=new TextLabel(null,0);
							String kindText=kind.getLabel();
							String headerText=Strings2.format(10799,kindText);
							header.setText2(headerText);
							hGroup.addGroup(container.createParallelGroup(header));
							vGroup.addGroup(container.createSequentialGroup(header));
							lastKind=kind;
						}
					}
				}
				else
				{
					// lastSortKey starts at 0, so entries with key 0 get no header; any change
					// flushes the row even when no text exists for the new key.
					if(lastSortKey!=record.item.getSortKey())
					{
						flushBatch(pendingShapes,pendingRecords,container,hGroup,vGroup);
						count=0;
						lastSortKey=record.item.getSortKey();
						// Header text is looked up at 10000 plus the key, and only keys below 800
						// get a header; e.g. key 12 uses text 10012.
						int locKey=10000+lastSortKey;
						if(Strings2.table.hasKey(locKey))
						{
							if(lastSortKey<800)
							{
								TextLabel header=new TextLabel(null,0);
								String headerText=Strings2.get(locKey);
								header.setText2(headerText);
								hGroup.addGroup(container.createParallelGroup(header));
								vGroup.addGroup(container.createSequentialGroup(header));
							}
						}
					}
				}
				// Buttons from the previous build are reused by owner key; a new one is created
				// only for an owner that had none last time.
				iz=(Button)widgetIndex.get(record.info.owner);
				if(iz==null)
				{
					if(mode==Category3.MOVE_LEARNER_TOOLS)
					{
						InventoryFrame project=this.project;
						DragButton button=new DragButton(preview,record,project);
						slot2=button;
						// New move-learner buttons get a count and name caption only when the
						// item's power level is above zero.
						if(record.item.powerLevel>0)
						{
							String caption=Integer.toString(stock)+"x "+Strings2.get(record.item.nameKey);
							button.setCaption(caption);
						}
						// Each DragButton gets its own HostHolder, while InventoryButtons share
						// the layout's listener and get it only off touch or mobile.
						button.dragTarget=new HostHolder(this);
					}
					else
					{
						InventoryButton button=new InventoryButton(project,preview,record,stock);
						slot2=button;
						if(!GameGlobals.isTouchOrMobile())
							button.dropTarget=listener;
					}
					iz=slot2;
					// Off touch or mobile a new button gets a hover label through labelSource:
					// imageLabel or textLabel, chosen by whether one item field is null.
					if(!GameGlobals.isTouchOrMobile())
					{
						iz.tooltipDelay=40;
						if(record.item.pokemon!=null)
							iz.labelSource=()->imageLabel(record);
						else
							iz.labelSource=()->textLabel(record);
						iz.refresh();
					}
				}
				else
				{
					String caption;
					RecordStore button;
					// Reused buttons take their caption from the current stock: only the count for
					// inventory buttons off touch, count and name otherwise.
					if(!GameGlobals.isTouchOrMobile()&&!(iz instanceof DragButton))
						caption="x"+Integer.toString(stock);
					else
						caption=Integer.toString(stock)+"x "+Strings2.get(record.item.nameKey);
					iz.setCaption(caption);
					// The record is swapped only when the type code differs, so an update of the
					// same type keeps the existing record object.
					if((iz instanceof RecordStore)&&(button=(RecordStore)iz).getRecord().info.typeCode!=record.info.typeCode)
						button.setRecord(record);
					if(!GameGlobals.isTouchOrMobile())
					{
						Item item=record.item;
						// Only an image label source is replaced on reuse; a text label source
						// keeps the descriptor it was created with.
						if(item.pokemon!=null)
						{
							ItemInfo info=record.info;
							iz.labelSource=()->new ItemImage(item,info.level,info.flags);
							iz.refresh();
						}
					}
				}
				// map holds only owners placed in this build and replaces widgetIndex afterwards,
				// so owners skipped for stock or search lose their cached button.
				map.put(record.info.owner,iz);
				pendingShapes.add(iz);
				pendingRecords.add(record);
				// Every button is cast to RecordStore, so both button kinds must be RecordStores
				// or the build throws ClassCastException.
				items.add((RecordStore)iz);
				++count;
				// Rows count from the last header, because count is reset at each header as well
				// as at each flush.
				if(count%batchSize==0)
				{
					count=0;
					flushBatch(pendingShapes,pendingRecords,container,hGroup,vGroup);
				}
			}
			widgetIndex=map;
			// Flushes the last partial row left after the loop.
			flushBatch(pendingShapes,pendingRecords,container,hGroup,vGroup);
			// hGroup becomes the vertical layout and vGroup the horizontal one, so each row's
			// buttons share one height and line up left to right, while rows and headers stack
			// downward.
			container.setVertical(hGroup);
			container.setHorizontal(vGroup);
			slot=container;
		}
		return slot;
	}
	/**
	 * Starts a pick: an item whose effect resolves to LEVEL0 tints every hotkey slot with
	 * SELECT_COLOR, any other sets SELECTED on each slot. It then stores the target and runs
	 * selectAt, so a slot already under the pointer is marked at once.
	 */
	public static void selectTarget(ToolLayout layout,RecordStore target,Event2 event)
	{
		HotkeyBarFrame hotkeyBar=HudScreen.instance.hotkeyBar;
		boolean tinted=target.getRecord()!=null&&target.getRecord().item.resolveEffect(false)==Layer.LEVEL0;
		if(tinted)
		{
			hotkeyBar.tintSlots(SELECT_COLOR);
		}
		else
		{
			boolean flag=true;
			ItemSlotWidget3[] arr=hotkeyBar.hotkeyGrid.slots;
			for(int idx=0,length=arr.length;idx<length;++idx)
			{
				Widget3 slot=(Widget3)arr[idx];
				slot.animState.set(Widget3.SELECTED,flag);
			}
		}
		layout.pendingTarget=target;
		layout.selectAt(event);
	}
	/**
	 * Ends a pick: hotkey slots are reset to white and unselected in every case, but the drop runs
	 * only while a pick is pending. Destinations are tried in order: the marked slot, then the
	 * chat panel when the widget under the pointer has the panel's owner as parent, then the
	 * enclosing mail window's subject field.
	 */
	public static void deselectTarget(ToolLayout layout,RecordStore target,Event2 event)
	{
		HotkeyBarFrame hotkeyBar=HudScreen.instance.hotkeyBar;
		hotkeyBar.tintSlots(Color3.WHITE);
		boolean flag=false;
		ItemSlotWidget3[] arr=hotkeyBar.hotkeyGrid.slots;
		for(int idx=0,length=arr.length;idx<length;++idx)
		{
			Widget3 shape=(Widget3)arr[idx];
			shape.animState.set(Widget3.SELECTED,flag);
		}
		if(layout.pendingTarget!=null)
		{
			// selectAt runs once more so the slot under the final pointer position becomes the
			// destination.
			layout.selectAt(event);
			if(layout.selected!=null)
			{
				layout.selected.setDescriptor(target.getRecord());
			}
			else
			{
				Widget3 gameRoot=GameRoot.root;
				int x=event.x;
				int y=event.y;
				// The widget under the pointer is searched from the game root; when no child is
				// hit, the root itself is tested.
				Widget3 child=gameRoot.childAt(x,y);
				if(child!=null)
					gameRoot=child.toLocal(x,y);
				HudScreen hudScreen=HudScreen.instance;
				if(hudScreen!=null&&hudScreen.chatPanel!=null&&hudScreen.chatPanel.owner==gameRoot.parent)
				{
					hudScreen.chatPanel.setItem(target.getRecord());
				}
				else
				{
					MailWindow dialog=ToolLayout.findDialog(gameRoot);
					if(dialog!=null)
					{
						Descriptor2 descriptor=target.getRecord();
						if(descriptor!=null)
						{
							String oldText=dialog.subjectField.model.text;
							// The tag is appended after any existing subject text, e.g. "Hi"
							// becomes "Hi{I:" plus the owner plus "}", and focus then moves to the
							// field.
							String patterns=oldText+"{I:"+descriptor.info.owner+"}";
							dialog.subjectField.setText(patterns);
							FocusManager2.requestFocus(dialog.subjectField);
						}
					}
				}
			}
			// The marked slot is unmarked and both fields are cleared whatever the destination
			// was, so the next pick starts with no slot marked.
			if(layout.selected!=null)
			{
				layout.selected.updateDropState(false,false);
				layout.selected=null;
			}
			layout.pendingTarget=null;
		}
		
	}
	/**
	 * Walks up the parent chain and returns null when no ancestor is a MailWindow.
	 */
	public static MailWindow findDialog(Widget3 widget)
	{
		MailWindow dialog;
		// The given widget itself is returned when it is a MailWindow.
		if ((widget instanceof MailWindow))
		{
			dialog=(MailWindow)widget;
		}
		else
		{
			if ((widget.parent != null)) {
				dialog=findDialog(widget.parent);
			} else {
				dialog=null;
			}
		}
		return dialog;
	}
	/**
	 * Acts only while a pick is pending, and is called from selectTarget and deselectTarget. The
	 * pointer lookup starts at the HUD screen rather than the game root used by deselectTarget.
	 */
	public void selectAt(Event2 event)
	{
		if(pendingTarget!=null)
		{
			Widget3 gameRoot=HudScreen.instance;
			if(gameRoot!=null)
			{
				int x=event.x;
				int y=event.y;
				Widget3 child=gameRoot.childAt(x,y);
				if(child!=null)
					gameRoot=child.toLocal(x,y);
				// A slot marked earlier is unmarked once the pointer leaves it, also for a slot that
				// takes no drop, so the drop goes to what is under the pointer.
				if(this.selected!=null&&this.selected!=gameRoot)
				{
					this.selected.updateDropState(false,false);
					this.selected=null;
				}
				if(gameRoot instanceof ItemSlotWidget2)
				{
					ItemSlotWidget2 button=(ItemSlotWidget2)gameRoot;
					// Only available slots are marked; marking passes true twice to
					// updateDropState and unmarking passes false twice.
					if(button.available==true&&button!=this.selected)
					{
						if(this.selected!=null)
						{
							this.selected.updateDropState(false,false);
							this.selected=null;
						}
						this.selected=button;
						this.selected.updateDropState(true,true);
					}
				}
			}
		}
	}
}
