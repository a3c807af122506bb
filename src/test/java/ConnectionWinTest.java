/*
 * Drives a JDBCConnectionWin on in-memory Derby databases through its menus and dialogs, the way a
 * user would, and checks what it logs and which menu items it enables. Each test opens a main
 * window and then a connection window on a database name of its own, so no two tests share tables.
 * The Ui helpers carry every step. The assertions read the logged text afterwards, so the order of
 * menu calls in each test is the order of the log lines it expects.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;

import org.junit.After;
import org.junit.Test;

/**
 * The connection window: its Connection, Statement and Results menus on a Derby database.
 */
public class ConnectionWinTest {

    /**
     * Runs after every test, passing or failing, so Ui.disposeAll is still called when an
     * assertion stops a test early.
     */
    @After
    public void tearDown() {
	Ui.disposeAll();
    }

    /** Table t (id, name) with rows (i, 'ni'). */
    private static void table(String db, int rows) throws Exception {
	// Builds the rows directly through Ui.execute rather than the window, so a test can query data
	// it never inserted through the menus; rows = 3 gives (1,'n1'), (2,'n2'), (3,'n3'), and rows =
	// 0 leaves the table empty.
	Ui.execute(db, "CREATE TABLE t (id INT, name VARCHAR(20))");
	for (int i = 1; i <= rows; i++)
	    Ui.execute(db, "INSERT INTO t VALUES (" + i + ", 'n" + i + "')");
    }

    /**
     * The window switches its items on and off as statements and result sets come and go, and the
     * tests read this flag to check which actions are offered at each stage.
     */
    private static boolean enabled(JDBCConnectionWin win, String menu, String item) {
	return Ui.menuItem(win, menu, item).isEnabled();
    }

