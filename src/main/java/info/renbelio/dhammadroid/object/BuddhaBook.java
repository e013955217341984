/*
 * Holds a changeable title and description, both null until their setters run.
 */
package info.renbelio.dhammadroid.object;

/**
 * One book of the list: the title names its group, the description names the book itself.
 */
public class BuddhaBook {
	/**
	 * The grouping key for DhammaListExpandableListAdapter, which compares titles with equals.
	 */
	private String title;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
