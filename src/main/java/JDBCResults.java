/*
 * Wraps one JDBC ResultSet for an interactive tool. Most static methods make a single ResultSet or
 * metadata call: they first hand glob.writeCode a Java snippet showing that call, then report the
 * outcome through the JDBCGlobal hooks and usually return the value as text. The instance methods
 * hold the ResultSet, the owning Frame and the JDBCGlobal, forward to those static methods, and
 * append any returned text to the output history. Prompts for a column name or number go out as
 * NFSimpleTextEntry dialogs, and their answers come back through update. The cursor methods keep
 * their own row count and before-first flag next to the driver's cursor, and getRow and isBefore
 * bring the two back in line.
 */
import java.awt.Color;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * The JDBCResults class is used to manipulate a ResultSet. It provides a
 * frontend interface to the static methods also in JDBCResults where the real
 * action takes place.
 * 
 */
public class JDBCResults extends Observable implements Observer {

	/**
	 * The ResultSet that every instance method works on. The static showAllResults closes it after
	 * a successful read, and close always closes it, but the field keeps the reference, so later
	 * calls reach a closed ResultSet and the driver's failure is reported.
	 */
	private ResultSet			results					= null;
	private ResultSetMetaData	rsmd					= null;
	/**
	 * The owning Frame. It becomes the parent of the entry dialogs, and the constructor casts it
	 * to Observer so that it observes this object.
	 */
	private Frame				topLevel				= null;
	/**
	 * The output history that results and parse messages are appended to. It is taken from the
	 * JDBCGlobal once, at construction.
	 */
	private NFHistoryText		outputText				= null;
	private NFHistoryText		codeText				= null;
	/**
	 * Supplies the HighlightBorder and HighlightText switches, the colors and the fonts used for
	 * the entry dialogs.
	 */
	private JDBCConfig			config					= null;
	/**
	 * The shared object passed to every static call. Snippets, success messages and failures all
	 * go through it.
	 */
	private JDBCGlobal			global					= null;
	/**
	 * The inspect form, created on first use and then reused. inspectResults and scrollResults
	 * each hide the other form, so at most one of the two is shown by them at a time.
	 */
	private InspectResults		inspectShell			= null;
	private ScrollResults		scrollShell				= null;
	/**
	 * The most recently opened entry dialog. update acts only when the notification argument is
	 * this exact object, so answers from an earlier dialog that this field no longer holds are
	 * ignored.
	 */
	private NFSimpleTextEntry	ste						= null;
	/**
	 * The four dialog colors are fixed once in the constructor from config, and every entry dialog
	 * opened by this instance gets the same set.
	 */
	private Color				panelBG;
	private Color				textFG;
	private Color				panelFG;
	private Color				textBG;
	/**
	 * The properties form, created the first time properties is called and then shown again on
	 * later calls.
	 */
	private ResultSetProperties	propsTrans				= null;
	/**
	 * Dialog titles. update tells the two prompts apart only by comparing the dialog title with
	 * these strings, so the title used when opening a dialog must stay equal to the one checked
	 * there.
	 */
	private static String		GETCOLUMNNAME			= "Get Column Name";
	private static String		GETCOLUMNMETA			= "Get Column Number";
	/**
	 * Static, so one table is shared by every instance and every call of showAllResults. Each call
	 * clears it first and takes its text before returning.
	 */
	private static NFTable		tbl						= null;
	/**
	 * The row number tracked next to the driver cursor. It is 0 when not on a row: before the
	 * first, after the last, or after a failed next or first. last sets it to Integer.MAX_VALUE
	 * until getRow replaces it with the driver's number.
	 */
	private int					currentRow				= 0;
	/**
	 * True while the cursor is taken to be before the first row. It starts true because a new JDBC
	 * ResultSet is positioned there, and the cursor methods and isBefore update it.
	 */
	private boolean				before					= true;

	/**
	 * The JDBCResults constructor initializes the ResultSet and global
	 * variables to point to the received parameters and sets up the colors.
	 */
	public JDBCResults(Frame f, ResultSet rs, JDBCGlobal g) {
		// Keeps the frame, ResultSet and shared objects, then picks the dialog colors once. The
		// output text and config are fetched from the JDBCGlobal here, so they stay the objects
		// that were current at construction.
		topLevel = f;
		results = rs;
		outputText = g.getOutputText();
		codeText = g.getCodeText();
		// The cast needs the Frame to implement Observer. A Frame that does not throws
		// ClassCastException here, and the object is never built.
		addObserver((Observer) f);
		config = g.getConfig();
		global = g;

		// The comparison is exact and case-sensitive. "YES" gives the panel ConnectionColor as its
		// background, while "yes" or any other value gives Background. HighlightText below picks
		// the text foreground by the same rule.
		if (config.getString("HighlightBorder").equals("YES")) {
			panelBG = config.getColor("ConnectionColor");
		} else {
			panelBG = config.getColor("Background");
		}
		panelFG = config.getColor("Foreground");
		if (config.getString("HighlightText").equals("YES")) {
			textFG = config.getColor("ConnectionColor");
		} else {
			textFG = config.getColor("TextColor");
		}
		textBG = config.getColor("TextBackground");

	}

	/**
	 * The showAllResults method sends the ResultSet along with the global
	 * object to the static method showAllResults in JDBCResults. It also
	 * appends the returned String to the global object's output history text
	 * and when complete, does necessary cleanup operations.
	 */
	public void showAllResults() {
		// The static call returns null after it has already reported a failure through global, so
		// only a successfully built table is appended. cleanup then runs whether or not the read
		// succeeded, closing or hiding whichever child forms exist.
		String all = showAllResults(results, global);
		if (all != null) {
			outputText.appendText(all);
		}
		setChanged();
		clearChanged();
		cleanup();
	}

	/**
	 * The cleanup method ensures that every open child Frame of this parent
	 * Frame is notified so they can perform their cleanup operations and then
	 * terminate.
	 */
	public void cleanup() {
		// The inspect form gets its own cleanup call, while the scroll and properties forms are
		// only hidden. All three references are kept, so a later scrollResults or properties call
		// shows the same forms again.
		if (inspectShell != null) {
			inspectShell.cleanup();
		}
		if (scrollShell != null) {
			scrollShell.hide();
		}
		if (propsTrans != null) {
			propsTrans.hide();
		}
	}

	/**
	 * The update method handles the result of the column name and column
	 * number dialogs.
	 */
	public void update(Observable obs, Object obj) {
		String val;
		int which;
		String title;

		// Only notifications that carry the current entry dialog are handled. The title picks the
		// action, and a which value of 2 returns without acting. Any other value passes the
		// entered text on unchanged, so an empty entry still reaches findColumn or
		// getColumnMetaData and fails there.
		if (obj == ste) {
			title = ste.getTitle();
			which = ste.getWhich();
			val = ste.getValue();
			if (title.equals(GETCOLUMNNAME)) {
				if (which == 2){
					return;
				}
				findColumn(val);
			} else if (title.equals(GETCOLUMNMETA)) {
				if (which == 2){
					return;
				}
				getColumnMetaData(val);
			}
		}
	}

	/**
	 * The clearWarnings method sends the ResultSet along with the global object
	 * to the static method clearWarnings in JDBCResults.
	 */
	public void clearWarnings() {
		JDBCResults.clearWarnings(results, global);
	}

	/**
	 * The getWarnings method sends the ResultSet along with the global object
	 * to the static method showWarnings in JDBCResults.
	 */
	public void getWarnings() {
		showWarnings(results, global);
	}

	/**
	 * The getColumnCount method sends the ResultSet along with the global
	 * object to the static method getColumnCount in JDBCResults.
	 */
	public void getColumnCount() {
		getColumnCount(results, global);
	}

	/**
	 * The close method sends the ResultSet along with the global object to the
	 * static method close in JDBCResults.
	 */
	public void close() {
		// Closes the ResultSet through the static method. The instance keeps the closed set, and
		// its child forms are left as they are.
		close(results, global);
		setChanged();
		clearChanged();
	}

	/**
	 * The getColumnMetaData method brings up a simple text entry dialog to
	 * obtain the column number.
	 */
	public void getColumnMetaData() {
		// Replaces ste with a new dialog titled GETCOLUMNMETA, with an empty default value and OK
		// and Cancel buttons. The entered text comes back through update, which passes it to
		// getColumnMetaData(String). The colors come from the constructor, but the fonts are read
		// from config on every call.
		ste = new NFSimpleTextEntry(topLevel, this, GETCOLUMNMETA, "Enter the column number:", "",
				"OK", "Cancel", null);
		ste.setColors(panelBG, panelFG, textBG, textFG);
		ste.setFonts(config.getFont("TextFont"), config.getFont("ButtonFont"),
				config.getFont("LabelFont"));
		ste.show();
	}

	/**
	 * The getColumnMetaData sends the column number along with the global
	 * object to the static method getColumnResultsMetaData in JDBCResults. It
	 * then appends the returned String to the output text.
	 */
	public void getColumnMetaData(String vals) {
		// Integer.parseInt accepts only an optional sign and digits, so "3" reaches the metadata
		// dump, while " 3" or "x" lands in the catch and appends Invalid Column Number: " 3", with
		// no trailing newline. A number that parses but names no column still reaches the static
		// method, and each property's failure shows up as a line in the returned text.
		String s;

		try {
			int sqlColNum;
			sqlColNum = Integer.parseInt(vals);
			s = getColumnResultsMetaData(results, global, sqlColNum);
			if (s != null) {
				outputText.appendText(s);
			}
		} catch (Exception ex) {
			outputText.appendText("Invalid Column Number: \"" + vals + "\"");
		}
	}

	/**
	 * The findColumn method is a wrapper method to provide the static method
	 * called findColumn an opportunity to do it's thing. It sends the column
	 * name to be used.
	 */
	public void findColumn(String colName) {
		// The returned index is dropped here, because the static method has already reported it,
		// or its failure, through global.
		findColumn(results, colName, global);
	}

	/**
	 * The findColumn method brings up a simple text entry dialog to obtain the
	 * column name.
	 */
	public void findColumn() {
		// Opens the column name prompt the same way as the column number prompt, under the
		// GETCOLUMNNAME title, so update routes its answer to findColumn(String).
		ste = new NFSimpleTextEntry(topLevel, this, GETCOLUMNNAME, "Enter the column name:", "",
				"OK", "Cancel", null);
		ste.setColors(panelBG, panelFG, textBG, textFG);
		ste.setFonts(config.getFont("TextFont"), config.getFont("ButtonFont"),
				config.getFont("LabelFont"));
		ste.show();
	}

	/**
	 * The wasNull method sends the ResultSet and global object to the static
	 * method wasNull in JDBCResults.
	 */
	public void wasNull() {
		JDBCResults.wasNull(results, global);
	}

	/**
	 * The inspectResults method brings up a new form designed to inspect the
	 * ResultSet.
	 */
	public void inspectResults() {
		// Hides the scroll form first, so that only one browsing form is visible. The inspect form
		// is built once, with this object as its owner, and later calls show that same form again
		// with whatever state it kept.
		if (scrollShell != null) {
			scrollShell.hide();
		}
		if (inspectShell != null) {
			inspectShell.show();
		} else {
			inspectShell = new InspectResults(results, global, this);
			inspectShell.show();
		}
	}

