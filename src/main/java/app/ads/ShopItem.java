/*
 * Holds one picker entry: the label is the button text and the detail is reported on selection.
 * The count is fixed at construction, while extra can be set later.
 */
package app.ads;

public class ShopItem {
	private String label;
	private String detail;
	private String extra;
	private int count;

	public ShopItem(String label, String detail, int count) {
		this.label = label;
		this.detail = detail;
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public String getDetail() {
		return detail;
	}

	public String getLabel() {
		return label;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
