/*
 * Builds the main window of a JDBC tool and routes its menu commands. The constructor creates the
 * two text panes and the connection list and hands the panes to a shared JDBCGlobal. JDBCDriver
 * and JDBCConnectionMgr are then built on that same global, so all three work with the same panes.
 * action sends each Driver item to JDBCDriver and each Connection item to JDBCConnectionMgr,
 * except the log stream item, which opens a prompt here. As an Observer, the window gets the
 * prompt's answer through update; any other notice makes it recompute which driver items are
 * enabled from the driver's current state.
 */
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.Observable;
import java.util.Observer;

/**
* JDBCMainWin is the main window: the connection list,
* the output and code panes, and the Driver and Connection menus.
*/

public class JDBCMainWin extends Frame implements Observer {

    /**
     * Supplies the colours, fonts and Show settings read by buildWindow and setLogStream.
     */
    JDBCConfig config;
    JDBCGlobal global;
    NFHistoryText outputText;
    NFHistoryText codeText;
    List connectionList;
    JDBCDriver driver;
    JDBCConnectionMgr connMgr;

    private static final String TITLE = "JDBC Driver and Connection Manager";
    private static final String LOGSTREAM = "Set Log Stream";

    /**
     * The latest log stream prompt. update compares a notice's argument with it, so a notice from
     * an older prompt, replaced by a later setLogStream call, is ignored.
     */
    private NFSimpleTextEntry ste = null;

    private MenuItem registerItem = new MenuItem("Register Driver...");
    private MenuItem deregisterItem = new MenuItem("Deregister Driver...");
    private MenuItem selectItem = new MenuItem("Select Driver...");
    private MenuItem getDriversItem = new MenuItem("Get Drivers");
    private MenuItem acceptsURLItem = new MenuItem("Accepts URL...");
    private MenuItem driverInfoItem = new MenuItem("Get Driver Info");
    private MenuItem loginTimeoutItem = new MenuItem("Set Login Timeout...");
    private MenuItem logStreamItem = new MenuItem("Set Log Stream...");

    private MenuItem connectItem = new MenuItem("Connect...");
    private MenuItem connectPropsItem = new MenuItem("Connect with Properties...");
    private MenuItem connectDSItem = new MenuItem("Connect to DataSource...");
    private MenuItem showConnItem = new MenuItem("Show Connection");
    private MenuItem closeConnItem = new MenuItem("Close Connection");


    /**
    * main - load the config file named on the command line, if any,
    * and open the main window.
    */

    public static void main(String[] args) {
	// Without an argument, the window is built from the config as constructed, with no file
	// loaded.
	JDBCConfig config = new JDBCConfig();
	if (args.length > 0)
	    config.loadConfigFile(JDBCGlobal.getFileURL(null, args[0]));
	JDBCMainWin win = new JDBCMainWin(config);
	// pack sizes the window to the preferred sizes of its panes before it is shown.
	win.pack();
	win.show();
    }


    /**
    * Constructor.
    */

    public JDBCMainWin(JDBCConfig config) {
	super(TITLE);
	this.config = config;

	outputText = new NFHistoryText(TextArea.SCROLLBARS_VERTICAL_ONLY, 10, 80);
	outputText.setLabel("Output", Label.LEFT);
	codeText = new NFHistoryText(TextArea.SCROLLBARS_VERTICAL_ONLY, 10, 80);
	codeText.setLabel("JDBC Code", Label.LEFT);
	connectionList = new List(4, false);

	// global must exist before driver and connMgr, which both receive it; they also receive this
	// window.
	global = new JDBCGlobal(config, outputText, codeText);
	driver = new JDBCDriver(this, outputText, codeText, global);
	connMgr = new JDBCConnectionMgr(this, connectionList, global);

	// The menus and layout need the components built above, and setDriverItems needs driver, so
	// these three calls come last.
	buildMenus();
	buildWindow();
	setDriverItems();
    }


    private void buildMenus() {
	MenuBar menuBar = new MenuBar();

	Menu driverMenu = new Menu("Driver");
	driverMenu.add(registerItem);
	driverMenu.add(deregisterItem);
	driverMenu.add(selectItem);
	driverMenu.add(getDriversItem);
	driverMenu.add(acceptsURLItem);
	driverMenu.add(driverInfoItem);
	driverMenu.add(loginTimeoutItem);
	driverMenu.add(logStreamItem);
	menuBar.add(driverMenu);

	Menu connMenu = new Menu("Connection");
	connMenu.add(connectItem);
	connMenu.add(connectPropsItem);
	connMenu.add(connectDSItem);
	connMenu.add(showConnItem);
	connMenu.add(closeConnItem);
	menuBar.add(connMenu);

	setMenuBar(menuBar);
    }


