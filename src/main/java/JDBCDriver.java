import java.awt.Frame;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

/**
* JDBCDriver deals with the basic operations
* for JDBC drivers.
*/

public class JDBCDriver extends Observable implements Observer {

private NFHistoryText outputText = null;
private NFHistoryText codeText = null;
private NFSimpleTextEntry ste = null;
private Frame parent = null;
private NFPickList pl = null;
private Driver driver = null;
private Enumeration driverList = null;
private JDBCConfig config = null;
private JDBCGlobal global = null;
private NFPickList driverPickList = null;


    /**
     * These titles double as the keys update() uses to route a dialog's reply.
     */
    public static final String GETDBURL = "Get Database URL";
    public static final String GETLOGINTIME = "Get Login Timeout";


    /**
    * Constructor.
    */

    public JDBCDriver(Frame parent, NFHistoryText outputText, 
                      NFHistoryText codeText, JDBCGlobal global)
    {
	this.parent = parent;
	this.outputText = outputText;
	this.codeText = codeText;
	// The parent frame must also implement Observer, or this cast throws ClassCastException. Every
	// registration, deregistration and selection notifies it, with this object as the argument.
	addObserver((Observer)parent);
	this.config = global.getConfig();
	this.global = global;
    }


    /**
    * areDriversRegistered() - determine if any JDBC drivers
    * have been registered using DriverManager.registerDriver().
    */

    public boolean areDriversRegistered(){
	// DriverManager is asked afresh on each call, so drivers registered or removed since the last
	// call are reflected.
	driverList = DriverManager.getDrivers();
	return driverList.hasMoreElements();
    }


    /**
    * Returns the currently selected JDBC driver.
    */

    public Driver getSelectedDriver(){
	// This is null until a driver has been registered or selected, and again after a registration
	// that failed.
	return driver;
    }


    /**
    * registerDriver() - allow user to specify
    * JDBC driver class name.
    */

