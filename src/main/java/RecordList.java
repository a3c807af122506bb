/*
 * Formats query rows as fixed-width text lines in an AWT List. Columns are added first with
 * addColumn, then initialize() writes the header and rule from them. addRecord lines each value up
 * under its column, and removeRecords clears the data while keeping the header lines. clear() also
 * drops the columns, so they must be added again before the next initialize().
 */
import java.awt.List;
import java.util.Vector;

/**
 * ScrollResults' row log: a List whose lines are records laid out in fixed-width columns, under
 * a header line of the column names and a rule line.
 */
class RecordList extends List {
	/**
	 * A column is never wider than this (unless its name is longer), so a display size as large
	 * as a CLOB's 2147483647 cannot make a line that wide. Longer values are cut to the width.
	 */
	private static final int MAX_WIDTH = 40;
	private static final String SEPARATOR = " ";

	/**
	 * Column definitions in display order; addRecord reads values by the same positions.
	 */
	private Vector columns = new Vector();
	/**
	 * The number of lines initialize() put at the top, which removeRecords() keeps.
	 */
	private int headerLines = 0;

	RecordList(int rows) {
		super(rows);
	}

	/**
	 * Drops every line and every column. List.removeAll() calls clear(), so the lines are
	 * dropped through super.clear().
	 */
	public void clear() {
		super.clear();
		columns.removeAllElements();
		headerLines = 0;
	}

	/**
	 * Adds one column. ScrollResults passes leftAligned false for integer columns, which are
	 * padded on the left so they align right.
	 */
	public void addColumn(String name, boolean leftAligned, int displaySize) {
		columns.addElement(new Column(name, leftAligned, displaySize));
	}

	/**
	 * Adds the header line of column names and a rule line under it.
	 */
	public void initialize() {
		StringBuffer header = new StringBuffer();
		StringBuffer rule = new StringBuffer();

		for (int i = 0; i < columns.size(); i++) {
			Column col = (Column)columns.elementAt(i);
			if (i > 0) {
				header.append(SEPARATOR);
				rule.append(SEPARATOR);
			}
			header.append(format(col, col.getName()));
			for (int j = 0; j < width(col); j++)
				rule.append('-');
		}
		addItem(header.toString());
		addItem(rule.toString());
		headerLines = 2;
	}

	/**
	 * Removes the record and message lines, keeping the header.
	 */
	public void removeRecords() {
		if (countItems() > headerLines)
			delItems(headerLines, countItems() - 1);
	}

	/**
	 * Adds one line: each value padded to its column's width and aligned. Values without a
	 * column are left out.
	 */
	public void addRecord(String[] values) {
		StringBuffer line = new StringBuffer();

		for (int i = 0; i < columns.size(); i++) {
			if (i > 0)
				line.append(SEPARATOR);
			line.append(format((Column)columns.elementAt(i), values[i]));
		}
		addItem(line.toString());
	}

	/**
	 * Adds a line as it is.
	 */
	public void addMessage(String message) {
		addItem(message);
	}

	private int width(Column col) {
		// For example, a column named ID with display size 11 gives max(2, min(11, 40)) = 11, and
		// a CLOB column named NOTES gives max(5, 40) = 40.
		return Math.max(col.getName().length(), Math.min(col.getDisplaySize(), MAX_WIDTH));
	}

	private String format(Column col, String value) {
		int width = width(col);
		StringBuffer sb = new StringBuffer();

		// Values are cut or padded to exactly width characters. With width 5, 42 becomes "42   "
		// left-aligned or "   42" right-aligned, and "abcdefg" becomes "abcde".
		if (value.length() > width)
			value = value.substring(0, width);
		if (col.isLeftAligned())
			sb.append(value);
		for (int i = value.length(); i < width; i++)
			sb.append(' ');
		if (!col.isLeftAligned())
			sb.append(value);
		return sb.toString();
	}
}
