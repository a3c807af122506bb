import java.applet.Applet;
import java.io.File;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.StringTokenizer;

/**
* JDBCGlobal stores global data for the app.
* It also contains global methods.
*/

public class JDBCGlobal {

    private JDBCConfig		config = null;
    private JDBCGlobal		global = null;
    private NFHistoryText 	outputText   = null;
    private NFHistoryText 	codeText     = null;
    private StringBuffer	sb	     = new StringBuffer();
    private static final boolean DEBUG   = false;
    private static String hostID = null;


    /**
    * Constructor.
    */

    public JDBCGlobal(JDBCConfig config, NFHistoryText outputText, 
		      NFHistoryText codeText)
    {
	this.config = config;
	this.outputText = outputText;
	this.codeText = codeText;
    }


    /**
    * Constructor.
    */

    public JDBCGlobal(JDBCConfig config)
    {
	this.config = config;
	// Built this way, the output and code panes stay null until setOutputText() and setCodeText()
	// are called. Until then, every output method and writeCode() throws NullPointerException.
	outputText = null;
	codeText = null;
    }


    /**************************************************************
    *
    * GETTERS/SETTERS - GETTERS AND SETTERS
    *
    ***************************************************************/


    // GETCONFIG - RETURN THE CONFIGURE OBJECT

    public JDBCConfig getConfig(){
	return config;
    }


    // SETCONFIG - SET THE CONFIG OBJECT

    public void setConfig(JDBCConfig config){
	this.config = config;
    }


    // SETOUTPUTTEXT - SET THE SCROLLING OUTPUT WINDOW

    public void setOutputText(NFHistoryText outputText){
	this.outputText = outputText;
    }


    // SETCODETEXT - SET THE CODE WINDOW

    public void setCodeText(NFHistoryText codeText){
	this.codeText = codeText;
    }


    // GETOUTPUTTEXT - RETURN THE OUTPUT WINDOW

    public NFHistoryText getOutputText(){
	return outputText;
    }


    // GETCODETEXT - RETURN THE CODE WINDOW

    public NFHistoryText getCodeText(){
	return codeText;
    }


    /**************************************************************
    *
    * TEXT METHODS - SIZEFIELD, DOOUTPUT, DOSUCCESS,
    * DOFAILURE, WRITECODE
    *
    ***************************************************************/

    /**
    * sizeField(field, padChar, rightJustified, size)
    * This method pads a string with the given padChar (right or left)
    * so the string is equal to the specified size.
    */

    public String sizeField(String field, char padChar, 
			    boolean left, int size){
	int count = field.length();
	StringBuffer result = null;
	int i, pad;
	if (count == size) return field;
	result = new StringBuffer(size);
	// For example, sizeField("42", '0', true, 5) gives "00042", and with left false it gives
	// "42000". When the field is longer than size, pad is negative, neither loop runs and the
	// field comes back unchanged, never truncated.
	pad = size - count;
	if (left){
	    for (i=0; i<pad; i++){
		result.append(padChar);
	    }
	    result.append(field);
	} else {
	    result.append(field);
	    for (i=0; i<pad; i++){
		result.append(padChar);
	    }
	}
	return result.toString();
    }


    /**
    * doOutput - append text to the scrolling output 
    * section of the main dialog.
    */

    public void doOutput(String message){
	outputText.appendText(message);
    }


    /**
    * doSuccess - output success code and associated method
    */

    public void doSuccess(String method)
    {
	outputText.appendText(method + " Succeeded.\n");
    }
    

    /**
    * doResults - output method results
    */

