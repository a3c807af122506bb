import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 *  Provides the User Interface for JDBC SQL Statements.
 *
 */
public class JDBCStatement extends Observable implements Observer {

  /**
   * NULL_VALUE and EMPTY_VALUE are placeholders in the "^" property string; they stand in for a
   * null or empty cursor name so that field is never missing.
   */
  static final String          NULL_VALUE			= "null";
  static final String          EMPTY_VALUE		= "_*EMPTY*_";
  public static final int      REGULAR_STMT 		= 0;
  public static final int      PREPARED_STMT 		= 1;
  public static final int      CALLABLE_STMT 		= 2;
  private int                  stmtType    			= REGULAR_STMT;
  private Statement            stmt     			= null;
  private PreparedStatement   prepstmt 			= null;
  private CallableStatement   callstmt 			= null;
  private Frame                topLevel				= null;
  private NFHistoryText        outputText				= null;
  private NFHistoryText        codeText				= null;
  private ResultSet            results					= null;
  /**
   * updateCount keeps the convention of getUpdateCount, where -1 means there is no count to
   * report.
   */
  private int                  updateCount 			= 1;
  private int[]                updateCounts        = null;
  private JDBCConfig           config					= null;
  private JDBCGlobal           global					= null;
  private Color	               textBG		  		= null;
  private Color	               panelBG		  		= null;
  private Color	               textFG		  		= null;
  private Color	               panelFG		  		= null;
  private Font                 textFont				= null;
  private Font                 labelFont			= null;
  private Font                 buttonFont			= null;
  private PreparedStmtParameters prepStmtTrans			= null;
  private CallableStmtParameters callStmtTrans 			= null;
  private CallableResultParameters callResultsTrans			= null;
  private StatementProperties	 propsTrans			= null;
  private NFTransient          SQLTrans 			= null;
  private NFTransient          BatchStmtsTrans                  = null;
  private BatchParameters      BatchPrepParamsTrans             = null;
  private BatchParameters      BatchCallParamsTrans             = null;
  /**
   * hasOUT is set only for callable statements that returned a ResultSet or a count other than -1,
   * and it is reset to false by each no-argument execute method.
   */
  private boolean              hasOUT				= false;
  private ParameterMetaData    pmd                    = null;

  private static String        EXECUTEQUERY	 		= "Execute SQL Query";
  private static String        EXECUTESQL				= "Execute SQL";
  private static String        EXECUTEUPDATE	 		= "Execute Update";
  private static String        ADDBATCH	 	        = "Add Batch";

  
 /**
  *         Creates an instance of JDBCStatement using a JDBC Statement 
  *         Object.
  *
  * @param  Frame       topLevel - Parent Frame of this object.
  * @param  Statement           - JDBC Statemnt Object.
  *
  */
  public JDBCStatement (Frame topLevel, Statement stmt, JDBCGlobal global){
    this.topLevel = topLevel;
    this.stmt = stmt;
    this.outputText = global.getOutputText();
    this.codeText = global.getCodeText();
    this.stmtType = REGULAR_STMT;
    this.global = global;
    this.config = global.getConfig();

    this.initialize();
  }


 /**
  *         Creates an instance of JDBCStatement using a JDBC PreparedStatement 
  *         Object.
  *
  * @param  Frame       topLevel - Parent Frame of this object.
  * @param  PreparedStatement   - JDBC PreparedStatemnt Object.
  *
  */
  public JDBCStatement (Frame topLevel, PreparedStatement prepstmt, 
                        JDBCGlobal global){
    this.topLevel = topLevel;
    this.prepstmt = prepstmt;
    // stmt always refers to the same object as prepstmt or callstmt, so the generic Statement
    // operations work for every type.
    this.stmt = prepstmt;
    this.outputText = global.getOutputText();
    this.codeText = global.getCodeText();
    this.stmtType = PREPARED_STMT;
    this.global = global;
    this.config = global.getConfig();

    this.initialize();
  }


 /**
  *         Creates an instance of JDBCStatement using a JDBC CallableStatement 
  *         Object.
  *
  * @param  Frame       topLevel - Parent Frame of this object.
  * @param  CallableStatement   - JDBC CallableStatemnt Object.
  *
  */
  public JDBCStatement (Frame topLevel, CallableStatement callstmt,
                        JDBCGlobal global){
    this.topLevel = topLevel;
    this.callstmt = callstmt;
    this.outputText = global.getOutputText();
    this.codeText = global.getCodeText();
    this.stmt = callstmt;
    this.stmtType = CALLABLE_STMT;
    this.global = global;
    this.config = global.getConfig();

    this.initialize();
  }


 /**
  *         Registers the parent frame as observer and loads colors and
  *         fonts from the configuration.
  */
  public void initialize(){
    // The cast requires topLevel to implement Observer; any other Frame throws a
    // ClassCastException here.
    this.addObserver((Observer)this.topLevel);

    // The config keys must be present, because getString(...).equals is called directly and a null
    // return would throw.
    if (config.getString("HighlightBorder").equals("YES"))
      this.panelBG = config.getColor("ConnectionColor");
    else
      this.panelBG = config.getColor("Background");

    if (config.getString("HighlightText").equals("YES"))
      this.textFG = config.getColor("ConnectionColor");
    else
      this.textFG = config.getColor("TextColor");

    this.textBG = config.getColor("TextBackground");
    this.panelFG = config.getColor("Foreground");
    this.labelFont = config.getFont("LabelFont");
    this.buttonFont = config.getFont("ButtonFont");
    this.textFont = config.getFont("TextFont");
  }


 /**
  *         Update the Statement based on user input in one of the NFTransient
  *         windows.
  */
  public void update(Observable obj, Object arg) {
    if (obj.getClass().getName().equals("NFWindowCB")){
      if (arg.getClass().getName().equals("NFTransient")){
        NFTransient lnft = (NFTransient)arg;
        if (lnft.getTitle().equals(EXECUTEQUERY)){
          // Button index 2 closes the dialog, and any other button submits the text held in the
          // dialog's user data.
          if (lnft.getWhich() == 2)
            lnft.hide();
          else{
            NFHistoryText nfht = (NFHistoryText)lnft.getUserData();
            executeQuery(nfht);
          }
        }
        else if (lnft.getTitle().equals(EXECUTESQL)){
          if (lnft.getWhich() == 2)
            lnft.hide();
          else{
            NFHistoryText nfht = (NFHistoryText)lnft.getUserData();
            executeSQL(nfht);
          }
        }
        else if (lnft.getTitle().equals(EXECUTEUPDATE)){
          if (lnft.getWhich() == 2)
            lnft.hide();
          else{
            NFHistoryText nfht = (NFHistoryText)lnft.getUserData();
            executeUpdate(nfht);
          }
        }
        else if (lnft.getTitle().equals(ADDBATCH)){
          if (lnft.getWhich() == 2)
            lnft.hide();
          else{
            NFHistoryText nfht = (NFHistoryText)lnft.getUserData();
            addBatch(nfht);
          }
        }
      }
    }
  }


 /**
  *         Returns the type of JDBC Statement this object represents.
  *
  *  @param void
  *  @return  int - REGULAR_STMT, PREPARED_STMT, or CALLABLE_STMT
  *
  */
  public int getType(){
    return this.stmtType;
  }


 /**
  *         Returns whether the last execution of a CallableStatement
  *         produced results or an update count.
  *
  *  @param void
  *  @return  boolean
  *
  */
  public boolean hasOUT(){
    return this.hasOUT;
  }


  /**
   * Only plain statements prompt for SQL text; prepared and callable statements run their preset
   * SQL at once, so the null text argument is never read.
   */
  public void executeQuery(){
    hasOUT = false;
    switch (stmtType){
      case REGULAR_STMT:
        this.getSQLFromUser(EXECUTEQUERY);
       break;
      case PREPARED_STMT:
      case CALLABLE_STMT:
       this.executeQuery(null);
       break;
    }
  }


  public void executeSQL(){
    hasOUT = false;
    switch (stmtType){
      case REGULAR_STMT:
        this.getSQLFromUser(EXECUTESQL);
       break;
      case PREPARED_STMT:
      case CALLABLE_STMT:
       this.executeSQL(null);
       break;
    }
  }


  public void executeUpdate(){
    hasOUT = false;
    switch (stmtType){
      case REGULAR_STMT:
        this.getSQLFromUser(EXECUTEUPDATE);
       break;
      case PREPARED_STMT:
      case CALLABLE_STMT:
       this.executeUpdate(null);
       break;
    }
  }


  /**
   * Plain statements batch SQL text, while prepared and callable statements batch their current
   * parameter set through the BatchParameters dialog.
   */
  public void addBatch(){
    hasOUT = false;
    switch (stmtType){
      case REGULAR_STMT:
        this.getBatchStmtsFromUser(ADDBATCH);
       break;
      case PREPARED_STMT:
      case CALLABLE_STMT:
        this.getBatchParamsFromUser(ADDBATCH);
       break;
    }
  }


  public void executeBatch(){
    if (stmtType == REGULAR_STMT)
       updateCounts = executeBatch(this.stmt, this.global);
    else if (stmtType == PREPARED_STMT)
       updateCounts = executeBatch(this.prepstmt, this.global);
    else if (stmtType == CALLABLE_STMT)
       updateCounts = executeBatch(this.callstmt, this.global);

    // updateCounts is null when executeBatch failed, and in that case nothing is printed.
    if (updateCounts != null){
      String outstr = "UPDATE COUNTS\n-------------\n";
      for (int i = 0; i < updateCounts.length; i++){
        outstr = outstr + updateCounts[i] + "\n";
      }
      outputText.appendText(outstr);
    }
  }


  public void clearBatch(){
    // Every statement type clears its batch through stmt, which is the same object as prepstmt or
    // callstmt.
    clearBatch(this.stmt, this.global);
  }


