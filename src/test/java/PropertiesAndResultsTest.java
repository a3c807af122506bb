/*
 * Exercises dialogs opened from the connection window on Derby: statement and result set
 * properties, parameter metadata, the scroll log and the BLOB and CLOB windows. Each test fills an
 * in-memory database of its own through Ui.execute, reads the values a dialog shows, sets new ones
 * and checks that they reach the driver. Fields are found by their index within a dialog, so a
 * change in a dialog's layout order changes which field a test reads.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Test;

/**
 * Statement and result set properties, parameter metadata, the scroll log and the LOB window,
 * driven from the connection window on Derby.
 */
public class PropertiesAndResultsTest {

    @After
    public void tearDown() {
	Ui.disposeAll();
    }

    /** Creates a statement of the chosen result set type and runs a query through its dialog. */
    private static void query(JDBCConnectionWin win, String rsType, String sql) {
	// The type is chosen before Create Statement, which builds the statement the query then runs
	// on.
	Ui.choose(win.rsType, rsType);
	Ui.menu(win, "Connection", "Create Statement");
	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", sql);
    }

    @Test
    public void statementPropertiesSetMaxRowsAndRefreshReadsAgain() throws Exception {
	Ui.execute("sprops", "CREATE TABLE T (V VARCHAR(10))",
	    "INSERT INTO T VALUES ('alpha'), ('beta'), ('gamma')");
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "sprops");
	Ui.menu(win, "Connection", "Create Statement");
	Ui.menu(win, "Statement", "Properties...");
	Window props = Ui.window("Statement Properties");
	TextField maxRows = Ui.find(props, TextField.class, 2);
	// A new statement has no row limit, 0, and forward-only type, 1003 in JDBC's ResultSet
	// constants.
	assertEquals("0", maxRows.getText());
	assertEquals("1003", Ui.find(props, TextField.class, 6).getText());