    public void registerDriver(){
	// The reply arrives later through update(), which routes it by this title. The entry is
	// prefilled with the configured DefaultDriver.
	ste = new NFSimpleTextEntry(parent, this, "Get Driver URL", 
				  "Please supply a Driver URL:", 
				  config.getString("DefaultDriver"),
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
    * registerDriver(String) - register a JDBC driver.
    */

    public void registerDriver(String driverUrl){

	// register the driver

	driver = registerDriver(driverUrl, global);

	// enumerate drivers and list them

	driverList = DriverManager.getDrivers();
	// notifyObservers() does nothing unless setChanged() has been called first.
	setChanged();
	notifyObservers(this);
	clearChanged();

    }


    /**
    * deregisterDriver() - allow user to select
    * driver to deregister.
    */

    public void deregisterDriver(){
	Enumeration en = DriverManager.getDrivers();
	Driver d;
	int drivers = 0;
	// The pick list is created once and reused by both listing methods, so clear() must run before
	// names are added, or entries from the previous listing would remain.
	if (driverPickList == null){
	    driverPickList = new NFPickList(this);
	}
	driverPickList.clear();
	while(en.hasMoreElements()) {
	    d = (Driver)en.nextElement();
	    driverPickList.addItem(d.getClass().getName());
	    drivers++;
	}
	// With no drivers there is nothing to pick, so no dialog is shown and only a message is
	// written.
	if (drivers == 0){
	    outputText.appendText("No Drivers Have Been Registered!\n");
	    return;
	}
	driverPickList.setTitle("Deregister Driver");
	driverPickList.selectionEditable(false);
	driverPickList.setColors(config.getColor("Background"),
		      		 config.getColor("Foreground"),
	    	      		 config.getColor("TextBackground"),
		      		 config.getColor("TextColor"));
	driverPickList.setFonts(config.getFont("TextFont"), 
		     		config.getFont("ButtonFont"),
		     		config.getFont("LabelFont"));
	driverPickList.show();
    }


    /**
    * deregisterDriver(String) - deregister a JDBC driver.
    */

    public void deregisterDriver(String driverName){

        // deregister the driver

        driver = deregisterDriver(driverName, global);

        // enumerate drivers and list them

        driverList = DriverManager.getDrivers();
        setChanged();
        notifyObservers(this);
        clearChanged();

    }


    /**
    * selectDriver() - select a registered driver.
    */

    public void selectDriver(){
	Enumeration en = DriverManager.getDrivers();
	Driver d;
	int drivers = 0;
	if (driverPickList == null){
	    driverPickList = new NFPickList(this);
	}
	driverPickList.clear();
	while(en.hasMoreElements()) {
	    d = (Driver)en.nextElement();
	    driverPickList.addItem(d.getClass().getName());
	    drivers++;
	}
	if (drivers == 0){
	    outputText.appendText("No Drivers Have Been Registered!\n");
	    return;
	}
	driverPickList.setTitle("Select Driver URL");
	driverPickList.selectionEditable(false);
	driverPickList.setColors(config.getColor("Background"),
		      		 config.getColor("Foreground"),
	    	      		 config.getColor("TextBackground"),
		      		 config.getColor("TextColor"));
	driverPickList.setFonts(config.getFont("TextFont"), 
		     		config.getFont("ButtonFont"),
		     		config.getFont("LabelFont"));
	driverPickList.setSelectionLabel("Selected Driver");
	driverPickList.show();
    }


    /**
    * selectDriver(String) - select a registered driver.
    */

    public void selectDriver(String driverName) {

	// select the driver 

	try {
	    driver = selectDriver(driverName, global);
	    outputText.appendText("Selected Driver: " + driverName);

	} catch (Exception e) {
	    outputText.appendText("Driver \""+ driverName + 
				  "\" not valid: " + e + "\n");
	    return;
	}

	// Observers hear about a selection only when the static call returned without throwing; the
	// early return above skips this.
	setChanged();
	notifyObservers(this);
	clearChanged();

    }


    /**
    * update - handle updates from the 
    * simple text entry dialog and the driver pick list
    */

    public void update(Observable o, Object arg){

	// Replies are matched by identity, so only the most recently created text entry dialog is
	// recognised. Each prompt method replaces ste, and a reply from an older dialog falls through
	// unhandled.
	if (arg==ste){

	    String title = ste.getTitle();
	    int which = ste.getWhich();
	    String value = ste.getValue();

	    // which == 2 means the dialog was cancelled

	    if (title.equals("Get Driver URL")){
	        if (which == 2) return;
	        registerDriver(value);
	    }

	    // execute acceptsURL()

	    if (title.equals(GETDBURL)){
	        if (which == 2) return;
		acceptsURL(value);
	    }


	    // execute setLoginTimeout()

	    if (title.equals(GETLOGINTIME)){
	        if (which == 2) return;
		// The reply is parsed as whole seconds; text that is not an integer is reported.
		try {
		    setLoginTimeout(Integer.parseInt(value));
		} catch (NumberFormatException e) {
		    global.doGeneralFailure("setLoginTimeout()", e);
		}
	    }

	}

	// One pick list serves both selection and deregistration. The title set just before it is
	// shown decides which action receives the chosen name.
	if (arg==driverPickList){
	    String title = driverPickList.getTitle();
	    String value = driverPickList.getValue();
	    if (title.equals("Select Driver URL")){
		driverPickList.hide();
		selectDriver(value);
	    }
	    if (title.equals("Deregister Driver")){
		driverPickList.hide();
		deregisterDriver(value);
	    }
	}
    }


    /**
    * acceptsURL() - does driver accept the URL.
    */

    public void acceptsURL(){

	// ask for the URL

	ste = new NFSimpleTextEntry(parent, this, GETDBURL, 
				  "Please supply a Database URL:", "",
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
    * setLoginTimeout() - set the login timeout for the driver.
    */

    public void setLoginTimeout(){

	// ask for timeout

	ste = new NFSimpleTextEntry(parent, this, GETLOGINTIME, 
				  "Please specify the login timeout (seconds):", "",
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
    * acceptsURL(String) - determine if a driver can handle
    * the URL.
    */

    public void acceptsURL(String url){

	// Uses the selected driver. When none has been selected, the resulting NullPointerException is
	// reported through doGeneralFailure and false is returned.
	acceptsURL(driver, url, global);

    }


    /**
    * setLoginTimeout(int).
    */

    public void setLoginTimeout(int value){

	setLoginTimeout(value, global);

    }


    /**
    * getDriverInfo() - get basic information about the driver.
    */

    public void getDriverInfo(){

	// With no selected driver, the NullPointerException is caught and reported as "Get Driver Info
	// Failed".
	getDriverInfo(driver, global);

    }


    /**
    * getDrivers() - print an enumeration of the drivers.
    */

   public void getDrivers(){

	getDrivers(global);

    }


    /*************************************************************/
    /*                     STATIC METHODS                        */
    /*************************************************************/


    /**
    * registerDriver - register a driver.
    */
  
    public static Driver registerDriver(String driverUrl, 
    					JDBCGlobal global) {

        // write JDBC code to the code text area

	global.writeCode("// REGISTER DRIVER\n" +
		  "try {\n" +
                  "    Driver d = (Driver)Class.forName(\"" + driverUrl +
		  "\").newInstance();\n" +
		  "} catch (Exception e) {\n" +
		  "    System.out.println(e);\n" +
		  "}\n\n");


	/**********************************************************
	* REGISTER DRIVER - REGISTER A DATABASE DRIVER
	**********************************************************/

        Driver driver = null;

        // The generated snippet is already in the code pane, even when the call below fails, and
        // it is only shown, never run. An Error, such as a missing class definition, is reported
        // too. In every failure case null is returned.
        try {
            try {

	        // Instantiating the class relies on the JDBC convention that a driver class registers
	        // itself with DriverManager when it is loaded. The returned instance becomes the
	        // selected driver.
	        driver = (Driver) Class.forName(driverUrl).newInstance();
	        global.doSuccess("registerDriver()");
	
            } catch (Exception e) {

               global.doGeneralFailure("registerDriver()", e);

            }
        } catch(Error t) {
            global.doGeneralError("registerDriver()", t);
        }
        return driver;
    }


    /**
    * deregisterDriver - deregister a driver.
    */

    public static Driver deregisterDriver(String driverName, 
    					  JDBCGlobal global) {


	// write JDBC code to the code text area

	global.writeCode(
		  "// DEREGISTER DRIVER\n" +
		  "try {\n" +
		  "    while (en.hasMoreElements()){\n" +
		  "        d = (Driver)en.nextElement();\n" +
	          "        if (d.getClass().getName().equals(value))\n" +
		  "            DriverManager.deregisterDriver(d);\n" +
		  "    }\n" +
		  "} catch (Exception e) {\n" +
		  "    System.out.println(e);\n" +
		  "}\n\n");


	/**********************************************************
	* DEREGISTER DRIVER - DEREGISTER A DATABASE DRIVER
	**********************************************************/

        Driver driver = null;
        Enumeration drivers = DriverManager.getDrivers();

        try {
            try {

	        // Every registered driver whose class name matches is deregistered, so two instances
	        // of the same class both go; the loop does not stop at the first match. No driver is
	        // returned, so none stays selected, as after a failed registration.
	        while (drivers.hasMoreElements()) {
		    Driver d = (Driver)drivers.nextElement();
		    if (d.getClass().getName().equals(driverName)) 
		        DriverManager.deregisterDriver(d);
	        }
	        global.doSuccess("deregisterDriver()");
	
            } catch (SQLException e) {
               global.doFailure("deregisterDriver()", e);

            } catch (Exception e) {
               global.doGeneralFailure("deregisterDriver()", e);

            }
        } catch(Throwable t) {
            // any other failure is ignored
        }
        return driver;
    }


    /**
    * selectDriver - select a driver.
    * FIX - should check driver versions if the same.
    * In other words we should be able to select a driver by
    * name and version.
    */

    public static Driver selectDriver(String driverName, JDBCGlobal global) {


	// write JDBC code to the code text area

	global.writeCode(
 		  "// SELECT DRIVER\n" +
		  "try {\n" +
		  "    while (en.hasMoreElements()){\n" +
		  "        d = (Driver)en.nextElement();\n" +
	          "        if (d.getClass().getName().equals(value)){\n" +
		  "            return d;\n" + 
	  	  "        }\n" +
		  "    }\n" +
		  "} catch (Exception e) {\n" +
		  "    System.out.println(e);\n" +
		  "}\n\n");


	/**********************************************************
	* SELECT DRIVER - SELECT A DATABASE DRIVER
	**********************************************************/

        Driver driver = null;
        Enumeration drivers = DriverManager.getDrivers();

        try {
            try {

	        // The first driver whose class name matches wins; with none, null is returned.
	        while (drivers.hasMoreElements()) {
		    Driver d = (Driver)drivers.nextElement();
		    if (d.getClass().getName().equals(driverName)) {
		        driver = d;
		        global.doSuccess("Select Driver");
		        break;
		    }
	        }
	
            } catch (Exception e) {

               global.doGeneralFailure("deregisterDriver()", e);

            }
        } catch(Throwable t) {
            // any other failure is ignored
        }
        return driver;
    }


    /**
    * getPropertyInfo() - return an array of DriverPropertyInfo objects.
    */

    public static DriverPropertyInfo[] getPropertyInfo(Driver driver,
						String url, 
						Properties info,
    					        JDBCGlobal global) {


	// write JDBC code to the code text area

	global.writeCode(
		  "// GET DRIVER PROPERTY INFO\n" +
		  "try {\n" +
		  "    driver.getPropertyInfo(dbURL, info);\n" +
		  "} catch (SQLException e) {\n" +
		  "    System.out.println(e);\n" +
		  "}\n\n");


	/**********************************************************
	* GET PROPERTY INFO
	**********************************************************/

        DriverPropertyInfo[] pInfo = null;

        try {
            try {

	        pInfo = driver.getPropertyInfo(url, info);
	        global.doSuccess("getPropertyInfo()");
	
            } catch (SQLException e) {
               global.doFailure("getPropertyInfo()", e);

            } catch (Exception e) {
               global.doGeneralFailure("getPropertyInfo()", e);

            }
        } catch(Throwable t) {
            // any other failure is ignored
        }

        // pInfo stays null when the call fails, so callers must handle a null array.
        return pInfo;
    }


    /**
    * getDriver() - returns the driver associated with the specified JDBC URL.
    */

    public static Driver getDriver(String url, JDBCGlobal global) {


	// write JDBC code to the code text area

	global.writeCode(
		  "// GET DRIVER FOR URL\n" +
		  "Driver d;\n" +
		  "try {\n" +
		  "    d = DriverManager.getDriver(dbURL);\n" +
		  "} catch (SQLException e) {\n" +
		  "    System.out.println(e);\n" +
		  "}\n\n");


	/**********************************************************
	* GET DRIVER
	**********************************************************/

        Driver driver = null;

        try {
            try {

	        driver = DriverManager.getDriver(url);
	        global.doSuccess("getDriver()");
	
            } catch (SQLException e) {
               global.doFailure("getDriver()", e);

            } catch (Exception e) {
               global.doGeneralFailure("getDriver()", e);

            }
        } catch(Throwable t) {
            // any other failure is ignored
        }

        // DriverManager.getDriver throws SQLException when no registered driver accepts the URL.
        // That exception is only reported, so null comes back.
        return driver;
    }


    /**
    * acceptsURL() - does the driver accept the JDBC URL?
    */

    public static boolean acceptsURL(Driver d, String url, JDBCGlobal global) {


	// write JDBC code to the code text area

	global.writeCode(
		  "// TEST URL\n" +
		  "boolean b;\n" +
		  "try {\n" +
		  "    b = d.acceptsURL(dbURL);\n" +
		  "} catch (SQLException e) {\n" +
		  "    System.out.println(e);\n" +
		  "}\n\n");


  	// handle exceptions

   	boolean b = false;

    	try {
            try {

	        b = d.acceptsURL(url);
	        global.doResults("acceptsURL(\""+url+"\")", String.valueOf(b));
	
	    } catch (SQLException e) {
               global.doFailure("acceptsURL()", e);

            } catch (Exception e) {
               global.doGeneralFailure("acceptsURL()", e);

            }
        } catch(Throwable t) {
            // any other failure is ignored
        }
	// Returns false both when the driver rejects the URL and when the check itself failed; only
	// the output pane tells the two apart.
	return b;
    }


    /**
    * getDriverInfo() - get basic information about the driver.
    */

    public static void getDriverInfo(Driver driver, JDBCGlobal global) {

	// write JDBC code to the code text area

  	global.writeCode("// GET DRIVER INFO \n" +
		    "int major; \n" +
		    "int minor; \n" +
		    "boolean compliant;\n" +
		    "String name; \n" +
		    "try { \n" +
		    "    major = d.getMajorVersion(); \n" +
		    "    minor = d.getMinorVersion(); \n" +
		    "    compliant = d.jdbcCompliant();\n" +
		    "    name = d.getClass().getName();\n" +
		    "    System.out.println(\"Driver Name: \"+name); \n" +
	            "    System.out.println(\"Driver Version: \"+" 
		    + "major+\".\"+minor); \n" +
	            "    System.out.println(\"JDBC Compliant(tm): \"+" 
		    + "compliant); \n" +
		    "} catch (Exception e) { \n" +
		    "    System.out.println(e); \n" +
		    "} \n\n");

  	NFHistoryText outputText = global.getOutputText();

	try {
	    int major = driver.getMajorVersion();
	    int minor = driver.getMinorVersion();
	    boolean compliant = driver.jdbcCompliant();
	    String name = driver.getClass().getName();
	    global.doSuccess("get<driverinfo>()");
	    outputText.appendText("Driver Name: " + name + "\n" + 
		     	      "Driver Version: " + major + "." + minor +
		     	      "\n" + "JDBC Compliant(tm): " + compliant + "\n");

        } catch (Exception e) {
	    outputText.appendText("Get Driver Info Failed:"+e);
	}
    }


    /**
    * getDrivers() - enumerate and output database drivers.
    */

    public static void getDrivers(JDBCGlobal global){

	// write JDBC code to the code text area

	global.writeCode(
		"// GET DRIVERS \n" +
		"Enumeration en;\n" +
		"Driver d;\n" +
		"int timeout;\n" +
		"StringBuffer sb = new StringBuffer();\n" +
		"try {\n" +
		"    en = DriverManager.getDrivers();\n" +
		"    while (en.hasMoreElements())\n" +
    		"    {\n" +
		"        d = (Driver)en.nextElement();\n" +
		"        sb.append(d.getClass().getName());\n" +
	 	"    }\n" +
		"    timeout = DriverManager.getLoginTimeout();\n" +
		"    System.out.println(\"getDrivers() succeeded\");\n" +
		"    System.out.println(\"Drivers: \"+sb.toString()+\n" +
		"                        \"Driver Login Timeout: "
		+"\"+timeout+ \n" +
		"                        \"(sec)\");\n\n" +
		"} catch (Exception e) {\n" +
		"    System.out.println(\"getDrivers() Failed:\"+e);\n" +
		"}\n");

	/************************************************************
	*
	* GET DRIVERS - GET AN ENUMERATION OF THE LOADED DRIVERS
	*
	************************************************************/

        NFHistoryText	outputText = global.getOutputText();	
        StringBuffer	sb = new StringBuffer();
        Enumeration	en = null;
        Driver		d = null;
	int timeout          = 0;

        try {

	    en = DriverManager.getDrivers();
	    while (en.hasMoreElements())
	    {
		d = (Driver)en.nextElement();
		// Each name ends with a newline, so the timeout line starts on its own line even when no
		// drivers are loaded.
		sb.append(d.getClass().getName()+"\n");
	    }

	    global.doSuccess("getDrivers()");
	    timeout = DriverManager.getLoginTimeout();
	    outputText.appendText("Drivers:\n" +
		        sb.toString() +
		        "Driver Login Timeout: "+timeout+ " (sec)\n");

        } catch (Exception e){
  	    outputText.appendText("getDrivers() Failed:"+e);
        }
    }


    /**
    * setLoginTimeout(int) - specify the amount of time the driver
    * should wait while attempting to connect. This is a global
    * driver set, that is it has ramifications for all subsequent
    * connections by database drivers.
    */

    public static void setLoginTimeout(int value, JDBCGlobal global) {

	// write JDBC code to the code text area

	global.writeCode("// SET LOGIN TIMEOUT\n" +
		  "int timeout;\n" +
		  "try {\n" +
		  "    DriverManager.setLoginTimeout("+value+");\n" +
		  "} catch (SQLException e) {\n" +
		  "    System.out.println(e);\n" +
		  "}\n\n");

	/*************************************************************
	*
	* SETLOGINTIMEOUT - SET THE TIMEOUT FOR DRIVER CONNECTIONS
	* This is a global DriverManager method.
	*
	*************************************************************/

        NFHistoryText	outputText = global.getOutputText();
	
        try {

	    // The timeout belongs to DriverManager rather than to the selected driver, and zero means
	    // no limit.
	    DriverManager.setLoginTimeout(value);
	    global.doSuccess("setLoginTimeout(" + value + ")");

        } catch (Exception e){
  	    outputText.appendText("setLoginTimeout() Failed: "+e);

	}
    }


    /**
    * setLogStream(String filename) - log all driver activity.
    */

    public static void setLogStream(String filename, JDBCGlobal global) {

	// write JDBC code to the code text area

	global.writeCode("// SET LOG STREAM\n" +
		  "PrintStream ps;\n" +
		  "try {\n" +
		  "    ps = new PrintStream(new FileOutputStream(filename));\n" +
		  "    DriverManager.setLogStream(ps);\n" + 
		  "} catch (Exception e) {\n" +
		  "    System.out.println(\"setLogStream() Failed: \"+e);\n" +
		  "}\n");

	/***********************************************************
	*
	* SETLOGSTREAM - SET THE PRINTSTREAM TO THE FILE
	*
	************************************************************/

        NFHistoryText	outputText = global.getOutputText();
		
	PrintStream ps;
	
        try {

	    // FileOutputStream(String) truncates an existing file, so each call starts a fresh log. A
	    // file that cannot be opened is reported, and DriverManager.setLogStream is then never
	    // called.
	    ps = new PrintStream(new FileOutputStream(filename));
	    // The stream set before is closed once replaced, so its file is not left open.
	    PrintStream old = DriverManager.getLogStream();
 	    DriverManager.setLogStream(ps);
	    if (old != null) old.close();
	    global.doSuccess("setLogStream(ps)");

        } catch (Exception e){
 	    outputText.appendText("setLogStream() Failed: "+e);	
	}

    }
}
