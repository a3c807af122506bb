/*
 * Shows one open connection in a frame. A top row holds choices for the result set type and
 * concurrency, an output pane and a code pane sit below, and the menu bar has Connection,
 * Statement and Results menus. The constructor points the JDBCGlobal it is given at this window's
 * panes, so every report made through that global lands here. action() routes each menu pick by
 * the menu the item sits in, runs the call on the connection, the current JDBCStatement or the
 * current JDBCResults, then refreshes which items are enabled. update() takes the SQL typed into
 * the prepare prompts and the status strings about results, swapping the current statement or
 * results as they change.
 */
import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Observable;
import java.util.Observer;

/**
 * The window of one connection. Its menus reach the connection, the current statement and the
 * current result set; it writes to its own output and code panes, which joinLogFiles joins to the
 * main window's panes.
 */
public class JDBCConnectionWin extends Frame implements Observer {

    private Connection		con = null;
    private JDBCGlobal		global = null;
    private JDBCConfig		config = null;
    /**
     * Set by setObserver. When Close Connection is picked, it is told the list index of this
     * window.
     */
    private Observer		observer = null;
    /**
     * Counts from 1, because Close Connection reports number - 1.
     */
    private int			number = 0;

    NFHistoryText		outputText = null;
    NFHistoryText		codeText = null;
    /**
     * The statement made last and the results it returned last; each replaces the one before.
     */
    JDBCStatement		statement = null;
    JDBCResults			results = null;
    /**
     * Read each time a statement is created or prepared, so a change applies to the next statement
     * only.
     */
    Choice			rsType = new Choice();
    Choice			rsConcurrency = new Choice();

    private JDBCSavepoints	savepoints = null;
    /**
     * Created the first time Set Savepoint... is picked and reused on later picks.
     */
    private SetSavepointsPanel	savepointsPanel = null;

    private Color		panelBG;
    private Color		panelFG;
    private Color		textBG;
    private Color		textFG;

    private Menu		connectionMenu = new Menu("Connection");
    private Menu		statementMenu = new Menu("Statement");
    private Menu		resultsMenu = new Menu("Results");
    /**
     * Its checked state mirrors the connection's auto-commit setting, which is read in the
     * constructor and written on each toggle.
     */
    private CheckboxMenuItem	autoCommitItem = new CheckboxMenuItem("Auto Commit");
    /**
     * Kept as fields so enableMenus can switch them by statement type after it has enabled or
     * disabled the whole Statement menu.
     */
    private MenuItem		setParametersItem = new MenuItem("Set Parameters...");
    private MenuItem		outParametersItem = new MenuItem("Get OUT Parameters...");
    private MenuItem		parameterMetaDataItem = new MenuItem("Parameter Meta Data");
    private MenuItem		wasNullItem = new MenuItem("Was Null");

    /**
     * These titles route the replies of the SQL prompts in update().
     */
    private static String	PREPARESTMT = "Prepare Statement";
    private static String	PREPARECALL = "Prepare Call";