    private void buildWindow() {
	setLayout(new BorderLayout());
	setBackground(config.getColor("Background"));
	setForeground(config.getColor("Foreground"));

	outputText.setColors(config.getColor("Background"),
			     config.getColor("Foreground"),
			     config.getColor("TextBackground"),
			     config.getColor("TextColor"));
	outputText.setFonts(config.getFont("TextFont"),
			    config.getFont("ButtonFont"),
			    config.getFont("LabelFont"));
	codeText.setColors(config.getColor("Background"),
			   config.getColor("Foreground"),
			   config.getColor("TextBackground"),
			   config.getColor("TextColor"));
	codeText.setFonts(config.getFont("TextFont"),
			  config.getFont("ButtonFont"),
			  config.getFont("LabelFont"));
	connectionList.setBackground(config.getColor("TextBackground"));
	connectionList.setForeground(config.getColor("TextColor"));
	connectionList.setFont(config.getFont("TextFont"));

	// A region is filled only when its setting is exactly "YES". A pane left out is still built
	// and was still handed to JDBCGlobal above.
	if (config.getString("ShowConnectionList").equals("YES")) {
	    Panel listPanel = new Panel();
	    Label listLabel = new Label("Connections", Label.LEFT);
	    listLabel.setFont(config.getFont("LabelFont"));
	    listPanel.setLayout(new BorderLayout());
	    listPanel.add("North", listLabel);
	    listPanel.add("Center", connectionList);
	    add("North", listPanel);
	}
	if (config.getString("ShowOutputText").equals("YES"))
	    add("Center", outputText);
	if (config.getString("ShowCodeText").equals("YES"))
	    add("South", codeText);
    }


    /**
    * setDriverItems - enable the items that need a registered
    * or a selected driver.
    */

    private void setDriverItems() {
	// Only these four items depend on driver state; the others stay enabled. Each call recomputes
	// all four from scratch.
	boolean registered = driver.areDriversRegistered();
	boolean selected = (driver.getSelectedDriver() != null);
	deregisterItem.enable(registered);
	selectItem.enable(registered);
	acceptsURLItem.enable(selected);
	driverInfoItem.enable(selected);
    }


    /**
    * setLogStream - ask for the log file name.
    */

    private void setLogStream() {
	// The window is both parent and observer, and the dialog is non-modal, so the answer arrives
	// later through update, not as a return value here.
	ste = new NFSimpleTextEntry(this, this, LOGSTREAM,
				    "Please supply a log file name:", "",
				    "OK", "Cancel", null);
	ste.setColors(config.getColor("Background"),
		      config.getColor("Foreground"),
		      config.getColor("TextBackground"),
		      config.getColor("TextColor"));
	ste.setFonts(config.getFont("TextFont"),
		     config.getFont("ButtonFont"),
		     config.getFont("LabelFont"));
	ste.show();
    }


    /**
    * update - handle the log stream prompt and the
    * notices of JDBCDriver.
    */

    public void update(Observable o, Object arg) {

	// Prompt notices come from an NFWindowCB; every other Observable is taken as a driver notice.
	if (o.getClass().getName().equals("NFWindowCB")) {
	    // which == 2 means the dialog was cancelled
	    if (arg == ste && ste.getWhich() == 1)
		JDBCDriver.setLogStream(ste.getValue(), global);
	    return;
	}

	// a driver was registered, deregistered or selected
	setDriverItems();
    }


    public boolean action(Event e, Object arg) {

	if (e.target == registerItem) {
	    driver.registerDriver();
	} else if (e.target == deregisterItem) {
	    driver.deregisterDriver();
	} else if (e.target == selectItem) {
	    driver.selectDriver();
	} else if (e.target == getDriversItem) {
	    driver.getDrivers();
	} else if (e.target == acceptsURLItem) {
	    driver.acceptsURL();
	} else if (e.target == driverInfoItem) {
	    driver.getDriverInfo();
	} else if (e.target == loginTimeoutItem) {
	    driver.setLoginTimeout();
	} else if (e.target == logStreamItem) {
	    setLogStream();
	} else if (e.target == connectItem) {
	    connMgr.doDBConnect();
	} else if (e.target == connectPropsItem) {
	    connMgr.doDBConnectWithProperties();
	} else if (e.target == connectDSItem) {
	    connMgr.doDBConnectDataSource();
	} else if (e.target == showConnItem) {
	    // getSelectedIndex gives -1 when no connection row is selected, and that value is passed
	    // on as it is.
	    connMgr.show(connectionList.getSelectedIndex());
	} else if (e.target == closeConnItem) {
	    connMgr.closeConnection(connectionList.getSelectedIndex());
	} else {
	    // False marks the event as not handled here, so AWT's default handling continues.
	    return false;
	}
	return true;
    }


    public boolean handleEvent(Event e) {
	// closing the main window ends the program
	if (e.id == Event.WINDOW_DESTROY) {
	    // System.exit ends the whole program at once, not just this window.
	    System.exit(0);
	}
	return super.handleEvent(e);
    }
}
