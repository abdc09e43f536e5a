/*
 * Table of quest-log entries that is sorted by clicking a column header. The constructor sets the
 * default column and order 2 and pushes them to the base table. rebuildRows filters the global
 * quest log, sorts with the column's comparator, reverses when the order is 2 and swaps the result
 * into the model. onEvent rebuilds only while the quest log's dirty flag is set, and both paths
 * clear that flag.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class MemberTable2 extends BaseMemberTable
{
	public MemberSortKey sortColumn;
	public int sortOrder;
	public final RowFilter filter;
	public final InfoTabModel adapter;
	public MemberTable2()
	{
		sortColumn=MemberSortKey.DEFAULT;
		sortOrder=2;
		filter=new RowFilter();
		adapter=new InfoTabModel();
		setModel(adapter);
		RowButtonRenderer adapter=new RowButtonRenderer();
		register(Button.class,adapter);
		BoxLayoutRowStrategy layout=new BoxLayoutRowStrategy();
		register(BoxLayout.class,layout);
		setName("/member-table");
		setSelectable(true);
		buildColumns();
		setSelection(0);
		refreshSort();
	}
	@Override public void onHeaderClick(int index)
	{
		super.onHeaderClick(index);
		MemberSortKey[] keys=MemberSortKey.all;
		// Header indices past the known sort keys still get the base handling but change nothing
		// here.
		if(keys.length<=index)
			return;
		MemberSortKey key=keys[index];
		if(sortColumn==key)
		{
			// Clicking the active column flips the order; a zero result is rejected with an
			// exception.
			int order=ToggleUtil.toggleSide(sortOrder);
			if(order==0)
				throw new NullPointerException("order");
			if(sortOrder!=order)
			{
				sortOrder=order;
				refreshSort();
				rebuildRows();
			}
		}
		else
		{
			if(key==null)
				throw new NullPointerException("column");
			if(sortColumn!=key)
			{
				sortColumn=key;
				refreshSort();
				rebuildRows();
			}
		}
		
	}
	public void rebuildRows()
	{
		ArrayList list=new ArrayList<PrioritizedItem>();
		for(PrioritizedItem entry:(Collection<PrioritizedItem>)GameGlobals.versionInfo.questLog.entries.values())
		{
			if(filter==null||filter.accepts(entry))
			{
				list.add(entry);
			}
		}
		Collections.sort(list,sortColumn.comparator);
		// Order 2 reverses the comparator's result; any other order keeps it as sorted.
		if(sortOrder==2)
			Collections.reverse(list);
		InfoTabModel model=adapter;
		PrioritizedItem[] items=(PrioritizedItem[])list.toArray(new PrioritizedItem[0]);
		// Old rows are removed before the arrays are replaced, so the model reports both removal
		// and insertion; views and panels are resized to match the new row count.
		if(model.tabs.length>0)
			model.removeRange(0,model.tabs.length);
		model.tabs=items;
		model.views=new TabView[items.length];
		model.panels=new BoxLayout[items.length];
		model.notifyInserted(0,items.length);
		QuestLog questLog=GameGlobals.versionInfo.questLog;
		// Clearing the flag keeps onEvent from rebuilding a second time for the same change.
		if(questLog.dirty)
			questLog.dirty=false;
	}
	@Override public void onEvent(Event event)
	{
		super.onEvent(event);
		QuestLog questLog=GameGlobals.versionInfo.questLog;
		if(questLog.dirty)
		{
			questLog.dirty=false;
			rebuildRows();
		}
	}
	public void refreshSort()
	{
		// onHeaderClick pairs this call with rebuildRows, so the header state and the row order
		// change together.
		applySort(sortColumn.key,sortOrder);
	}
}