    public JDBCConnectionWin(String title, Connection con, JDBCGlobal global) {

	super(title);
	this.con = con;
	this.global = global;
	config = global.getConfig();

	// HighlightBorder set to YES puts the connection colour behind the window, and HighlightText
	// set to YES uses it for the text.
	if (config.getString("HighlightBorder").equals("YES"))
	    panelBG = config.getColor("ConnectionColor");
	else
	    panelBG = config.getColor("Background");
	panelFG = config.getColor("Foreground");

	if (config.getString("HighlightText").equals("YES"))
	    textFG = config.getColor("ConnectionColor");
	else
	    textFG = config.getColor("TextColor");
	textBG = config.getColor("TextBackground");

	Font textFont = config.getFont("TextFont");
	Font buttonFont = config.getFont("ButtonFont");
	Font labelFont = config.getFont("LabelFont");

	// The global copy is built without panes; every report on this connection goes to these.
	outputText = new NFHistoryText(1, 8, 70);
	outputText.setLabel("Output", 0);
	outputText.setColors(panelBG, panelFG, textBG, textFG);
	outputText.setFonts(textFont, buttonFont, labelFont);
	codeText = new NFHistoryText(1, 8, 70);
	codeText.setLabel("JDBC Code", 0);
	codeText.setColors(panelBG, panelFG, textBG, textFG);
	codeText.setFonts(textFont, buttonFont, labelFont);
	// From here on, reports made through global go to this window's panes. This must come before
	// anything below that reports through global, such as a failing getAutoCommit.
	global.setOutputText(outputText);
	global.setCodeText(codeText);

	savepoints = new JDBCSavepoints(con, global);

	// The item order matches the ResultSet constants picked in getResultSetType() and
	// getConcurrency().
	rsType.addItem("Forward Only");
	rsType.addItem("Scroll Insensitive");
	rsType.addItem("Scroll Sensitive");
	rsType.setFont(textFont);
	rsConcurrency.addItem("Read Only");
	rsConcurrency.addItem("Updatable");
	rsConcurrency.setFont(textFont);

	Panel choicePanel = new Panel();
	choicePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
	Label typeLabel = new Label("Result Set Type:", Label.RIGHT);
	typeLabel.setFont(labelFont);
	choicePanel.add(typeLabel);
	choicePanel.add(rsType);
	Label concurrencyLabel = new Label("Concurrency:", Label.RIGHT);
	concurrencyLabel.setFont(labelFont);
	choicePanel.add(concurrencyLabel);
	choicePanel.add(rsConcurrency);

	Panel textPanel = new Panel();
	textPanel.setLayout(new GridLayout(2, 1, 5, 5));
	textPanel.add(outputText);
	textPanel.add(codeText);

	setBackground(panelBG);
	setForeground(panelFG);
	setLayout(new BorderLayout());
	add("North", choicePanel);
	add("Center", textPanel);

	// enableMenus walks the items of these menus, so the menus are built before it runs.
	buildMenus();

	try {
	    // If reading the setting fails, the failure is reported and the item stays unchecked.
	    autoCommitItem.setState(con.getAutoCommit());
	} catch (SQLException e) {
	    global.doFailure("getAutoCommit()", e);
	}

	// With no statement or results yet, this disables every item of the Statement and Results
	// menus.
	enableMenus();

	// pack sizes the frame to its panels, and the window is visible as soon as it is constructed.
	pack();
	show();
    }

    private void buildMenus() {

	MenuBar mb = new MenuBar();

	// These labels are the strings that connectionAction, statementAction and resultsAction
	// compare against, so renaming an item means changing the matching branch too.
	connectionMenu.add(new MenuItem("Create Statement"));
	connectionMenu.add(new MenuItem("Prepare Statement..."));
	connectionMenu.add(new MenuItem("Prepare Call..."));
	connectionMenu.addSeparator();
	connectionMenu.add(autoCommitItem);
	connectionMenu.add(new MenuItem("Commit"));
	connectionMenu.add(new MenuItem("Rollback"));
	connectionMenu.add(new MenuItem("Set Savepoint..."));
	connectionMenu.addSeparator();
	connectionMenu.add(new MenuItem("Get Warnings"));
	connectionMenu.addSeparator();
	connectionMenu.add(new MenuItem("Close Connection"));
	mb.add(connectionMenu);

	statementMenu.add(new MenuItem("Execute Query"));
	statementMenu.add(new MenuItem("Execute"));
	statementMenu.add(new MenuItem("Execute Update"));
	statementMenu.addSeparator();
	statementMenu.add(new MenuItem("Add Batch"));
	statementMenu.add(new MenuItem("Execute Batch"));
	statementMenu.add(new MenuItem("Clear Batch"));
	statementMenu.addSeparator();
	statementMenu.add(new MenuItem("Get More Results"));
	statementMenu.add(new MenuItem("Get Update Count"));
	statementMenu.add(new MenuItem("Properties..."));
	statementMenu.addSeparator();
	statementMenu.add(setParametersItem);
	statementMenu.add(outParametersItem);
	statementMenu.add(parameterMetaDataItem);
	statementMenu.add(wasNullItem);
	statementMenu.addSeparator();
	statementMenu.add(new MenuItem("Show Warnings"));
	statementMenu.add(new MenuItem("Clear Warnings"));
	statementMenu.addSeparator();
	statementMenu.add(new MenuItem("Cancel"));
	statementMenu.add(new MenuItem("Close"));
	mb.add(statementMenu);

	resultsMenu.add(new MenuItem("Show All Results"));
	resultsMenu.add(new MenuItem("Inspect Results..."));
	resultsMenu.add(new MenuItem("Scroll Results..."));
	resultsMenu.add(new MenuItem("Properties..."));
	resultsMenu.addSeparator();
	resultsMenu.add(new MenuItem("Get Column Count"));
	resultsMenu.add(new MenuItem("Get Column Meta Data..."));
	resultsMenu.add(new MenuItem("Find Column..."));
	resultsMenu.add(new MenuItem("Was Null"));
	resultsMenu.addSeparator();
	resultsMenu.add(new MenuItem("Get Warnings"));
	resultsMenu.add(new MenuItem("Clear Warnings"));
	resultsMenu.addSeparator();
	resultsMenu.add(new MenuItem("Close"));
	mb.add(resultsMenu);

	setMenuBar(mb);
    }

