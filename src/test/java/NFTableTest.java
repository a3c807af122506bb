/*
 * Checks NFTable's text layout through its main method, which prints the table to System.out and
 * opens a window listing it, and checks its column API on a bare table.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.List;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

/**
 * NFTable.main: its own test window and printout.
 */
public class NFTableTest {

    @After
    public void tearDown() {
	Ui.disposeAll();
    }

    @Test
    public void mainPrintsTheTableAndShowsItInAList() {
	// System.out is swapped for a buffer and restored in finally, so main's printout is captured
	// even if main throws; the autoflush stream pushes each line into the buffer.
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	System.setOut(new PrintStream(printed, true));
	try {
	    Ui.onEdt(() -> NFTable.main(new String[0]));
	} finally {
	    System.setOut(out);
	}
	String text = printed.toString();
	// Right-justified Col2, centred Col3, and the multi-line cells laid out line by line.
	assertTrue(text, text.contains("ROW = | Col1  |      Col2 |    Col3    | Col4  |\n"));
	assertTrue(text, text.contains("ROW = | Fred  |     Sally |  Jim-Bob   | Oscar |\n"
				       + "ROW = |       |           |     Is     |       |\n"));
	assertTrue(text, text.contains("ROW = |       |     Howdy |            | Time  |\n"));

	Frame f = (Frame) Ui.window("NFTable Test");
	List l = Ui.find(f, List.class, 0);
	// The window's list holds the same lines without their newline, with the header as item 0.
	assertEquals("ROW = | Col1  |      Col2 |    Col3    | Col4  |", l.getItem(0));
	assertEquals("ROW = | Fred  |     Sally |  Jim-Bob   | Oscar |", l.getItem(2));
    }

    @Test
    public void aColumnAddedAfterTheRowsReadsNullAndTakesValues() {
	NFTable t = new NFTable();
	t.addColumn("A");
	t.addRecord(new String[] { "a1" });
	t.addColumn("B");
	// Column B, index 1, was added after the row existed, so its cell reads null until set.
	assertNull(t.getItem(1, 0));
	t.setItem(1, 0, "b1");
	assertEquals("b1", t.getItem("B", 0));
    }
}
