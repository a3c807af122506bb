/*
 * Runs every user action on the AWT event thread and waits for it to finish, rethrowing any
 * failure in the test thread. Windows are found by title, with polling because dialogs may appear
 * only after an event is handled. Components are found by class and depth-first index. Tests chain
 * the helpers: mainWindow starts the program, connectionWindow attaches a window to Derby, and
 * menu, submitSql, press and the pick helpers post the Events that the program's action() and
 * handleEvent() read. Text helpers only set text; a later button press is what makes the program
 * read it.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Drives the AWT 1.0 windows the way a user does: each step posts the old-style Event that AWT
 * itself makes of a click, a pick or a typed Enter, on the event thread, and so reaches the
 * program's action() and handleEvent() methods.
 */
final class Ui {

    private Ui() {
    }

    static void onEdt(Runnable r) {
	try {
	    // Running directly on the dispatch thread is needed because invokeAndWait throws an Error
	    // when called from that thread.
	    if (EventQueue.isDispatchThread())
		r.run();
	    else
		EventQueue.invokeAndWait(r);
	} catch (java.lang.reflect.InvocationTargetException e) {
	    // Unwrapping the cause lets an assertion or runtime exception from the event thread reach
	    // the test unchanged.
	    Throwable t = e.getCause();
	    if (t instanceof RuntimeException)
		throw (RuntimeException) t;
	    if (t instanceof Error)
		throw (Error) t;
	    throw new RuntimeException(t);
	} catch (InterruptedException e) {
	    throw new RuntimeException(e);
	}
    }

    private static String title(Window w) {
	// Only Frame and Dialog carry titles; any other window gives null, which never equals a title.
	if (w instanceof Frame)
	    return ((Frame) w).getTitle();
	if (w instanceof Dialog)
	    return ((Dialog) w).getTitle();
	return null;
    }

    /** The showing window with this title opened last, or null. */
    static Window showing(String title) {
	Window found = null;
	// The loop does not stop at the first match, so with two matching windows the later one in
	// getWindows order wins.
	for (Window w : Window.getWindows())
	    if (w.isShowing() && title.equals(title(w)))
		found = w;
	return found;
    }

    /** The showing window with this title; fails when none shows within five seconds. */
    static Window window(String title) {
	// 100 tries at 50 ms apart give the five-second limit.
	for (int i = 0; i < 100; i++) {
	    Window w = showing(title);
	    if (w != null)
		return w;
	    sleep(50);
	}
	throw new AssertionError("no window titled \"" + title + "\" is showing");
    }

    static void sleep(long ms) {
	try {
	    Thread.sleep(ms);
	} catch (InterruptedException e) {
	    throw new RuntimeException(e);
	}
    }

    /** Every component of class cls below c, depth first. */
    static <T> java.util.List<T> all(Container c, Class<T> cls) {
	java.util.List<T> found = new ArrayList<T>();
	// Each matching child is added before its own descendants, in getComponents order, which fixes
	// the indexes that find uses.
	for (Component child : c.getComponents()) {
	    if (cls.isInstance(child))
		found.add(cls.cast(child));
	    if (child instanceof Container)
		found.addAll(all((Container) child, cls));
	}
	return found;
    }

    /** The index-th component of class cls below c, depth first. */
    static <T> T find(Container c, Class<T> cls, int index) {
	java.util.List<T> found = all(c, cls);
	// An index past the end fails as a test assertion naming the class, not as an
	// IndexOutOfBoundsException.
	if (index >= found.size())
	    throw new AssertionError("no " + cls.getName() + " number " + index);
	return found.get(index);
    }

    static Button button(Container c, String label) {
	// Hidden buttons are skipped, and the first visible match in depth-first order is pressed.
	for (Button b : all(c, Button.class))
	    if (label.equals(b.getLabel()) && b.isVisible())
		return b;
	throw new AssertionError("no button \"" + label + "\"");
    }

    /** Presses the visible button with this label. */
    static void press(Container c, String label) {
	final Button b = button(c, label);
	// The label is the Event's argument, as AWT 1.0 gives it to action() for a button click; an
	// event the component does not handle passes up to its parents.
	onEdt(() -> b.postEvent(new Event(b, Event.ACTION_EVENT, b.getLabel())));
    }

    static MenuItem menuItem(Frame f, String menu, String item) {
	// getMenuBar gives null for a frame without a menu bar, and the loop below would then throw
	// NullPointerException.
	MenuBar bar = f.getMenuBar();
	for (int i = 0; i < bar.getMenuCount(); i++) {
	    Menu m = bar.getMenu(i);
	    // The first menu with this label that holds the item wins.
	    if (!menu.equals(m.getLabel()))
		continue;
	    for (int j = 0; j < m.getItemCount(); j++)
		if (item.equals(m.getItem(j).getLabel()))
		    return m.getItem(j);
	}
	throw new AssertionError("no menu item " + menu + " > " + item);
    }

    /** Picks a menu item; a checkbox item changes its state first, as a click does. */
    static void menu(Frame f, String menu, String item) {
	final MenuItem mi = menuItem(f, menu, item);
	onEdt(() -> {
	    Object arg = mi.getLabel();
	    if (mi instanceof CheckboxMenuItem) {
		CheckboxMenuItem cb = (CheckboxMenuItem) mi;
		// The state is flipped before posting, and the new state is the argument: an item that is
		// on posts Boolean.FALSE.
		cb.setState(!cb.getState());
		arg = Boolean.valueOf(cb.getState());
	    }
	    mi.postEvent(new Event(mi, Event.ACTION_EVENT, arg));
	});
    }