    /**
     * The Statement menu works while there is a statement and the Results menu while there are
     * results; some Statement items only for the statement types that have them.
     */
    private void enableMenus() {

	int type = -1;
	if (statement != null)
	    type = statement.getType();

	// The whole-menu pass comes first so the type-specific settings after it are not overwritten.
	// For example, a statement that is neither prepared nor callable leaves Set Parameters
	// disabled.
	for (int i = 0; i < statementMenu.getItemCount(); i++)
	    statementMenu.getItem(i).enable(statement != null);
	setParametersItem.enable(type == JDBCStatement.PREPARED_STMT ||
				 type == JDBCStatement.CALLABLE_STMT);
	// hasOUT() is evaluated only after the callable type test passes. Get OUT Parameters is
	// therefore enabled just for callable statements that report OUT parameters.
	outParametersItem.enable(type == JDBCStatement.CALLABLE_STMT && statement.hasOUT());
	parameterMetaDataItem.enable(type == JDBCStatement.PREPARED_STMT ||
				     type == JDBCStatement.CALLABLE_STMT);
	// This is the Statement menu's Was Null. The Results menu has its own item with the same
	// label, which follows whether results exist.
	wasNullItem.enable(type == JDBCStatement.CALLABLE_STMT);

	for (int i = 0; i < resultsMenu.getItemCount(); i++)
	    resultsMenu.getItem(i).enable(results != null);
    }

    public void setObserver(Observer o, int number) {
	observer = o;
	this.number = number;
    }

    /**
     * From now on, text written in this window also goes to the given panes.
     */
    public void joinLogFiles(NFHistoryText outputText, NFHistoryText codeText) {
	this.outputText.join(outputText);
	this.codeText.join(codeText);
    }

    public Connection getConnection() {
	return con;
    }

    /**
     * Hides the dialogs of the statement and of its results.
     */
    public void cleanup() {
	if (statement != null)
	    statement.cleanup();
	if (results != null)
	    results.cleanup();
    }

    private int getResultSetType() {
	// Indexes 1 and 2 follow the item order. Index 0, or -1 when nothing is selected, gives
	// forward-only.
	switch (rsType.getSelectedIndex()) {
	case 1:
	    return ResultSet.TYPE_SCROLL_INSENSITIVE;
	case 2:
	    return ResultSet.TYPE_SCROLL_SENSITIVE;
	default:
	    return ResultSet.TYPE_FORWARD_ONLY;
	}
    }

    private int getConcurrency() {
	// Index 1 is Updatable, and any other index gives read-only.
	if (rsConcurrency.getSelectedIndex() == 1)
	    return ResultSet.CONCUR_UPDATABLE;
	return ResultSet.CONCUR_READ_ONLY;
    }

