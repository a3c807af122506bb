import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* Minimal implementation of a Table.
*/
public
class NFTable {
/**
* Include header fields in {@link #toStringArray(String[],int)} output.
*/
    public static final int HEADER     = 1;
/**
* Include a line between the header and the data.
*/
    public static final int HEADERLINE = 2;
/**
* Include rows in {@link #toStringArray(String[],int)} output.
*/
    public static final int ROWS       = 4;
/**
* Include a line between rows.
*/
    public static final int ROWLINE    = 8;
/**
* Return performed processing on the table even if it is empty.
*/
    public static final int ALLWAYS    = 16;
/**
* Shorthand for all flags.
*/
    public static final int ALL        = 65535;
    private Vector records = new Vector();
    private Vector colByIndex = new Vector();
    private Hashtable colByName = new Hashtable();
    private Hashtable colJust = new Hashtable();
    private String delimBegin = "";
    private String delimMiddle = "  ";
    private String delimEnd = "";
/**
* Create an empty table.
*/
    public NFTable ()
        {
        clear();
        }
/**
* Specify delimeters for formatting table data.
*
* @param delimBegin
*        The delimeter at the start of the table.
*
* @param delimMiddle
*        The delimeter to place between table elements.
*
* @param delimEnd
*        The delimeter to place at the end of the string.
*/
    public
    void setDelim (String delimBegin, String delimMiddle, String delimEnd)
        {
        this.delimBegin       = delimBegin;
        this.delimMiddle      = delimMiddle;
        this.delimEnd         = delimEnd;
        }
/**
* Clear all data from the table.
*/
    public
    void clear ()
        {
        // This clears the columns as well as the rows. Use removeRecords to keep the columns.
        records.removeAllElements();
        colByIndex.removeAllElements();
        colByName.clear();
        colJust.clear();
        }
/**
* Remove all records from the table.
*/
    public
    void removeRecords ()
        {
        records.removeAllElements();
        }
/**
* Add a column.
*
* @param name
*        The name of the column.
*/
    public
    void addColumn (String name)
        {
        addColumn(name, null);
        }
/**
* Add a set of columns.
*
* @param array
*        The names of the columns.
*/
    public
    void addColumn (String[] array)
        {
        for (int idx = 0; idx < array.length; ++idx)
            {
            addColumn(array[idx], null);
            }
        }
/**
* Add a Column.
*
* @param name
*        The name of the column.
*
* @param just 
*        Just (alignment) information on the column ("Left", "Center" or "Right").
*/
    public
    void addColumn (String name, String just)
        {
        // The new index is taken before the add, so it equals the name's position in colByIndex.
        // Adding a name a second time points the name lookup at the newer column only.
        Integer index = new Integer(getColCount());
        colByIndex.addElement(name);
        colByName.put(name, index);

        // Rows added before are widened by one null item, so each row stays as wide as the
        // column count.
        for (int row = 0; row < records.size(); ++row)
            {
            String[] rec = (String[])records.elementAt(row);
            String[] wider = new String[rec.length + 1];
            System.arraycopy(rec, 0, wider, 0, rec.length);
            records.setElementAt(wider, row);
            }

        if (just != null)
            {
            setColJust(name, just);
            }
        }
    /**
     * Adds a row of nulls as wide as the current column count. It returns -1 and adds nothing
     * while there are no columns.
     */
    private
    int addRow ()
        {
        int cols = getColCount();

        if (cols == 0)
            {
            return -1;
            }

        String[] items = new String[cols];
        records.addElement(items);
        return records.size() - 1; 
        }
    private
    int insertRow (int row)
        {
        int cols = getColCount();

        if (cols == 0)
            {
            return -1;
            }

        String[] items = new String[cols];
        // An index outside 0..size throws ArrayIndexOutOfBoundsException from the Vector.
        records.insertElementAt(items, row);
        return row; 
        }
/**
* Add a record to the table.
* <p>
* The items array contains the items for the record.  The items
* indexes must correspond exactly to the index of the column
* to which they belong.
*
* @param items
*        The items to add to the table.
*/
    public
    void addRecord (String[] items)
        {
        // With no columns, row is -1 and every setItem below does nothing, so the record is
        // dropped.
        int row = addRow();

        if (items == null)
            {
            return;
            }

        // Items past the last column are ignored, and missing trailing items stay null.
        for (int idx = 0; idx < items.length; ++idx)
            {
            setItem(idx, row, items[idx]);
            }
        }
/**
* Add a record to the table.
* <p>
* The Hashtable should be constructed with keys that exist in the table.
* The data in the Hashtable keyed by the corresponding column name will
* be inserted into the table.
*
* @param items
*        The items to add to the table.
*/
    public
    void addRecord (Hashtable items)
        {
        int row = addRow();

        if (items == null)
            {
            return;
            }

        // Keys that are not column names map to -1 and are ignored.
        for (Enumeration keys = items.keys(); keys.hasMoreElements();)
            {
            String col = (String)keys.nextElement();
            setItem(col, row, (String)items.get(col));
            }
        }
/**
* Insert a record into the table.
* <p>
* The items array contains the items for the record.  The items
* indexes must correspond exactly to the index of the column
* to which they belong.
*
* @param items
*        The items to insert in the table.
*
* @param row
*        The row to insert the record at.
* @return
*        The index of the inserted record or -1 if insertion failed.
*
* @exception ArrayIndexOutOfBoundsException
*        Attempt to lookup an invalid row.
*/
    public
    int insertRecord (int row, String[] items) 
        {
        int ret = insertRow(row);

        if (ret < 0)
            {
            return ret;
            }

        if (items == null)
            {
            return ret;
            }

        for (int idx = 0; idx < items.length; ++idx)
            {
            setItem(idx, row, items[idx]);
            }

        return ret;
        }
/**
* Remove a record at a specified index.
*
* @param index
*        The index of the record to remove.
*/
    public
    void removeRecord (int index) throws ArrayIndexOutOfBoundsException
        {
        records.removeElementAt(index);
        }
/**
* Load a table from a stream.
* <p>
* The stream holds the row count, the column count, the column
* names and then the items of each row, one per line.
*
* @param stream
*        The DataStream to read the table from.
*
* @exception java.lang.Exception
*        Something has gone awry with the input.
*/
    public
    void load (DataInputStream stream) throws Exception
        {
        // Replaces all columns and rows. readLine returns null at end of stream, so a short stream
        // fails in parseInt or leaves null names and items.
        clear();
        int rows = Integer.parseInt(stream.readLine());
        int cols = Integer.parseInt(stream.readLine());
        int idx;
        int row;

        for (idx = 0; idx < cols; ++idx)
            {
            String name = stream.readLine();
            addColumn(name);
            }

        for (row = 0; row < rows; ++row)
            {
            // Rows read before any column exists are not created, and the items for them are
            // dropped.
            addRow();

            for (idx = 0; idx < cols; ++idx)
                {
                String name = stream.readLine();
                setItem(idx, row, name);
                }
            }
        }
/**
* Output the table data to the standard output stream.
* <p>
* <font color="red">This is a debugging aid not intended for general use.</font>
*/
    public
    void print ()
        {
        print(System.out);
        }
/**
* Output the table data to a stream.
* <p>
* <font color="red">This is a debugging aid not intended for general use.</font>
*
* @param out
*        The stream to output the data to.
*/
    public
    void print (PrintStream out)
        {
        int idx;
        int cols = getColCount();

        for (idx = 0; idx < cols; ++idx)
            {
            if (idx > 0)
                {
                out.print("|");
                }

            out.print(getColName(idx));
            }

        out.println("");

        int rows = getRowCount();

        for (int row = 0; row < rows; ++row)
            {
            out.print("ROW(" + row + ")");

            for (idx = 0; idx < cols; ++idx)
                {
                out.print("|" + getItem(idx, row));
                }

            out.println("");
            }
        }
/**
* Return the number of rows in the table.
*/
    public 
    int getRowCount ()
        {
        return records.size();
        }
/**
* Return the number of columns in the table.
*/
    public 
    int getColCount ()
        {
        return colByIndex.size();
        }
/**
* Return the index of the column with the specified name.
*
* @param name
*        The name to map to an index.
*
* @return
*        The column's index or -1 if the name does not match
*        a column.
*/
    public
    int getColIndex (String name)
        {
        Integer ret = (Integer)colByName.get(name);

        return (ret == null) ? -1 : ret.intValue();
        }
/**
* Return an array of all items in a column.
*
* @param name
*        The name of the column containing the items.
*
* @return
*        The column's items or null if the name does not match
*        a column.
*/
    public
    String[] getColumn (String name)
        {
        return getColumn(getColIndex(name));
        }
/**
* Return an array of all items in a column.
*
* @param col
*        The zero based index of the column.
*
* @return
*        The column's items or null if the index does not match
*        a column.
*/
    public
    String[] getColumn (int col)
        {
        if (col < 0 || col >= getColCount())
            {
            return null;
            }

        int rows = getRowCount();
        String ret[] = new String[rows];

        for (int idx = 0; idx < rows; ++idx)
            {
            ret[idx] = getItem(col, idx);
            }

        return ret;
        }
/**
* Return the items in a row of the table.
*
* @param row
*        The zero based index of the row desired.
*
* @return
*        The row's items or null if the row does not exist.
*/
    public
    String[] getRow (int row)
        {
        if (row < 0 || row >= getRowCount())
            {
            return null;
            }

        // This returns the stored array itself, so changing it changes the table. Adding a column
        // replaces each stored array with a wider one.
        return (String [])records.elementAt(row);
        }
/**
* Return the items in a row of the table as a Hashtable.
*
* @param row
*        The zero based index of the row desired.
*
* @return
*        The row's items or null if the row does not exist.
*/
    public
    Hashtable getRecord (int row) 
        {
        if (row < 0 || row >= getRowCount())
            {
            return null;
            }

        Hashtable ret = new Hashtable();

        int cols = getColCount();

        for (int idx = 0; idx < cols; ++idx)
            {
            ret.put(getColName(idx), getItem(idx, row));
            }

        return ret;
        }
/**
* Return the name of the column corresponding to the 
* specified index.
*
* @param index
*        The zero based index of the column.
*
* @return 
*        The name of the column or null if the column does not exist.
*/
    public
    String getColName (int index)
        {
        if (index < 0 || index >= getColCount())
            {
            return null;
            }

        return (String)colByIndex.elementAt(index);
        }
/**
* Return the value of an item in the first row of the table.
*
* @param col
*        The column number. (0 based)
*/
    public
    String getItem (int col)
        {
        return getItem(col, 0);
        }
/**
* Return the value of an item in a row of the table.
*
* @param col
*        The column number. (0 based)
*
* @param row
*        The record number containing the item (0 based).
*/
    public
    String getItem (int col, int row)
        {
        // Out-of-range lookups give null instead of throwing.
        if (row < 0 || row >= getRowCount() ||
            col < 0 || col >= getColCount())
            {
            return null;
            }

        String[] rec = getRow(row);

        return rec[col];
        }
/**
* Return the value of an item in the first row of the table.
*
* @param col
*        The name of the column containing the data.
*/
    public
    String getItem (String col)
        {
        return getItem(col, 0);
        }
/**
* Return the value of an item in a row of the table.
*
* @param col
*        The name of the column containing the data.
*
* @param row
*        The record number containing the item (0 based).
*/
    public
    String getItem (String col, int row)
        {
        return getItem(getColIndex(col), row);
        }
/**
* Set the value of an item in a row of the first column of the table.
*
* @param row
*        The record number containing the item (0 based).
*
* @param value
*        The value to set the item to.
*/
    public
    void setItem (int row, String value)
        {
        setItem(0, row, value);
        }
/**
* Set the value of a row in a column of the table.
*
* @param col
*        The column number. (0 based)
*
* @param row
*        The record number containing the item (0 based).
*
* @param value
*        The value to set the item to.
*/
    public
    void setItem (int col, int row, String value)
        {
        // Writes to a column or row that does not exist are ignored without error.
        if (row < 0 || row >= getRowCount() ||
            col < 0 || col >= getColCount())
            {
            return;
            }

        String[] rec = getRow(row);
        rec[col] = value;
        }
/**
* Set the value of the first row in a column of the table.
*
* @param col
*        The name of the column containing the data.
*
* @param value
*        The value to set the item to.
*/
    public
    void setItem (String col, String value)
        {
        setItem(col, 0, value);
        }
/**
* Set the value of a row in a column of the table.
*
* @param col
*        The name of the column containing the data.
*
* @param row
*        The record number containing the item (0 based).
*
* @param value
*        The value to set the item to.
*/
    public
    void setItem (String col, int row, String value)
        {
        setItem(getColIndex(col), row, value);
        }
/**
* Set the just (alignment) of a column (applies to {@link #toStringArray(String[],int)} output).
*
* @param col
*        The name of the column being altered.
*
* @param just 
*        Just (alignment) information on the column ("Left", "Center" or "Right").
*/
    public
    void setColJust (String col, String just)
        {
        // This is keyed by name and not checked, so it can be set before the column exists, and it
        // stays set after removeRecords.
        colJust.put(col, just);
        }
/**
* Return the just (alignment) of a column.
*
* @param col
*        The name of the column.
*
* @return
*        Just (alignment) information on the column ("Left", "Center" or "Right").
*/
    public
    String getColJust (String col)
        {
        return (String)colJust.get(col);
        }
/**
* Return the just (alignment) of a column.
*
* @param col
*        The index of the column.
*/
    public
    String getColJust (int col)
        {
        if (col < 0 || col >= getColCount())
            {
            return null;
            }

        return getColJust(getColName(col));
        }
    private
    void padAppend (StringBuffer[] buffers, int linesMax, String str, int width, String just)
        {
        if (just == null)
            {
            just = "Left";
            }

        if (str == null)
            {
            str = "";
            }

        int cnt = str.length();

        // An empty or null item still has to fill its width on every line, or the columns to its
        // right would shift left.
        if (cnt < 1)
            {
            for (int line = 0; line < linesMax; ++line)
                {
                padAppend(buffers[line], null, 0, 0, width, just);
                }

            return;
            }

        char insert[] = new char[cnt]; 
        str.getChars(0, cnt, insert, 0);
        int off = 0;
        int len = 0;
        int line = 0;

        // Each newline closes one segment and moves to the next buffer. A trailing newline leaves
        // len at 0, so no extra segment is written, which matches how strHeight counts lines.
        for (int idx = 0; idx < cnt; ++idx)
            {
            if (insert[idx] == '\n')
                {
                padAppend(buffers[line], insert, off, len, width, just);
                // Skips the segment and the newline itself: after "ab\n", off moves from 0 to 3.
                off += len+1;
                len = 0;
                ++line;
                }
            else
                {
                ++len;
                }
            }

        if (len > 0)
            {
            padAppend(buffers[line], insert, off, len, width, just);
            ++line;
            }

        // Lines below this item's last segment get blank padding of the column width.
        for (; line < linesMax; ++line)
            {
            padAppend(buffers[line], null, 0, 0, width, just);
            }
        }
    /**
     * Pads one segment to width. A segment longer than width is appended whole and gets no
     * padding, so the row grows wider than the rule line. A null just is never seen here, because
     * the caller turns it into "Left"; any value other than "Right" or "Center" also lays out
     * left.
     */
    private
    void padAppend (StringBuffer buf, char insert[], int off, int len, int width, String just)
        {
        if (just.equals("Right"))
            {
            for (int idx = len; idx < width; ++idx)
                {
                buf.append(' ');
                }

            if (insert != null && len > 0)
                {
                buf.append(insert, off, len);
                }
            }
        else if (just.equals("Center"))
            {
            int ii;
            // Any odd space goes to the right side: width 7, len 2 gives 2 spaces, the text, 2
            // spaces, then 1 more space.
            int space = width - len;

            for (ii = space / 2; ii > 0; --ii)
                {
                buf.append(' ');
                }

            if (insert != null && len > 0)
                {
                buf.append(insert, off, len);
                }

            for (ii = space / 2; ii > 0; --ii)
                {
                buf.append(' ');
                }

            if ((space % 2) > 0)
                {
                buf.append(' ');
                }
            }
        else
            {
            if (insert != null && len > 0)
                {
                buf.append(insert, off, len);
                }

            for (int idx = len; idx < width; ++idx)
                {
                buf.append(' ');
                }
            }
        }
    private
    void appendItems (Vector vec, String[] items, int[] widths, String[] justs)
        {
        int cols = items.length;
        int maxLine = 0;

        for (int col = 0; col < cols; ++col)
            {
            int lines = strHeight(items[col]);

            if (lines > maxLine)
                {
                maxLine = lines;
                }
            }

        // Every line of the output row is built in parallel, one buffer per line. maxLine is the
        // tallest cell, so shorter cells are padded with blank lines to keep the columns aligned.
        // If every item is the empty string, maxLine is 0 and the record adds no lines at all.
        StringBuffer[] buffers = new StringBuffer[maxLine];

        for (int line = 0; line < maxLine; ++line)
            {
            buffers[line] = new StringBuffer();
            }

        if (delimBegin != null)
            {
            for (int line = 0; line < maxLine; ++line)
                {
                buffers[line].append(delimBegin); 
                }
            }

        for (int col = 0; col < cols; ++col)
            {
            if (col > 0 && delimMiddle != null)
                {
                for (int line = 0; line < maxLine; ++line)
                    {
                    buffers[line].append(delimMiddle); 
                    }
                }

            padAppend(buffers, maxLine, items[col], widths[col], justs[col]);
            }

        if (delimEnd != null)
            {
            for (int line = 0; line < maxLine; ++line)
                {
                buffers[line].append(delimEnd); 
                }
            }

        for (int line = 0; line < maxLine; ++line)
            {
            vec.addElement(buffers[line].toString());
            }
        }
/**
* Return the table as a formatted String.
*
* @return
*        A {@link String} containing a formatted version of the table.
*/
    public
    String toString ()
        {
        // The header, the rule and the rows are joined with a newline after each line, including
        // the last one.
        String ret[] = toStringArray(null, HEADER | HEADERLINE | ROWS);
        String info = "";

        for (int idx = 0; idx < ret.length; ++idx)
            {
            info += ret[idx].toString() + "\n";
            }

        return info;
        }
/**
* Return the table as an array of formatted Strings.
*
* @return
*        An array of {@link String}s containing a formatted version of the table.
*/
    public
    String[] toStringArray ()
        {
        return toStringArray(null);
        }
/**
* Return the table as an array of formatted Strings.
*
* @param selCols
*        The array of column names specifying what should be placed in the returned array.  If <code>null</code>, then all columns are included.
*
* @return
*        An array of {@link String}s containing a formatted version of the selected columns and selected rows of the table.
*/
    public
    String[]  toStringArray (String[] selCols)
        {
        // With only ROWS set, there is no header and no rule.
        return toStringArray(selCols, ROWS);
        }
/**
* Return the table as an array of formatted Strings.
*
* @param selCols
*        The array of column names specifying what should be placed in the returned array.
*
* @param flags
*        Control character that determine which items of the table should be present in the output.
*
* @return
*        An array of {@link String}s containing a formatted version of the table.
*/
    public
    String[] toStringArray (String[] selCols, int flags)
        {
        int rows = getRowCount();

        // Without ALLWAYS an empty table gives one notice line instead of a header, even when
        // HEADER is requested.
        if ((flags & ALLWAYS) == 0 && rows == 0)
            {
            String[] str = new String[1];

            str[0] = new String("No Data Was Returned.");
            return str;
            }

        int cols;

        if (selCols == null)
            {
            cols = getColCount();
            }
        else
            {
            cols = selCols.length;
            }

        int[] colIndex = new int[cols];
        int[] colWidths = new int[cols];
        String colJusts[] = new String[cols];

        int col;

        for (col = 0; col < cols; ++col)
            {
            if (selCols == null)
                {
                colIndex[col] = col;    // Assume selall
                }
            else
                {
                // A name that matches no column gives index -1. Its width is then -1, so no
                // padding or rule is drawn for it, and its header and items are null, which print
                // as blanks.
                colIndex[col] = getColIndex(selCols[col]);
                }

            colWidths[col] = getColWidth(colIndex[col]);
            colJusts[col] = getColJust(colIndex[col]);
            }

        Vector vec = new Vector();
        String items[] = new String[cols];
        String rowLine = null;

        if ((flags & HEADER) > 0)
            {
            for (int idx = 0; idx < cols; ++idx)
                {
                items[idx] = getColName(colIndex[idx]);
                }

            appendItems(vec, items, colWidths, colJusts);
            }

        // The rule is built once and used both under the header and between rows. It is sized from
        // colWidths and the delimiter lengths, so it matches the rows only while no segment is
        // wider than its column.
        if ((flags & (ROWLINE|HEADERLINE)) > 0)
            {
            StringBuffer buf = new StringBuffer();

            if (delimBegin != null)
                {
                buf.append(delimBegin);
                }

            for (col = 0; col < cols; ++col)
                {
                if (col > 0 && delimMiddle != null)
                    {
                    // Delim between
                    appendChar(buf, '-', delimMiddle.length());
                    }

                appendChar(buf, '-', colWidths[col]);
                }

            if (delimEnd != null)
                {
                buf.append(delimEnd);
                }

            rowLine = buf.toString();
            }

        if ((flags & HEADERLINE) > 0)
            {
            vec.addElement(rowLine);
            }

        if ((flags & ROWS) > 0)
            {
            for (int row = 0; row < rows; ++row)
                {
                for (col = 0; col < cols; ++col)
                    {
                    items[col] = getItem(colIndex[col], row);
                    }

                appendItems(vec, items, colWidths, colJusts);

                if ((flags & ROWLINE) > 0)
                    {
                    // This adds a rule after the last row as well.
                    vec.addElement(rowLine);
                    }
                }
            }

        String ret[] = new String[vec.size()];

        for (int idx = 0; idx < ret.length; ++idx)
            {
            ret[idx] = (String)vec.elementAt(idx);
            }

        return ret;
        }
    private
    void appendChar (StringBuffer buf, char ch, int len)
        {
        while (len-- > 0)
            {
            buf.append(ch);
            }
        }
    /**
     * Width is the longest newline-separated segment, not the whole length: "ab\ncdef" gives 4.
     * Null gives 0.
     */
    private 
    int strWidth (String item)
        {
        if (item == null)
            {
            return 0;
            }

        int cnt = item.length();
        int width = 0;
        int maxWidth = 0;

        for (int idx = 0; idx < cnt; ++idx)
            {
            if (item.charAt(idx) == '\n')
                {
                if (maxWidth < width)
                    {
                    maxWidth = width;
                    }

                width = 0;
                }
            else
                {
                ++width;
                }
            }

        if (maxWidth < width)
            {
            maxWidth = width;
            }

        return maxWidth;
        }
    private 
    int strHeight (String item)
        {
        if (item == null)
            {
            return 1;
            }

        int cnt = item.length();
        int lines = 0;
        boolean addLine = true;

        // A line is counted when its first character is read, so a trailing newline adds no line:
        // "a\nb\n" gives 2, "\n\n\n" gives 3 and "" gives 0. Null counts as one line so a null
        // item still takes a row in the output.
        for (int idx = 0; idx < cnt; ++idx)
            {
            if (addLine)
                {
                ++lines;
                addLine = false;
                }

            if (item.charAt(idx) == '\n')
                {
                addLine = true;
                }
            }

        return lines;
        }
/**
* Return the maximum width a <code>String</code> in a column.
* <p>
* This can width can be different from the String that matches the column's
* name due to the existence of newlines embedded into specific items.
*
* @param col
*        The index of the column to evaluate.
*
* @return
*        The width of the item containing the greatest number of characters.
*        A -1 is returned if the column does not exist.
*/
    public
    int getColWidth (int col)
        {
        if (col < 0 || col >= getColCount())
            {
            return -1;
            }

        // The header name sets the starting width, so a column is never narrower than its name.
        int max = strWidth(getColName(col));
        int rows = getRowCount();

        for (int row = 0; row < rows; ++row)
            {
            String info = getItem(col, row);

            // A null item is measured as the four characters of "null", so a column holding nulls
            // is at least 4 wide even though padAppend prints nulls as blanks.
            if (info == null)
                {
                info = "null";
                }

            int len = strWidth(info);

            if (len > max)
                {
                max = len;
                }
            }

        return max;
        }
/**
* Return the maximum width a <code>String</code> in a column.
* <p>
* This can width can be different from the String that matches the column's
* name due to the existence of newlines embedded into specific items.
*
* @param name
*        The name of the column to evaluate.
*
* @return
*        The width of the item containing the greatest number of characters.
*        A -1 is returned if the column does not exist.
*/
    public
    int getColWidth (String name)
        {
        return getColWidth(getColIndex(name));
        }
    //
    // TEST CODE
    //
    public
    static
    void main (String[] args)
        {
        Frame f = new Frame("NFTable Test");
        NFTable table = new NFTable();
        String blue[] = { "Col1", "Col2", "Col3" };
        String Fred[] = { "Fred", "Sally\n\n\n\nLast Line", "Jim-Bob\nIs\n\nIn Trouble\n", "Oscar" };
        String Sally[] = { "Hello", "12.34", "\n\n\n" };

        table.addColumn(blue);
        table.addColumn("Col4");
        table.addRecord(Fred);
        table.addRecord(Sally);

        Hashtable Ted = new Hashtable();
        Ted.put("Col2", "Howdy\nDowdy\nTime");
        Ted.put("Fred", "Dowdy");
        Ted.put("Col4", "Time");
        table.addRecord(Ted);

        table.setColJust("Col2", "Right");
        table.setColJust("Col3", "Center");
        table.setDelim("ROW = | ", " | ", " |");
        table.print();
        System.out.print(table);
        //
        // Show the formatted table in an AWT List
        //
        List l = new List();
        l.setFont(new Font("Courier", Font.PLAIN, 14));

        String[] text = table.toStringArray(null, ALL);

        for (int idx = 0; idx < text.length; ++idx)
            {
            l.addItem(text[idx]);
            }

        f.setLayout(new BorderLayout());
        f.add("North", new Label("NFTable Test")); 
        f.add("Center", l); 
        f.resize(500, 500);
        f.show();
        }
    }
