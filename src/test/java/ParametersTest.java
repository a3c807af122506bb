/*
 * Sets statement parameters through the PreparedStmtParameters dialog of a connection window and
 * checks the effect in Derby: plain parameters of several types, a batch of two parameter sets,
 * and a callable statement with an OUT parameter. Each test prepares SQL through the window, opens
 * the dialog from a Statement menu item and fills rows with Ui.setParameter. It then runs the
 * statement from the menu and reads the table back on a connection of its own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Container;
import java.awt.Label;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Test;

/**
 * Prepared, batch and callable statement parameters set through their dialogs from the
 * connection window.
 */
public class ParametersTest {

    @After
    public void tearDown() {
	Ui.disposeAll();
    }

    /** The Derby procedure TWICE(IN x INT, OUT y INT) of the callable test. */
    public static void twice(int x, int[] y) {
	// Under PARAMETER STYLE JAVA, Derby passes an OUT parameter as a one-element array, so the
	// result goes in y[0]; x = 21 gives 42.
	y[0] = 2 * x;
    }

    /** Answers the connection window's SQL prompt. */
    private static void prepare(JDBCConnectionWin win, String item, String title, String sql) {
	Ui.menu(win, "Connection", item);
	Ui.answer(title, sql);
    }

    /** Whether a label of the window shows this text. */
    private static boolean shows(Container w, String text) {
	// Compares whole label text, so 42 does not match a label showing 420.
	for (Label l : Ui.all(w, Label.class))
	    if (l.getText().equals(text))
		return true;
	return false;
    }