    @Test
    public void plainStatementRunsTheSqlOfItsDialogAndLogsToTheMainWindow() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "cwPlain");
	// With no statement yet, executing is not offered.
	assertFalse(enabled(win, "Statement", "Execute"));

	Ui.menu(win, "Connection", "Create Statement");
	assertTrue(enabled(win, "Statement", "Execute"));
	// A plain statement enables Execute but not Set Parameters, which belongs to prepared and
	// callable statements.
	assertFalse(enabled(win, "Statement", "Set Parameters..."));
	Ui.menu(win, "Statement", "Execute Update");
	Ui.submitSql("Execute Update", "Submit", "CREATE TABLE t (id INT, name VARCHAR(20))");
	Ui.menu(win, "Statement", "Execute");
	Ui.submitSql("Execute SQL", "Submit", "INSERT INTO t VALUES (1, 'alpha')");
	// An INSERT through Execute returns no result set, so Show All Results stays disabled until
	// the query below.
	assertFalse(enabled(win, "Results", "Show All Results"));
	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT name FROM t");
	assertTrue(enabled(win, "Results", "Show All Results"));
	Ui.menu(win, "Results", "Show All Results");

	String out = win.outputText.getText();
	assertTrue(out, out.contains("createStatement() Succeeded."));
	// A DDL statement reports 0 updated records, and the INSERT through plain execute reports 1.
	assertTrue(out, out.contains("executeUpdate() Results: 0 Records Updated."));
	assertTrue(out, out.contains("execute() Results: 1 Records Updated"));
	assertTrue(out, out.contains("executeQuery() Results: Returned ResultSet"));
	assertTrue(out, out.contains("alpha"));
	// Every line of the connection window's log must also appear in the main window's log, and the
	// generated code uses the default forward-only result set type.
	assertTrue(main.outputText.getText().contains(out));
	assertTrue(main.codeText.getText().contains("con.createStatement(ResultSet.TYPE_FORWARD_ONLY"));
    }

    @Test
    public void preparedAndCallableStatementsComeFromThePrompt() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "cwPrepared");

	Ui.menu(win, "Connection", "Prepare Statement...");
	Ui.answer("Prepare Statement", "SELEC nothing");
	// Derby rejects the misspelled SQL, so no statement is kept and the query items stay disabled.
	assertTrue(win.outputText.getText().contains("prepareStatement() Failed"));
	assertFalse(enabled(win, "Statement", "Execute Query"));

	Ui.menu(win, "Connection", "Prepare Statement...");
	Ui.answer("Prepare Statement", "VALUES 4242");
	// A prepared statement offers parameters and their metadata, but Was Null only comes with a
	// callable statement.
	assertTrue(enabled(win, "Statement", "Set Parameters..."));
	assertTrue(enabled(win, "Statement", "Parameter Meta Data"));
	assertFalse(enabled(win, "Statement", "Was Null"));
	Ui.menu(win, "Statement", "Execute Query");
	Ui.menu(win, "Results", "Show All Results");

	Ui.menu(win, "Connection", "Prepare Call...");
	// The system procedure returns no result set, so Execute logs an update count as its last
	// line.
	Ui.answer("Prepare Call", "CALL SYSCS_UTIL.SYSCS_CHECKPOINT_DATABASE()");
	assertTrue(enabled(win, "Statement", "Was Null"));
	Ui.menu(win, "Statement", "Execute");

	String out = win.outputText.getText();
	assertTrue(out, out.contains("prepareStatement() Succeeded."));
	assertTrue(out, out.contains("4242"));
	assertTrue(out, out.contains("prepareCall() Succeeded."));
	assertTrue(out, out.endsWith("Records Updated\n"));
    }

    @Test
    public void savepointsNeedAutoCommitOffAndAreCommitted() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "cwSavepoints");

	Ui.menu(win, "Connection", "Set Savepoint...");
	Window sp = Ui.window("Set Savepoints");
	Ui.press(sp, "Apply");
	// Derby refuses a savepoint while auto-commit is on, so the first Apply must log a failure.
	assertTrue(win.outputText.getText().contains("setSavepoint() Failed"));

	Ui.menu(win, "Connection", "Auto Commit");
	// The Auto Commit item turns the mode off, which the connection itself confirms.
	assertFalse(win.getConnection().getAutoCommit());
	Ui.type(Ui.find(sp, TextField.class, 0), "first");
	// The assertions below expect these two presses to log a named savepoint and then an unnamed
	// one with its identifier, both in one transaction that Commit ends.
	Ui.press(sp, "Apply");
	Ui.press(sp, "Apply");
	Ui.menu(win, "Connection", "Commit");

	String out = win.outputText.getText();
	assertTrue(out, out.contains("setAutoCommit(false) Succeeded."));
	assertTrue(out, out.contains("setSavepoint(\"first\") Succeeded."));
	assertTrue(out, out.contains("setSavepoint() Succeeded.\nSavepoint identifier : "));
	assertTrue(out, out.endsWith("commit() Succeeded.\n"));
    }

    @Test
    public void connectionWarningsAreShown() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin fresh = Ui.connectionWindow(main, "cwWarnings");
	Ui.menu(fresh, "Connection", "Get Warnings");
	// A database created by this connection reports no warnings.
	assertTrue(fresh.outputText.getText().contains("getWarnings() Results: No Warnings"));

	// The database exists now, so connecting with create=true warns.
	JDBCConnectionWin again = Ui.connectionWindow(main, "cwWarnings");
	// Only the second connection's warnings are read, so the 'not created' text must come from
	// connecting with create=true to the existing database.
	Ui.menu(again, "Connection", "Get Warnings");
	String out = again.outputText.getText();
	assertTrue(out, out.contains("getWarnings()\n\tWarning: "));
	assertTrue(out, out.contains("not created"));
    }

    @Test
    public void closeBoxHidesAndCloseConnectionClosesAndMarksTheList() throws Exception {
	final JDBCMainWin main = Ui.mainWindow();
	final JDBCConnectionWin win = Ui.connectionWindow(main, "cwClose");

	// Posting WINDOW_DESTROY imitates the close box, which must hide the window but leave its
	// connection open so it can be shown again.
	Ui.onEdt(() -> win.postEvent(new Event(win, Event.WINDOW_DESTROY, null)));
	assertFalse(win.isShowing());
	assertFalse(win.getConnection().isClosed());

	Ui.onEdt(() -> win.show());
	// Unlike the close box, Close Connection closes the connection, hides the window and marks its
	// entry in the main window's list with CLOSED, here the first entry, numbered 1.
	Ui.menu(win, "Connection", "Close Connection");
	assertTrue(win.getConnection().isClosed());
	assertFalse(win.isShowing());
	assertTrue(win.outputText.getText().endsWith("close() Succeeded.\n"));
	assertEquals("1: jdbc:derby:memory:cwClose --- CLOSED", main.connectionList.getItem(0));
    }

    @Test
    public void resultsMenuShowsColumnsAndTruncatesAtResultRows() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	// Lowers the row limit in the main window's config; with 3 rows in t and a limit of 2, only n1
	// and n2 are printed and the truncation notice follows them.
	main.config.put("ResultRows", "2");
	table("cwRows", 3);
	JDBCConnectionWin win = Ui.connectionWindow(main, "cwRows");
	Ui.menu(win, "Connection", "Create Statement");
	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT id, name FROM t ORDER BY id");

	Ui.menu(win, "Results", "Get Column Count");
	Ui.menu(win, "Results", "Get Column Meta Data...");
	// Column 2 of SELECT id, name is NAME; Derby reports unquoted names in upper case, which is
	// why the lookup below also asks for NAME.
	Ui.answer("Get Column Number", "2");
	Ui.menu(win, "Results", "Find Column...");
	Ui.answer("Get Column Name", "NAME");
	Ui.menu(win, "Results", "Show All Results");

	String out = win.outputText.getText();
	assertTrue(out, out.contains("getColumnCount() Results: 2"));
	assertTrue(out, out.contains("Column Name          NAME"));
	assertTrue(out, out.contains("findColumn Results: \"NAME\" found at position 2"));
	assertTrue(out, out.contains("n2"));
	assertFalse(out, out.contains("n3"));
	assertTrue(out, out.contains("***** OUTPUT TRUNCATED AT 2 ROWS *****"));
    }

    @Test
    public void showAllResultsGivesTheLengthOfAClobColumn() throws Exception {
	// Row 2 holds a NULL CLOB, so both the length form and the null form of the cell appear;
	// 'five5' has five characters and shows as 5bytes.
	Ui.execute("cwClob", "CREATE TABLE DOCS (ID INT, C CLOB)",
		   "INSERT INTO DOCS VALUES (1, 'five5'), (2, NULL)");
	JDBCConnectionWin win = Ui.connectionWindow(Ui.mainWindow(), "cwClob");
	Ui.menu(win, "Connection", "Create Statement");
	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT ID, C FROM DOCS ORDER BY ID");
	Ui.menu(win, "Results", "Show All Results");

	String out = win.outputText.getText();
	assertTrue(out, out.contains("Show All Results Succeeded."));
	assertTrue(out, out.contains("<CLOB:5bytes>"));
	assertTrue(out, out.contains("<CLOB:null>"));
    }

    @Test
    public void inspectGetsCellsByIndexAndNameAndUpdatesAnUpdatableRow() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	table("cwInspect", 1);
	JDBCConnectionWin win = Ui.connectionWindow(main, "cwInspect");
	// Both choices are made before Create Statement, which builds the statement with them;
	// Updatable lets Update Row below write the change back.
	Ui.choose(win.rsType, "Scroll Insensitive");
	Ui.choose(win.rsConcurrency, "Updatable");
	Ui.menu(win, "Connection", "Create Statement");
	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT id, name FROM t");

	Ui.menu(win, "Results", "Inspect Results...");
	Window ins = Ui.window("Inspect Result Set");
	Ui.check(Ui.find(ins, Checkbox.class, 2), false);	// Auto Traverse off
	// Next moves onto the single row, and list row 1 selects the second column, name.
	Ui.press(ins, "Next");
	Ui.clickRow(Ui.find(ins, List.class, 0), 1);
	TextArea cell = Ui.find(ins, TextArea.class, 0);
	Ui.press(ins, "Get Cell");
	assertEquals("n1", cell.getText());
	// Clearing the area first means the second Get Cell must fill it again through the lookup by
	// column name.
	Ui.type(cell, "");
	Ui.choose(Ui.find(ins, Choice.class, 0), "Name");
	Ui.press(ins, "Get Cell");
	assertEquals("n1", cell.getText());

	// The second text area holds the value to write; Set Cell stages it in the row and Update Row
	// sends it to the database.
	Ui.type(Ui.find(ins, TextArea.class, 1), "changed");
	Ui.press(ins, "Set Cell");
	Ui.press(ins, "Update Row");
	// Submitting the query dialog without typing reruns the SQL it still holds, and the check
	// reads only the output after the last executeQuery, so the earlier n1 listing cannot satisfy
	// it.
	Ui.menu(win, "Statement", "Execute Query");
	Ui.press(Ui.window("Execute SQL Query"), "Submit");
	Ui.menu(win, "Results", "Show All Results");

	String out = win.outputText.getText();
	assertTrue(out, out.contains("updateRow() Succeeded."));
	assertTrue(out, out.substring(out.lastIndexOf("executeQuery()")).contains("changed"));
    }
}