  /**
   * The dialog is built once and then reused; later calls only retitle it and show it again, so
   * the typed text history carries over.
   */
  public void getSQLFromUser(String title){
    if (SQLTrans != null){
      SQLTrans.setTitle(title);
      SQLTrans.show();
    }else{
      NFHistoryText nfht;
      nfht = new NFHistoryText(1,5,50);
      nfht.setLabel("Enter SQL Here:",0);
      nfht.setColors(this.panelBG, this.panelFG, this.textBG.darker(), 
                     this.textFG);
      nfht.setFonts(this.textFont, this.buttonFont, this.labelFont);
  
      // Create an instance of NFTransient
      this.SQLTrans = new NFTransient(this, nfht);
      SQLTrans.setColors(panelBG, panelFG);
      SQLTrans.setFonts(buttonFont);
      SQLTrans.setTitle(title);
      SQLTrans.setUserData(nfht);
      SQLTrans.showCancelButton(false);
      SQLTrans.setOKString("Submit");
      SQLTrans.setApplyString("Close");
      SQLTrans.show();
    }
  }


  public void getBatchStmtsFromUser(String title){
    // This dialog follows the same build-once rule as SQLTrans, but keeps its own instance so that
    // batch text and query text do not share a history.
    if (this.BatchStmtsTrans != null){
      this.BatchStmtsTrans.setTitle(title);
      this.BatchStmtsTrans.show();
    }else{
      NFHistoryText nfht;
      nfht = new NFHistoryText(1,5,50);
      nfht.setLabel("Enter SQL Here:",0);
      nfht.setColors(this.panelBG, this.panelFG, this.textBG.darker(), 
                     this.textFG);
      nfht.setFonts(this.textFont, this.buttonFont, this.labelFont);
  
      // Create an instance of NFTransient
      this.BatchStmtsTrans = new NFTransient(this, nfht);
      this.BatchStmtsTrans.setColors(panelBG, panelFG);
      this.BatchStmtsTrans.setFonts(buttonFont);
      this.BatchStmtsTrans.setTitle(title);
      this.BatchStmtsTrans.setUserData(nfht);
      this.BatchStmtsTrans.showCancelButton(false);
      this.BatchStmtsTrans.setOKString("Add");
      this.BatchStmtsTrans.setApplyString("Close");
      this.BatchStmtsTrans.show();
    }
  }


  public void getBatchParamsFromUser(String title){
    if (this.stmtType == PREPARED_STMT){
      if (this.BatchPrepParamsTrans != null){
        this.BatchPrepParamsTrans.show();
      }else{
        this.BatchPrepParamsTrans = new BatchParameters(this.prepstmt, 
                                                        this.global);
        this.BatchPrepParamsTrans.show();
      }

    }else if (this.stmtType == CALLABLE_STMT){
      if (this.BatchCallParamsTrans != null){
        this.BatchCallParamsTrans.show();
      }else{
        this.BatchCallParamsTrans = new BatchParameters(this.callstmt, 
                                                        this.global);
        this.BatchCallParamsTrans.show();
      }
    }
  }


  public ResultSet getResults(){
    return this.results;
  }


  /**
   * nfht is used only for plain statements; the other types ignore it, which is why they may pass
   * null.
   */
  public void executeQuery(NFHistoryText nfht){
    if (stmtType == REGULAR_STMT)
      results = executeQuery(nfht.getText(), this.stmt, global);
    else if (stmtType == PREPARED_STMT)
      results = executeQuery(this.prepstmt, global);
    else if (stmtType == CALLABLE_STMT){
      results = executeQuery(this.callstmt, global);
      if (results != null)
        hasOUT = true;
    }

    // Observers are told only when a ResultSet came back; on failure the earlier results field has
    // still been overwritten with null.
    if (results != null){
      setChanged();
      notifyObservers("GOTRESULTS");
      clearChanged();
    }

  }


  /**
   * The boolean from execute decides the path: true means a ResultSet is waiting and false means
   * an update count, which may be -1 when there are no more results.
   */
  public void executeSQL(NFHistoryText nfht){
    boolean ret = false;
    if (stmtType == REGULAR_STMT){
      ret = executeSQL(nfht.getText(), this.stmt, global);
    }
    else if (stmtType == PREPARED_STMT){
      ret = executeSQL(this.prepstmt, global);
    }
    else if (stmtType == CALLABLE_STMT){
      ret = executeSQL(this.callstmt, global);
    }
    try{
      if (ret == true){
        if (stmtType == REGULAR_STMT)
          results = stmt.getResultSet();
        else if (stmtType == PREPARED_STMT)
          results = prepstmt.getResultSet();
        else if (stmtType == CALLABLE_STMT){
          results = callstmt.getResultSet();
          if (results != null)
            hasOUT = true;
        }

        setChanged();
        notifyObservers("GOTRESULTS");
        clearChanged();
      }
      else{
        if (stmtType == REGULAR_STMT)
          updateCount = stmt.getUpdateCount();
        else if (stmtType == PREPARED_STMT)
          updateCount = prepstmt.getUpdateCount();
        else if (stmtType == CALLABLE_STMT){
          updateCount = callstmt.getUpdateCount();
          if (updateCount != -1)
            hasOUT = true;
        }
        setChanged();
        notifyObservers("GOTUPDATE");
        clearChanged();
      }
    }catch(Exception e){ global.doGeneralFailure("executeSQL", e); }
  }


  public void executeUpdate(NFHistoryText nfht){
    if (stmtType == REGULAR_STMT)
      updateCount = executeUpdate(nfht.getText(), this.stmt, global);
    else if (stmtType == PREPARED_STMT)
      updateCount = executeUpdate(this.prepstmt, global);
    else if (stmtType == CALLABLE_STMT){
      updateCount = executeUpdate(this.callstmt, global);
      if (updateCount != -1)
        hasOUT = true;
    }

     // -1 is the failure value returned by the helpers, so a failed update raises no notification.
     if (updateCount != -1){
       setChanged();
       notifyObservers("GOTUPDATE");
       clearChanged();
     }
   }


  /**
   * For prepared and callable types this passes the SQL text to Statement.addBatch(String), not
   * the parameter form.
   */
  public void addBatch(NFHistoryText nfht){
    String sql = nfht.getText();

    if (stmtType == REGULAR_STMT)
      this.addBatch(sql, this.stmt, this.global);
    else if (stmtType == PREPARED_STMT)
      this.addBatch(sql, this.prepstmt, this.global);
    else if (stmtType == CALLABLE_STMT)
      this.addBatch(sql, this.callstmt, this.global);
   }


  public void getMoreResults(){
    try{
      // getMoreResults moves to the next result and closes the current ResultSet, so the results
      // field must be replaced before anyone reads it again.
      if (this.getMoreResults(stmt, global)){
        results = this.stmt.getResultSet();
        setChanged();
        notifyObservers("GOTRESULTS");
        clearChanged();
      }
      else{
        setChanged();
        notifyObservers("GOTUPDATE");
        clearChanged();
      }

    }catch(Exception e){System.out.println("getMoreResults failed: "+e);}
  }


  public void getUpdateCount(){
    this.getUpdateCount(this.stmt, this.global);
  }


 /**
  *        Opens the Statement Properties UI.
  *
  *        @param void
  *        @return void
  */
  public void properties(){
    if (this.propsTrans != null){
      this.propsTrans.show();
    }else{
      this.propsTrans = new StatementProperties(this.stmt, global);
      this.propsTrans.show();
    }
  }


 /**
  *        Opens the Prepared Statement Parameters UI.
  *
  *        @param void
  *        @return void
  */
  public void prepStmtParameters(){
    if (this.prepStmtTrans != null){
      this.prepStmtTrans.show();
    }else{
      this.prepStmtTrans = new PreparedStmtParameters(this.prepstmt, 
                                                      this.global);
      this.prepStmtTrans.show();
    }
  }


 /**
  *        Opens the Callable Statement Parameters UI.
  *
  *        @param void
  *        @return void
  */
  public void callStmtParameters(){
    if (this.callStmtTrans != null){
      this.callStmtTrans.show();
    }else{
      this.callStmtTrans = new CallableStmtParameters(this.callstmt, 
                                                      this.global);
      this.callStmtTrans.show();
    }
  }


 /**
  *        Opens the Callable Statement Results Parameters UI.
  *
  *        @param void
  *        @return void
  */
  public void callResultsParameters(){
    if (this.callResultsTrans != null){
      this.callResultsTrans.show();
    }else{
      this.callResultsTrans = new CallableResultParameters(this.callstmt, 
                                                           this.global);
      this.callResultsTrans.show();
    }
  }


 /**
  *        Opens the Statement ParameterMetaData UI.
  *
  *        @param void
  *        @return void
  */
  public void showParameterMetaData(){
    // The prepared statement takes priority; the callable path runs only when prepstmt is null,
    // which is the case for callable instances.
    this.pmd = null;

    if (this.prepstmt != null)
      this.pmd = this.getParameterMetaData(this.prepstmt, this.global);
    else
      this.pmd = this.getParameterMetaData(this.callstmt, this.global);

    if (this.pmd != null){
      JDBCParameterMetaData jpmd = new JDBCParameterMetaData(this.pmd,
                                         this.global);
      String output = jpmd.show();
      if (output != null){
        global.doSuccess("\nShow parameter meta data\n");
        outputText.appendText(output);
      }
      // setChanged is followed directly by clearChanged with no notify in between, so observers
      // get no event from this method.
      setChanged();
      clearChanged();
      this.cleanup();
    }
  }


  /**
   * Dialogs are hidden, not disposed, and the fields keep their references so that later calls can
   * show them again.
   */
  public void cleanup(){
    if (this.prepStmtTrans != null)
      this.prepStmtTrans.hide();
    if (this.callStmtTrans != null)
      this.callStmtTrans.hide();
    if (this.propsTrans != null)
      this.propsTrans.hide();
    if (this.SQLTrans != null)
      this.SQLTrans.hide();
    if (this.BatchStmtsTrans != null)
      this.BatchStmtsTrans.hide();
    if (this.BatchPrepParamsTrans != null)
      this.BatchPrepParamsTrans.hide();
    if (this.BatchCallParamsTrans != null)
      this.BatchCallParamsTrans.hide();
  }