    /**
     * A new statement replaces the current one, whose dialogs are hidden.
     */
    private void setStatement(JDBCStatement newStatement) {
	if (statement != null)
	    statement.cleanup();
	statement = newStatement;
    }

    private void getSQLFromUser(String title) {
	// The title becomes the key that update() uses to tell a Prepare Statement reply from a
	// Prepare Call reply.
	NFSimpleTextEntry ste = new NFSimpleTextEntry(this, this, title, "Enter SQL:", "", "OK", "Cancel", null);
	ste.setColors(panelBG, panelFG, textBG, textFG);
	ste.setFonts(config.getFont("TextFont"), config.getFont("ButtonFont"),
		     config.getFont("LabelFont"));
	ste.show();
    }

    private void connectionAction(String label) {

	if (label.equals("Create Statement")) {
	    Statement stmt = JDBCConnection.createStatement(con, getResultSetType(),
							    getConcurrency(), global);
	    // On failure the helper has already reported the error and returned null, so the current
	    // statement stays in place.
	    if (stmt != null)
		setStatement(new JDBCStatement(this, stmt, global));
	}
	else if (label.equals("Prepare Statement...")) {
	    getSQLFromUser(PREPARESTMT);
	}
	else if (label.equals("Prepare Call...")) {
	    getSQLFromUser(PREPARECALL);
	}
	else if (label.equals("Commit")) {
	    JDBCConnection.commit(con, global);
	}
	else if (label.equals("Rollback")) {
	    JDBCConnection.rollback(con, global);
	}
	else if (label.equals("Set Savepoint...")) {
	    if (savepointsPanel == null)
		savepointsPanel = new SetSavepointsPanel(global, savepoints);
	    savepointsPanel.show();
	}
	else if (label.equals("Get Warnings")) {
	    JDBCConnection.showWarnings(con, global);
	}
	else if (label.equals("Close Connection")) {
	    JDBCConnection.closeConnection(con, global);
	    // The manager takes the 0-based index of this connection's list entry.
	    observer.update(null, new Integer(number - 1));
	    // cleanup hides the dialogs of the statement and the results, then the window is hidden
	    // rather than disposed.
	    cleanup();
	    hide();
	}
    }

    private void statementAction(String label) {

	// Reached only while a statement exists, because enableMenus disables every Statement item
	// otherwise.
	if (label.equals("Execute Query"))
	    statement.executeQuery();
	else if (label.equals("Execute"))
	    statement.executeSQL();
	else if (label.equals("Execute Update"))
	    statement.executeUpdate();
	else if (label.equals("Add Batch"))
	    statement.addBatch();
	else if (label.equals("Execute Batch"))
	    statement.executeBatch();
	else if (label.equals("Clear Batch"))
	    statement.clearBatch();
	else if (label.equals("Get More Results"))
	    statement.getMoreResults();
	else if (label.equals("Get Update Count"))
	    statement.getUpdateCount();
	else if (label.equals("Properties..."))
	    statement.properties();
	else if (label.equals("Set Parameters...")) {
	    // The parameter dialog depends on the statement kind, and other kinds do nothing here.
	    if (statement.getType() == JDBCStatement.PREPARED_STMT)
		statement.prepStmtParameters();
	    else if (statement.getType() == JDBCStatement.CALLABLE_STMT)
		statement.callStmtParameters();
	}
	else if (label.equals("Get OUT Parameters..."))
	    statement.callResultsParameters();
	else if (label.equals("Parameter Meta Data"))
	    statement.showParameterMetaData();
	else if (label.equals("Was Null"))
	    statement.wasNull();
	else if (label.equals("Show Warnings"))
	    statement.showWarnings();
	else if (label.equals("Clear Warnings"))
	    statement.clearWarnings();
	else if (label.equals("Cancel"))
	    statement.cancel();
	else if (label.equals("Close"))
	    statement.close();
    }