	/**
	 * The scrollResults method brings up a new form designed to scroll through
	 * the ResultSet.
	 */
	public void scrollResults() {
		// Mirrors inspectResults: the inspect form is hidden, and the scroll form is created on
		// first use and reused after that.
		if (inspectShell != null) {
			inspectShell.hide();
		}
		if (scrollShell != null) {
			scrollShell.show();
		} else {
			scrollShell = new ScrollResults(results, global, this);
			scrollShell.show();
		}
	}

	/**
	 * The properties method brings up the ResultSet properties form.
	 */
	public void properties() {
		// The properties form is built once from the current ResultSet and global, then reused.
		// Neither browsing form hides it.
		if (propsTrans != null) {
			propsTrans.show();
		} else {
			propsTrans = new ResultSetProperties(results, global);
			propsTrans.show();
		}
	}

	/**
	 * The showAllResults method is used to display the entire ResultSet.
	 */
	public static String showAllResults(ResultSet res, JDBCGlobal glob) {
		StringBuffer sb;
		ResultSetMetaData rsmd1;
		String banner = null;
		int numCols;
		int i;
		int j;
		int maxRows;


		// The snippet in sb is only display text, with the row limit written into it. For example,
		// a ResultRows value of 50 gives "while (results.next() && rowcount < 50)". The real rows
		// are read below into the shared table.
		sb = new StringBuffer();
		maxRows = (glob.getConfig()).getInteger("ResultRows");

		// write the code that would be executed
		sb.setLength(0);
		sb.append("// GET ALL RESULTS \n");
		sb.append("StringBuffer buf = new StringBuffer();\n");
		sb.append("try {\n");
		sb.append("    ResultSetMetaData rsmd = results.getMetaData();\n");
		sb.append("    int numCols = rsmd.getColumnCount();\n");
		sb.append("    int i, rowcount = 0;\n\n");
		sb.append("   // get column header info\n");
		sb.append("    for (i=1; i <= numCols; i++){\n");
		sb.append("        if (i > 1) buf.append(\",\");\n");
		sb.append("        buf.append(rsmd.getColumnLabel(i));\n");
		sb.append("    }\n");
		sb.append("    buf.append(\"\\n\");\n\n");
		sb.append("    // break it off at " + maxRows + " rows max\n");
		sb.append("    while (results.next() && rowcount < " + maxRows + "){\n");
		sb.append("        // Loop through each column, getting the column\n");
		sb.append("        // data and displaying\n");
		sb.append("\n");
		sb.append("        for (i=1; i <= numCols; i++) {\n");
		sb.append("            if (i > 1) buf.append(\",\");\n");
		sb.append("            buf.append(results.getString(i));\n");
		sb.append("        }\n");
		sb.append("        buf.append(\"\\n\");\n");
		sb.append("        rowcount++;\n");
		sb.append("    }\n");
		sb.append("    results.close();\n");
		sb.append("} catch (Exception e) {\n");
		sb.append("    System.out.println(e);\n");
		sb.append("    return;\n");
		sb.append("}\n");

		// The snippet is written before any database call, so it appears even when the read below
		// fails.
		glob.writeCode(sb.toString());

		try {
			rsmd1 = res.getMetaData();
			numCols = rsmd1.getColumnCount();
			i = 0;
			// The static table is created on the first call and cleared on later ones, so headings
			// and rows from an earlier result never mix into this one.
			if (tbl == null) {
				tbl = new NFTable();
			} else {
				tbl.clear();
			}
			// write the column headings out
			for (j = 1; j <= numCols; j++) {
				tbl.addColumn(rsmd1.getColumnLabel(j));
			}

			// write the resultset out; more tells whether a row was left unread at the limit
			boolean more = false;
			// next is evaluated before the limit test, so when i has reached maxRows the driver
			// has already moved onto one more row, and that row is not stored. With ResultRows 0,
			// nothing is added and any non-empty result gets the banner. addRecord(null) appends
			// an empty row, which setItem then fills at index i.
			while ((more = res.next()) && i < maxRows) {
				tbl.addRecord((Hashtable) null);
				for (j = 1; j <= numCols; j++) {
					// BLOB and CLOB columns are shown by their length instead of their content: a
					// Blob of length 2048 becomes "<BLOB:2048bytes>", and a SQL NULL becomes
					// "<BLOB:null>". Every other type goes through getString, which gives null for
					// SQL NULL.
					switch ( rsmd1.getColumnType(j) ) {
					case Types.BLOB:
						Blob bl = res.getBlob(j);
						if (bl != null){
							long ln = bl.length();
							tbl.setItem(j-1, i, "<BLOB:"+ln+"bytes>");
						} else {
							tbl.setItem(j-1, i, "<BLOB:null>");
						}
						break;
					case Types.CLOB:
						Clob cl = res.getClob(j);
						if (cl != null){
							long ln = cl.length();
							tbl.setItem(j-1, i, "<CLOB:"+ln+"bytes>");
						} else {
							tbl.setItem(j-1, i, "<CLOB:null>");
						}
						break;
					default:
						tbl.setItem(j-1, i, res.getString(j));
						break;
					}
				}
				i++;
			}
			// The ResultSet is closed only after the loop finishes. If an exception leaves the
			// loop, the close is skipped and the method returns null after reporting the failure.
			res.close();
			glob.doSuccess("Show All Results");
			banner = "";
			// The banner is added only when a row was left unread. With ResultRows 100, exactly
			// 100 rows add no banner, and 101 do.
			if (more){
				banner = "***** OUTPUT TRUNCATED AT "+maxRows+" ROWS *****\n";
			}
			// The result is the table text followed by the banner. The banner stays empty unless
			// the driver still had a row when the limit was hit.
			return tbl.toString()+banner;
		} catch (SQLException seq) {
			glob.doFailure("Show All Results", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("Show All Results", eg);
			return null;
		}
	}

	/**
	 * The getProps method is used to obtain this resultset's properties. If it
	 * cannot access any of the properties, it'll complain about it and return
	 * null, otherwise, it concatenates the values and returns a string that is
	 * not for public use.
	 * The getProps method is also responsible for constructing the code used
	 * and writing it to the code text area.
	 */
	public static String getProps(ResultSet res, JDBCGlobal glob) {
		// Each of the four getters runs in its own try, so a failure leaves 0 in its slot and the
		// others still run. status counts the successes, and null is returned only when all four
		// fail. The values are joined with "^": fetch direction 1000, size 0, type 1003 and
		// concurrency 1007 give "1000^0^1003^1007", and setProps reads its first two fields.
		int frDirection = 0;
		int frSize = 0;
		int rsType = 0;
		int rsConcur = 0;
		String sep = "^";
		int status = 0;

		// write the code that would be executed
		glob.writeCode("// GET PROPERTIES \n" + "int fetchDirection; \n" + "int fetchSize; \n"
				+ "int rsType; \n" + "int rsConcur; \n" + "try { \n"
				+ "    fetchDirection = results.getFetchDirection(); \n"
				+ "    fetchSize = results.getFetchSize(); \n"
				+ "    rsType = results.getType(); \n"
				+ "    rsConcur = results.getConcurrency(); \n" + "} catch (Exception e) { \n"
				+ "    System.out.println(e);\n" + "} \n");
		try {
			frDirection = res.getFetchDirection();
			status++;
			glob.doSuccess("getFetchDirection()");

		} catch (SQLException seq) {
			glob.doFailure("getFetchDirection()", seq);
		} catch (Exception eg) {
			glob.doGeneralFailure("getFetchDirection()", eg);
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("getFetchDirection()", ensme);
		}

		try {
			frSize = res.getFetchSize();
			status++;
			glob.doSuccess("getFetchSize()");
		} catch (SQLException seq) {
			glob.doFailure("getFetchSize() ", seq);
		} catch (Exception eg) {
			glob.doGeneralFailure("getFetchSize()", eg);
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("getFetchSize()", ensme);
		}

		try {
			rsType = res.getType();
			status++;
			glob.doSuccess("getType()");
		} catch (SQLException seq) {
			glob.doFailure("getType() ", seq);
		} catch (Exception eg) {
			glob.doGeneralFailure("getType()", eg);
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("getType()", ensme);
		}

		try {
			rsConcur = res.getConcurrency();
			status++;
			glob.doSuccess("getConcurrency()");
		} catch (SQLException seq) {
			glob.doFailure("getConcurrency() ", seq);
		} catch (Exception eg) {
			glob.doGeneralFailure("getConcurrency()", eg);
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("getConcurrency()", ensme);
		}

		// A 0 in the returned string can be a real value or a getter that failed. Only the
		// messages sent to glob tell the two apart.
		if (status == 0) {
			return null;
		} else {
			return new String(frDirection + sep + frSize + sep + rsType + sep + rsConcur);
		}
	}

	/**
	 * The setProps method is used to set the current properties of this
	 * resultset.
	 */
	public static void setProps(ResultSet res, String pstr, JDBCGlobal glob) {

		// Only the first two "^" tokens are read, as fetch direction and fetch size. A full
		// getProps string such as "1000^50^1003^1007" sets direction 1000 and size 50, and the
		// last two tokens are ignored. A null string returns silently. Fewer than two tokens, or a
		// token that is not an integer, appends "String not parsed:" with the exception and
		// changes nothing.
		String sep = "^";
		int status = 0;
		int frDirection;
		int frSize;

		StringTokenizer ticker;
		if (pstr == null) {
			return;
		}
		try {
			ticker = new StringTokenizer(pstr, sep);
			frDirection = Integer.parseInt(ticker.nextToken());
			frSize = Integer.parseInt(ticker.nextToken());
		} catch (Exception e) {
			glob.getOutputText().appendText("String not parsed:" + e);
			return;
		}

		// The snippet is written only after parsing succeeds. The two setters then run
		// independently, so a rejected fetch direction does not stop the fetch size from being
		// applied.
		glob.writeCode("// SET PROPERTIES \n" + "try { \n"
				+ "    results.setFetchDirection(fetchDirection); \n"
				+ "    results.setFetchSize(fetchSize); \n" + "} catch (Exception e) { \n"
				+ "    System.out.println(e); \n" + "} \n");

		try {
			res.setFetchDirection(frDirection);
			status++;
			glob.doSuccess("setFetchDirection()");
		} catch (SQLException seq) {
			glob.doFailure("setFetchDirection()", seq);
		} catch (Exception eg) {
			glob.doGeneralFailure("setFetchDirection()", eg);
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("setFetchDirection()", ensme);
		}
		try {
			res.setFetchSize(frSize);
			status++;
			glob.doSuccess("setFetchSize()");
		} catch (SQLException seq) {
			glob.doFailure("setFetchSize() ", seq);
		} catch (Exception eg) {
			glob.doGeneralFailure("setFetchSize()", eg);
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("setFetchSize()", ensme);
		}

	}

	/**
	 * getBoolean returns the specified Boolean value of a column based upon
	 * either the column number or get column name. It sets return the result as
	 * a string. It expects either colName to be a null string or pos to be a
	 * meaningful entry.
	 */
	public static String getBoolean(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// Like every getter below, a non-null colName wins and pos is ignored; pos is used only
		// when colName is null. JDBC reads SQL NULL as false, so a returned "false" can mean
		// either, and wasNull tells them apart. Failures are reported and return null.
		boolean rb;
		String ret;

		glob.writeCode("// GET RESULT BOOLEAN \n" + "boolean rb; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rb = results.getBoolean(colName); \n"
				+ "    else \n" + "        rb = results.getBoolean(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rb = res.getBoolean(colName);
			} else {
				rb = res.getBoolean(pos);
			}
			glob.doSuccess("getBoolean()");
			ret = String.valueOf(rb);
			return ret;
		} catch (SQLException seq) {
			glob.doFailure("getBoolean()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getBoolean()", eg);
			return null;
		}
	}