 /**
  *        Displays Statement warnings on the output text area.
  *
  *        @param void
  *        @return void
  */
  public void showWarnings(){
    this.showWarnings(this.stmt, this.global);
  }


 /**
  *        Clears Statement warnings.
  *
  *        @param void
  *        @return void
  */
  public void clearWarnings(){
    this.clearWarnings(this.stmt, this.global);
  }


 /**
  *        Cancels the Statement.
  *        Notifies observers that there are no more Results.
  *
  *        @param void
  *        @return void
  */
  public void cancel(){
    // NOMORERESULTS is sent even when cancel failed, so observers drop their results in either
    // case.
    this.cancel(this.stmt, this.global);
    setChanged();
    notifyObservers("NOMORERESULTS");
    clearChanged();
  }

  
 /**
  *        Closes the Statement.
  *        Notifies observers that there are no more Results.
  *
  *        @param void
  *        @return void
  */
  public void close(){
    this.close(this.stmt, this.global);
    setChanged();
    notifyObservers("NOMORERESULTS");
    clearChanged();
  }

  
 /**
  *        Displays whether the last output parameter read had a null
  *        value or not.
  *
  *        @param void
  *        @return void
  */
  public void wasNull(){
    this.wasNull(this.callstmt, this.global);
  }

  public static ResultSet executeQuery(String inSQL, Statement stmt, 
                                       JDBCGlobal global){
    ResultSet results = null;

    // Write the Code on the Code Panel

    global.writeCode(" // EXECUTE QUERY \n"+
                     "ResultSet results;\n"+
                     "try {\n"+
                     "    results = stmt.executeQuery(\""+inSQL+"\")\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");
    try{
      results = stmt.executeQuery(inSQL);
      global.doResults("executeQuery()","Returned ResultSet");
    }catch(SQLException e){ 
      global.doFailure("executeQuery()", e);
     }catch(Exception e){ global.doGeneralFailure("executeQuery()",e);}
    // Null is returned on any failure, and the caller treats null as having no results.
    return results;
  }


  public static boolean executeSQL(String inSQL, Statement stmt,
                                   JDBCGlobal global){
    boolean success = false;

    global.writeCode("// EXECUTE SQL \n"+
                     "boolean ret = false; \n"+
                     "ResultSet results = null; \n"+
                     "int updateCount = 0; \n"+
                     "try { \n"+
                     "    ret = stmt.execute(\""+inSQL+"\"); \n"+
                     "    if (ret == true){ \n"+
                     "        results = stmt.getResultSet(); \n"+
                     "    } \n"+
                     "    else{ \n"+
                     "        updateCount = stmt.getUpdateCount(); \n"+
                     "    } \n"+
                     "    return ret; \n"+
                     "} catch(Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "    return false; \n"+
                     "} \n");
    try{
      success = stmt.execute(inSQL);
      if (success == true)
        global.doResults("execute()","Returned ResultSet");
      else{
        // getUpdateCount returns -1 when the result has no count, so -1 may be what is reported
        // here.
        int i = stmt.getUpdateCount();
        global.doResults("execute()",i+" Records Updated");
      }
    }catch(SQLException e){ global.doFailure("execute",e); }
    catch(Exception e){ global.doGeneralFailure("executeSQL()", e); }
    return success;
  }


  public static int executeUpdate(String inSQL, Statement stmt, 
                                   JDBCGlobal global){
    // -1 is returned on failure, which callers use to tell failure apart from a real count of 0.
    int results = -1;

    // Write the Code on the Code Panel
    global.writeCode(" // EXECUTE UPDATE \n"+
                     "int results;\n"+
                     "try {\n"+
                     "    results = stmt.executeUpdate(\""+inSQL+"\")\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");
    try{
      results = stmt.executeUpdate(inSQL);
      global.doResults("executeUpdate()",results+" Records Updated.");
    }catch(SQLException e){ global.doFailure("executeUpdate()",e); }
     catch(Exception e){ global.doGeneralFailure("executeUpdate()", e); }
    return results;
  }


  public static void addBatch(String sql, Statement stmt,
                              JDBCGlobal global){
    // Write the Code on the Code Panel
    global.writeCode(" // ADD BATCH \n"+
                     "try {\n"+
                     "    stmt.addBatch(\""+sql+"\")\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");

    try{
      stmt.addBatch(sql);
      global.doSuccess("addBatch()");
    }
    catch(SQLException e){ global.doFailure("addBatch()",e); }
    catch(Exception e)   { global.doGeneralFailure("addBatch()", e); }
    catch(NoSuchMethodError e)   { global.doGeneralError("addBatch()", e); }
  }


  public static int[] executeBatch(Statement stmt, JDBCGlobal global){
    int[] ret = null;
    global.writeCode(" // EXECUTE QUERY \n"+
                     "int[] updateCounts;\n"+
                     "try {\n"+
                     "    updateCounts = stmt.executeBatch()\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");

    try{
      ret = stmt.executeBatch();
      global.doResults("executeBatch()","Returned array of updateCounts");      
    }
    catch(SQLException e){ global.doFailure("executeBatch()",e); }
    catch(Exception e)   { global.doGeneralFailure("executeBatch()", e); }
    catch(NoSuchMethodError e)   { global.doGeneralError("executeBatch()", e); }
    return ret;
  }


  public static void clearBatch(Statement stmt, JDBCGlobal global){
    global.writeCode(" // CLEAR BATCH \n"+
                     "try {\n"+
                     "    stmt.clearBatch()\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");

    try{
      stmt.clearBatch();
      global.doSuccess("clearBatch()");
    }
    catch(SQLException e){ global.doFailure("clearBatch()",e); }
    catch(Exception e){ global.doGeneralFailure("clearBatch()", e); }
    catch(NoSuchMethodError e)   { global.doGeneralError("clearBatch()", e); }
  }


  public static ResultSet executeQuery(PreparedStatement prepstmt, 
                              JDBCGlobal global){
    ResultSet results = null;

    global.writeCode(" // EXECUTE PREPARED STATEMENT QUERY \n"+
                     "ResultSet results;\n"+
                     "try {\n"+
                     "    results = prepstmt.executeQuery()\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");
    try{
      results = prepstmt.executeQuery();
      global.doResults("executeQuery()","Returned ResultSet");
    }catch(SQLException e){ global.doFailure("executeQuery()",e); }
     catch(Exception e){ global.doGeneralFailure("executeQuery()", e); }
    return results;
  }


  public static boolean executeSQL(PreparedStatement prepstmt, 
                                   JDBCGlobal global){
    boolean ret = false;

    global.writeCode("// EXECUTE PREPARED SQL \n"+
                     "boolean ret = false; \n"+
                     "ResultSet results = null; \n"+
                     "int updateCount = 0; \n"+
                     "try { \n"+
                     "    ret = prepstmt.execute(); \n"+
                     "    if (ret == true){ \n"+
                     "        results = prepstmt.getResultSet(); \n"+
                     "    } \n"+
                     "    else{ \n"+
                     "        updateCount = prepstmt.getUpdateCount(); \n"+
                     "    } \n"+
                     "} catch(Exception e){ \n"+
                     "    system.out.println(e); \n"+
                     "} \n");

    try{
      ret = prepstmt.execute();
      if (ret == true)
        global.doResults("execute()","Returned ResultSet");
      else{
        int i = prepstmt.getUpdateCount();
        global.doResults("execute()",i+" Records Updated");
      }
    }catch(SQLException e){ global.doFailure("execute()",e); }
     catch(Exception e){ global.doGeneralFailure("execute()", e); }
    return ret;
  }


  public static int executeUpdate(PreparedStatement prepstmt, 
                                  JDBCGlobal global){
    int results = -1;

    global.writeCode(" // EXECUTE PREPARED UPDATE \n"+
                     "int results;\n"+
                     "try {\n"+
                     "    results = prepstmt.executeUpdate()\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");

    try{
      results = prepstmt.executeUpdate();
      global.doResults("executeUpdate()",results+" Records Updated.");
    }catch(SQLException e){ global.doFailure("executeUpdate()",e); }
     catch(Exception e){ global.doGeneralFailure("executeUpdate()", e); }
    return results;
  }


  public static ResultSet executeQuery(CallableStatement callstmt, 
                                       JDBCGlobal global){
    ResultSet results = null;

    global.writeCode(" // EXECUTE CALLABLE STATEMENT QUERY \n"+
                     "ResultSet results;\n"+
                     "try {\n"+
                     "    results = callstmt.executeQuery()\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");

    try{
      results = callstmt.executeQuery();
      global.doResults("executeQuery()","Returned ResultSet");
    }catch(SQLException e){ global.doFailure("executeQuery()",e); }
     catch(Exception e){ global.doGeneralFailure("executeQuery()", e); }
    return results;
  }


  public static boolean executeSQL(CallableStatement callstmt, 
                                   JDBCGlobal global){
    boolean ret = false;

    global.writeCode("// EXECUTE CALLABLE STATEMENT SQL \n"+
                     "boolean ret = false; \n"+
                     "ResultSet results = null; \n"+
                     "int updateCount = 0; \n"+
                     "try { \n"+
                     "    ret = callstmt.execute(); \n"+
                     "    if (ret == true){ \n"+
                     "        results = callstmt.getResultSet(); \n"+
                     "    } \n"+
                     "    else{ \n"+
                     "        updateCount = callstmt.getUpdateCount(); \n"+
                     "    } \n"+
                     "    return ret; \n"+
                     "} catch(Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");

    try{
      ret = callstmt.execute();
      if (ret == true)
        global.doResults("execute()","Returned ResultSet");
      else{
        int i = callstmt.getUpdateCount();
        global.doResults("execute()",i+" Records Updated");
      }
    }catch(SQLException e){ global.doFailure("execute()",e); }
     catch(Exception e){ global.doGeneralFailure("execute()", e); }
    return ret;
  }


