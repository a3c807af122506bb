/*
 * Each test opens one connection window on its own in-memory Derby database, picks menu items and
 * fills dialogs through Ui, then checks the text appended to the window's outputText and whether
 * Results items are enabled. A distinct database name per test keeps each table t separate. Order
 * inside a test matters: Create Statement comes before any Statement item, and a query must run
 * before any Results item.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.List;
import java.awt.TextArea;
import java.awt.Window;

import org.junit.After;
import org.junit.Test;

/**
 * The Statement and Results menu items that the other tests leave out: SQL batches, more
 * results and update counts, warnings, cancel and close, rollback, the insert row, and Was Null.
 */
public class StatementMenuTest {

    @After
    public void tearDown() {
	// Disposed windows stop showing, so the next test's title lookups cannot land on this test's
	// dialogs.
	Ui.disposeAll();
    }

    private static void table(String db) throws Exception {
	// Runs on a separate connection made with create=true before the window opens; the window's
	// own connection to the same in-memory name then sees table t.
	Ui.execute(db, "CREATE TABLE t (id INT, name VARCHAR(20))");
    }

    /** The output written since mark. */
    private static String since(JDBCConnectionWin win, int mark) {
	// mark is an earlier length of the output, so only the new text is checked and older lines
	// cannot satisfy an assertion; if the text were shortened below mark, substring would throw.
	return win.outputText.getText().substring(mark);
    }

    private static boolean enabled(JDBCConnectionWin win, String menu, String item) {
	return Ui.menuItem(win, menu, item).isEnabled();
    }

    @Test
    public void sqlBatchUpdateCountsAndMoreResults() throws Exception {
	table("smBatch");
	JDBCConnectionWin win = Ui.connectionWindow(Ui.mainWindow(), "smBatch");
	Ui.menu(win, "Connection", "Create Statement");

	Ui.menu(win, "Statement", "Add Batch");
	Ui.submitSql("Add Batch", "Add", "INSERT INTO t VALUES (1, 'a')");
	Ui.submitSql("Add Batch", "Add", "INSERT INTO t VALUES (2, 'b')");
	Ui.menu(win, "Statement", "Execute Batch");
	// Each batched INSERT adds one row, so two counts of 1 follow the header.
	assertTrue(win.outputText.getText().contains("UPDATE COUNTS\n-------------\n1\n1\n"));
	Ui.menu(win, "Statement", "Clear Batch");
	assertTrue(win.outputText.getText().endsWith("clearBatch() Succeeded.\n"));

	Ui.menu(win, "Statement", "Execute");
	Ui.submitSql("Execute SQL", "Submit", "UPDATE t SET name = 'c'");
	Ui.menu(win, "Statement", "Get Update Count");
	// The UPDATE has no WHERE clause and so touches both rows the batch inserted, giving 2.
	assertTrue(win.outputText.getText().contains("getUpdateCount Results: 2 Records Updated."));

	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT * FROM t");
	assertTrue(enabled(win, "Results", "Show All Results"));
	Ui.menu(win, "Statement", "Get More Results");
	assertTrue(win.outputText.getText().contains("getMoreResults() Results: No More ResultSets"));
	// A query leaves a result set and enables Show All Results; getMoreResults finds none after
	// it, and the item is disabled again.
	assertFalse(enabled(win, "Results", "Show All Results"));
    }

    @Test
    public void warningsCancelAndCloseOfStatementAndResults() throws Exception {
	table("smClose");
	JDBCConnectionWin win = Ui.connectionWindow(Ui.mainWindow(), "smClose");
	Ui.menu(win, "Connection", "Create Statement");
	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT * FROM t");

	int mark = win.outputText.getText().length();
	Ui.menu(win, "Results", "Get Warnings");
	Ui.menu(win, "Results", "Clear Warnings");
	// No column has been read yet, so wasNull reports false here.
	Ui.menu(win, "Results", "Was Null");
	Ui.menu(win, "Results", "Close");
	String out = since(win, mark);
	assertTrue(out, out.contains("getWarnings() Results: No Warnings\nclearWarnings() Succeeded.\n"));
	assertTrue(out, out.contains("wasNull() Succeeded.\nLast Column Was Null: false\n"));
	assertTrue(out, out.endsWith("close() Succeeded.\n"));

	mark = win.outputText.getText().length();
	Ui.menu(win, "Statement", "Show Warnings");
	Ui.menu(win, "Statement", "Clear Warnings");
	Ui.menu(win, "Statement", "Cancel");
	// Cancel tells the window that no results are left, whether or not the driver could cancel.
	assertFalse(enabled(win, "Results", "Show All Results"));
	Ui.menu(win, "Statement", "Close");
	out = since(win, mark);
	assertTrue(out, out.contains("getWarnings() Results: No Warnings\nclearWarnings() Succeeded.\n"));
	// Derby's embedded driver does not implement cancel.
	assertTrue(out, out.contains("cancel() Failed: \n\tMessage: Feature not implemented: cancel.\n"
				     + "\tVendor: 20000\n\tState:  0A000\n"));
	assertTrue(out, out.endsWith("close() Succeeded.\n"));
	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT * FROM t");
	// With the statement closed, running a query through it fails, and the failure report ends
	// with its SQLState line.
	assertTrue(win.outputText.getText().endsWith("\tState:  XJ012\n"));
    }