    @Test
    public void preparedParametersOfSeveralTypesThenClearAll() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "paramPrep");
	Ui.execute("paramPrep", "CREATE TABLE T (ID INT, NAME VARCHAR(20), D DATE, AMOUNT DECIMAL(8,2))");
	prepare(win, "Prepare Statement...", "Prepare Statement", "INSERT INTO T VALUES (?, ?, ?, ?)");
	PreparedStmtParameters p = Ui.parameterDialog(win, "Set Parameters...", "Set Prepared Statement Parameters");

	// Text that does not convert sets nothing.
	Ui.setParameter(p, "1", "int", "abc");
	assertEquals(0, p.paramList.countItems());
	// The conversion error goes to the connection window's log.
	assertTrue(win.outputText.getText().contains("Set Failed: java.lang.NumberFormatException"));

	Ui.setParameter(p, "1", "int", "7");
	Ui.setParameter(p, "2", "String", "seven");
	Ui.setParameter(p, "3", "Date", "2020-01-05");
	Ui.setParameter(p, "4", "BigDecimal", "12.50");
	// Each set adds a row, and the number field moves on to the next parameter, 5 after four.
	assertEquals(4, p.paramList.countItems());
	// A row shows number, type and value in fixed-width columns.
	assertEquals("2   String         seven", p.paramList.getItem(1));
	assertEquals("5", p.nthParameter.getText());
	// A row click fills the fields back.
	Ui.clickRow(p.paramList, 2);
	assertEquals("3", p.nthParameter.getText());
	assertEquals("Date", p.type.getSelectedItem());
	assertEquals("2020-01-05", p.value.getText());

	Ui.menu(win, "Statement", "Execute Update");
	assertTrue(win.outputText.getText().contains("executeUpdate() Results: 1 Records Updated."));
	// A separate connection reads the row back, so the four values must have reached the database
	// with their types.
	try (Connection c = Ui.derby("paramPrep"); Statement s = c.createStatement();
	     ResultSet rs = s.executeQuery("SELECT * FROM T")) {
	    assertTrue(rs.next());
	    assertEquals(7, rs.getInt(1));
	    assertEquals("seven", rs.getString(2));
	    assertEquals("2020-01-05", rs.getDate(3).toString());
	    assertEquals("12.50", rs.getBigDecimal(4).toString());
	}

	// Clear All empties the list and the statement's parameters.
	Ui.press(p.topLevel, "Clear All");
	assertEquals(0, p.paramList.countItems());
	// With the parameters cleared, executing the statement fails because they are no longer set.
	Ui.menu(win, "Statement", "Execute Update");
	assertTrue(win.outputText.getText().contains("executeUpdate() Failed"));
    }

    @Test
    public void batchOfTwoParameterSets() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "paramBatch");
	Ui.execute("paramBatch", "CREATE TABLE B (ID INT, NAME VARCHAR(10))");
	prepare(win, "Prepare Statement...", "Prepare Statement", "INSERT INTO B VALUES (?, ?)");
	// Each Add Batch press in this dialog adds the current parameter set to the batch; two presses
	// give two inserts, each with update count 1.
	PreparedStmtParameters p = Ui.parameterDialog(win, "Add Batch", "Batch Parameters");

	Ui.setParameter(p, "1", "int", "1");
	Ui.setParameter(p, "2", "String", "a");
	Ui.press(p.topLevel, "Add Batch");
	Ui.setParameter(p, "1", "int", "2");
	Ui.setParameter(p, "2", "String", "b");
	Ui.press(p.topLevel, "Add Batch");
	Ui.menu(win, "Statement", "Execute Batch");
	assertTrue(win.outputText.getText().contains("UPDATE COUNTS\n-------------\n1\n1\n"));
	try (Connection c = Ui.derby("paramBatch"); Statement s = c.createStatement();
	     ResultSet rs = s.executeQuery("SELECT NAME FROM B ORDER BY ID")) {
	    assertTrue(rs.next());
	    assertEquals("a", rs.getString(1));
	    assertTrue(rs.next());
	    assertEquals("b", rs.getString(1));
	}

	Ui.press(p.topLevel, "Clear All");
	assertEquals(0, p.paramList.countItems());
    }

    @Test
    public void callableOutParameterAndRowClick() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	JDBCConnectionWin win = Ui.connectionWindow(main, "paramCall");
	// EXTERNAL NAME points at the public static twice method of this class, so Derby calls it when
	// the procedure runs.
	Ui.execute("paramCall", "CREATE PROCEDURE TWICE(IN X INT, OUT Y INT) LANGUAGE JAVA"
		+ " PARAMETER STYLE JAVA NO SQL EXTERNAL NAME 'ParametersTest.twice'");
	prepare(win, "Prepare Call...", "Prepare Call", "{call TWICE(?, ?)}");
	PreparedStmtParameters p = Ui.parameterDialog(win, "Set Parameters...", "Set Callable Statement Parameters");
	// Callable statements add a mode choice, the dialog's first Choice, set before each row.
	Choice mode = Ui.find(p, Choice.class, 0);

	Ui.setParameter(p, "1", "int", "21");
	Ui.choose(mode, "OUT");
	// An OUT parameter takes no value, so its row shows the mode and an empty value.
	Ui.setParameter(p, "2", "int", "");
	assertEquals("1   IN  int            21", p.paramList.getItem(0));
	assertEquals("2   OUT int            ", p.paramList.getItem(1));

	Ui.menu(win, "Statement", "Execute");
	// Parameter 2 is read back by number and type, and a label must show 42, twice 21.
	assertTrue(shows(Ui.getOutParameter(win, "2", "int"), "42"));
	// a byte shows as its number, not as the character of that code
	assertTrue(shows(Ui.getOutParameter(win, "2", "byte"), "42"));

	// A row click fills back number, type and mode.
	Ui.choose(p.type, "String");
	// String is chosen first, so the click must visibly restore int.
	Ui.clickRow(p.paramList, 0);
	assertEquals("1", p.nthParameter.getText());
	assertEquals("int", p.type.getSelectedItem());
	assertEquals("IN", mode.getSelectedItem());
	assertEquals("21", p.value.getText());
    }
}