  public static int executeUpdate(CallableStatement callstmt, 
                                  JDBCGlobal global){
    int results = -1;

    global.writeCode(" // EXECUTE CALLABLE STATEMENT UPDATE \n"+
                     "int results;\n"+
                     "try {\n"+
                     "    results = callstmt.executeUpdate()\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n\n");

    try{
      results = callstmt.executeUpdate();
      global.doResults("executeUpdate()",results+" Records Updated");
    }catch(SQLException e){ global.doFailure("executeUpdate()",e); }
     catch(Exception e){ global.doGeneralFailure("executeUpdate()", e); }
    return results;
  }


  public static void showWarnings(Statement stmt, JDBCGlobal global){
    global.writeCode("// GET STATEMENT WARNINGS\n"+
                     "SQLWarning warning = null;\n"+
                     "try {\n"+
                     "    warning = stmt.getWarnings();\n\n"+
                     "    if (warning == null){\n"+
                     "        System.out.println(\"No Warnings\");\n"+
                     "        return;\n"+
                     "    }\n\n"+
                     "    while (warning != null) {\n"+
                     "        System.out.println(\"Warning: \"+warning);\n"+
                     "        warning = warning.getNextWarning();\n"+
                     "    }\n"+
                     "} catch (Exception e){\n"+
                     "    System.out.println(e);\n"+
                     "}\n");

    SQLWarning warning = null;
    try{
      warning = stmt.getWarnings();
      if (warning == null)
        global.doResults("getWarnings()","No Warnings");
      else
        global.doWarnings("getWarnings()", warning);
    }catch(SQLException e){ global.doFailure("getWarnings()",e); }
     catch(Exception e){ global.doGeneralFailure("getWarnings()", e); }
  }

  
  public static void clearWarnings(Statement stmt, JDBCGlobal global){
    global.writeCode("// CLEAR WARNINGS \n"+
                     "try {\n"+
                     "    stmt.clearWarnings();\n"+
                     "} catch (Exception e) {\n"+
                     "   System.out.println(e); \n"+
                     "}\n");

    try{
      stmt.clearWarnings();
      global.doSuccess("clearWarnings()");
    }catch(SQLException e){ global.doFailure("clearWarnings()",e); }
     catch(Exception e){ global.doGeneralFailure("clearWarnings()", e); }
  }

  
  public static void cancel(Statement stmt, JDBCGlobal global){
    global.writeCode("// CANCEL STATEMENT \n"+
                     "try {\n"+
                     "    stmt.cancel();\n"+
                     "} catch (Exception e) {\n"+
                     "   System.out.println(e); \n"+
                     "}\n");

    try{
      stmt.cancel();
      global.doSuccess("cancel()");
    }catch(SQLException e){
      global.doFailure("cancel()", e); }
    catch(Exception e){ global.doGeneralFailure("cancel()", e); }
  }

  
  public static void close(Statement stmt, JDBCGlobal global){
    global.writeCode("// CLOSE STATEMENT \n"+
                     "try {\n"+
                     "    stmt.close();\n"+
                     "} catch (Exception e) {\n"+
                     "    System.out.println(e);\n"+
                     "}\n");

    try{
      stmt.close();
      global.doSuccess("close()");
    }catch(SQLException e){ global.doFailure("close()",e); }
     catch(Exception e){ global.doGeneralFailure("close()", e); }
  }


  public static void wasNull(CallableStatement callstmt, JDBCGlobal global){
    global.writeCode("// WAS OUT PARAMETER NULL \n"+
                     "try {\n"+
                     "    callstmt.wasNull();\n"+
                     "} catch (Exception e) {\n"+
                     "    System.out.println(e);\n"+
                     "}\n");

    try{
      global.doResults("wasNull()",String.valueOf(callstmt.wasNull()));
    }catch(SQLException e){ global.doFailure("wasNull()",e); }
     catch(Exception e){ global.doGeneralFailure("wasNull()", e); }
  }


  public static boolean getMoreResults(Statement stmt, JDBCGlobal global){
    global.writeCode("// GET MORE RESULTS \n"+
                     "boolean b;\n"+
                     "try {\n"+
                     "    b = stmt.getMoreResults();\n"+
                     "} catch (Exception e) {\n"+
                     "    System.out.println(e);\n"+
                     "}\n");

    boolean ret = false;
    try{
      ret = stmt.getMoreResults();
      if (ret)
        global.doResults("getMoreResults()","Returned ResultSet");
      else
        global.doResults("getMoreResults()","No More ResultSets");
    }catch(SQLException e){ global.doFailure("getMoreResults()",e); }
     catch(Exception e){ global.doGeneralFailure("getMoreResults()", e); }
     finally{ return ret; }
  }


  public static int getUpdateCount(Statement stmt, JDBCGlobal global){
    global.writeCode("// GET UPDATE COUNT \n"+
                     "int i;\n"+
                     "try {\n"+
                     "    i = stmt.getUpdateCount();\n"+
                     "} catch (Exception e) {\n"+
                     "    System.out.println(e);\n"+
                     "}\n");

    // 0 stands both for a failed call and for a real count of zero; a -1 result passes through
    // from the driver.
    int ret = 0;
    try{
      ret = stmt.getUpdateCount();
      global.doResults("getUpdateCount",ret+" Records Updated.\n");
    }catch(SQLException e){ global.doFailure("GetUpdateCount()",e); }
     catch(Exception e){ global.doGeneralFailure("GetUpdateCount()", e); }
     finally{ return ret; }
  }


 /**
  *         Puts the current Statement Properties in a String and returns
  *         the String.
  *
  * @return String -- "^" delimited String of Statement Properties,
  *                   or null if no property could be read.
  *
  */
  public static String getProps(Statement stmt, JDBCGlobal global){
    global.writeCode("// GET PROPERTIES \n"+
                     "String cursorName; \n"+
                     "boolean escapeProcessing; \n"+
                     "int maxFieldSize; \n"+
                     "int maxRows; \n"+
                     "int queryTimeout; \n"+
                     "// JDBC 2.0 \n"+
                     "int fetchDirection; \n"+
                     "int fetchSize; \n"+
                     "int rsType; \n"+
                     "int rsConcur; \n"+
                     "try { \n"+
                     "   // cursorName = stmt.getCursorName(); NOT IMPLEMENTED IN JDBC\n"+
                     "   // escapeProcessing = stmt.getEscapeProcessing(); NOT " +
                     "IMPLEMENTED IN JDBC\n"+
                     "    maxFieldSize = stmt.getMaxFieldSize(); \n"+
                     "    maxRows = stmt.getMaxRows(); \n"+
                     "    queryTimeout = stmt.getQueryTimeout(); \n"+
                     "   // JDBC 2.0 \n"+
                     "    fetchDirection = stmt.getFetchDirection(); \n"+
                     "    fetchSize = stmt.getFetchSize(); \n"+
                     "    rsType = stmt.getResultSetType(); \n"+
                     "    rsConcur = stmt.getResultSetConcur(); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e);\n"+
                     "} \n");

    // cursorName has no matching getter call, so it keeps this initial value.
    String cursorName = "";
    int maxFieldSize = 0;
    int maxRows  = 0;
    int queryTimeout = 0;
    String separator  = "^";
    // success counts the getters that worked and decides whether any string is returned.
    int success = 0;
    // JDBC 2.0 Stuff
    int fetchDirection = 0;
    int fetchSize = 0;
    int resultSetType = 0;
    int resultSetConcurrency = 0;

    try{
      maxFieldSize = stmt.getMaxFieldSize();
      success++;
      global.doSuccess("getMaxFieldSize()");
    }catch(SQLException e){ global.doFailure("getMaxFieldSize()", e); }
     catch(Exception e){ global.doGeneralFailure("getMaxFieldSize()", e); }

    try{
      maxRows = stmt.getMaxRows();
      success++;
      global.doSuccess("getMaxRows()");
    }catch(SQLException e){ global.doFailure("getMaxRows() ", e); }
     catch(Exception e){ global.doGeneralFailure("getMaxRows()", e); }

    try{
      queryTimeout = stmt.getQueryTimeout();
      success++;
      global.doSuccess("getQueryTimeout()");
    }catch(SQLException e){
global.doFailure("getQueryTimeout() ", e); }
     catch(Exception e){ global.doGeneralFailure("getQueryTimeout()", e); }

    // JDBC 2.0 stuff
    try{
      fetchDirection = stmt.getFetchDirection();
      success++;
      global.doSuccess("getFetchDirection()");
    }catch(SQLException e){ global.doFailure("getFetchDirection()", e); }
     catch(Exception e){ global.doGeneralFailure("getFetchDirection()", e); }
     catch(NoSuchMethodError e){ global.doGeneralError("getFetchDirection()", e); }

    try{
      fetchSize = stmt.getFetchSize();
      success++;
      global.doSuccess("getFetchSize()");
    }catch(SQLException e){ global.doFailure("getFetchSize() ", e); }
     catch(Exception e){ global.doGeneralFailure("getFetchSize()", e); }
     catch(NoSuchMethodError e){ global.doGeneralError("getFetchSize()", e); }

    try{
      resultSetType = stmt.getResultSetType();
      success++;
      global.doSuccess("getResultSetType()");
    }catch(SQLException e){
global.doFailure("getResultSetType() ", e); }
     catch(Exception e){ global.doGeneralFailure("getResultSetType()", e); }
     catch(NoSuchMethodError e){ global.doGeneralError("getResultSetType()",
e); }

    try{
      resultSetConcurrency = stmt.getResultSetConcurrency();
      success++;
      global.doSuccess("getResultSetConcurrency()");
    }catch(SQLException e){ global.doFailure("getConcurrency() ", e); }
     catch(Exception e){ global.doGeneralFailure("getResultSetConcurrency()", e); }
     catch(NoSuchMethodError e){ global.doGeneralError("getResultSetConcurrency()", e); }

    // Null is returned only when every getter failed; a partial success still yields a full
    // string, with 0 in each field that could not be read.
    if (success == 0)
      return null;
    else{
      // cursorName is never read from the Statement here, so it always reaches this point as ""
      // and is written out as EMPTY_VALUE.
      if (cursorName == null)
        cursorName = NULL_VALUE;
      // An empty token would vanish under StringTokenizer, which skips empty fields, and every
      // later field would shift left; the EMPTY_VALUE marker keeps the first position filled.
      if (cursorName.compareTo("") == 0)
        cursorName = EMPTY_VALUE;
        // The field order is cursorName, maxFieldSize, maxRows, queryTimeout, fetchDirection,
        // fetchSize, resultSetType, resultSetConcurrency, as in "_*EMPTY*_^0^0^0^1000^0^1003^1007"
        // for a statement with no cursor name.
        return new String(cursorName+separator+
                          maxFieldSize+separator+
                          maxRows+separator+
                          queryTimeout+separator+
                          // JDBC 2.0 values
                          fetchDirection+separator+
                          fetchSize+separator+
                          resultSetType+separator+
                          resultSetConcurrency
                         );
    }
  }