	/**
	 * getByte returns the specified byte value of a column based upon either
	 * the column number or get column name. It sets return the result as a
	 * string. It expects either colName to be a null string or pos to be a
	 * meaningful entry.
	 */
	public static String getByte(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		byte rby;
		byte[] ret = new byte[1];

		glob.writeCode("// GET RESULT BYTE \n" + "byte rby; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rby = results.getByte(colName); \n"
				+ "    else \n" + "        rby = results.getByte(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rby = res.getByte(colName);
			} else {
				rby = res.getByte(pos);
			}
			glob.doSuccess("getByte()");
			ret[0] = rby;
			return new String(ret, 0);
		} catch (SQLException seq) {
			glob.doFailure("getByte()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getByte()", eg);
			return null;
		}
	}

	/**
	 * getBytes returns the specified byte array of a column based upon either
	 * the column number or get column name. It sets return the result as a
	 * string. It expects either colName to be a null string or pos to be a
	 * meaningful entry.
	 */
	public static String getBytes(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// The same constructor turns each byte into one char between 0 and 255, so the bytes 72
		// and 105 give "Hi". For SQL NULL, JDBC getBytes returns null, the String constructor then
		// throws NullPointerException, and that is reported as a general failure with null
		// returned.
		byte rbys[];

		glob.writeCode("// GET RESULT BYTES \n" + "byte rbys[] = new byte[100]; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rbys = results.getBytes(colName); \n"
				+ "    else \n" + "        rbys = results.getBytes(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {

			if (colName != null) {
				rbys = res.getBytes(colName);
			} else {
				rbys = res.getBytes(pos);
			}
			glob.doSuccess("getBytes()");

			return new String(rbys, 0);
		} catch (SQLException seq) {
			glob.doFailure("getBytes()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getBytes()", eg);
			return null;
		}
	}

	/**
	 * getDate retrieves the date from the specified column.
	 */
	public static String getDate(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// The text comes from java.sql.Date.toString in yyyy-mm-dd form. A SQL NULL date returns
		// null after doSuccess, so the caller sees the same null as for a reported failure.
		java.sql.Date rd;

		glob.writeCode("// GET RESULT DATE \n" + "java.sql.Date rd \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rd = results.getDate(colName); \n"
				+ "    else \n" + "        rd = results.getDate(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rd = res.getDate(colName);
			} else {
				rd = res.getDate(pos);
			}
			glob.doSuccess("getDate()");
			if (rd == null) {
				return null;
			} else {
				return rd.toString();
			}
		} catch (SQLException seq) {
			glob.doFailure("getDate()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getDate()", eg);
			return null;
		}
	}

	/**
	 * getDate retrieves the date from the specified column using calendar.
	 */
	public static String getDate(ResultSet res, int pos, String colName, String timezone, JDBCGlobal glob) {
		java.sql.Date rd;

		glob.writeCode("// GET RESULT DATE USING CALENDAR \n" + "java.sql.Date rd \n" + "try { \n"
				+ "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"
				+ "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n" 
				+ "    if (colName != null) \n" + "        rd = results.getDate(colName, cal); \n"
				+ "    else \n" + "        rd = results.getDate(pos, cal); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// The zone ID is resolved with TimeZone.getTimeZone, which falls back to GMT for an
			// unknown ID instead of failing, so a mistyped zone reads the value as GMT. The
			// Calendar in that zone is passed to the driver to build the date. A null zone ID
			// throws and is reported as a general failure.
			TimeZone tz = TimeZone.getTimeZone(timezone);
			Calendar cl =  Calendar.getInstance(tz);
			if (colName != null) {
				rd = res.getDate(colName, cl);
			} else {
				rd = res.getDate(pos, cl);
			}
			glob.doSuccess("getDate()");
			if (rd == null) {
				return null;
			} else {
				return rd.toString();
			}
		} catch (SQLException seq) {
			glob.doFailure("getDate()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getDate()", eg);
			return null;
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("getDate()", ensme);
			return null;
		}

	}

	/**
	 * getDouble retrieves a double from a specified column.
	 */
	public static String getDouble(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// String.valueOf gives Java's double text, for example "0.1" or "1.0E21" for 1e21. JDBC
		// reads SQL NULL as 0.0, which only wasNull tells apart from a stored zero.
		double rdo;
		String ret;

		glob.writeCode("// GET RESULT DOUBLE \n" + "double rdo \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rdo = results.getDouble(colName); \n"
				+ "    else \n" + "        rdo = results.getDouble(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rdo = res.getDouble(colName);
			} else {
				rdo = res.getDouble(pos);
			}
			glob.doSuccess("getDouble()");

			ret = String.valueOf(rdo);
			return ret;
		} catch (SQLException seq) {
			glob.doFailure("getDouble()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getDouble()", eg);
			return null;
		}

	}

	/**
	 * getFloat retrieves a float from a specified column.
	 */
	public static String getFloat(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// The value passes through float precision, so a stored 16777217 comes back as
		// "1.6777216E7". As with the other numeric getters, SQL NULL reads as 0.
		float rf;

		glob.writeCode("// GET RESULT FLOAT \n" + "float rf \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rf = results.getFloat(colName); \n"
				+ "    else \n" + "        rf = results.getFloat(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rf = res.getFloat(colName);
			} else {
				rf = res.getFloat(pos);
			}
			glob.doSuccess("getFloat()");

			return String.valueOf(rf);
		} catch (SQLException seq) {
			glob.doFailure("getFloat()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getFloat()", eg);
			return null;
		}
	}

	/**
	 * getInt retrieves an integer from a specified column.
	 */
	public static String getInt(ResultSet results, int pos, String colName, JDBCGlobal glob) {
		// The parameter named results is the ResultSet passed in, since this static method cannot
		// reach the instance field. The result is decimal text such as "-42", and SQL NULL reads
		// as "0".
		int ri;

		glob.writeCode("// GET RESULT INT \n" + "int ri \n" + "try { \n"
				+ "    if (colName != null) \n" + "        ri = results.getInt(colName); \n"
				+ "    else \n" + "        ri = results.getInt(pos); \n"
				+ "} catch (Exception e) { \n" + "    outputText.appendText(\"getInt Failed\"); \n"
				+ "} \n");

		try {
			if (colName != null) {
				ri = results.getInt(colName);
			} else {
				ri = results.getInt(pos);
			}

			glob.doSuccess("getInt()");

			return String.valueOf(ri);
		} catch (SQLException seq) {
			glob.doFailure("getInt()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getInt()", eg);
			return null;
		}
	}

	/**
	 * getLong retrieves a long integer from a specified column.
	 */
	public static String getLong(ResultSet results, int pos, String colName, JDBCGlobal glob) {
		// The value is returned as decimal text through String.valueOf. SQL NULL reads as "0", and
		// the usual reporting through glob applies.
		long rl;

		glob.writeCode("// GET RESULT LONG \n" + "long rl \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rl = results.getLong(colName); \n"
				+ "    else \n" + "        rl = results.getLong(pos); \n"
				+ "} catch (Exception e) { \n" + "    system.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rl = results.getLong(colName);
			} else {
				rl = results.getLong(pos);
			}
			glob.doSuccess("getLong()");

			return String.valueOf(rl);
		} catch (SQLException seq) {
			glob.doFailure("getLong()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getLong()", eg);
			return null;
		}
	}

	/**
	 * getBigDecimal retrieves a Big Decimal from a specified column.
	 */
	public static String getBigDecimal(ResultSet res, int scale, int pos, String colName,
			JDBCGlobal glob) {
		// Uses the JDBC getBigDecimal form that takes a scale. Unlike the other getters, neither
		// getBigDecimal overload calls glob's success or failure hooks: a success is not reported,
		// and any exception is appended as "getBigDecimal() Failed: " plus the exception, without
		// a trailing newline. Both SQL NULL and failure return null.
		BigDecimal rn = null;

		glob.writeCode("// GET RESULT BIG DECIMAL \n" + "BigDecimal rn; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rn = results.getBigDecimal(colName, scale); \n"
				+ "    else \n" + "        rn = results.getBigDecimal(pos, scale); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		NFHistoryText tout = glob.getOutputText();

		try {
			if (colName != null) {
				rn = res.getBigDecimal(colName, scale);
			} else {
				rn = res.getBigDecimal(pos, scale);
			}
		} catch (Exception seq) {
			tout.appendText("getBigDecimal() Failed: " + seq);
			return null;
		}
		if (rn == null) {
			return null;
		} else {
			// BigDecimal.toString can use exponent notation, so a value with unscaled digits 12
			// and scale -2 prints as "1.2E+3", not "1200".
			return rn.toString();
		}
	}

	/**
	 * getBigDecimal retrieves the first Big Decimal value from a specified
	 * column.
	 */
	public static String getBigDecimal(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// Keeps whatever scale the driver returns, with the same reporting as the scale overload
		// above: only failures are written, straight to the output text.
		BigDecimal rn = null;

		glob.writeCode("// GET RESULT BIG DECIMAL \n" + "BigDecimal rn; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rn = results.getBigDecimal(colName); \n"
				+ "    else \n" + "        rn = results.getBigDecimal(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		NFHistoryText tout = glob.getOutputText();
		try {
			if (colName != null) {
				rn = res.getBigDecimal(colName);
			} else {
				rn = res.getBigDecimal(pos);
			}
		} catch (Exception seq) {
			tout.appendText("getBigDecimal() Failed: " + seq);
			return null;
		}
		if (rn == null) {
			return null;
		} else {
			return rn.toString();
		}
	}

	/**
	 * getObject returns a columns value in the object notation.
	 */
	public static String getObject(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// The driver picks the Java class from the column type, and the text is that object's
		// toString, so the same stored value can print differently between drivers. A SQL NULL
		// gives null after doSuccess.
		Object ro;
		String ret;

		glob.writeCode("// GET RESULT OBJECT \n" + "Object ro \n" + "try { \n"
				+ "    if (colName != null) \n" + "        ro = results.getObject(colName); \n"
				+ "    else \n" + "        ro = results.getObject(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				ro = res.getObject(colName);
			} else {
				ro = res.getObject(pos);
			}
			glob.doSuccess("getObject()");

			if (ro == null) {
				ret = null;
			} else {
				ret = ro.toString();
			}
			return ret;
		} catch (SQLException seq) {
			glob.doFailure("getObject()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getObject()", eg);
			return null;
		}
	}

	/**
	 * getShort retrieves a short integer from a specified column.
	 */
	public static String getShort(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// The value is returned as decimal text. SQL NULL reads as "0", and values outside the
		// short range are left to the driver.
		short rs;

		glob.writeCode("// GET RESULT SHORT \n" + "short rs \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rs = results.getShort(colName); \n"
				+ "    else \n" + "        rs = results.getShort(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rs = res.getShort(colName);
			} else {
				rs = res.getShort(pos);
			}
			glob.doSuccess("getShort()");

			return String.valueOf(rs);
		} catch (SQLException seq) {
			glob.doFailure("getShort()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getShort()", eg);
			return null;
		}
	}

	/**
	 * getString retrieves a string from a specified column.
	 */
	public static String getString(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// The driver's string is returned as it is, so a SQL NULL and a reported failure both come
		// back as null.
		String rst;

		glob.writeCode("// GET RESULT STRING \n" + "String rst \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rst = results.getString(colName); \n"
				+ "    else \n" + "        rst = results.getString(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rst = res.getString(colName);
			} else {
				rst = res.getString(pos);
			}
			glob.doSuccess("getString()");

			return rst;
		} catch (SQLException seq) {
			glob.doFailure("getString()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getString()", eg);
			return null;
		}
	}

	/**
	 * getTime retrieves the time from the specified column.
	 */
	public static String getTime(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// Time.toString gives hh:mm:ss, so any fraction of a second the driver keeps is not shown.
		// SQL NULL returns null after doSuccess.
		java.sql.Time rt;

		glob.writeCode("// GET RESULT TIME \n" + "Time rt \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rt = results.getTime(colName); \n"
				+ "    else \n" + "        rt = results.getTime(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rt = res.getTime(colName);
			} else {
				rt = res.getTime(pos);
			}
			glob.doSuccess("getTime()");
			if (rt == null) {
				return null;
			} else {
				return rt.toString();
			}
		} catch (SQLException seq) {
			glob.doFailure("getTime()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getTime()", eg);
			return null;
		}

	}

	/**
	 * getTime retrieves the time from the specified column using a Calendar.
	 */
	public static String getTime(ResultSet res, int pos, String colName, String timezone, JDBCGlobal glob) {
		Time rt;

		glob.writeCode("// GET RESULT TIME USING CALENDAR \n" + 
						"Time rt \n" + 
						"try { \n" +
						"    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n" +
						"    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
						"    if (colName != null) \n" + 
						"        rt = results.getTime(colName, cal); \n" + 
						"    else \n" + 
						"        rt = results.getTime(pos, cal); \n" + 
						"} catch (Exception e) { \n" + 
						"    System.out.println(e); \n" + 
						"} \n");

		try {
			// The zone rules match the Calendar form of getDate: an unknown ID falls back to GMT,
			// and the Calendar is passed to the driver for building the time.
			TimeZone tz = TimeZone.getTimeZone(timezone);
			Calendar cl = Calendar.getInstance(tz);
			if (colName != null) {
				rt = res.getTime(colName, cl);
			} else {
				rt = res.getTime(pos, cl);
			}
			glob.doSuccess("getTime()");
			if (rt == null) {
				return null;
			} else {
				return rt.toString();
			}
		} catch (SQLException seq) {
			glob.doFailure("getTime()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getTime()", eg);
			return null;
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("getTime()", ensme);
			return null;
		}
	}

	/**
	 * getTimestamp retrieves the Timestamp from the specified column.
	 */
	public static String getTimestamp(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		// Timestamp.toString gives yyyy-mm-dd hh:mm:ss followed by the nanoseconds with trailing
		// zeros trimmed, keeping at least one digit, so a whole second ends in ".0".
		Timestamp rts;

		glob.writeCode("// GET RESULT TIMESTAMP \n" + "Timestamp rts; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        rts = results.getTimestamp(colName); \n"
				+ "    else \n" + "        rts = results.getTimestamp(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				rts = res.getTimestamp(colName);
			} else {
				rts = res.getTimestamp(pos);
			}
			glob.doSuccess("getTimestamp()");
			if (rts == null) {
				return null;
			} else {
				return rts.toString();
			}
		} catch (SQLException seq) {
			glob.doFailure("getTimestamp()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getTimestamp()", eg);
			return null;
		}
	}

	/**
	 * getTimestamp retrieves the Timestamp from the specified column using a
	 * Calendar.
	 */
	public static String getTimestamp(ResultSet res, int pos, String colName, String timezone, JDBCGlobal glob) {
		Timestamp rts;

		glob.writeCode("// GET RESULT TIMESTAMP USING CALENDAR \n" + 
						"Timestamp rts; \n" + 
						"try { \n" +
						"    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n" +
						"    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n" +
						"    if (colName != null) \n" + 
						"        rts = results.getTimestamp(colName, cal); \n" + 
						"    else \n" + 
						"        rts = results.getTimestamp(pos, cal); \n" + 
						"} catch (Exception e) { \n" + 
						"    System.out.println(e); \n" + 
						"} \n");

		try {
			// Resolves the zone as getDate's Calendar form does, and catches NoSuchMethodError in
			// case a driver class lacks the Calendar overload of getTimestamp.
			TimeZone tz = TimeZone.getTimeZone(timezone);
			Calendar cl = Calendar.getInstance(tz);
			
			if (colName != null) {
				rts = res.getTimestamp(colName, cl);
			} else {
				rts = res.getTimestamp(pos, cl);
			}
			glob.doSuccess("getTimestamp()");
			if (rts == null) {
				return null;
			} else {
				return rts.toString();
			}
		} catch (SQLException seq) {
			glob.doFailure("getTimestamp()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getTimestamp()", eg);
			return null;
		} catch (NoSuchMethodError ensme) {
			glob.doGeneralError("getTimestamp()", ensme);
			return null;
		}
	}

	/**
	 * getAsciiStream retrieves the ASCII Stream from the specified column.
	 */
	public static String getAsciiStream(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		InputStream ras;
		StringBuffer buf = null;

		glob.writeCode("// GET ASCII STREAM \n" 
							+ "StringBuffer buf = null; \n" 
							+ "InputStream ras; \n"
							+ "String value = null; \n" 
							+ "try { \n" 
							+ "    if (colName != null) \n"
							+ "        ras = results.getAsciiStream(colName); \n" 
							+ "    else \n"
							+ "        ras = results.getAsciiStream(pos); \n"
							+ "    DataInputStream in = new DataInputStream(ras); \n"
							+ "    String s = in.readLine(); \n" + "    buf = new StringBuffer(); \n"
							+ "    while(s != null){ \n" + "        buf.append(s); \n"
							+ "        s = in.readLine(); \n" + "    } \n"
							+ "    value = buf.toString(); \n"
							+ "} catch (Exception e) { \n" 
							+ "    System.out.println(e); \n"
							+ "} \n");

		try {
			// Reads the stream line by line with DataInputStream.readLine and joins the lines with
			// nothing in between, so "ab\r\ncd" becomes "abcd" and the line breaks are lost.
			// readLine widens each byte to one char. A SQL NULL column gives a null stream, and
			// the first read then throws NullPointerException before the buffer exists.
			if (colName != null) {
				ras = res.getAsciiStream(colName);
			} else {
				ras = res.getAsciiStream(pos);
			}
			DataInputStream in = new DataInputStream(ras);
			String s = in.readLine();
			buf = new StringBuffer();
			while (s != null) {
				buf.append(s);
				s = in.readLine();
			}
			glob.doSuccess("getAsciiStream()");
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} catch (SQLException seq) {
			glob.doFailure("getAsciiStream()", seq);
			return null;
		} catch (IOException ioe) {
			glob.getOutputText().appendText("Read From getAsciiStream() Failed: " + ioe + "\n");
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} catch (Exception eg) {
			glob.doGeneralFailure("getAsciiStream()", eg);
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} finally {
			// A return in finally replaces whatever the try or a catch returned, so the result is
			// always decided here: the text read so far if the buffer exists, otherwise null.
			// After an IOException part-way through, the lines joined before it are returned.
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		}
	}

	/**
	 * getBinaryStream retrieves the Binary Stream from the specified column.
	 */
	public static String getBinaryStream(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		InputStream ras;
		StringBuffer buf = null;

		glob.writeCode("// GET BINARY STREAM \n" 
						+ "StringBuffer buf = null; \n"
						+ "InputStream ras; \n" 
						+ "String value = null; \n" 
						+ "try { \n" 
						+ "    if (colName != null) \n"
						+ "        ras = results.getBinaryStream(colName); \n" 
						+ "    else \n"
						+ "        ras = results.getBinaryStream(pos); \n"
						+ "    DataInputStream in = new DataInputStream(ras); \n"
						+ "    String s = in.readLine(); \n" 
						+"    buf = new StringBuffer(); \n"
						+ "    while(s != null){ \n" 
						+ "        buf.append(s); \n"
						+ "        s = in.readLine(); \n" 
						+ "    } \n"
						+ "    value = buf.toString(); \n"
						+ "} catch (Exception e) { \n" 
						+ "    System.out.println(e); \n"
						+ "} \n");

		try {
			if (colName != null) {
				// Binary data goes through readLine just as the ASCII stream does. Each byte
				// becomes one char between 0 and 255, and bytes 10 and 13 are taken as line ends
				// and dropped, so the bytes 65, 10, 66 give "AB".
				ras = res.getBinaryStream(colName);
			} else {
				ras = res.getBinaryStream(pos);
			}

			DataInputStream in = new DataInputStream(ras);
			String s = in.readLine();
			buf = new StringBuffer();
			while (s != null) {
				buf.append(s);
				s = in.readLine();
			}
			glob.doSuccess("getBinaryStream()");
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} catch (SQLException seq) {
			glob.doFailure("getBinaryStream()", seq);
			return null;
		} catch (IOException ioe) {
			glob.getOutputText().appendText("Read From getBinaryStream() Failed: " + ioe + "\n");
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} catch (Exception eg) {
			glob.doGeneralFailure("getBinaryStream()", eg);
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} finally {
			// As in getAsciiStream, this return in finally overrides the try and catch returns, so
			// the result is the buffer's text whenever the buffer was created, and null otherwise.
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		}
	}

	/**
	 * getUnicodeStream retrieves the Unicode Stream from the specified column.
	 */
	public static String getUnicodeStream(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		InputStream ras;
		StringBuffer buf = null;

		glob.writeCode("// GET UNICODE STREAM \n" + "StringBuffer buf = null; \n"
				+ "InputStream ras; \n" + "String value = null; \n" + "try { \n"
				+ "    if (colName != null) \n"
				+ "        ras = results.getUnicodeStream(colName); \n" + "    else \n"
				+ "        ras = results.getUnicodeStream(pos); \n"
				+ "    DataInputStream in = new DataInputStream(ras); \n"
				+ "    String s = in.readUTF(); \n" + "    buf = new StringBuffer(); \n"
				+ "    while(s != null){ \n" + "        buf.append(s); \n"
				+ "        s = in.readLine(); \n" + "    } \n" + "    value = buf.toString(); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				// The Unicode stream is decoded below by reading it in byte pairs, not with
				// readUTF or readLine.
				ras = res.getUnicodeStream(colName);
			} else {
				ras = res.getUnicodeStream(pos);
			}

			DataInputStream in = new DataInputStream(ras);
			// Each char is two bytes, high byte first, as readChar reads them. read() gives -1 at
			// the end of the stream, which ends the loop.
			int hi = in.read();
			buf = new StringBuffer();
			while (hi != -1) {
				// Each pair forms one char, with the first byte high: the bytes 0x00 0x41 0x00
				// 0x42 give "AB". An odd byte count makes readUnsignedByte reach the end and throw
				// EOFException, an IOException, so a message is appended, and the chars finished
				// before it are still returned through finally.
				buf.append((char) ((hi << 8) | in.readUnsignedByte()));
				hi = in.read();
			}
			glob.doSuccess("getUnicodeStream()");
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} catch (SQLException seq) {
			glob.doFailure("getUnicodeStream()", seq);
			return null;
		} catch (IOException ioe) {
			glob.getOutputText().appendText("Read From getUnicodeStream() Failed: " + ioe + "\n");
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} catch (Exception eg) {
			glob.doGeneralFailure("getUnicodeStream()", eg);
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} finally {
			// The finally return decides the result here too: the decoded text if the buffer
			// exists, otherwise null.
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		}
	}

	/**
	 * getCharacterStream retrieves the Character Stream from the specified
	 * column.
	 */
	public static String getCharacterStream(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		Reader rch;
		StringBuffer buf = null;
		BufferedReader bin = null;

		glob.writeCode("// GET CHARACTER STREAM \n" + "StringBuffer buf = null; \n"
				+ "InputStream ras; \n" + "String value = null; \n" + "try { \n"
				+ "    if (colName != null) \n"
				+ "        ras = results.getCharacterStream(colName); \n" + "    else \n"
				+ "        ras = results.getCharacterStream(pos); \n"
				+ "    DataInputStream in = new DataInputStream(ras); \n"
				+ "    String s = in.readUTF(); \n" + "    buf = new StringBuffer(); \n"
				+ "    while(s != null){ \n" + "        buf.append(s); \n"
				+ "        s = in.readLine(); \n" + "    } \n" + "    value = buf.toString(); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				// Reads the Reader one char at a time through a BufferedReader until read returns
				// -1, so line breaks and every other char are kept, unlike in the byte-stream
				// getters. A null Reader from a SQL NULL column makes the BufferedReader
				// constructor throw before the buffer exists, so the result is null.
				rch = res.getCharacterStream(colName);
			} else {
				rch = res.getCharacterStream(pos);
			}

			bin = new BufferedReader(rch);
			int c = bin.read();
			buf = new StringBuffer();
			while ( c != -1) {
				buf.append((char) c);
				c = bin.read();
			}
			glob.doSuccess("getCharacterStream()");
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} catch (SQLException seq) {
			glob.doFailure("getCharacterStream()", seq);
			return null;
		} catch (IOException ioe) {
			glob.getOutputText().appendText("Read From getCharacterStream() Failed: " + ioe + "\n");
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} catch (Exception eg) {
			glob.doGeneralFailure("getCharacterStream()", eg);
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		} finally {
			// As in the other stream getters, this finally return replaces the try and catch
			// results.
			if (buf != null) {
				return buf.toString();
			} else {
				return null;
			}
		}
	}

	/**
	 * getBlob retrieves an instance of a binary object (blob).
	 */
	public static Blob getBlob(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		Blob b;

		glob.writeCode("// GET RESULT BLOB \n" +
						"Blob b; \n" +
						"try { \n"
					   +"    if (colName != null) \n"
					    + "        b = results.getBlob(colName); \n" 
					   + "    else \n" 
					   + "        b = results.getBlob(pos); \n"
					   + "} catch (Exception e) { \n" 
					   + "    System.out.println(e); \n" 
					   + "} \n");

		try {
			// Returns the driver's Blob object itself rather than text, so reading its content is
			// left to the caller. Null is returned both for SQL NULL and after a reported failure.
			if (colName != null) {
				b = res.getBlob(colName);
			} else {
				b = res.getBlob(pos);
			}
			glob.doSuccess("getBlob()");
			return b;
		} catch (SQLException seq) {
			glob.doFailure("getBlob()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getBlob()", eg);
			return null;
		}
	}

	/**
	 * getClob retrieves a reference to a Clob object.
	 */
	public static Clob getClob(ResultSet res, int pos, String colName, JDBCGlobal glob) {
		Clob c = null;

		glob.writeCode("// GET RESULT CLOB \n" + "Clob c; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        c = results.getClob(colName); \n"
				+ "    else \n" + "        c = results.getClob(pos); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// Returns the Clob reference as the driver gives it. Null covers both SQL NULL and a
			// reported failure.
			if (colName != null) {
				c = res.getClob(colName);
			} else {
				c = res.getClob(pos);
			}
			glob.doSuccess("getClob()");
			return c;
		} catch (SQLException seq) {
			glob.doFailure("getClob()", seq);
			return null;
		} catch (Exception eg) {
			glob.doGeneralFailure("getClob()", eg);
			return null;
		}
	}

	/**
	 * updateBoolean will update a Boolean in a specified column with the
	 * String cast as a boolean.
	 */
	public static void updateBoolean(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		boolean b;

		g.writeCode("// UPDATE RESULT BOOLEAN \n" + "boolean b; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateBoolean(colName, b); \n"
				+ "    else \n" + "        results.updateBoolean(pos, b); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" is true,
			// while "yes", "1", an empty string or null are all written as false without any
			// error. For every updater below, JDBC keeps the change on the current or insert row
			// until updateRow or insertRow is called.
			b = Boolean.valueOf(val).booleanValue();
			if (colName != null) {
				res.updateBoolean(colName, b);
			} else {
				res.updateBoolean(pos, b);
			}
			g.doSuccess("updateBoolean()");
		} catch (SQLException seq) {
			g.doFailure("updateBoolean()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateBoolean()", eg);
		}
	}

	/**
	 * updateString will update a String in a specified column.
	 */
	public static void updateString(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		g.writeCode("// UPDATE RESULT STRING \n" + "String s; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateString(colName, s); \n"
				+ "    else \n" + "        results.updateString(pos, s); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			if (colName != null) {
				// val is passed through unchanged, so a null is handed to the driver as it is.
				res.updateString(colName, val);
			} else {
				res.updateString(pos, val);
			}
			g.doSuccess("updateString()");
		} catch (SQLException seq) {
			g.doFailure("updateString()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateString()", eg);
		}
	}

	/**
	 * updateByte will update a Byte in a specified column.
	 */
	public static void updateByte(ResultSet res, String val, int pos, String colName, JDBCGlobal g) {
		byte b;

		g.writeCode("// UPDATE RESULT BYTE \n" + "byte b; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateByte(colName, b); \n"
				+ "    else \n" + "        results.updateByte(pos, b); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// parseByte accepts decimal values from -128 to 127. "200" or "0x10" throws
			// NumberFormatException, which is reported as a general failure, and the column is
			// left as it was.
			b = Byte.parseByte(val);
			if (colName != null) {
				res.updateByte(colName, b);
			} else {
				res.updateByte(pos, b);
			}
			g.doSuccess("updateByte()");
		} catch (SQLException seq) {
			g.doFailure("updateByte()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateByte()", eg);
		}
	}

	/**
	 * updateShort will update a Short in a specified column.
	 */
	public static void updateShort(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		short s;

		g.writeCode("// UPDATE RESULT BOOLEAN \n" + "short s; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateShort(colName, s); \n"
				+ "    else \n" + "        results.updateShort(pos, s); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// parseShort accepts -32768 to 32767, so "40000" is reported as a general failure and
			// nothing is updated.
			s = Short.parseShort(val);
			if (colName != null) {
				res.updateShort(colName, s);
			} else {
				res.updateShort(pos, s);
			}
			g.doSuccess("updateShort()");
		} catch (SQLException seq) {
			g.doFailure("updateShort()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateShort()", eg);
		}
	}

	/**
	 * updateInt will update an Integer in a specified column.
	 */
	public static void updateInt(ResultSet res, String val, int pos, String colName, JDBCGlobal g) {
		int i;

		g.writeCode("// UPDATE RESULT BOOLEAN \n" + "int i; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateInt(colName, i); \n"
				+ "    else \n" + "        results.updateInt(pos, i); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");
		try {
			// parseInt accepts an optional sign and decimal digits. "-2147483648" is accepted,
			// while "2147483648" or "1.0" fails and leaves the column unchanged.
			i = Integer.parseInt(val);
			if (colName != null) {
				res.updateInt(colName, i);
			} else {
				res.updateInt(pos, i);
			}
			g.doSuccess("updateInt()");
		} catch (SQLException seq) {
			g.doFailure("updateInt()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateInt()", eg);
		}
	}

	/**
	 * updateLong will update a long integer in a specified column.
	 */
	public static void updateLong(ResultSet res, String val, int pos, String colName, JDBCGlobal g) {
		long l;

		g.writeCode("// UPDATE RESULT LONG \n" + "long l; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateLong(colName, l); \n"
				+ "    else \n" + "        results.updateLong(pos, l); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// parseLong follows the same rule across the long range. A value with a decimal point
			// or spaces fails before the driver is called.
			l = Long.parseLong(val);
			if (colName != null) {
				res.updateLong(colName, l);
			} else {
				res.updateLong(pos, l);
			}
			g.doSuccess("updateLong()");
		} catch (SQLException seq) {
			g.doFailure("updateLong()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateLong()", eg);
		}
	}

	/**
	 * updateFloat will update a Float in a specified column.
	 */
	public static void updateFloat(ResultSet res, String val, int pos, String colName, JDBCGlobal g) {
		float f;

		g.writeCode("// UPDATE RESULT FLOAT \n" + "float f; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateFloat(colName, f); \n"
				+ "    else \n" + "        results.updateFloat(pos, f); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// Float.valueOf trims surrounding whitespace and accepts forms such as "1e3", "NaN" or
			// "2.5f". The text is rounded to float first, so "16777217" reaches the driver as
			// 16777216.
			f = Float.valueOf(val).floatValue();
			if (colName != null) {
				res.updateFloat(colName, f);
			} else {
				res.updateFloat(pos, f);
			}
			g.doSuccess("updateFloat()");
		} catch (SQLException seq) {
			g.doFailure("updateFloat()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateFloat()", eg);
		}
	}

	/**
	 * updateDouble will update a Double in a specified column.
	 */
	public static void updateDouble(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		double d;

		g.writeCode("// UPDATE RESULT DOUBLE \n" 
				+ "double d; \n" 
				+ "try { \n"
				+ "    if (colName != null) \n" 
				+ "        results.updateDouble(colName, d); \n" 
				+ "    else \n"
				+ "        results.updateDouble(pos, d); \n" 
				+ "} catch (Exception e) { \n" 
				+ "    System.out.println(e); \n" 
				+ "} \n");

		try {
			// Double.valueOf accepts the same forms as the float parse, but keeps double
			// precision.
			d = Double.valueOf(val).doubleValue();
			if (colName != null) {
				res.updateDouble(colName, d);
			} else {
				res.updateDouble(pos, d);
			}
			g.doSuccess("updateDouble()");
		} catch (SQLException seq) {
			g.doFailure("updateDouble()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateDouble()", eg);
		}
	}

	/**
	 * updateBigDecimal will update a BigDecimal in a specified column with the
	 * incoming string.
	 */
	public static void updateBigDecimal(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		BigDecimal bn;

		g.writeCode("// UPDATE RESULT BYTE \n" 
						+ "BigDecimal bd; \n" 
						+ "try { \n"
						+ "    if (colName != null) \n" 
						+ "        results.updateBigDecimal(colName, bd); \n"
						+ "    else \n" 
						+ "        results.updateBigDecimal(pos, bd); \n"
						+ "} catch (Exception e) { \n" 
						+ "    System.out.println(e); \n" 
						+ "} \n");

		try {
			// new BigDecimal keeps the scale as written, so "12.50" passes scale 2 and "1E+3"
			// passes unscaled 1 with scale -3. Surrounding spaces throw NumberFormatException, and
			// nothing is updated.
			bn = new BigDecimal(val);
			if (colName != null) {
				res.updateBigDecimal(colName, bn);
			} else {
				res.updateBigDecimal(pos, bn);
			}
			g.doSuccess("updateBigDecimal()");
		} catch (SQLException seq) {
			g.doFailure("updateBigDecimal()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateBigDecimal()", eg);
		}
	}

	/**
	 * updateBytes will update a binary in a specified column.
	 */
	public static void updateBytes(ResultSet res, String val, int pos, String colName, JDBCGlobal g) {
		byte b[];

		g.writeCode("// UPDATE RESULT BYTES \n" + "byte[] b; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateBytes(colName, b); \n"
				+ "    else \n" + "        results.updateBytes(pos, b); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// getBytes uses the platform default charset, so the byte count can differ from the
			// char count: "é" is 2 bytes in UTF-8 but 1 in ISO-8859-1. A null val throws
			// NullPointerException, which is reported as a general failure.
			b = val.getBytes();
			if (colName != null) {
				res.updateBytes(colName, b);
			} else {
				res.updateBytes(pos, b);
			}
			g.doSuccess("updateBytes()");
		} catch (SQLException seq) {
			g.doFailure("updateBytes()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateBytes()", eg);
		}
	}

	/**
	 * updateDate will update a Date in a specified column with the incoming
	 * string.
	 */
	public static void updateDate(ResultSet res, String val, int pos, String colName, JDBCGlobal g) {
		Date d;

		g.writeCode("// UPDATE RESULT DATE \n" + "java.sql.Date d; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateDate(colName, d); \n"
				+ "    else \n" + "        results.updateDate(pos, d); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// Date.valueOf takes only the yyyy-[m]m-[d]d form. Any other text throws
			// IllegalArgumentException, which is reported as a general failure.
			d = Date.valueOf(val);
			if (colName != null) {
				res.updateDate(colName, d);
			} else {
				res.updateDate(pos, d);
			}
			g.doSuccess("updateDate()");
		} catch (SQLException seq) {
			g.doFailure("updateDate()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateDate()", eg);
		}
	}

	/**
	 * updateTime will update the time in a specified column with the incoming
	 * string.
	 */
	public static void updateTime(ResultSet res, String val, int pos, String colName, JDBCGlobal g) {
		Time t;

		g.writeCode("// UPDATE RESULT TIME \n" + "Time t; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateTime(colName, t); \n"
				+ "    else \n" + "        results.updateTime(pos, t); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// Time.valueOf takes only hh:mm:ss. Text with a fraction of a second or other extra
			// parts is reported as a general failure.
			t = Time.valueOf(val);
			if (colName != null) {
				res.updateTime(colName, t);
			} else {
				res.updateTime(pos, t);
			}
			g.doSuccess("updateTime()");
		} catch (SQLException seq) {
			g.doFailure("updateTime()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateTime()", eg);
		}
	}

	/**
	 * updateTimestamp will update the Timestamp in a specified column.
	 */
	public static void updateTimestamp(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		Timestamp ts;

		g.writeCode("// UPDATE RESULT TIMESTAMP \n" + "Timestamp ts; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateTimestamp(colName, ts); \n"
				+ "    else \n" + "        results.updateTimestamp(pos, ts); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// Timestamp.valueOf needs a date and a time, yyyy-[m]m-[d]d hh:mm:ss, with an optional
			// fraction of up to nine digits. Text with a date alone fails.
			ts = Timestamp.valueOf(val);
			if (colName != null) {
				res.updateTimestamp(colName, ts);
			} else {
				res.updateTimestamp(pos, ts);
			}
			g.doSuccess("updateTimestamp()");
		} catch (SQLException seq) {
			g.doFailure("updateTimestamp()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateTimestamp()", eg);
		}
	}

	/**
	 * stringToASCIIInputStream is a wrapper to turn a string character set into
	 * ascii byte values.
	 */
	public static final InputStream stringToASCIIInputStream(String value) {
		ByteArrayInputStream ret = null;
		// Each char is cast to byte, keeping only its low eight bits, so "Aé" gives the bytes 65
		// and -23, while a char such as U+0141 becomes 0x41, the same byte as "A". The stream's
		// length equals the char count, and a null value returns null.
		if (value != null) {
			char[] c = value.toCharArray();
			byte[] b = new byte[c.length];
			for (int i = 0; i < c.length; i++) {
				b[i] = (byte) c[i];
			}
			ret = new ByteArrayInputStream(b);
		}
		return ret;
	}

	/**
	 * updateAsciiStream attempts to update an ASCII stream in a specified
	 * column.
	 */
	public static void updateAsciiStream(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		InputStream is;

		g.writeCode("// UPDATE RESULT ASCIISTREAM \n" + "InputStream is; \n" + "int         length; \n"
				+ "try { \n" + "    if (colName != null) \n"
				+ "        results.updateAsciiStream(colName, is, length); \n" + "    else \n"
				+ "        results.updateAsciiStream(pos, is, length); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			is = JDBCResults.stringToASCIIInputStream(val);
			// available on a new ByteArrayInputStream is its full length, so the length passed is
			// the char count of val, for example 5 for "hello". For a null val the helper returns
			// null, and available then throws NullPointerException, which is reported as a general
			// failure.
			if (colName != null) {
				res.updateAsciiStream(colName, is, is.available());
			} else {
				res.updateAsciiStream(pos, is, is.available());
			}
			g.doSuccess("updateAsciiStream()");
		} catch (SQLException seq) {
			g.doFailure("updateAsciiStream()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateAsciiStream()", eg);
		}
	}

	/**
	 * updateCharacterStream will attempt to update a character stream in a
	 * specified column.
	 */
	public static void updateCharacterStream(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		Reader r;

		g.writeCode("// UPDATE RESULT CHARACTERSTREAM \n" + "Reader r; \n" + "int    length; \n"
				+ "try { \n" + "    if (colName != null) \n"
				+ "        results.updateCharacterStream(colName, r, length); \n" + "    else \n"
				+ "        results.updateCharacterStream(pos, r, length); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// The length is val.length(), the number of UTF-16 chars the StringReader will supply.
			// A null val makes the StringReader constructor throw, which is reported as a general
			// failure.
			r = new StringReader(val);
			if (colName != null) {
				res.updateCharacterStream(colName, r, val.length());
			} else {
				res.updateCharacterStream(pos, r, val.length());
			}
			g.doSuccess("updateCharacterStream()");
		} catch (SQLException seq) {
			g.doFailure("updateCharacterStream()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateCharacterStream()", eg);
		}
	}

	/**
	 * updateBinaryStream will attempt to update a binary stream in a specified
	 * column.
	 */
	public static void updateBinaryStream(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		InputStream is;

		g.writeCode("// UPDATE RESULT BINARYSTREAM \n" + "InputStream is; \n" + "int         length; \n"
				+ "try { \n" + "    if (colName != null) \n"
				+ "        results.updateBinaryStream(colName, is, length); \n" + "    else \n"
				+ "        results.updateBinaryStream(pos, is, length); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// The length passed is b.length, the encoded byte count, which matches what the
			// ByteArrayInputStream supplies even when it differs from val.length().
			byte[] b = val.getBytes();
			is = new ByteArrayInputStream(b);
			if (colName != null) {
				res.updateBinaryStream(colName, is, b.length);
			} else {
				res.updateBinaryStream(pos, is, b.length);
			}
			g.doSuccess("updateBinaryStream()");
		} catch (SQLException seq) {
			g.doFailure("updateBinaryStream()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateBinaryStream()", eg);
		}
	}

	/**
	 * updateObject will attempt to update an object (object to object) in a
	 * specified column.
	 */
	public static void updateObject(ResultSet res, String val, int pos, String colName,
			JDBCGlobal g) {
		g.writeCode("// UPDATE RESULT OBJECT \n" + "Object O; \n" + "try { \n"
				+ "    if (colName != null) \n" + "        results.updateObject(colName, o); \n"
				+ "    else \n" + "        results.updateObject(pos, o); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// The String itself is passed as the object, so any conversion to the column's type is
			// left to the driver; no parsing happens here.
			if (colName != null) {
				res.updateObject(colName, val);
			} else {
				res.updateObject(pos, val);
			}
			g.doSuccess("updateObject()");
		} catch (SQLException seq) {
			g.doFailure("updateObject()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateObject()", eg);
		}
	}

	/**
	 * updateObject will attempt to update an object (object to object) in a
	 * specified column and also take into account decimal places.
	 */
	public static void updateObject(ResultSet res, String val, int scale, int pos, String colName,
			JDBCGlobal g) {
		g.writeCode("// UPDATE RESULT OBJECT \n" + "Object O; \n" + "int    scale;\n" + "try { \n"
				+ "    if (colName != null) \n"
				+ "        results.updateObject(colName, o, scale); \n" + "    else \n"
				+ "        results.updateObject(pos, o, scale); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// scale is passed through unchanged with the String, for the driver to apply when it
			// converts the value.
			if (colName != null) {
				res.updateObject(colName, val, scale);
			} else {
				res.updateObject(pos, val, scale);
			}
			g.doSuccess("updateObject()");
		} catch (SQLException seq) {
			g.doFailure("updateObject()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateObject()", eg);
		}
	}

	/**
	 * updateRow will write any updates to the database ( transporting it out
	 * of the resultset ).
	 */
	public static void updateRow(ResultSet res, JDBCGlobal g) {
		g.writeCode("// UPDATE ROW \n" + "try { \n" + "    results.updateRow(); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");
		try {
			// Writes the current row's pending updates to the database. The update methods above
			// only change the row in the ResultSet until this is called.
			res.updateRow();
			g.doSuccess("updateRow()");
		} catch (SQLException seq) {
			g.doFailure("updateRow()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("updateRow()", eg);
		}
	}

	/**
	 * deleteRow removes the current row from the database.
	 */
	public static void deleteRow(ResultSet res, JDBCGlobal g) {
		g.writeCode("// DELETE ROW \n" + "try { \n" + "    results.deleteRow(); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");
		try {
			// Deletes the current row in the database through the driver. The tracked row count of
			// any instance is not adjusted here.
			res.deleteRow();
			g.doSuccess("deleteRow()");
		} catch (SQLException seq) {
			g.doFailure("deleteRow()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("deleteRow()", eg);
		}
	}

	/**
	 * insertRow writes an instantiated row (new row) from the resultset to the
	 * database ( transports it out of the resultset and database ).
	 */
	public static void insertRow(ResultSet res, JDBCGlobal g) {
		g.writeCode("// INSERT ROW \n" + "try { \n" + "    results.insertRow(); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");
		try {
			// Only valid while the cursor is on the insert row reached through moveToInsertRow.
			// Elsewhere the driver raises SQLException, which is reported through doFailure.
			res.insertRow();
			g.doSuccess("insertRow()");
		} catch (SQLException seq) {
			g.doFailure("insertRow()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("insertRow()", eg);
		}
	}

	/**
	 * moveToInsertRow moves the pointer to a blank row that can be used to
	 * insert / modify a new row.
	 */
	public static boolean moveToInsertRow(ResultSet res, JDBCGlobal g) {
		g.writeCode("// MOVE TO INSERT ROW \n" + "try { \n" + "    results.moveToInsertRow(); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");
		try {
			// The boolean is true only when no exception occurred, so the caller can tell whether
			// the insert row is now current. Being static, it leaves every instance's tracked row
			// and flag untouched.
			res.moveToInsertRow();
			g.doSuccess("moveToInsertRow()");
			return true;
		} catch (SQLException seq) {
			g.doFailure("moveToInsertRow()", seq);
			return false;
		} catch (Exception eg) {
			g.doGeneralFailure("moveToInsertRow()", eg);
			return false;
		}
	}

	/**
	 * moveToCurrentRow returns the pointer to the current working row from the
	 * insert row.
	 */
	public static boolean moveToCurrentRow(ResultSet res, JDBCGlobal g) {
		g.writeCode("// MOVE TO CURRENT ROW \n" + "try { \n" + "    results.moveToCurrentRow(); \n"
				+ "} catch (Exception e) { \n" + "    System.out.println(e); \n" + "} \n");
		try {
			// Returns true only when the driver moved back without an exception. The tracked row
			// count is not changed.
			res.moveToCurrentRow();
			g.doSuccess("moveToCurrentRow()");
			return true;
		} catch (SQLException seq) {
			g.doFailure("moveToCurrentRow()", seq);
			return false;
		} catch (Exception eg) {
			g.doGeneralFailure("moveToCurrentRow()", eg);
			return false;
		}
	}

	/**
	 * clearWarnings clears all warnings from this resultset.
	 */
	static void clearWarnings(ResultSet res, JDBCGlobal g) {
		g.writeCode("// CLEAR WARNINGS \n" + "try {\n" + "    results.clearWarnings();\n"
				+ "} catch (Exception e) {\n" + "    System.out.println(e);\n" + "}\n");
		try {
			// Clears the warning chain of this ResultSet. Being package-private, it is reached
			// through the instance clearWarnings or from other classes in the same package.
			res.clearWarnings();
			g.doSuccess("clearWarnings()");
		} catch (SQLException seq) {
			g.doFailure("clearWarnings()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("clearWarnings()", eg);
		}
	}

	/**
	 * showWarnings outputs any warnings that may be contained in the resultset.
	 */
	public static void showWarnings(ResultSet res, JDBCGlobal g) {
		SQLWarning warn = null;

		g.writeCode("// GET RESULT SET WARNINGS\n" + "SQLWarning warning = null;\n" + "try {\n"
				+ "    warning = results.getWarnings();\n\n" + "    if (warning == null){\n"
				+ "        System.out.println(\"No Warnings\");\n" + "        return;\n"
				+ "    }\n\n" + "    while (warning != null) {\n"
				+ "        System.out.println(\"Warning: \"+warning);\n"
				+ "        warning = warning.getNextWarning();\n" + "    }\n" + "} catch (Exception e){\n"
				+ "    System.out.println(e);\n" + "}\n");

		try {
			// Only the head of the chain is passed to doWarnings, and later warnings are linked to
			// it through getNextWarning. An empty chain is reported as "No Warnings" through
			// doResults instead.
			warn = res.getWarnings();
			if (warn == null) {
				g.doResults("getWarnings()", "No Warnings");
				return;
			}
			g.doWarnings("getWarnings()", warn);
		} catch (SQLException seq) {
			g.doFailure("getWarnings", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("getWarnings()", eg);
		}
	}

	/**
	 * next moves the cursor pointer forward one row
	 */
	public boolean next() throws SQLException {
		boolean ret;

		global.writeCode("// GET NEXT ROW \n        boolean ret; \n" + "try { \n"
				+ "    ret = results.next(); \n" + "} catch (Exception e){ \n"
				+ "    System.out.println(e); \n" + "    ret = false; \n" + "} \n");

		// Unlike the static methods, the cursor methods let SQLException reach the caller once the
		// snippet is written, and doSuccess runs only after the driver call returned. On a two-row
		// set, next gives true with count 1, true with 2, then false with the count reset to 0,
		// and before is false after any next.
		ret = results.next();
		before = false;
		if (ret) {
			currentRow++;
		} else {
			currentRow = 0;
		}
		global.doSuccess("next()");

		return ret;
	}

	/**
	 * beforeFirst moves the cursor pointer before the first row
	 */
	public void beforeFirst() throws SQLException {
		global.writeCode("// POSITION BEFORE FIRST ROW \n" + "try { \n"
				+ "    results.beforeFirst(); \n" + "} catch (Exception e){ \n"
				+ "    System.out.println(e); \n" + "    ret = false; \n" + "} \n");

		// Resets the count to 0 and sets before, matching a cursor placed ahead of the first row.
		results.beforeFirst();
		currentRow = 0;
		before = true;
		global.doSuccess("beforeFirst()");
	}

	/**
	 * first moves the pointer to the first row
	 */
	public boolean first() throws SQLException {
		boolean ret;

		global.writeCode("// GET FIRST ROW \n        boolean ret; \n" + "try { \n"
				+ "    ret = results.first(); \n" + "} catch (Exception e){ \n"
				+ "    System.out.println(e); \n" + "    ret = false; \n" + "} \n");

		// The count becomes 1 when a first row exists, and 0 for an empty set. In both cases
		// before becomes false.
		ret = results.first();
		before = false;
		if (ret) {
			currentRow = 1;
		} else {
			currentRow = 0;
		}
		global.doSuccess("first()");

		return ret;
	}

	/**
	 * previous moves the cursor pointer backwards one row.
	 */
	public boolean previous() throws SQLException {
		boolean ret;

		global.writeCode("// GET PREVIOUS ROW \n        boolean ret; \n" + "try { \n"
				+ "    ret = results.previous(); \n" + "} catch (Exception e){ \n"
				+ "    System.out.println(e); \n" + "    ret = false; \n" + "} \n");

		// Each successful step subtracts one from the count. Stepping back from the first row
		// makes the driver return false, which resets the count to 0 and sets before. After last,
		// the count counts down from Integer.MAX_VALUE, so getRow is needed for the real number.
		ret = results.previous();
		if (ret) {
			currentRow--;
			if (currentRow == 0) {
				before = true;
			} else {
				before = false;
			}
		} else {
			currentRow = 0;
			before = true;
		}
		global.doSuccess("previous()");
		return ret;
	}

	/**
	 * last moves the cursor pointer to the last row
	 */
	public boolean last() throws SQLException {
		boolean ret;

		global.writeCode("// GET LAST ROW \n        boolean ret; \n" + "try { \n"
				+ "    ret = results.last(); \n" + "} catch (Exception e){ \n"
				+ "    System.out.println(e); \n" + "    ret = false; \n" + "} \n");

		// The driver does not return the row number here, so the count is set to Integer.MAX_VALUE
		// and getRow later replaces it when the driver supports getRow. An empty set gives false
		// and a count of 0.
		ret = results.last();
		if (ret) {
			currentRow = Integer.MAX_VALUE;
			before = false;
		} else {
			currentRow = 0;
			before = false;
		}
		global.doSuccess("last()");
		return ret;
	}

	/**
	 * afterLast moves the cursor pointer after the last row
	 */
	public void afterLast() throws SQLException {
		global.writeCode("// POSITION AFTER LAST ROW \n" + "try { \n"
				+ "    results.afterLast(); \n" + "} catch (Exception e){ \n"
				+ "    System.out.println(e); \n" + "    ret = false; \n" + "} \n");

		// A count of 0 with before false marks the position after the last row.
		results.afterLast();
		currentRow = 0;
		before = false;
		global.doSuccess("afterLast()");
	}

	/**
	 * absolute moves the cursor pointer to an absolute row number
	 */
	public boolean absolute(int row) throws SQLException {
		boolean ret;

		global.writeCode("// GET ROW ABSOLUTE \n        boolean ret; \n" + "try { \n"
				+ "    ret = results.absolute(row); \n" + "} catch (Exception e){ \n"
				+ "    System.out.println(e); \n" + "    ret = false; \n" + "} \n");

		// On success the count becomes row exactly as given. On false, both the count and before
		// keep their earlier values.
		ret = results.absolute(row);
		if (ret) {
			currentRow = row;
			before = false;
		}
		global.doSuccess("absolute(row)");
		return ret;
	}

	/**
	 * relative moves the cursor pointer a relative number of positions
	 */
	public boolean relative(int row) throws SQLException {
		boolean ret;

		global.writeCode("// GET ROW RELATIVE \n        boolean ret; \n" + "try { \n"
				+ "    ret = results.relative(rows); \n" + "} catch (Exception e){ \n"
				+ "    System.out.println(e); \n" + "    ret = false; \n" + "} \n");

		// Adds the offset to the tracked count, so a count of 3 with relative(-2) gives 1 on
		// success. A false return leaves the count and before unchanged.
		ret = results.relative(row);
		if (ret) {
			currentRow += row;
			before = false;
		}
		global.doSuccess("relative(rows)");
		return ret;
	}

	/**
	 * getRow gets the current row
	 */
	public int getRow() {
		int cr = 0;

		try {
			// The driver's number wins whenever getRow works, and it is written back to
			// currentRow, replacing Integer.MAX_VALUE after last. A driver answer of 0 also resets
			// the count. On SQLException or NoSuchMethodError the tracked count is returned as it
			// is, and only other exceptions are reported.
			cr = results.getRow();
		} catch (SQLException seq) {
			cr = currentRow;
		} catch (Exception eg) {
			global.doGeneralFailure("getRow()", eg);
			cr = currentRow;
		} catch (NoSuchMethodError ensme) {
			cr = currentRow;
		}
		currentRow = cr;
		return cr;
	}

	/**
	 * isBefore returns true if the cursor is before the first row
	 */
	public boolean isBefore() {
		boolean ret = false;

		try {
			// The driver's answer is written into before. Any failure gives false, which is
			// written too, so the flag then reads as not before the first row.
			ret = results.isBeforeFirst();
		} catch (SQLException seq) {
			ret = false;
		} catch (Exception eg) {
			global.doGeneralFailure("isBefore()", eg);
			ret = false;
		} catch (NoSuchMethodError ensme) {
			ret = false;
		}
		before = ret;
		return ret;
	}

	/**
	 * isAfter returns true if the cursor is after the last row
	 */
	public boolean isAfter() {
		boolean ret = false;

		try {
			// Any failure gives false. Only exceptions other than SQLException are reported.
			ret = results.isAfterLast();
		} catch (SQLException seq) {
			ret = false;
		} catch (Exception eg) {
			global.doGeneralFailure("isAfter()", eg);
			ret = false;
		} catch (NoSuchMethodError ensme) {
			ret = false;
		}
		// After the last row the cursor is not before the first one.
		if (ret)
			before = false;
		return ret;
	}

	/**
	 * rowDeleted returns true if the cursor is on a deleted row
	 */
	public boolean rowDeleted() {
		boolean ret = false;

		try {
			// No snippet is written and success is not reported. Any failure reads as false, so a
			// false cannot be told apart from a call that did not work.
			ret = results.rowDeleted();
		} catch (SQLException seq) {
			ret = false;
		} catch (Exception eg) {
			global.doGeneralFailure("rowDeleted()", eg);
			ret = false;
		} catch (NoSuchMethodError ensme) {
			ret = false;
		}
		return ret;
	}

	/**
	 * findColumn finds and returns the column position number for a column
	 * name.
	 */
	public static int findColumn(ResultSet res, String colName, JDBCGlobal g) {
		// The name is pasted between quotes into the snippet exactly as typed. The real lookup
		// returns the 1-based index and reports it, for example "NAME" found at position 2. A
		// return of -1 means the lookup failed and was reported.
		int col = -1;
		g.writeCode("// FIND COLUMN INDEX BY NAME \n" 
				+ "int colIndex= -1; \n" 
				+ "try { \n"
				+ "    colIndex = results.findColumn(\"" + colName + "\"); \n"
				+ "} catch (Exception e){ \n" 
				+ "    System.out.println(e); \n" 
				+ "} \n");
		try {
			col = res.findColumn(colName);
			g.doResults("findColumn", "\"" + colName + "\" found at position " + col);
		} catch (SQLException seq) {
			g.doFailure("findColumn()", seq);

		} catch (Exception eg) {
			g.doGeneralFailure("findColumn()", eg);

		}
		return col;

	}

	/**
	 * RETURNS TRUE IF THE MOST RECENTLY READ COLUMN WAS NULL
	 */
	public static boolean wasNull(ResultSet res, JDBCGlobal g) {
		boolean b = false;
		g.writeCode("// WAS LAST COLUMN READ NULL \n" + "boolean b = false; \n" 
				+ "try { \n"
				+ "    b = results.wasNull(); \n" 
				+ "} catch (SQLException e){ \n"
				+ "    System.out.println(e); \n" 
				+ "} finally { \n" 
				+ "    return b; \n" 
				+ "} \n");
		// JDBC answers this for the most recent getter call on the same ResultSet, so it must
		// follow the getter it is checking. The return in finally makes b the result on every
		// path, false when the call itself fails.
		try {
			b = res.wasNull();
			g.doSuccess("wasNull()");
			g.getOutputText().appendText("Last Column Was Null: " + b + "\n");
		} catch (SQLException seq) {
			g.doFailure("wasNull()", seq);
		} catch (Exception eg) {
			g.doGeneralFailure("wasNull()", eg);
		} finally {
			return b;
		}
	}

	/**
	 * getColumnResultsMetaData returns all of the meta data for a specified column number in one string buffer.
	 */
	public static String getColumnResultsMetaData(ResultSet res, JDBCGlobal g, int colPos) {
		ResultSetMetaData rsmd = null;
		StringBuffer sb = new StringBuffer();

		String sval = "";
		String retStr = "";
		int ival;
		boolean bval;
		String fieldName;
		g.writeCode("// GET COLUMN RESULTS META DATA \n" 
			+ "int ival; \n"
			+ "String sval; \n" 
			+ "boolean bval; \n" 
			+ " \n" 
			+ "try { \n"
			+ "    rsmd = results.getMetaData(); \n" 
			+ "    sval = rsmd.getCatalogName(colPos); \n"
			+ "    ival = rsmd.getColumnDisplaySize(colPos); \n"
			+ "    sval = rsmd.getColumnLabel(colPos); \n"
			+ "    sval = rsmd.getColumnName(colPos); \n"
			+ "    ival = rsmd.getColumnType(colPos); \n"
			+ "    sval = rsmd.getColumnTypeName(colPos); \n"
			+ "    ival = rsmd.getPrecision(colPos); \n"
			+ "    ival = rsmd.getScale(colPos); \n"
			+ "    sval = rsmd.getSchemaName(colPos); \n"
			+ "    sval = rsmd.getTableName(colPos); \n"
			+ "    bval = rsmd.isAutoIncrement(colPos); \n"
			+ "    bval = rsmd.isCaseSensitive(colPos); \n"
			+ "    bval = rsmd.isCurrency(colPos); \n"
			+ "    bval = rsmd.isDefinitelyWritable(colPos); \n"
			+ "    ival = rsmd.isNullable(colPos); \n"
			+ "    bval = rsmd.isReadOnly(colPos); \n"
			+ "    bval = rsmd.isSearchable(colPos); \n"
			+ "    bval = rsmd.isSigned(colPos); \n"
			+ "    bval = rsmd.isWritable(colPos); \n" 
			+ "    // JDBC 2.0 \n"
			+ "    sval = rsmd.getColumnClassName(colPos); \n"
			+ "} catch (Exception e){ \n" 
			+ "    System.out.println(e); \n"
			+ "} \n");

		try {
			// If the metadata cannot be fetched, the whole method returns null. After that, each
			// property has its own try, so a failing one adds a "Failed" line and the rest still
			// run.
			rsmd = res.getMetaData();
			g.doSuccess("getMetaData()");
		} catch (SQLException seq) {
			g.doFailure("getMetaData()", seq);
			return null;
		} catch (Exception eg) {
			g.doGeneralFailure("getMetaData()", eg);
			return null;
		}

		try {
			sval = rsmd.getCatalogName(colPos);
			// Each line is the label passed through sizeField with a space fill and width 20, then
			// a space and the value, for example Column Type followed by 4 for a JDBC INTEGER
			// column.
			fieldName = g.sizeField("Catalog Name", ' ', false, 20);
			retStr = fieldName + " " + sval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getCatalogName() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			ival = rsmd.getColumnDisplaySize(colPos);
			fieldName = g.sizeField("Column Display Size", ' ', false, 20);
			retStr = fieldName + " " + ival + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getColumnDisplaySize Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			sval = rsmd.getColumnLabel(colPos);
			fieldName = g.sizeField("Column Label", ' ', false, 20);
			retStr = fieldName + " " + sval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getColumnLabel() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			sval = rsmd.getColumnName(colPos);
			fieldName = g.sizeField("Column Name", ' ', false, 20);
			retStr = fieldName + " " + sval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getColumnName() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			ival = rsmd.getColumnType(colPos);
			fieldName = g.sizeField("Column Type", ' ', false, 20);
			retStr = fieldName + " " + ival + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getColumnType() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			sval = rsmd.getColumnTypeName(colPos);
			fieldName = g.sizeField("Column Type Name", ' ', false, 20);
			retStr = fieldName + " " + sval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getColumnTypeName() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			ival = rsmd.getPrecision(colPos);
			fieldName = g.sizeField("Precision", ' ', false, 20);
			retStr = fieldName + " " + ival + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getPrecision() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			ival = rsmd.getScale(colPos);
			fieldName = g.sizeField("Scale", ' ', false, 20);
			retStr = fieldName + " " + ival + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getScale() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			sval = rsmd.getSchemaName(colPos);
			fieldName = g.sizeField("Schema Name", ' ', false, 20);
			retStr = fieldName + " " + sval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getSchemaName() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			sval = rsmd.getTableName(colPos);
			fieldName = g.sizeField("Table Name", ' ', false, 20);
			retStr = fieldName + " " + sval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getTableName() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			bval = rsmd.isAutoIncrement(colPos);
			fieldName = g.sizeField("Auto Increment", ' ', false, 20);
			retStr = fieldName + " " + bval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isAutoIncrement() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			bval = rsmd.isCaseSensitive(colPos);
			fieldName = g.sizeField("Case Sensitive", ' ', false, 20);
			retStr = fieldName + " " + bval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isCaseSensitive() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			bval = rsmd.isCurrency(colPos);
			fieldName = g.sizeField("Is Currency", ' ', false, 20);
			retStr = fieldName + " " + bval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isCurrency() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			bval = rsmd.isDefinitelyWritable(colPos);
			fieldName = g.sizeField("Definitely Writable", ' ', false, 20);
			retStr = fieldName + " " + bval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isDefinitelyWritable() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			// isNullable is an int, not a boolean: JDBC uses 0 for columnNoNulls, 1 for
			// columnNullable and 2 for columnNullableUnknown.
			ival = rsmd.isNullable(colPos);
			fieldName = g.sizeField("Is Nullable", ' ', false, 20);
			retStr = fieldName + " " + ival + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isNullable() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			bval = rsmd.isReadOnly(colPos);
			fieldName = g.sizeField("Read Only", ' ', false, 20);
			retStr = fieldName + " " + bval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isReadOnly() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			bval = rsmd.isSearchable(colPos);
			fieldName = g.sizeField("Searchable", ' ', false, 20);
			retStr = fieldName + " " + bval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isSearchable() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			bval = rsmd.isSigned(colPos);
			fieldName = g.sizeField("Is Signed", ' ', false, 20);
			retStr = fieldName + " " + bval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isSigned() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			bval = rsmd.isWritable(colPos);
			fieldName = g.sizeField("Is Writable", ' ', false, 20);
			retStr = fieldName + " " + bval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "isWritable() Failed: " + e + "\n";
			sb.append(retStr);
		}

		try {
			// getColumnClassName also catches NoSuchMethodError, so a driver class that lacks it
			// adds a "Can't Get getColumnClassName" line instead of ending the dump.
			sval = rsmd.getColumnClassName(colPos); // <-- JDBC 2.0
			fieldName = g.sizeField("Column Class Name", ' ', false, 20);
			retStr = fieldName + " " + sval + "\n";
			sb.append(retStr);
		} catch (Exception e) {
			retStr = "getColumnClassName() Failed: " + e + "\n";
			sb.append(retStr);
		} catch (NoSuchMethodError ndm) {
			retStr = "Can't Get getColumnClassName: " + ndm + "\n";
			sb.append(retStr);
		}
		return sb.toString();
	}

	/**
	 * getColumnCount returns the number of columns in the result set
	 */
	public static void getColumnCount(ResultSet res, JDBCGlobal global) {
		ResultSetMetaData rsmd;
		int ncols;

		global.writeCode("// GET RESULT SET COLUMN COUNT \n" + "try { \n" 
				+ "     \n"
				+ "    ResultSetMetaData rsmd; \n" 
				+ "    int ncols; \n"
				+ "    rsmd = results.getMetaData(); \n"
				+ "    ncols = rsmd.getColumnCount(); \n"
				+ "} catch (Exception e){ \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// Nothing is returned. The count is reported as text through doResults, for example
			// "3" for a three-column result.
			rsmd = res.getMetaData();
			ncols = rsmd.getColumnCount();
			global.doResults("getColumnCount()", String.valueOf(ncols));
		} catch (SQLException seq) {
			global.doFailure("getColumnCount()", seq);
		} catch (Exception eg) {
			global.doGeneralFailure("getColumnCount()", eg);
		}
	}

	/**
	 * close closes the given result set. The resultset is now kaput.
	 */
	public static void close(ResultSet res, JDBCGlobal global) {
		global.writeCode("// CLOSE RESULT SET \n" + "try { \n" + "    results.close(); \n"
				+ "} catch (Exception e){ \n" + "    System.out.println(e); \n" + "} \n");

		try {
			// Closes the given ResultSet. Any instance still holding it keeps the reference, so
			// its later calls go to a closed set and report the driver's failure.
			res.close();
			global.doSuccess("close()");
		} catch (SQLException seq) {
			global.doFailure("close()", seq);
		} catch (Exception eg) {
			global.doGeneralFailure("close()", eg);
		}
	}

}
