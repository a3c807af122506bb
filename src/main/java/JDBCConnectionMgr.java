/*
 * Opens JDBC connections from three kinds of request: a URL with user and password, a URL with a
 * property set, or a data source looked up through JNDI. Each connection gets its own window.
 * Selection dialogs report back through update, which dispatches to the matching doDBConnect
 * variant. Each variant connects, checks the connection with a stored-call handshake, shows
 * warnings, then builds a window with its own copied config and global object, whose logs are
 * joined to the shared output and code panes. Open windows are kept in a vector whose indices
 * match the visible connection list, and each static connect or lookup step also writes equivalent
 * sample code to the code pane.
 */
import com.ddtek.jdbc.extensions.ExtEmbeddedConnection;

import java.awt.Frame;
import java.awt.List;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class JDBCConnectionMgr implements Observer {

    private List connectionList = null;
    private NFHistoryText outputText = null;
    private NFHistoryText codeText = null;
    private NFSimpleTextEntry ste = null;
    private Frame parent = null;
    /**
     * Holds one window per entry of connectionList, at the same index. The doDBConnect variants
     * add to both and closeConnection removes from both, so n means the same connection in each.
     */
    private Vector connections = new Vector();
    private JDBCConfig config = null;

    private JDBCGlobal global = null;

    private DBSelect 		dbselect = null;
    private DBSelectProps 	dbselectprops = null;
    private DBSelectDataSource	dbselectds = null;

    /**
     * Source of the random challenge that ddtc sends in each handshake.
     */
    private Random prng = new Random();

    /**
     * Only ever incremented, so label numbers are not reused after a close. It is read before the
     * increment as the color index and after it as the label number.
     */
    private int connectionCount = 0;

    public JDBCConnectionMgr(Frame parent, 
                             List connectionList,
                             JDBCGlobal global) {
	this.parent = parent;
	this.outputText = global.getOutputText();
	this.codeText = global.getCodeText();
	this.connectionList = connectionList;
	this.global = global;

        // The shared config is never changed here; each new window gets its own copy made from it.
        config = global.getConfig();
    }

    public void joinLogFiles(NFHistoryText outputText, NFHistoryText codeText) {
	Enumeration e =	connections.elements();
	while (e.hasMoreElements()) {
	    // Passes the given panes to every window still held in connections; closed windows have
	    // been removed and are skipped.
	    JDBCConnectionWin jcw = (JDBCConnectionWin) e.nextElement();
	    jcw.joinLogFiles(outputText,codeText);
	}
    }

    /**
     * n is a position in connections, which shifts down after closeConnection removes an earlier
     * entry. An out-of-range n only prints a message.
     */
    public void show(int n) {
	try {
	    JDBCConnectionWin jcw = 
		(JDBCConnectionWin) connections.elementAt(n);

	    jcw.toFront();
	    jcw.show();
	}
	catch (Exception e) {
	    System.out.println("Attempted to show connection that does not exist!");
	}
    }

    public void closeConnection(int n) {

	try {

	    JDBCConnectionWin jcw =
		(JDBCConnectionWin) connections.elementAt(n);

	    // Closes the JDBC connection before the window is cleaned up and hidden. The same index is
	    // then removed from both the vector and the list so that they stay aligned.
	    JDBCConnection.closeConnection(jcw.getConnection(), global);

	    jcw.cleanup();
	    jcw.hide();

	    connections.removeElementAt(n);

	    connectionList.delItem(n);

	} catch(Exception e) {
	    System.out.println("Attempted to show connection that does not exist!");
	}
    }

    /**
     *  This is the callback from the connection windows
     */
    public void  update(Observable o, Object arg) {

	// Special case to handle the close connection
	if (o == null && arg instanceof Integer) {
	    // The argument plus one is matched as a label prefix. An argument of 2 looks for "3:",
	    // which a label starting "13:" does not match. Only the first matching item gets the
	    // closed marker.
	    int i = ((Integer) arg).intValue();
	    i++;
	    String item = new String(i + ":");

	    int max = connectionList.countItems();
	    for (int j = 0; j < max; j++) {
		if (connectionList.getItem(j).startsWith(item)) {
		    String newitem = (connectionList.getItem(j) + " --- CLOSED");
		    connectionList.replaceItem(newitem, j);
		    break;
		}
	    }

	    return;
	}

	// Only accept events from NFWindowCB objects
	if (!(o.getClass().getName().equals("NFWindowCB"))) return;


	// Handle getConnection() requests
	if (arg.getClass().getName().equals("DBSelect")) {
	    
	    // Dispatch compares exact class names without a package, so a subclass of one of the
	    // dialog types would not be handled.
	    DBSelect ob = (DBSelect) arg;
	    doDBConnect(ob.getDBURL(), ob.getUserName(), ob.getPassword());
	}
	else
	if (arg.getClass().getName().equals("DBSelectProps")) {
	    DBSelectProps ob = (DBSelectProps) arg;
	    doDBConnectWithProperties(ob.getDBURL(), ob.getProperties());
	}
	else
	if (arg.getClass().getName().equals("DBSelectDataSource")) {
	    DBSelectDataSource ob = (DBSelectDataSource) arg;
	    doDBConnectDataSource(ob.getContextFactory(), ob.getUrlProvider(),
				  ob.getDataSourceName(),
				  ob.getUserName(),ob.getPassword());
	}
    }

    private boolean ddtc(Connection con) {

	boolean rv = true;

	try {
	    // Verify connection
	    CallableStatement ddtc_stmt = null;

	    // The call sends a random long as parameter 1 and reads parameter 1 back after execution.
	    ddtc_stmt = con.prepareCall("--!ddtc!\n{call ddtc(?)}");

	    long n = prng.nextLong();
	    ddtc_stmt.setLong(1,n);

	    ddtc_stmt.execute();

	    long nback = ddtc_stmt.getLong(1);

	    // The reply must equal the sent value XORed with a fixed constant, then divided by 3 with
	    // long division. A mismatch, or any exception during the call, fails the check.
	    if ((n ^ 0x1b69b4be052fab1L) / 3 != nback)
		rv = false;
	}
	catch (Exception e) {
	    rv = false;
	}

	// A failed check closes the connection here, so callers just return without building a window.
	if (!rv) {
	    JDBCConnection.closeConnection(con, global);
	}

	return rv;
    }

    public void doDBConnect() {

	// One dialog of each kind is created lazily, then reused and reshown on later calls.
	if (dbselect != null) {
	    dbselect.show();
	    return;
	}


	dbselect =  new DBSelect(global, this);
	dbselect.show();

    }

    public void doDBConnect(String url, String user, String pass) {

	// Create new connection

	Connection con = getConnection(url, user, pass, global);

	if (con == null) return;

	// Verification runs before any window state changes, so a rejected connection leaves
	// connectionCount, the list and the vector untouched.
	if (!ddtc(con)) return;
	
        // Show any accumulated warnings from the connection
        JDBCConnection.showWarnings(con, global);

	// New Connection object is ready

	try {

	    // Create a copy of the config object
	    JDBCConfig config_copy = new JDBCConfig(config);

	    // Create a copy of the global object
	    // - each connection window needs its own global object for history

	    config_copy.setConnectionColor(connectionCount);

	    // The color was chosen from connectionCount before the increment below. So the first
	    // connection gets color index 0 and the label "1: " plus its URL. The third gets index 2
	    // and a label starting "3: ", followed by the user in parentheses when one was given.
	    JDBCGlobal global_copy = new JDBCGlobal(config_copy);

	    String userstring = url;

	    userstring = ++connectionCount + ": " + userstring;

	    if (user != null && user.length() > 0)
		userstring += " (" + user + ")";

	    JDBCConnectionWin jcw =
		new JDBCConnectionWin("Connection " + userstring, con, global_copy);
	    // The window gets the post-increment number, the same one that starts its list label.
	    jcw.setObserver(this, connectionCount);

	    // Join the existing outputText and codeText
	    // to get a common history list
	    jcw.joinLogFiles(outputText, codeText);

	    // Save references to the new window
	    connections.addElement(jcw);
	    // Added to the vector and the list together, after the window was built, so an exception
	    // above leaves neither changed.
	    connectionList.addItem(userstring);
	}
	catch (Exception e) {

            String ret = "Problems with connection: " + e + "\n";

	    outputText.appendText(ret);
	}
    }

    public void doDBConnectWithProperties() {
	if (dbselectprops != null) {
	    dbselectprops.show();
	    return;
	} 
	dbselectprops = new DBSelectProps(global, this);
	dbselectprops.show();
    }

    public void doDBConnectWithProperties(String url, Properties props) {
	// Create new connection

	Connection con = getConnection(url, props, global);

	if (con == null) return;

	if (!ddtc(con)) return;
	
        // Show any accumulated warnings from the connection
        JDBCConnection.showWarnings(con, global); 

	// New Connection object is ready

	try {
	    // Create a copy of the config object
	    JDBCConfig config_copy = new JDBCConfig(config);

	    // Create a copy of the global object
	    // - each connection window needs its own global object for history

	    config_copy.setConnectionColor(connectionCount);

	    JDBCGlobal global_copy = new JDBCGlobal(config_copy);

	    // Property-based labels end with "(props)" and never show a user name.
	    String userstring = url + " (props)";

	    userstring = ++connectionCount + ": " + userstring;

	    JDBCConnectionWin jcw =
		new JDBCConnectionWin("Connection " + userstring, con, global_copy);
	    jcw.setObserver(this, connectionCount);

	    // Join the existing outputText and codeText
	    // to get a common history list
	    jcw.joinLogFiles(outputText, codeText);

	    // Save references to the new window
	    connections.addElement(jcw);
	    connectionList.addItem(userstring);
	}
	catch (Exception e) {
            String ret = "Problems with connection: " + e + "\n";
	    outputText.appendText(ret);
	}
    }

    public void doDBConnectDataSource() {
	if (dbselectds != null) {
	    dbselectds.show();
	    return;
	} 

	dbselectds = new DBSelectDataSource(global, this);
	dbselectds.show();
    }

    public void doDBConnectDataSource(String contextFactory, String urlProvider, 
				      String dataSource, String user, String pass) {
	// Create new connection


	Properties props = new Properties();
	// These are the standard JNDI environment keys for the initial context factory and the
	// provider URL. Properties is a Hashtable, so a null factory or URL throws here, outside any
	// catch.
	props.put("java.naming.factory.initial", contextFactory);
	props.put("java.naming.provider.url", urlProvider);

	DataSource ds = getDataSource(props, dataSource, global);

	// A failed lookup has already been reported by getDataSource, so this just stops.
	if (ds == null) return;

	Connection con = getConnection(ds, user, pass, global);

	if (con == null) return;

	if (!ddtc(con)) return;
	
        // Show any accumulated warnings from the connection
        JDBCConnection.showWarnings(con, global); 

	// New Connection object is ready

	try {
	    // Create a copy of the config object
	    JDBCConfig config_copy = new JDBCConfig(config);

	    // Create a copy of the global object
	    // - each connection window needs its own global object for history

	    config_copy.setConnectionColor(connectionCount);

	    JDBCGlobal global_copy = new JDBCGlobal(config_copy);

	    // Data source labels show only the looked-up name, with no user.
	    String userstring = ++connectionCount + ": " + dataSource;

	    JDBCConnectionWin jcw =
		new JDBCConnectionWin("Connection " + userstring, con, global_copy);
	    jcw.setObserver(this, connectionCount);

	    // Join the existing outputText and codeText
	    // to get a common history list
	    jcw.joinLogFiles(outputText, codeText);

	    // Save references to the new window
	    connections.addElement(jcw);
	    connectionList.addItem(userstring);
	}
	catch (Exception e) {
            String ret = "Problems with connection: " + e + "\n";
	    outputText.appendText(ret);
	}
    }



    public static Connection getConnection(String url, String user, String pass, JDBCGlobal global) {

	// The sample code is written before connecting, so it appears even when the attempt fails. The
	// URL is inserted verbatim into the Java string literal.
	String codestr = 
	    "// GET CONNECTION\n" + 
	    "Connection con;\n" +
	    "try{\n" +
	    "    con = DriverManager.getConnection(\"" + url + "\",userName,password);\n" +
	    "}catch(Exception e){\n" +
	    "    System.out.println(e);\n}\n\n";

	global.writeCode(codestr);

	Connection con = null;

	try{

	    // A null or empty user selects the URL-only overload, so a password given without a user
	    // is not passed.
	    if (user != null && user.length() > 0)
		con = DriverManager.getConnection(url,user,pass);
	    else
		con = DriverManager.getConnection(url);

	    if (con == null)  {
		global.getOutputText().appendText("getConnection() Failed: Unable to connect to " + url + "\n");
	    }
	    else {
	    	// setOemId runs before success is reported, so its SQLException goes through the same
	    	// catches as a failed connect.
	    	setOemId(con, global);
		global.doSuccess("getConnection()");
	    }
	}catch(SQLException e) {
	    global.doFailure("getConnection()", e);
	}catch(Exception e) {
	    global.doGeneralFailure("getConnection()", e);
	}catch(Error t) {
	    global.doGeneralError("getConnection()", t);
	}
	// Null on any failure, an Error included.
	return con;
    }

    public static Connection getConnection(String url, Properties props, JDBCGlobal global) {

	String codestr = 
	    "// GET CONNECTION\n" + 
	    "Connection con;\n" +
	    "try{\n" +
	    "    con = DriverManager.getConnection(\"" + url + "\", props);\n" +
	    "}catch(Exception e){\n" +
	    "    System.out.println(e);\n}\n\n";

	global.writeCode(codestr);

	Connection con = null;

	try{

	    // Any credentials must already be in props; nothing is added to them here.
	    con = DriverManager.getConnection(url,props);

	    if (con == null)  {
		global.getOutputText().appendText("getConnection() Failed: Unable to connect to " + url + "\n");
	    }
	    else {
	    	setOemId(con, global);
		global.doSuccess("getConnection()");
	    }
	}catch(SQLException e) {
	    global.doFailure("getConnection()", e);
	}catch(Exception e) {
	    global.doGeneralFailure("getConnection()", e);
	}catch(Error t) {
	    global.doGeneralError("getConnection()", t);
	}
	return con;
    }

    public static Connection getConnection(DataSource ds, String user, String pass, JDBCGlobal global) {

	String codestr = 
	    "// GET CONNECTION\n" + 
	    "Connection con;\n" +
	    "try{\n" +
	    "    con = ds.getConnection(ds);\n" +
	    "}catch(Exception e){\n" +
	    "    System.out.println(e);\n}\n\n";

	global.writeCode(codestr);

	Connection con = null;

	try{

	    // user and pass are passed as given, even when null or empty, unlike the URL overload,
	    // which switches on an empty user.
	    con = ds.getConnection(user, pass);

	    if (con == null)  {
		global.getOutputText().appendText("ds.getConnection() Failed: Unable to connect\n");
	    }
	    else {
	    	setOemId(con, global);
		global.doSuccess("ds.getConnection()");
	    }
	}catch(SQLException e) {
	    global.doFailure("ds.getConnection()", e);
	}catch(Exception e) {
	    global.doGeneralFailure("ds.getConnection()", e);
	}catch(Error t) {
	    global.doGeneralError("ds.getConnection()", t);
	}
	return con;
    }

    public static DataSource getDataSource(Properties props, String dsstr, JDBCGlobal global) {

	String codestr =
	    "// GET DATASOURCE\n" +
	    "DataSource ds;\n" +
	    "try{\n" +
	    "    Context ctx = new InitialContext();\n" +
	    "    ds = (DataSource)ds.lookup(\"" + dsstr + "\");\n" +
	    "}catch(Exception e){\n" +
	    "    System.out.println(e);\n}\n\n";

	global.writeCode(codestr);
	
	DataSource ds = null;
	Context ctx = null;

	try {
	    // props supplies the JNDI environment. If the context cannot be built, that is reported
	    // and the method returns null before any lookup.
	    ctx = new InitialContext(props);
	}
	catch (Exception e) {
	    global.doGeneralFailure("new InitialContext(env)", e);
	    return null;
	} 

	try{

	    // A bound object that is not a DataSource fails the cast and is reported like a lookup
	    // failure; either way ds stays null.
	    ds = (DataSource) ctx.lookup(dsstr);

	}catch(Exception e){
	    global.doGeneralFailure("(DataSource)ctx.lookup()", e);
	}catch(Throwable t) {
	}

	// Errors reach the Throwable catch and are not reported, so null can come back with no
	// message.
	return ds;
    }

    /*****************************************************************
     *
     *  Unlock an embedded connection with the OEM password
     *  that is present in the configuration file.
     */
    private static void setOemId(Connection c, JDBCGlobal global) throws SQLException {

	// With no OEM_PASSWORD key, or for a connection that is not the imported embedded-connection
	// type, nothing happens, so other drivers pass through unchanged.
	JDBCConfig config = global.getConfig();
	String password = config.getString("OEM_PASSWORD");

	if (password != null) {
	    if(c instanceof ExtEmbeddedConnection) {
		// The unlock result is only printed; a false result does not stop the connection from
		// being used.
		boolean ret = ((ExtEmbeddedConnection)c).unlock(password);
		global.doOutput("unlock returned: " + (ret ? "true\n" : "false\n"));
	    }
	}
    }
}