 /**
  *         Applies the properties from the properties argument using the
  *         JDBC Statement.set...() methods.
  *         All properties are destructively set into the Statement object.
  *
  *
  * @param  String properties   -- "^" delimited String of Statement 
  *                                 Properties
  * @return void - The Statement argument is changed as a result.
  *
  */
  public static void setProps(Statement stmt, String props, JDBCGlobal global){
    String cursorName;
    String separator = "^";
    int success = 0;
    String escapeProcessing;
    int maxFieldSize;
    int maxRows;
    int queryTimeout;
    // JDBC 2.0 stuff
    int fetchDirection;
    int fetchSize;

    // A null property string is ignored and the Statement stays as it was.
    if (props == null)
      return;

    try{
      // StringTokenizer treats "^" as a delimiter and collapses adjacent delimiters, so every
      // field must be non-empty or the positions of the remaining fields move.
      StringTokenizer st = new StringTokenizer(props, separator);
      cursorName = st.nextToken();

      // These markers undo the encoding applied by getProps, so the two methods must keep the same
      // NULL_VALUE and EMPTY_VALUE strings.
      if (NULL_VALUE.equals(cursorName))
        cursorName = null;

      if (EMPTY_VALUE.equals(cursorName))
        cursorName = "";

      // The second token is read as the escape-processing flag, and only the exact text "true"
      // turns it on.
      escapeProcessing = new String(st.nextToken());
      maxFieldSize = Integer.parseInt(st.nextToken());
      maxRows = Integer.parseInt(st.nextToken());
      queryTimeout = Integer.parseInt(st.nextToken());
      // JDBC 2.0 stuff
      fetchDirection = Integer.parseInt(st.nextToken());
      fetchSize = Integer.parseInt(st.nextToken());

    }catch(Exception e){
      global.getOutputText().appendText("String not parsed:" +e);
      return;
    }

    global.writeCode("// SET PROPERTIES \n"+
                     "try { \n"+
                     "    stmt.setCursorName(cursorName); \n"+
                     "    stmt.setEscapeProcessing(escapeProcessing); \n"+
                     "    stmt.setMaxFieldSize(maxFieldSize); \n"+
                     "    stmt.setMaxRows(maxRows); \n"+
                     "    stmt.setQueryTimeout(queryTimeout); \n"+
                     "    // JDBC 2.0 \n"+
                     "    stmt.setFetchDirection(fetchDiretion); \n"+
                     "    stmt.setFetchSize(fetchSize); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");

// setCursorName
    try{
      // Each setter has its own try block so that a driver rejecting one property does not stop
      // the rest from being applied.
      stmt.setCursorName(cursorName);
      success++;
      global.doSuccess("setCursorName()");
    }catch(SQLException e){ global.doFailure("setCursorName()", e); }
     catch(Exception e){ global.doGeneralFailure("setCursorName()", e); }

// setEscapeProcessing
    try{
      stmt.setEscapeProcessing(escapeProcessing.equals("true"));
      success++;
      global.doSuccess("setEscapeProcessing()");
    }catch(SQLException e){ global.doFailure("setEscapeProcessing() ", e); }
     catch(Exception e){ global.doGeneralFailure("setEscapeProcessing()", e); }

// setMaxFieldSize
    try{
      stmt.setMaxFieldSize(maxFieldSize);
      success++;
      global.doSuccess("setMaxFieldSize()");
    }catch(SQLException e){ global.doFailure("setMaxFieldSize() ", e); }
     catch(Exception e){ global.doGeneralFailure("setMaxFieldSize()", e); }

// setMaxRows
    try{
      stmt.setMaxRows(maxRows);
      success++;
      global.doSuccess("setMaxRows()");
    }catch(SQLException e){ global.doFailure("setMaxRows() ", e); }
     catch(Exception e){ global.doGeneralFailure("setMaxRows()", e); }

// setQueryTimeout
    try{
      stmt.setQueryTimeout(queryTimeout);
      success++;
      global.doSuccess("setQueryTimeout()");
    }catch(SQLException e){ global.doFailure("setQueryTimeout()", e); }
     catch(Exception e){ global.doGeneralFailure("setQueryTimeout()", e); }

// JDBC 2.0 methods
// setFetchDirection
    try{
      stmt.setFetchDirection(fetchDirection);
      success++;
      global.doSuccess("setFetchDirection()");
    }catch(SQLException e){ global.doFailure("setFetchDirection()", e); }
     catch(Exception e){ global.doGeneralFailure("setFetchDirection()", e); }
     catch(NoSuchMethodError e){ global.doGeneralError("setFetchDirection()", e); }

// setFetchSize
    try{
      stmt.setFetchSize(fetchSize);
      success++;
      global.doSuccess("setFetchSize()");
    }catch(SQLException e){ global.doFailure("setFetchSize() ", e); }
     catch(Exception e){ global.doGeneralFailure("setFetchSize()", e); }
     catch(NoSuchMethodError e){ global.doGeneralError("setFetchSize()", e); }

    return;
  }