    private void resultsAction(String label) {

	// Reached only while results exist, because enableMenus disables every Results item otherwise.
	if (label.equals("Show All Results"))
	    results.showAllResults();
	else if (label.equals("Inspect Results..."))
	    results.inspectResults();
	else if (label.equals("Scroll Results..."))
	    results.scrollResults();
	else if (label.equals("Properties..."))
	    results.properties();
	else if (label.equals("Get Column Count"))
	    results.getColumnCount();
	else if (label.equals("Get Column Meta Data..."))
	    results.getColumnMetaData();
	else if (label.equals("Find Column..."))
	    results.findColumn();
	else if (label.equals("Was Null"))
	    results.wasNull();
	else if (label.equals("Get Warnings"))
	    results.getWarnings();
	else if (label.equals("Clear Warnings"))
	    results.clearWarnings();
	else if (label.equals("Close"))
	    results.close();
    }

    public boolean action(Event e, Object arg) {

	// Tested before the MenuItem dispatch, because the checkbox is itself a MenuItem in the
	// Connection menu. getState() already holds the state after the click.
	if (e.target == autoCommitItem) {
	    JDBCConnection.setAutoCommit(con, autoCommitItem.getState(), global);
	    return true;
	}

	// Returning false leaves events that are not menu picks to other handlers.
	if (!(e.target instanceof MenuItem))
	    return false;

	// Labels repeat across menus, so the menu an item sits in decides what it does.
	MenuItem item = (MenuItem) e.target;
	if (item.getParent() == connectionMenu)
	    connectionAction(item.getLabel());
	else if (item.getParent() == statementMenu)
	    statementAction(item.getLabel());
	else if (item.getParent() == resultsMenu)
	    resultsAction(item.getLabel());
	else
	    return false;

	// Any pick may add or drop a statement or results, so the enabled items are refreshed after
	// every one.
	enableMenus();
	return true;
    }

    /**
     * The close box only hides the window; the connection stays open.
     */
    public boolean handleEvent(Event e) {
	if (e.id == Event.WINDOW_DESTROY) {
	    hide();
	    return true;
	}
	// Other events get Frame's default handling, which in this event model passes menu picks on to
	// action().
	return super.handleEvent(e);
    }

    /**
     * Replies of the SQL prompts come through an NFWindowCB; the statement reports whether its
     * last execution left results.
     */
    public void update(Observable o, Object arg) {

	if (o.getClass().getName().equals("NFWindowCB")) {
	    // A prompt reply is acted on only for OK. A reply with any other title changes nothing
	    // except refreshing the menus.
	    if (arg.getClass().getName().equals("NFSimpleTextEntry")) {
		NFSimpleTextEntry lste = (NFSimpleTextEntry) arg;
		// 2 is Cancel.
		if (lste.getWhich() != 1)
		    return;
		if (lste.getTitle().equals(PREPARESTMT)) {
		    // The type and concurrency choices are read now, when the SQL is submitted, not when
		    // the prompt was opened.
		    PreparedStatement prepstmt =
			JDBCConnection.prepareStatement(con, lste.getValue(), getResultSetType(),
							getConcurrency(), global);
		    if (prepstmt != null)
			setStatement(new JDBCStatement(this, prepstmt, global));
		}
		else if (lste.getTitle().equals(PREPARECALL)) {
		    CallableStatement callstmt =
			JDBCConnection.prepareCall(con, lste.getValue(), getResultSetType(),
						   getConcurrency(), global);
		    if (callstmt != null)
			setStatement(new JDBCStatement(this, callstmt, global));
		}
		enableMenus();
	    }
	    return;
	}

	// Any observable other than an NFWindowCB sends a status string, which is compared with
	// equals.
	if (arg.equals("GOTRESULTS")) {
	    // The old results' dialogs are hidden before the new results replace them.
	    if (results != null)
		results.cleanup();
	    // statement.getResults() is read at the moment the notice arrives, so it wraps the result
	    // set of the execution that sent it.
	    results = new JDBCResults(this, statement.getResults(), global);
	}
	else if (arg.equals("GOTUPDATE") || arg.equals("NOMORERESULTS")) {
	    if (results != null)
		results.cleanup();
	    // An update count or the end of the results leaves nothing to browse, so the enableMenus
	    // call below disables the Results menu.
	    results = null;
	}
	enableMenus();
    }
}