    /** Replaces the text of a field or area, as typing it does. */
    static void type(final TextComponent t, final String text) {
	// setText posts no action event; the program reads the text only when a later button or item
	// acts.
	onEdt(() -> t.setText(text));
    }

    /** Picks an entry of a choice. */
    static void choose(final Choice c, final String item) {
	onEdt(() -> {
	    // Selecting before posting means a handler that reads the selected item sees the new one.
	    c.select(item);
	    c.postEvent(new Event(c, Event.ACTION_EVENT, item));
	});
    }

    /** Clicks a checkbox into the given state. */
    static void check(final Checkbox c, final boolean state) {
	onEdt(() -> {
	    c.setState(state);
	    c.postEvent(new Event(c, Event.ACTION_EVENT, Boolean.valueOf(state)));
	});
    }

    /** Clicks a row of a list. */
    static void clickRow(final List l, final int row) {
	onEdt(() -> {
	    l.select(row);
	    // LIST_SELECT carries the row as an Integer, as a real click on a list row does.
	    l.postEvent(new Event(l, Event.LIST_SELECT, Integer.valueOf(row)));
	});
    }

    /** Types value into the one-line prompt with this title and presses OK. */
    static void answer(String title, String value) {
	Window w = window(title);
	// The prompt's first TextField is the one that takes the answer.
	type(find(w, TextField.class, 0), value);
	press(w, "OK");
    }

    /** Types SQL into the plain statement's dialog with this title and presses its button. */
    static void submitSql(String title, String button, String sql) {
	Window w = window(title);
	type(find(w, TextArea.class, 0), sql);
	press(w, button);
    }

    /** The parameter dialog that this Statement menu item opens in a window with this title. */
    static PreparedStmtParameters parameterDialog(JDBCConnectionWin win, String item,
						  String title) {
	menu(win, "Statement", item);
	// The dialog window must be an NFTransient whose user data is the PreparedStmtParameters;
	// otherwise the casts throw ClassCastException.
	return (PreparedStmtParameters) ((NFTransient) window(title)).getUserData();
    }

    /** Sets one parameter in its dialog: number, type and value, then Set. */
    static void setParameter(PreparedStmtParameters p, String nth, String type, String value) {
	type(p.nthParameter, nth);
	choose(p.type, type);
	type(p.value, value);
	// Number, type and value must all be in place before Set, which reads them.
	press(p.topLevel, "Set");
    }

    /** Reads OUT parameter nth as type through Get OUT Parameters... and returns its window. */
    static Window getOutParameter(JDBCConnectionWin win, String nth, String type) {
	menu(win, "Statement", "Get OUT Parameters...");
	Window get = window("Get Callable Statement OUT Parameters");
	// The first NFTextField holds the parameter number, and the first Choice holds the type to
	// read it as.
	type(find(get, NFTextField.class, 0), nth);
	choose(find(get, Choice.class, 0), type);
	press(get, "Get");
	return get;
    }

    /** Closes every window the test left open. */
    static void disposeAll() {
	onEdt(() -> {
	    // The main window is disposed too, so every test starts the program anew through
	    // mainWindow.
	    for (Window w : Window.getWindows())
		w.dispose();
	});
    }

    /** Starts the program as its main() does and returns the main window. */
    static JDBCMainWin mainWindow() {
	// main runs on the event thread; its window is then found by polling for its title.
	onEdt(() -> JDBCMainWin.main(new String[0]));
	return (JDBCMainWin) window("JDBC Driver and Connection Manager");
    }

    /**
     * Opens a connection window on a Derby database in memory the way
     * JDBCConnectionMgr.doDBConnect does once its ddtc check has passed: a config copy with the
     * next connection colour, a global copy, setObserver and joinLogFiles, and the list entry
     * "N: url". The check itself is never answered here, so the tests begin behind it.
     */
    static JDBCConnectionWin connectionWindow(final JDBCMainWin main, String dbName)
	    throws SQLException {
	final Connection con = derby(dbName);
	final String url = "jdbc:derby:memory:" + dbName;
	// A one-element array carries the window out of the lambda; onEdt waits, so it is set before
	// the return.
	final JDBCConnectionWin[] jcw = new JDBCConnectionWin[1];
	onEdt(() -> {
	    // The number is one more than the list's entries, so the first window is 1, uses colour
	    // index 0 and gets the title "Connection 1: jdbc:derby:memory:smBatch" for smBatch.
	    int number = main.connectionList.countItems() + 1;
	    JDBCConfig config_copy = new JDBCConfig(main.config);
	    config_copy.setConnectionColor(number - 1);
	    JDBCGlobal global_copy = new JDBCGlobal(config_copy);
	    String userstring = number + ": " + url;
	    jcw[0] = new JDBCConnectionWin("Connection " + userstring, con, global_copy);
	    jcw[0].setObserver(main.connMgr, number);
	    jcw[0].joinLogFiles(main.outputText, main.codeText);
	    main.connectionList.addItem(userstring);
	});
	return jcw[0];
    }

    /** Runs the test's own setup statements on a Derby database in memory. */
    static void execute(String db, String... statements) throws SQLException {
	// Both the statement and the connection are closed, but the database stays in memory for the
	// window's own connection.
	try (Connection c = derby(db); Statement s = c.createStatement()) {
	    for (String q : statements)
		s.execute(q);
	}
    }

    /** A connection to a Derby database in memory, made for the test. */
    static Connection derby(String name) throws SQLException {
	// create=true makes the database when the name is new and otherwise connects to the existing
	// one, which is how setup and window share a table.
	return DriverManager.getConnection("jdbc:derby:memory:" + name + ";create=true");
    }
}