 /**
  *         Sets a Boolean value into a Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- boolean value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setBoolean(PreparedStatement prepstmt, int position,
                                   boolean value, JDBCGlobal global){
    global.writeCode("// SET BOOLEAN PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setBoolean(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "   System.out.println(e); \n"+
                     "} \n");
    // Each setter returns false after reporting the failure, so callers can tell whether the
    // parameter was bound without catching anything themselves.
    try{
      prepstmt.setBoolean(position,value);
      global.doSuccess("setBoolean()");
      return true;
    }catch(SQLException e){ global.doFailure("setBoolean()",e); }
     catch(Exception e){ global.doGeneralFailure("setBoolean()", e); }
    return false;
  }


 /**
  *         Sets a Byte value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- byte value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setByte(PreparedStatement prepstmt, int position, 
                                byte value, JDBCGlobal global){
    global.writeCode("// SET BYTE PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setByte(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    // exception thrown if stmt is closed too
    try{
      prepstmt.setByte(position,value);
      global.doSuccess("setByte()");
      return true;
    }catch(SQLException e){ global.doFailure("setByte()",e); }
      catch(Exception e){ global.doGeneralFailure("setByte()", e); }
    return false;
  }


 /**
  *         Sets a byte[] value into the Prepared Statement
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- byte[] value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setBytes(PreparedStatement prepstmt, int position, 
                                 byte[] value, JDBCGlobal global){
    global.writeCode("// SET BYTES PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setBytes(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setBytes(position, value);
      global.doSuccess("setBytes()");
      return true;
    }catch(SQLException e){ global.doFailure("setBytes()",e); }
      catch(Exception e){ global.doGeneralFailure("setBytes()", e); }
    return false;
  }


 /**
  *         Sets a Date value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- java.sql.Date to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setDate(PreparedStatement prepstmt, int position,
                                Date value, JDBCGlobal global){
    global.writeCode("// SET DATE PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setDate(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setDate(position,value);
      global.doSuccess("setDate()");
      return true;
    }catch(SQLException e){ global.doFailure("setDate()",e); }
      catch(Exception e){ global.doGeneralFailure("setDate()", e); }
    return false;
  }


 /**
  *         Sets a Date value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- Date value to put into the Statement.
  * @param  timezone -- String value representing the desired time zone.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setDate(PreparedStatement prepstmt, int position,
                                String timezone, Date value,
                                JDBCGlobal global){
    global.writeCode("// SET DATE PARAMETER \n"+
                     "try { \n"+
                     "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                     "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                     "    prepstmt.setDate(pos, value, cal); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so a mistyped zone
      // silently becomes GMT.
      prepstmt.setDate(position,value,
                           Calendar.getInstance(
                           TimeZone.getTimeZone(timezone)
                      ));
      global.doSuccess("setDate()");
      return true;
    }catch(SQLException e){ global.doFailure("setDate()",e); }
      catch(Exception e){ global.doGeneralFailure("setDate()", e); }
      catch(NoSuchMethodError e)   { global.doGeneralError("setDate()", e); }
    return false;
  }


 /**
  *         Sets a double value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- double value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setDouble(PreparedStatement prepstmt, int position,
                                  double value, JDBCGlobal global){
    global.writeCode("// SET DOUBLE PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setDouble(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setDouble(position,value);
      global.doSuccess("setDouble()");
      return true;
    }catch(SQLException e){ global.doFailure("setDouble()",e); }
      catch(Exception e){ global.doGeneralFailure("setDouble()", e); }
    return false;
  }


 /**
  *         Sets a float value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- float value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setFloat(PreparedStatement prepstmt, int position,
                                 float value,JDBCGlobal global){
    global.writeCode("// SET FLOAT PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setFloat(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setFloat(position,value);
      global.doSuccess("setFloat()");
      return true;
    }catch(SQLException e){ global.doFailure("setFloat()",e); }
      catch(Exception e){ global.doGeneralFailure("setFloat()", e); }
    return false;
  }


 /**
  *         Sets a int value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- int value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setInt(PreparedStatement prepstmt, int position,
                               int value, JDBCGlobal global){
    global.writeCode("// SET INT PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setInt(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setInt(position, value);
      global.doSuccess("setInt()");
      return true;
    }catch(SQLException e){ global.doFailure("setInt()",e); }
      catch(Exception e){ global.doGeneralFailure("setInt()", e); }
    return false;
  }


 /**
  *         Sets a long value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- long value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setLong(PreparedStatement prepstmt, int position,
                                long value, JDBCGlobal global){
    global.writeCode("// SET LONG PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setLong(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setLong(position,value);
      global.doSuccess("setLong()");
      return true;
    }catch(SQLException e){ global.doFailure("setLong()",e); }
      catch(Exception e){ global.doGeneralFailure("setLong()", e); }
    return false;
  }


 /**
  *         Sets a BigNum value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- BigDecimal value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setBigDecimal(PreparedStatement prepstmt, int position,
                                      BigDecimal value, JDBCGlobal global){
    global.writeCode("// SET BIGNUM PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setBigDecimal(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setBigDecimal(position, value);
      global.doSuccess("setBigDecimal()");
      return true;
    }catch(SQLException e){ global.doFailure("setBigDecimal()",e); }
      catch(Exception e){ global.doGeneralFailure("setBigDecimal()", e); }
    return false;
  }


 /**
  *         Sets a short value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- short value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setShort(PreparedStatement prepstmt, int position,
                                 short value, JDBCGlobal global){
    global.writeCode("// SET SHORT PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setShort(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setShort(position,value);
      global.doSuccess("setShort()");
      return true;
    }catch(SQLException e){ global.doFailure("setShort()",e); }
      catch(Exception e){ global.doGeneralFailure("setShort()", e); }
    return false;
  }


 /**
  *         Sets a String value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- String value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setString(PreparedStatement prepstmt, int position, 
                                  String value, JDBCGlobal global){

    global.writeCode("// SET STRING PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setString(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setString(position,value);
      global.doSuccess("setString()");
      return true;
    }catch(SQLException e){ global.doFailure("setString()",e); }
      catch(Exception e){ global.doGeneralFailure("setString()", e); }
    return false;
  }


 /**
  *         Sets a Time value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- Time value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setTime(PreparedStatement prepstmt, int position,
                                Time value, JDBCGlobal global){
    global.writeCode("// SET TIME PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setTime(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setTime(position, value);
      global.doSuccess("setTime()");
      return true;
    }catch(SQLException e){ global.doFailure("setTime()",e); }
      catch(Exception e){ global.doGeneralFailure("setTime()", e); }
    return false;
  }


 /**
  *         Sets a Time value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- Time value to put into the Statement.
  * @param  timezone -- String value representing the desired time zone.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setTime(PreparedStatement prepstmt, int position, 
                                String timezone, Time value,
                                JDBCGlobal global){
    global.writeCode("// SET TIME PARAMETER \n"+
                     "try { \n"+
                     "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                     "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                     "    prepstmt.setTime(pos, value, cal); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setTime(position,value,
                             Calendar.getInstance(
                              TimeZone.getTimeZone(timezone))
                      );
      global.doSuccess("setTime()");
      return true;
    }catch(SQLException e){ global.doFailure("setTime()",e); }
      catch(Exception e){ global.doGeneralFailure("setTime()", e); }
      catch(NoSuchMethodError e){ global.doGeneralError("setTime()", e); }
    return false;
  }


 /**
  *         Sets a Timestamp value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- Timestamp value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setTimestamp(PreparedStatement prepstmt, int position,
                                  Timestamp value, JDBCGlobal global){
    global.writeCode("// SET TIMESTAMP PARAMETER \n"+
                     "try { \n"+
                     "    prepstmt.setTimestamp(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setTimestamp(position,value);
      global.doSuccess("setTimestamp()");
      return true;
    }catch(SQLException e){ global.doFailure("setTimestamp()",e); }
      catch(Exception e){ global.doGeneralFailure("setTimestamp()", e); }
    return false;
  }


 /**
  *         Sets a Timestamp value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- Timestamp value to put into the Statement.
  * @param  timezone -- String value representing the desired time zone.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setTimestamp(PreparedStatement prepstmt, int position,
                                  String timezone, Timestamp value,
                                  JDBCGlobal global){
    global.writeCode("// SET TIMESTAMP PARAMETER \n"+
                     "try { \n"+
                     "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                     "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                     "    prepstmt.setTimestamp(pos, value, cal); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.setTimestamp(position,value,
                                  Calendar.getInstance(
                                   TimeZone.getTimeZone(timezone)));
      global.doSuccess("setTimestamp()");
      return true;
    }catch(SQLException e){ global.doFailure("setTimestamp()",e); }
      catch(Exception e){ global.doGeneralFailure("setTimestamp()", e); }
      catch(NoSuchMethodError e){ global.doGeneralError("setTimestamp()", e); }
    return false;
  }


 /**
  *         Sets an Object value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- Object value to put into the Statement.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setObject(PreparedStatement prepstmt, int position, 
                                  Object value, JDBCGlobal global){
    global.writeCode("// SET OBJECT \n"+
                     "try { \n"+
                     "    prepstmt.setObject(pos, value); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    boolean success = false;
    try{
      prepstmt.setObject(position,value);
      global.doSuccess("setObject()");
      success = true;
    }catch(SQLException e){ global.doFailure("setObject()",e); }
      catch(Exception e){ global.doGeneralFailure("setObject()", e); }
    finally{ return success; }
  }


 /**
  *         Sets an Object value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  value    -- Object value to put into the Statement.
  * @param  targetSqlType   -- sql type of Object to be registered.
  * @param  scale    -- number of fraction digits for
  *                     numerical types.
  *
  * @return boolean -- true if the value was set, false otherwise.
  */
  public static boolean setObject(PreparedStatement prepstmt, int position,
                                  Object value, int targetSQLType,
                                  int scale, JDBCGlobal global){
    global.writeCode("// SET OBJECT \n"+
                     "try { \n"+
                     "    prepstmt.setObject(pos, value, targetSQLType, scale); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    boolean success = false;
    try{
      prepstmt.setObject(position,value,targetSQLType,scale);
      global.doSuccess("setObject()");
      success = true;
    }catch(SQLException e){ global.doFailure("setObject()",e); }
      catch(Exception e){ global.doGeneralFailure("setObject()", e); }
    finally{ return success; }
  }


 /**
  *         Sets an SQL null value into the Prepared Statement.
  *
  * @param  position -- int position in Statement to set null value
  * @param  targetSQLType   -- sql type constant (class java.sql.Types)
  *
  * @return boolean -- true if the null value was set, false if an
  *                    exception was caught.
  */
  public static boolean setNull(PreparedStatement prepstmt, int position, 
                                int targetSQLType, JDBCGlobal global){
    global.writeCode("// SET NULL \n"+
                     "try { \n"+
                     "    prepstmt.setNull(pos, sqlType); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    boolean success = false;
    try{
      prepstmt.setNull(position,targetSQLType);
      global.doSuccess("setNull()");
      success = true;
    }catch(SQLException e){ global.doFailure("setNull()",e); }
      catch(Exception e){ global.doGeneralFailure("setNull()", e); }
    finally{ return success; }
  }


 /**
  *         Sets a stream to extract ASCII characters from.
  *
  * @param  position -- int position in Statement to put value.
  * @param  x -- java.io.InputStream to take ASCII values from.
  * @param  length -- number of bytes in stream.
  *
  * @return boolean -- true if the stream was set, false otherwise.
  */
  public static boolean setAsciiStream(PreparedStatement prepstmt, int position,
                                       InputStream x, int length,
                                       JDBCGlobal global){
    global.writeCode("// SET ASCII INPUT STREAM \n"+
                     "try { \n"+
                     "    prepstmt.setAsciiStream(pos, value, length); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    boolean success = false;
    try{
      prepstmt.setAsciiStream(position,x,length);
      global.doSuccess("setAsciitream()");
      success = true;
    }catch(SQLException e){ global.doFailure("setAsciiStream()",e); }
      catch(Exception e){ global.doGeneralFailure("setAsciiStream()", e); }
    finally{ return success; }
  }


 /**
  *         Sets a stream to extract binary data from.
  *
  * @param  position -- int position in Statement to put value.
  * @param  x -- java.io.InputStream to take binary values from.
  * @param  length -- number of bytes in stream.
  *
  * @return boolean -- true if the stream was set, false otherwise.
  */
  public static boolean setBinaryStream(PreparedStatement prepstmt, int position,
                                       InputStream x, int length,
                                       JDBCGlobal global){
    global.writeCode("// SET BINARY INPUT STREAM \n"+
                     "try { \n"+
                     "    prepstmt.setBinaryStream(pos, value, length); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
     boolean success = false;
     try{
       prepstmt.setBinaryStream(position,x,length);
       global.doSuccess("setBinaryStream()");
       success = true;
     }catch(SQLException e){ global.doFailure("setBinaryStream()",e); }
       catch(Exception e){ global.doGeneralFailure("setBinaryStream()", e); }
    finally{ return success; }
  }


 /**
  *         Sets a stream of UNICODE Text to the Prepared Statement.
  *         The text is encoded as two bytes per character, high byte first.
  *         WARNING: setUnicodeStream is deprecated in JDBC.
  *
  * @param  position -- int position in Statement to put value.
  * @param  uniText -- String to take UNICODE values from.
  *
  * @return boolean -- true if the stream was set, false otherwise.
  */
  public static boolean setUnicodeStream(PreparedStatement prepstmt, 
                                         int position, String uniText,
                                         JDBCGlobal global){
    global.writeCode("// SET UNICODE INPUT STREAM \n"+
                     "try { \n"+
                     "    prepstmt.setUnicodeStream(e); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
     boolean success = false;
     try{
       int         i;
       // A null uniText throws here, and the call returns false through the Exception handler.
       char[]      unicode = uniText.toCharArray();
       // The buffer is sized at exactly two bytes per char, and the same length is passed to
       // setUnicodeStream, so the two must stay in step.
       byte[]      bytes = new byte[uniText.length() * 2];
       for (i = 0; i < uniText.length(); i++)
       {
         // Each char becomes two bytes, high byte first: the char 0x0041 gives bytes 0x00 then
         // 0x41, so a 3-char string yields a 6-byte stream.
         bytes[i * 2] = (byte)(unicode[i] >>> 8);
         bytes[i * 2 + 1] = (byte)(unicode[i]);
       }
       ByteArrayInputStream str = new ByteArrayInputStream(bytes);
       prepstmt.setUnicodeStream(position,str,bytes.length);
       global.doSuccess("setUnicodeStream()");
       success = true;
     }catch(SQLException e){ global.doFailure("setUnicodeStream()",e); }
       catch(Exception e){ global.doGeneralFailure("setUnicodeStream()", e); }
    finally{ return success; }
  }


 /**
  *         Sets a stream of characters into the PreparedStatement.
  *
  * @param  position -- int position in Statement to put value.
  * @param  reader -- java.io.Reader to take the characters from.
  * @param  length -- number of characters in stream.
  *
  * @return boolean -- true if the stream was set, false otherwise.
  */
  public static boolean setCharacterStream(PreparedStatement prepstmt, 
                                           int position, Reader reader, 
                                           int length, JDBCGlobal global){
    global.writeCode("// SET CHARACTER INPUT STREAM \n"+
                     "try { \n"+
                     "    prepstmt.setCharacterStream(e); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
     boolean success = false;
     try{
       prepstmt.setCharacterStream(position, reader, length);
       global.doSuccess("setCharacterStream()");
       success = true;
     }catch(SQLException e){ global.doFailure("setCharacterStream()",e); }
       catch(Exception e){ global.doGeneralFailure("setCharacterStream()", e); }
    finally{ return success; }
  }


 /**
  *         Returns a new ParameterMetaData object for the prepstmt.
  *
  * @return ParameterMetaData
  */
  public static ParameterMetaData getParameterMetaData(PreparedStatement prepstmt,
                                                JDBCGlobal global){
     global.writeCode("// GET PARAMETER META DATA \n"+
                      "ParameterMetaData pmd;\n"+
                      "try {\n"+
                      "    pmd = prepstmt.getParameterMetaData();\n"+
                      "} catch (Exception e) {\n"+
                      "    System.out.println(e);\n"+
                      "}\n");

     ParameterMetaData ret = null;
     try{
       ret = prepstmt.getParameterMetaData();
       global.doSuccess("getParameterMetaData()");
     }catch(SQLException e){ global.doFailure("getParameterMetaData()",e); }
       catch(Exception e){ global.doGeneralFailure("getParameterMetaData()", e); }
    return ret;
  }


 /**
  *         Returns a new ParameterMetaData object for the callstmt.
  *
  * @return ParameterMetaData
  */
  public static ParameterMetaData getParameterMetaData(CallableStatement callstmt,
                                                JDBCGlobal global){
     global.writeCode("// GET PARAMETER META DATA \n"+
                      "ParameterMetaData pmd;\n"+
                      "try {\n"+
                      "    pmd = callstmt.getParameterMetaData();\n"+
                      "} catch (Exception e) {\n"+
                      "    System.out.println(e);\n"+
                      "}\n");

     ParameterMetaData ret = null;
     try{
       ret = callstmt.getParameterMetaData();
       global.doSuccess("getParameterMetaData()");
     }catch(SQLException e){ global.doFailure("getParameterMetaData()",e); }
       catch(Exception e){ global.doGeneralFailure("getParameterMetaData()", e); }
    return ret;
  }


 /**
  *         Clears all parameters of the current Prepared Statement object.
  *
  * @return void
  */
  public static void clearParameters(PreparedStatement prepstmt,
                                     JDBCGlobal global){
    global.writeCode("// CLEAR PARAMETERS \n"+
                     "try { \n"+
                     "    prepstmt.clearParameters(); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      prepstmt.clearParameters();
      global.doSuccess("clearParameters");
    }catch(SQLException e){ global.doFailure("clearParameters()",e); }
      catch(Exception e){ global.doGeneralFailure("clearParameters()", e); }
    return;
  }


 /**
  *         Registers the type of Out parameter.
  *         Use this method for non-numeric types.
  *
  * @return boolean -- true: type was registered. false: an exception was caught
  */
  public static boolean setOutParameter(CallableStatement callstmt, int position,
                                        int type, JDBCGlobal global){
    global.writeCode("// SET OUT PARAMETER \n"+
                     "try { \n"+
                     "    callstmt.registerOutParameter(pos, type); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      callstmt.registerOutParameter(position,type);
      global.doSuccess("registerOutParameter()");
      return true;
    }catch(SQLException e){ global.doFailure("registerOutParameter()",e); }
      catch(Exception e){ global.doGeneralFailure("registerOutParameter()", e); }
    return false;
  }


 /**
  *         Registers the type of Out parameter.
  *         Use this method for numeric types.
  *
  * @return boolean -- true: type was registered. false: an exception was caught
  */
  public static boolean setOutParameter(CallableStatement callstmt, int scale,
                                        int position, int type, 
                                        JDBCGlobal global){
    global.writeCode("// SET OUT PARAMETER \n"+
                     "try { \n"+
                     "    callstmt.registerOutParameter(pos, type, scale); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      callstmt.registerOutParameter(position,type,scale);
      global.doSuccess("registerOutParameter()");
      return true;
    }catch(SQLException e){ global.doFailure("registerOutParameter()",e); }
      catch(Exception e){ global.doGeneralFailure("registerOutParameter()", e); }
    return false;
  }


 /**
  *         Retrieves a boolean OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getBoolean(CallableStatement callstmt, int position,
                                JDBCGlobal global){
    global.writeCode("// GET OUT BOOLEAN \n"+
                     "boolean rb; \n"+
                     "try { \n"+
                     "    rb = callstmt.getBoolean(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      // Primitive getters give 0 or false for an SQL NULL, so wasNull must be checked to tell a
      // null value from a real zero.
      boolean b = callstmt.getBoolean(position);
      global.doSuccess("getBoolean()");
      return String.valueOf(b);
    }catch(SQLException e){ global.doFailure("getBoolean()",e); }
      catch(Exception e){ global.doGeneralFailure("getBoolean()", e); }
    return null;
  }


 /**
  *         Retrieves a byte OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getByte(CallableStatement callstmt, int position,
                             JDBCGlobal global){
    global.writeCode("// GET OUT BYTE \n"+
                     "byte rby; \n"+
                     "try { \n"+
                     "    rby = callstmt.getByte(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      byte b = callstmt.getByte(position);
      global.doSuccess("getByte()");
      // The byte is shown as its decimal value.
      return String.valueOf(b);
    }catch(SQLException e){ global.doFailure("getByte()",e); }
      catch(Exception e){ global.doGeneralFailure("getByte()", e); }
    return null;
  }


 /**
  *         Retrieves a byte array OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getBytes(CallableStatement callstmt, int position,
                              JDBCGlobal global){
    global.writeCode("// GET OUT BYTES \n"+
                     "byte rbys[] = new byte[100]; \n"+
                     "try { \n"+
                     "    rbys = callstmt.getBytes(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");

    try{
      byte[] b = callstmt.getBytes(position);
      global.doSuccess("getBytes()");
      // When the driver returns a null array, the String constructor throws, and this method falls
      // through to the Exception handler and returns null.
      return new String(b,0);
    }catch(SQLException e){ global.doFailure("getBytes()",e); }
      catch(Exception e){ global.doGeneralFailure("getBytes()", e); }
    return null;
  }


 /**
  *         Retrieves a Date OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getDate(CallableStatement callstmt, int position,
                             JDBCGlobal global){
    global.writeCode("// GET OUT DATE \n"+
                     "java.sql.Date rd \n"+
                     "try { \n"+
                     "    rd = callstmt.getDate(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");

    Date ret = null;
    try{
      ret = callstmt.getDate(position);
      global.doSuccess("getDate()");
      // A null from the driver is returned as null instead of the text "null", matching the other
      // object getters.
      if (ret == null)
        return null;
      return ret.toString();
    }catch(SQLException e){ global.doFailure("getDate()",e); }
      catch(Exception e){ global.doGeneralFailure("getDate()", e); }
    return null;
  }


 /**
  *         Retrieves a Date OUT parameter by index and returns it
  *         as a String. Uses a calendar to specify a different time
  *         zone from default timezone.
  *
  * @return String
  */
  public static String getDate(CallableStatement callstmt, int position, 
                               String timezone, JDBCGlobal global){
    global.writeCode("// GET OUT DATE USING CALENDAR \n"+
                     "java.sql.Date rd \n"+
                     "try { \n"+
                     "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                     "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                     "    rd = callstmt.getDate(pos, cal); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");

    Date ret = null;
    try{
      ret = callstmt.getDate(position,
               Calendar.getInstance(TimeZone.getTimeZone(timezone))
            );
      global.doSuccess("getDate()");
    if (ret == null)
      return null;
    return ret.toString();
  }
  catch(SQLException e){ global.doFailure("getDate()",e); }
    catch(Exception e){ global.doGeneralFailure("getDate()", e); }
  catch(NoSuchMethodError e){ global.doGeneralError("getDate()", e); }
    return null;
  }


 /**
  *         Retrieves a double OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getDouble(CallableStatement callstmt, int position,
                            JDBCGlobal global){
    global.writeCode("// GET OUT DOUBLE \n"+
                     "double rdo \n"+
                     "try { \n"+
                     "    if (colName != null) \n"+
                     "        rdo = callstmt.getDouble(colName); \n"+
                     "    else \n"+
                     "        rdo = callstmt.getDouble(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      double d = callstmt.getDouble(position);
      global.doSuccess("getDouble()");
      return String.valueOf(d);
    }catch(SQLException e){ global.doFailure("getDouble()",e); }
      catch(Exception e){ global.doGeneralFailure("getDouble()", e); }
    return null;
   }


 /**
  *         Retrieves a float OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getFloat(CallableStatement callstmt, int position,
                          JDBCGlobal global){
    global.writeCode("// GET OUT FLOAT \n"+
                     "float rf \n"+
                     "try { \n"+
                     "    rf = callstmt.getFloat(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      float f = callstmt.getFloat(position);
      global.doSuccess("getFloat()");
      return String.valueOf(f);
    }catch(SQLException e){ global.doFailure("getFloat()",e); }
      catch(Exception e){ global.doGeneralFailure("getFloat()", e); }
    return null;
  }


 /**
  *         Retrieves an int OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getInt(CallableStatement callstmt, int position,
                         JDBCGlobal global){
    global.writeCode("// GET OUT INT \n"+
                     "int ri \n"+
                     "try { \n"+
                     "    ri = callstmt.getInt(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      int i = callstmt.getInt(position);
      global.doSuccess("getInt()");
      return String.valueOf(i);
    }catch(SQLException e){ global.doFailure("getInt()",e); }
      catch(Exception e){ global.doGeneralFailure("getInt()", e); }
    return null;
  }


 /**
  *         Retrieves a long OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getLong(CallableStatement callstmt, int position,
                          JDBCGlobal global){
    global.writeCode("// GET OUT LONG \n"+
                     "long rl \n"+
                     "try { \n"+
                     "    rl = callstmt.getLong(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      long l = callstmt.getLong(position);
      global.doSuccess("getLong()");
      return String.valueOf(l);
    }catch(SQLException e){ global.doFailure("getLong()",e); }
      catch(Exception e){ global.doGeneralFailure("getLong()", e); }
    return null;
  }


 /**
  *         Retrieves a BigDecimal OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getBigDecimal(CallableStatement callstmt, int position,
                                     JDBCGlobal global){
      global.writeCode("// GET OUT BIG DECIMAL \n"+
                     "BigDecimal rn \n"+
                     "try { \n"+
                     "    rn = callstmt.getBigDecimal(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    // This overload neither writes doSuccess nor routes failures through doFailure, unlike the
    // sibling getters.
    BigDecimal ret = null;
    try{
      ret = callstmt.getBigDecimal(position);
      if (ret == null)
        return null;
      return ret.toString();
    }catch(Exception e){
      global.getOutputText().appendText("getBigDecimal()"+e);
        return null;
      }
    }


 /**
  *         Retrieves a BigDecimal OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getBigDecimal(CallableStatement callstmt, int scale,
                                     int position, JDBCGlobal global){
      global.writeCode("// GET OUT BIG DECIMAL \n"+
                     "BigDecimal rn \n"+
                     "try { \n"+
                     "    rn = callstmt.getBigDecimal(pos, scale); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    BigDecimal ret = null;
    try{
      ret = callstmt.getBigDecimal(position,scale);
      if (ret == null)
        return null;
      return ret.toString();

    }catch(Exception e){
     global.getOutputText().appendText("getBigDecimal()"+e);
      }
    return null;
  }


 /**
  *         Retrieves an OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getObject(CallableStatement callstmt, int position,
                              JDBCGlobal global){
    global.writeCode("// GET OUT OBJECT \n"+
                     "Object ro \n"+
                     "try { \n"+
                     "    ro = callstmt.getObject(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      Object ret = callstmt.getObject(position);
      global.doSuccess("getObject()");
      if (ret == null)
        return null;
      return ret.toString();
    }catch(SQLException e){ global.doFailure("getObject()",e); }
      catch(Exception e){ global.doGeneralFailure("getObject()", e); }
    return null;
  }


 /**
  *         Retrieves a short OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getShort(CallableStatement callstmt, int position,
                              JDBCGlobal global){
    global.writeCode("// GET OUT SHORT \n"+
                     "short rs \n"+
                     "try { \n"+
                     "    rs = callstmt.getShort(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      short s = callstmt.getShort(position);
      global.doSuccess("getShort()");
      return String.valueOf(s);
    }catch(SQLException e){ global.doFailure("getShort()",e); }
      catch(Exception e){ global.doGeneralFailure("getShort()", e); }
    return null;
  }


 /**
  *         Retrieves an OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getString(CallableStatement callstmt, int position,
                              JDBCGlobal global){
    global.writeCode("// GET OUT STRING \n"+
                     "String rst \n"+
                     "try { \n"+
                     "    rst = callstmt.getString(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    try{
      String ret = callstmt.getString(position);
      global.doSuccess("getString");
      // A null from the driver is returned unchanged, so null means either an SQL NULL or a
      // failure.
      return ret;
    }catch(SQLException e){ global.doFailure("getString()",e); }
      catch(Exception e){ global.doGeneralFailure("getString()", e); }
    return null;
  }

 /**
  *         Retrieves a Time OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getTime(CallableStatement callstmt, int position,
                              JDBCGlobal global){
    global.writeCode("// GET OUT TIME \n"+
                     "Time rt \n"+
                     "try { \n"+
                     "    rt = callstmt.getTime(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    Time ret = null;
    try{
      ret = callstmt.getTime(position);
      global.doSuccess("getTime()");
      if (ret == null)
        return null;
      return ret.toString();
    }catch(SQLException e){ global.doFailure("getTime()",e); }
      catch(Exception e){ global.doGeneralFailure("getTime()", e); }
    return null;
  }


 /**
  *         Retrieves a Time OUT parameter by index and returns it
  *         as a String. Uses a calendar to specify a timezone
  *         other than the default.
  *
  * @return String
  */
  public static String getTime(CallableStatement callstmt, int position,
                              String timezone, JDBCGlobal global){
    global.writeCode("// GET OUT TIME USING CALENDAR \n"+
                     "Time rt \n"+
                     "try { \n"+
                     "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                     "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                     "    rt = callstmt.getTime(pos, cal); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");

    Time ret = null;
    try{
      ret = callstmt.getTime(position,
                Calendar.getInstance(TimeZone.getTimeZone(timezone))
            );
      global.doSuccess("getTime()");
      if (ret == null)
        return null;
      return ret.toString();
    }
    catch(SQLException e){ global.doFailure("getTime()", e); }
      catch(Exception e){ global.doGeneralFailure("getTime()", e);}
    catch(NoSuchMethodError e){ global.doGeneralError("getTime()", e); }
    return null;
  }


 /**
  *         Retrieves a Timestamp OUT parameter by index and returns it
  *         as a String.
  *
  * @return String
  */
  public static String getTimestamp(CallableStatement callstmt, int position,
                                    JDBCGlobal global){
      global.writeCode("// GET OUT TIMESTAMP \n"+
                     "Timestamp rts \n"+
                     "try { \n"+
                     "    rts = callstmt.getTimestamp(pos); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");

    Timestamp ret = null;
    try{
      ret = callstmt.getTimestamp(position);
      global.doSuccess("getTimestamp()");
      if (ret == null)
        return null;
      return ret.toString();
    }catch(SQLException e){ global.doFailure("getTimestamp()",e); }
      catch(Exception e){ global.doGeneralFailure("getTimestamp()", e); }
    return null;
  }


 /**
  *         Retrieves a Timestamp OUT parameter by index and returns it
  *         as a String. Uses a calendar to specify a Timezone
  *         other than the default.
  *
  * @return String
  */
  public static String getTimestamp(CallableStatement callstmt, int position, 
                               String timezone, JDBCGlobal global){
      global.writeCode("// GET OUT TIMESTAMP USING CALENDAR \n"+
                     "Timestamp rts \n"+
                     "try { \n"+
                     "    java.util.TimeZone tz = java.util.TimeZone.getTimeZone(zone); \n"+
                     "    java.util.Calendar cal = java.util.Calendar.getInstance(tz); \n"+
                     "    rts = callstmt.getTimestamp(pos, cal); \n"+
                     "} catch (Exception e) { \n"+
                     "    System.out.println(e); \n"+
                     "} \n");

    Timestamp ret = null;
    try{
      ret = callstmt.getTimestamp(position,
                 Calendar.getInstance(TimeZone.getTimeZone(timezone)));
      global.doSuccess("getTimestamp()");
      if (ret == null)
        return null;
      return ret.toString();

    }catch(SQLException e){global.doFailure("getTimestamp()",e); }
      catch(Exception e){global.doGeneralFailure("getTimestamp()", e);}
      catch(NoSuchMethodError e){global.doGeneralError("getTimestamp()", e);}
    return null;
  }

 /**
  *         Adds a set of parameters to this Prepared Statement Object's
  *         batch of commands.
  *
  * @return void
  */
  public static void addBatch(PreparedStatement prepstmt, JDBCGlobal global){
      global.writeCode("// ADD BATCH \n"+
                     "try { \n"+
                     "    prepstmt.addBatch(); \n"+
                     "} catch (Exception e){ \n"+
                     "    System.out.println(e); \n"+
                     "} \n");
    // The current parameter values are copied into the batch, so the next set can be bound for the
    // following entry.
    try{
      prepstmt.addBatch();
      global.doSuccess("addBatch");
     }catch(SQLException e){ global.doFailure("addBatch()",e); }
       catch(Exception e){ global.doGeneralFailure("addBatch()", e);}
    catch(NoSuchMethodError e){global.doGeneralError("addBatch()", e);}
    return;
  }
}
