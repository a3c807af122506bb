/*
 * Drives the Driver and Connection menus of JDBCMainWin against Derby's embedded driver and the
 * JVM-wide DriverManager. Driver tests register, select, deregister and query drivers and check
 * which items a selection enables. Connection tests open a connection through each of the three
 * connect dialogs, then confirm through Derby's own transaction table that the dialog's connection
 * was closed and never listed. Tests that change DriverManager state restore it in a finally
 * block, because that state outlives the test and would reach later ones.
 */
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
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainWinTest {

    /**
     * Derby's embedded driver, registered by class name, and the class DriverManager reports for
     * Derby when it is loaded automatically, which getDrivers must list.
     */
    private static final String EMBEDDED = "org.apache.derby.jdbc.EmbeddedDriver";
    private static final String AUTOLOADED = "org.apache.derby.iapi.jdbc.AutoloadedDriver";

    /**
     * Gives each test a fresh folder for its log, config and naming files, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
	Ui.disposeAll();
    }

    private static String out(JDBCMainWin main) {
	return main.outputText.getText();
    }

    private static boolean enabled(JDBCMainWin main, String item) {
	return Ui.menuItem(main, "Driver", item).isEnabled();
    }

    private static void register(JDBCMainWin main, String className) {
	Ui.menu(main, "Driver", "Register Driver...");
	// Answers the registration prompt with a class name; a name that cannot be loaded makes the
	// window log a failure.
	Ui.answer("Get Driver URL", className);
    }

    /** Picks a driver by name in the driver pick list with this title. */
    private static void pick(String title, String name) {
	Window w = Ui.window(title);
	List l = Ui.find(w, List.class, 0);
	// The name must be one of the list's items; its index picks the row and OK confirms the
	// choice.
	Ui.clickRow(l, Arrays.asList(l.getItems()).indexOf(name));
	Ui.press(w, "OK");
    }

    /** The connections open on the database, counted by their transactions, besides this one. */
    private static int otherConnections(String db) throws SQLException {
	// Opens a connection of its own and counts the user transactions Derby lists; that connection
	// holds one itself, so 1 is subtracted, e.g. 2 rows mean one other connection.
	try (Connection con = Ui.derby(db)) {
	    ResultSet rs = con.createStatement().executeQuery(
		"SELECT COUNT(*) FROM SYSCS_DIAG.TRANSACTION_TABLE WHERE TYPE = 'UserTransaction'");
	    rs.next();
	    return rs.getInt(1) - 1;
	}
    }

    /** Connected, then closed by the check: nothing open, nothing listed. */
    private static void assertConnectedAndClosed(JDBCMainWin main, String success, String db)
	    throws SQLException {
	// After a successful connect the list of connections is empty and no transaction remains
	// besides the query's own, so the connection the dialog opened was closed.
	assertTrue(out(main), out(main).contains(success + " Succeeded."));
	assertEquals(0, main.connectionList.countItems());
	assertEquals(0, otherConnections(db));
    }

    @Test
    public void registerDriverEnablesTheDriverItems() {
	JDBCMainWin main = Ui.mainWindow();
	assertFalse(enabled(main, "Accepts URL..."));
	assertFalse(enabled(main, "Get Driver Info"));

	// Registering also selects the driver, which enables the items that need one.
	register(main, EMBEDDED);
	assertTrue(out(main).contains("registerDriver() Succeeded."));
	assertTrue(enabled(main, "Deregister Driver..."));
	assertTrue(enabled(main, "Select Driver..."));
	assertTrue(enabled(main, "Accepts URL..."));
	assertTrue(enabled(main, "Get Driver Info"));

	// a failed registration leaves no driver selected
	register(main, "no.such.Driver");
	assertTrue(out(main).contains("registerDriver() Failed"));
	assertFalse(enabled(main, "Accepts URL..."));
	assertFalse(enabled(main, "Get Driver Info"));
    }

    /** Registers itself when loaded, as drivers do. */
    public static class TestDriver implements Driver {
	static {
	    // Loading the class runs this block, which adds an instance to DriverManager; a failure is
	    // rethrown unchecked because a static initializer cannot throw SQLException.
	    try {
		DriverManager.registerDriver(new TestDriver());
	    } catch (SQLException e) {
		throw new RuntimeException(e);
	    }
	}
	/**
	 * Opens nothing and accepts no URL; the deregistration test needs only the registered
	 * instance.
	 */
	public Connection connect(String url, Properties info) { return null; }
	public boolean acceptsURL(String url) { return false; }
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return null; }
	public int getMajorVersion() { return 0; }
	public int getMinorVersion() { return 0; }
	public boolean jdbcCompliant() { return false; }
	public java.util.logging.Logger getParentLogger() { return null; }
    }

    @Test
    public void deregisterDriverRemovesItFromTheDrivers() {
	JDBCMainWin main = Ui.mainWindow();
	// Registering by this class's name loads TestDriver, whose static block adds it to
	// DriverManager.
	String name = TestDriver.class.getName();
	register(main, name);
	Ui.menu(main, "Driver", "Get Drivers");
	// Get Drivers prints each driver's class name on a line of its own.
	assertTrue(out(main).contains(name + "\n"));

	Ui.menu(main, "Driver", "Deregister Driver...");
	pick("Deregister Driver", name);
	assertTrue(out(main).contains("deregisterDriver() Succeeded."));
	// the driver it selected is gone, and no other takes its place
	assertFalse(enabled(main, "Get Driver Info"));
	// The marker splits the log so the second listing is checked alone, since the name still
	// appears above it from the first.
	main.outputText.appendText("--\n");
	Ui.menu(main, "Driver", "Get Drivers");
	assertFalse(out(main).substring(out(main).indexOf("--\n")).contains(name));
    }

    @Test
    public void loginTimeoutShowsInGetDrivers() {
	JDBCMainWin main = Ui.mainWindow();
	try {
	    // DriverManager's login timeout is shared by the whole JVM, so the finally block sets it
	    // back to 0 for other tests.
	    Ui.menu(main, "Driver", "Set Login Timeout...");
	    Ui.answer("Get Login Timeout", "7");
	    assertTrue(out(main).contains("setLoginTimeout(7) Succeeded."));

	    Ui.menu(main, "Driver", "Get Drivers");
	    assertTrue(out(main).contains("getDrivers() Succeeded."));
	    // Derby's automatically loaded driver is listed although nothing was registered through
	    // the menu.
	    assertTrue(out(main).contains(AUTOLOADED + "\n"));
	    assertTrue(out(main).contains("Driver Login Timeout: 7 (sec)"));
	} finally {
	    DriverManager.setLoginTimeout(0);
	}
    }

    @Test
    public void selectDriverThenGetDriverInfo() {
	JDBCMainWin main = Ui.mainWindow();
	Ui.menu(main, "Driver", "Select Driver...");
	pick("Select Driver URL", AUTOLOADED);
	// Picking from the list is enough to enable Get Driver Info, which then names the chosen
	// class.
	assertTrue(out(main).contains("Selected Driver: " + AUTOLOADED));
	assertTrue(enabled(main, "Get Driver Info"));

	Ui.menu(main, "Driver", "Get Driver Info");
	assertTrue(out(main).contains("Driver Name: " + AUTOLOADED + "\n"));
    }

    @Test
    public void acceptsURLOfTheRegisteredDriver() {
	JDBCMainWin main = Ui.mainWindow();
	register(main, EMBEDDED);
	Ui.menu(main, "Driver", "Accepts URL...");
	Ui.answer("Get Database URL", "jdbc:derby:memory:mwAccepts");
	// The registered Derby driver accepts its own in-memory URL form.
	assertTrue(out(main).contains("acceptsURL(\"jdbc:derby:memory:mwAccepts\") Results: true"));
    }

    @Test
    public void setLogStreamWritesTheDriverLog() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	// The log file lives in the rule's temporary folder.
	File log = new File(tmp.getRoot(), "driver.log");
	try {
	    Ui.menu(main, "Driver", "Set Log Stream...");
	    Ui.answer("Set Log Stream", log.getPath());
	    assertTrue(out(main).contains("setLogStream(ps) Succeeded."));
	    // DriverManager.println writes to the stream set through the menu, so the marker must
	    // reach the file; the finally block clears the log writer, which DriverManager shares
	    // across the JVM.
	    DriverManager.println("mwLogMark");
	    assertTrue(new String(Files.readAllBytes(log.toPath())).contains("mwLogMark"));
	} finally {
	    DriverManager.setLogWriter(null);
	}
    }

    @Test
    public void connectIsClosedByTheCheck() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	Ui.menu(main, "Connection", "Connect...");
	Window w = Ui.window("Connect");
	// create=true in the URL makes Derby create the in-memory database when connecting.
	Ui.type(Ui.find(w, TextField.class, 0), "jdbc:derby:memory:mwConnect;create=true");
	Ui.press(w, "Connect");
	assertConnectedAndClosed(main, "getConnection()", "mwConnect");
    }

    @Test
    public void connectWithPropertiesIsClosedByTheCheck() throws Exception {
	JDBCMainWin main = Ui.mainWindow();
	Ui.menu(main, "Connection", "Connect with Properties...");
	Window w = Ui.window("Connect with Properties");
	TextField url = Ui.find(w, TextField.class, 0);
	TextArea props = Ui.find(w, TextArea.class, 0);

	// the driver lists the properties it takes for a URL
	Ui.type(url, "jdbc:derby:");
	// Get Property Info asks the driver for the properties of this URL and writes them into the
	// text area as name=value lines, such as create=false.
	Ui.press(w, "Get Property Info");
	assertTrue(out(main).contains("getPropertyInfo() Succeeded."));
	assertTrue(props.getText(), props.getText().contains("create=false\n"));

	Ui.type(url, "jdbc:derby:memory:mwProps");
	// The same text area supplies the properties for connecting, so create=true creates the
	// database named in the URL.
	Ui.type(props, "create=true\n");
	Ui.press(w, "Connect");
	assertConnectedAndClosed(main, "getConnection()", "mwProps");
    }

    @Test
    public void connectToDataSourceIsClosedByTheCheck() throws Exception {
	File dir = tmp.newFolder();
	// Binds a Derby data source under the name mwds in a file-system naming context kept in a
	// temporary folder; the dialog's three fields then give the same factory, provider URL and
	// name to look it up.
	String factory = "com.sun.jndi.fscontext.RefFSContextFactory";
	Hashtable<String, String> env = new Hashtable<String, String>();
	env.put(Context.INITIAL_CONTEXT_FACTORY, factory);
	env.put(Context.PROVIDER_URL, "file:" + dir);
	EmbeddedDataSource ds = new EmbeddedDataSource();
	ds.setDatabaseName("memory:mwDataSource");
	// With createDatabase set to create, the first connection through the data source creates the
	// in-memory database.
	ds.setCreateDatabase("create");
	new InitialContext(env).bind("mwds", ds);

	JDBCMainWin main = Ui.mainWindow();
	Ui.menu(main, "Connection", "Connect to DataSource...");
	Window w = Ui.window("Connect to DataSource");
	Ui.type(Ui.find(w, TextField.class, 0), factory);
	Ui.type(Ui.find(w, TextField.class, 1), "file:" + dir);
	Ui.type(Ui.find(w, TextField.class, 2), "mwds");
	Ui.press(w, "Connect");
	assertConnectedAndClosed(main, "ds.getConnection()", "mwDataSource");
    }

    @Test
    public void configFileArgumentSetsTheConnectDialog() throws Exception {
	File cfg = tmp.newFile("main.cfg");
	Files.write(cfg.toPath(), ("Drivers=" + EMBEDDED + "\n"
	    + "DefaultDatabase=jdbc:derby:memory:mwDefault\n"
	    + "Databases=jdbc:derby:memory:mwA,jdbc:derby:memory:mwB\n").getBytes());
	// The argument names the config file by URL; main builds the window on the event thread, and
	// the test finds it by its title.
	Ui.onEdt(() -> JDBCMainWin.main(new String[] { "file://" + cfg.getPath() }));
	JDBCMainWin main = (JDBCMainWin) Ui.window("JDBC Driver and Connection Manager");

	Ui.menu(main, "Connection", "Connect...");
	Window w = Ui.window("Connect");
	TextField url = Ui.find(w, TextField.class, 0);
	// The Connect dialog starts with DefaultDatabase, and picking an entry of Databases copies it
	// into the URL field.
	assertEquals("jdbc:derby:memory:mwDefault", url.getText());
	Ui.choose(Ui.find(w, Choice.class, 0), "jdbc:derby:memory:mwB");
	assertEquals("jdbc:derby:memory:mwB", url.getText());

	// a connection's copy of the config loads a file over the built-in defaults too
	JDBCConfig copy = new JDBCConfig(main.config);
	copy.loadConfigFile("file://" + cfg.getPath());
	assertEquals("jdbc:derby:memory:mwDefault", copy.getString("DefaultDatabase"));
	// ResultRows is absent from the file, so 100 is a value the load left in place.
	assertEquals(100, copy.getInteger("ResultRows"));
    }
}