    public void doResults(String method, String results)
    {
	outputText.appendText(method + " Results: " + results + "\n");
    }

    
    /**
    * doFailure - output failed and the associated method  
    * This supports chained exceptions.
    */
    public synchronized void doFailure(String method, SQLException ex)
    {                                   	
	// The shared buffer is reset on entry. doFailure and doWarnings are synchronized because both
	// reuse it, and concurrent calls would otherwise interleave their text.
	sb.setLength(0);
	while (ex != null) {
	    sb.append(method + " Failed: \n");
	    sb.append("\tMessage: " + ex.getMessage() + "\n" +
		      "\tVendor: " + ex.getErrorCode() + "\n" +
		      "\tState:  " + ex.getSQLState() + "\n");
	    try {

		// BatchUpdateException may be missing with older
		// drivers, so guard against NoClassDefFoundError.

		if (ex instanceof BatchUpdateException) {
		    sb.append("\tUpdateCounts");
		    int [] updateCounts = 
    			((BatchUpdateException)ex).getUpdateCounts();
		    // A BatchUpdateException may carry no counts array; that case is printed as NULL.
		    if (updateCounts == null) 
			sb.append(": NULL\n");
	    	    else {
			sb.append("\n\t------------\n");
			for (int i=0; i < updateCounts.length; i++) 
			    sb.append("\t" + updateCounts[i] + "\n");
	            }
	        }
	    } catch (NoClassDefFoundError e) {
	    }
	    // The whole chain is walked, with one block per SQLException. A null ex adds nothing but
	    // still appends an empty string to the output pane.
	    ex = ex.getNextException();
	}
        outputText.appendText(sb.toString());
    }

    
    /**
    * doWarnings - output the warnings and the associated method  
    * This supports getting warnings for warnings.
    */
    public synchronized void doWarnings(String method, SQLWarning warning)
    {                                   	
	sb.setLength(0);
	sb.append(method + "\n");
	while(warning != null){
	    sb.append("\tWarning: " + warning + "\n");
	    warning = warning.getNextWarning();
	}
        outputText.appendText(sb.toString());
    }


    /**
    * doGeneralFailure - output failed and the 
    * associated method for Exceptions
    */

    public synchronized void doGeneralFailure(String method, 
					      Exception e)
    {
        outputText.appendText(method + 
			      " Failed: \n\t" + e + "\n");
    }


    /**
    * doGeneralError - output failed and the 
    * associated method for Errors
    */

    public synchronized void doGeneralError(String method, 
					    Error e)
    {
        outputText.appendText(method + 
			      " Failed: \n\t" + e + "\n");
    }


    /**
    * writeCode - write code to the codeText window.
    */

    public void writeCode(String code)
    {
        codeText.appendText(code);
    }


    /**
    * getFileURL() - returns the URL for the file
    * specified by fileName. If running as an
    * applet the file is located relative to the applet
    * codebase URL. If running as an application
    * (null is passed as applet) the class path is searched.
    */

    public static String getFileURL(Applet app, String fileName){

	// get file url

    	String fileURL = null;
	String sp = System.getProperty("file.separator");
	String host = "";

	if (app == null){

	    // check if filename has been specified as a URL.

	    if (fileName.startsWith("file:///")){

		// file is stored as a URL
		return fileName;
	    }

	    // resolve what class path the file is in

	    Object fileObj = null;
	    String path = System.getProperty("java.class.path");
	    String ps = System.getProperty("path.separator");
    
	    // look for file in class path

	    StringTokenizer st = new StringTokenizer(path, ps);
	    // If no entry holds a readable file, the URL built from the last entry is returned anyway.
	    // If the class path yields no entries, null is returned.
	    while (path!=null && st.hasMoreTokens()){
		host = st.nextToken();
		// For example, class path "lib:classes" with separator "/" and fileName "app.cfg" tries
		// lib/app.cfg, then classes/app.cfg.
		fileURL = host + sp + fileName;
		try {
		    File f = new File(fileURL);
		    fileURL = "file:///" + f.getAbsolutePath();
		    if (f.canRead()){
			return fileURL;
		    }
		} catch (Exception e){
		}
	    }

	    // test failed: return url

	    return fileURL;
	} else {

	    // applet
	    // get base url for the page as a external url

	    fileURL = app.getCodeBase().toExternalForm();
		
	    // append filename to the end of the base to create a URL

	    // The code base is a URL that ends in "/", so the name follows it directly.
	    fileURL = fileURL + fileName;
	    // No existence check is made here; the name is simply appended to the code base.
	    return fileURL;
	}
    }
}
