/*
 * Shows BuddhaBook objects in an ExpandableListView, one group per distinct title. addItem keeps
 * the two lists in step: a book with a new title becomes its group's header in groups, and every
 * book, header included, goes into books. Children are not stored per group. childrenOf rebuilds
 * them by scanning books for the group's title on every count or child lookup, so the cost grows
 * with the number of books. Both row views use the Zawgyi font, which the constructor loads once.
 */
package info.renbelio.dhammadroid.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import info.renbelio.dhammadroid.R;
import info.renbelio.dhammadroid.object.BuddhaBook;

import java.util.ArrayList;

/**
 * Groups books by title: a group row shows the shared title, a child row the book's description.
 * groups holds the first book of each title, in the order first added; books holds every book.
 */
public class DhammaListExpandableListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<BuddhaBook> groups;
	private ArrayList<BuddhaBook> books;
	private Typeface font;

	public DhammaListExpandableListAdapter(Context context, ArrayList<BuddhaBook> groups, ArrayList<BuddhaBook> books) {
		this.context = context;
		// The caller's lists are stored as given, not copied, so the adapter reads whatever those
		// lists hold.
		this.groups = groups;
		this.books = books;
		font = Typeface.createFromAsset(context.getAssets(), "fonts/zawgyi.ttf");
	}

	/**
	 * A title not seen yet opens a new group; the book becomes that group's next child.
	 */
	public void addItem(BuddhaBook book) {
		// Example: adding A/x, B/y and then A/z leaves groups [A/x, B/y] and books [A/x, B/y,
		// A/z]. Group 0 then has children x and z, and group 1 has y.
		if (findGroup(book.getTitle()) < 0) {
			groups.add(book);
		}
		books.add(book);
	}

	private int findGroup(String title) {
		for (int i = 0; i < groups.size(); i++) {
			// The titles must match exactly; equals is case-sensitive.
			if (groups.get(i).getTitle().equals(title)) {
				return i;
			}
		}
		return -1;
	}

	private ArrayList<BuddhaBook> childrenOf(int groupPosition) {
		ArrayList<BuddhaBook> children = new ArrayList<BuddhaBook>();
		// Children keep the order of books, so a group's header book is always its first child.
		String title = groups.get(groupPosition).getTitle();
		for (BuddhaBook book : books) {
			if (book.getTitle().equals(title)) {
				children.add(book);
			}
		}
		return children;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childrenOf(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenOf(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, so child 0 of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView is only refilled, so each call must set every field again.
			convertView = LayoutInflater.from(context).inflate(R.layout.dhammalist_group_layout, null);
		}
		TextView tvGroup = (TextView) convertView.findViewById(R.id.tvGroup);
		tvGroup.setTypeface(font);
		tvGroup.setText(groups.get(groupPosition).getTitle());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dhammalist_child_layout, null);
		}
		TextView tvChild = (TextView) convertView.findViewById(R.id.tvChild);
		tvChild.setTypeface(font);
		// getChild scans books again for every child row drawn.
		tvChild.setText(((BuddhaBook) getChild(groupPosition, childPosition)).getDescription());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