    @Test
    public void rollbackUndoesTheInsertAndTheInsertRowAddsOne() throws Exception {
	table("smRollback");
	JDBCConnectionWin win = Ui.connectionWindow(Ui.mainWindow(), "smRollback");
	// Auto Commit is a checkbox item that Ui.menu toggles; the test relies on this turning
	// autocommit off, so that Rollback can undo the insert checked at the end.
	Ui.menu(win, "Connection", "Auto Commit");
	Ui.menu(win, "Connection", "Create Statement");
	Ui.menu(win, "Statement", "Execute Update");
	Ui.submitSql("Execute Update", "Submit", "INSERT INTO t VALUES (1, 'gone')");
	Ui.menu(win, "Connection", "Rollback");
	assertTrue(win.outputText.getText().endsWith("rollback() Succeeded.\n"));

	// Type and concurrency are read when the statement is created, so they are chosen first;
	// moving to the insert row needs an updatable result set.
	Ui.choose(win.rsType, "Scroll Insensitive");
	Ui.choose(win.rsConcurrency, "Updatable");
	Ui.menu(win, "Connection", "Create Statement");
	Ui.menu(win, "Statement", "Execute Query");
	Ui.submitSql("Execute SQL Query", "Submit", "SELECT id, name FROM t");
	Ui.menu(win, "Results", "Inspect Results...");
	Window ins = Ui.window("Inspect Result Set");
	Ui.check(Ui.find(ins, Checkbox.class, 2), false);	// Auto Traverse off
	Ui.press(ins, "Move to insert row");
	// The list of columns and the value area are found by depth-first position in the dialog, so a
	// change to its layout shifts these indexes.
	List columns = Ui.find(ins, List.class, 0);
	TextArea value = Ui.find(ins, TextArea.class, 1);
	Ui.clickRow(columns, 0);
	// The type chosen here decides how Set Cell converts the typed text: int for id, String for
	// name.
	Ui.choose(Ui.find(ins, Choice.class, 1), "int");
	Ui.type(value, "2");
	Ui.press(ins, "Set Cell");
	Ui.clickRow(columns, 1);
	Ui.choose(Ui.find(ins, Choice.class, 1), "String");
	Ui.type(value, "kept");
	Ui.press(ins, "Set Cell");
	Ui.press(ins, "Insert Row");
	Ui.press(ins, "Move to current row");
	// With autocommit off, only this Commit makes the inserted row permanent.
	Ui.menu(win, "Connection", "Commit");

	Ui.menu(win, "Statement", "Execute Query");
	// No SQL is typed, so the dialog must still hold the earlier SELECT.
	Ui.press(Ui.window("Execute SQL Query"), "Submit");
	Ui.menu(win, "Results", "Show All Results");
	String out = win.outputText.getText();
	assertTrue(out, out.contains("insertRow() Succeeded."));
	// Cuts the output at the last result table, because earlier output may contain the INSERT text
	// with 'gone'.
	String table = out.substring(out.lastIndexOf("Show All Results Succeeded."));
	assertTrue(table, table.contains("kept"));
	assertFalse(table, table.contains("gone"));
    }

    /** The Derby procedure NOTHING(OUT y VARCHAR(10)), whose OUT parameter comes back NULL. */
    public static void nothing(String[] y) {
	// With PARAMETER STYLE JAVA, Derby passes the OUT parameter as a one-element array, and null
	// in that slot becomes SQL NULL.
	y[0] = null;
    }

    @Test
    public void wasNullAfterReadingANullOutParameter() throws Exception {
	// The external name points to this class's static method, so Derby must be able to load
	// StatementMenuTest.
	Ui.execute("smWasNull", "CREATE PROCEDURE NOTHING(OUT Y VARCHAR(10)) LANGUAGE JAVA"
		   + " PARAMETER STYLE JAVA NO SQL EXTERNAL NAME 'StatementMenuTest.nothing'");
	JDBCConnectionWin win = Ui.connectionWindow(Ui.mainWindow(), "smWasNull");
	Ui.menu(win, "Connection", "Prepare Call...");
	Ui.answer("Prepare Call", "{call NOTHING(?)}");
	PreparedStmtParameters p =
	    Ui.parameterDialog(win, "Set Parameters...", "Set Callable Statement Parameters");
	// The parameter is marked OUT before it is set, and the empty value only fills in the dialog's
	// fields.
	Ui.choose(Ui.find(p, Choice.class, 0), "OUT");
	Ui.setParameter(p, "1", "String", "");
	Ui.menu(win, "Statement", "Execute");
	// wasNull reports on the last value read, so the OUT parameter must be read before Was Null is
	// picked.
	Ui.getOutParameter(win, "1", "String");
	Ui.menu(win, "Statement", "Was Null");
	assertTrue(win.outputText.getText(),
		   win.outputText.getText().endsWith("wasNull() Results: true\n"));
    }
}