	Ui.type(maxRows, "1");
	Ui.press(props, "Set");
	// Refresh reads the statement again, so the typed 7 must give way to the 1 that Set applied.
	Ui.type(maxRows, "7");
	Ui.press(props, "Refresh");
	assertEquals("1", maxRows.getText());

	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT V FROM T ORDER BY V");
	Ui.menu(win, "Results", "Show All Results");
	String out = win.outputText.getText();
	// With max rows 1 and ORDER BY V, only alpha comes back.
	assertTrue(out, out.contains("alpha"));
	assertFalse(out, out.contains("beta"));
	assertFalse(out, out.contains("gamma"));
    }

    @Test
    public void resultSetPropertiesShowTypeAndSetFetchSize() throws Exception {
	Ui.execute("rprops", "CREATE TABLE T (V INT)", "INSERT INTO T VALUES 1, 2");
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "rprops");
	query(win, "Scroll Insensitive", "SELECT V FROM T");
	Ui.menu(win, "Results", "Properties...");
	Window props = Ui.window("Result Set Properties");
	// 1004 is TYPE_SCROLL_INSENSITIVE and 1007 is CONCUR_READ_ONLY in JDBC's ResultSet constants.
	assertEquals("1004", Ui.find(props, TextField.class, 2).getText());
	assertEquals("1007", Ui.find(props, TextField.class, 3).getText());

	TextField size = Ui.find(props, TextField.class, 1);
	Ui.type(size, "5");
	Ui.press(props, "Set");
	assertTrue(win.outputText.getText().contains("setFetchSize() Succeeded."));
	// As with the statement, Refresh replaces the typed 9 with the fetch size the result set
	// holds.
	Ui.type(size, "9");
	Ui.press(props, "Refresh");
	assertEquals("5", size.getText());
    }

    @Test
    public void parameterMetaDataOfTwoParameters() throws Exception {
	Ui.execute("pmd", "CREATE TABLE T (A INT, B VARCHAR(20))");
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "pmd");
	Ui.menu(win, "Connection", "Prepare Statement...");
	Ui.answer("Prepare Statement", "SELECT * FROM T WHERE A = ? AND B = ?");
	Ui.menu(win, "Statement", "Parameter Meta Data");
	String out = win.outputText.getText();
	// Mode 1 is an IN parameter and type 4 is INTEGER in java.sql.Types; VARCHAR(20) reports
	// precision 20.
	assertTrue(out, out.contains("Parameter Count      2\nParameter            1\n"
				     + "Parameter Mode       1\nParameter Type       4\n"
				     + "Parameter Type Name  INTEGER\n"));
	assertTrue(out, out.contains("Parameter            2\n"));
	assertTrue(out, out.contains("Parameter Type Name  VARCHAR\nPrecision            20\n"));
    }

    @Test
    public void scrollNextLastFirstLogsAlignedCappedLinesAndReopenKeepsHeader() throws Exception {
	// 45 characters long, so the 40-character cap of the scroll log keeps only its first 40.
	String longB = "0123456789012345678901234567890123456789xyzwv";
	Ui.execute("scroll", "CREATE TABLE T (A INT, B VARCHAR(60), C CLOB)",
	    "INSERT INTO T VALUES (1, 'one', 'abcd'), (3, '" + longB + "', 'ijk')");
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "scroll");
	query(win, "Scroll Insensitive", "SELECT A, B, C FROM T ORDER BY A");
	Ui.menu(win, "Results", "Scroll Results...");
	Window w = Ui.window("Scroll Result Set");
	List rows = Ui.find(w, RecordList.class, 0);
	// INTEGER aligns right in its display size of 11; VARCHAR(60) and CLOB are capped at 40.
	String fmt = "%-12s %11s %-40s %-40s";
	String header = String.format(fmt, "OPERATION", "A", "B", "C");
	assertEquals(header, rows.getItem(0));
	assertTrue(rows.getItem(1).startsWith("------------ ----------- ----"));
	// Before any move the log holds the header, a dashed rule and the cursor position.
	assertEquals("getRow: *** Positioned before first row ***", rows.getItem(2));

	Ui.press(w, "Next");
	Ui.press(w, "Last");
	Ui.press(w, "First");
	// Each press logs the operation with the row number it reached and that row's values; a CLOB
	// cell shows its length, e.g. 'abcd' as 4bytes.
	assertEquals(String.format(fmt, "next:1", "1", "one", "<Clob:4bytes>"), rows.getItem(3));
	assertEquals(String.format(fmt, "last:2", "3", longB.substring(0, 40), "<Clob:3bytes>"),
		     rows.getItem(4));
	assertEquals(String.format(fmt, "first:1", "1", "one", "<Clob:4bytes>"), rows.getItem(5));

	Ui.press(w, "Close");
	Ui.menu(win, "Results", "Scroll Results...");
	// Reopening after Close leaves only the header, the rule and a fresh getRow line, which now
	// reports row 1 where First left the cursor.
	assertEquals(3, rows.countItems());
	assertEquals(header, rows.getItem(0));
	assertTrue(rows.getItem(2).startsWith("getRow:1 "));
    }

    private static Window openLob(Window inspect, int column, String type) {
	// The list row picks the column, the second Choice picks the access type, and Get Cell opens
	// the LOB window titled after it, e.g. 'Blob data'.
	Ui.clickRow(Ui.find(inspect, List.class, 0), column);
	Ui.choose(Ui.find(inspect, Choice.class, 1), type);
	Ui.press(inspect, "Get Cell");
	return Ui.window(type + " data");
    }

    @Test
    public void blobAndClobGetSearchImportSetExport() throws Exception {
	Ui.execute("lobs", "CREATE TABLE L (BL BLOB, CL CLOB, ID INT)");
	try (Connection c = Ui.derby("lobs");
	     PreparedStatement ps = c.prepareStatement("INSERT INTO L VALUES (?, ?, 1)")) {
	    // The LOB row is inserted on a separate connection, so the window sees it as existing
	    // data.
	    ps.setBytes(1, new byte[] { 1, 2, 3 });
	    ps.setString(2, "hello world");
	    ps.executeUpdate();
	}
	// Files for import and export, deleted when the JVM exits.
	File in = File.createTempFile("lob", ".in");
	File out = File.createTempFile("lob", ".out");
	in.deleteOnExit();
	out.deleteOnExit();
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "lobs");
	// LOB locators are valid only inside the transaction.
	Ui.menu(win, "Connection", "Auto Commit");
	query(win, "Forward Only", "SELECT BL, CL, ID FROM L");
	Ui.menu(win, "Results", "Inspect Results...");
	Window inspect = Ui.window("Inspect Result Set");
	Ui.press(inspect, "Next");

	Window blob = openLob(inspect, 0, "Blob");
	TextArea value = Ui.find(blob, TextArea.class, 0);
	TextField file = Ui.find(blob, TextField.class, 5);
	Ui.press(blob, "Get Cell");
	// Bytes show as two-digit hex, each followed by a space.
	assertEquals("01 02 03 ", value.getText());
	Ui.type(Ui.find(blob, TextField.class, 3), "02");
	Ui.press(blob, "Search");
	// Search reports a position counted from 1: byte 02 is the second of 01 02 03.
	assertEquals("2", Ui.find(blob, TextField.class, 4).getText());
	Files.write(in.toPath(), new byte[] { 10, 11 });
	Ui.type(file, in.getPath());
	Ui.press(blob, "Import from file");
	// Import replaces the area with the file's bytes, 10 and 11 shown as 0a 0b.
	assertEquals("0a 0b ", value.getText());
	Ui.press(blob, "Set Cell");
	Ui.type(file, out.getPath());
	Ui.press(blob, "Export to file");
	// Set Cell wrote the two bytes over the start of the three-byte BLOB, so the export reads 10,
	// 11 and the original 3.
	assertArrayEquals(new byte[] { 10, 11, 3 }, Files.readAllBytes(out.toPath()));

	Window clob = openLob(inspect, 1, "Clob");
	value = Ui.find(clob, TextArea.class, 0);
	file = Ui.find(clob, TextField.class, 5);
	Ui.press(clob, "Get Cell");
	assertEquals("hello world", value.getText());
	Ui.type(Ui.find(clob, TextField.class, 3), "world");
	Ui.press(clob, "Search");
	// 'world' starts at character 7 of 'hello world', counted from 1.
	assertEquals("7", Ui.find(clob, TextField.class, 4).getText());
	Ui.type(value, "HELLO");
	Ui.press(clob, "Set Cell");
	Ui.type(file, out.getPath());
	Ui.press(clob, "Export to file");
	// Set Cell writes HELLO over the first five characters and leaves ' world' in place.
	assertEquals("HELLO world", new String(Files.readAllBytes(out.toPath())));
	Files.write(in.toPath(), "from a file".getBytes());
	Ui.type(file, in.getPath());
	Ui.press(clob, "Import from file");
	// Import loads the file's text into the area.
	assertEquals("from a file", value.getText());
    }
}
