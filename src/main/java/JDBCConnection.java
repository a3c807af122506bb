/*
 * Wraps each java.sql.Connection call the tool offers in a static method. Each method first writes
 * equivalent sample Java code through writeCode, then makes the real call and reports it through
 * JDBCGlobal. A call that works goes to doSuccess or doResults, an SQLException to doFailure, and
 * any other exception to doGeneralFailure. Because the sample is written before the call, it shows
 * in the code pane even when the call fails. The statement factories return the new object or
 * null, and resultSetArgs turns the type and concurrency ints into the constant names shown in
 * their samples.
 */
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Static helpers for the JDBC Connection calls. Each one writes the sample code to the code pane
 * first, then makes the call and reports its outcome through JDBCGlobal.
 */
public class JDBCConnection {

    public static void closeConnection(Connection con, JDBCGlobal global) {

	global.writeCode("// CLOSE CONNECTION\n" +
			 "try {\n" +
			 "    con.close();\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	// No exception leaves these methods. SQLException is caught first so it gets the SQL-specific
	// report, and anything else falls through to the general one.
	try {
	    con.close();
	    global.doSuccess("close()");
	} catch (SQLException e) {
	    global.doFailure("close()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("close()", e);
	}
    }

    public static void showWarnings(Connection con, JDBCGlobal global) {

	global.writeCode("// GET CONNECTION WARNINGS\n" +
			 "SQLWarning warning = null;\n" +
			 "try {\n" +
			 "    warning = con.getWarnings();\n\n" +
			 "    if (warning == null){\n" +
			 "        System.out.println(\"No Warnings\");\n" +
			 "        return;\n" +
			 "    }\n\n" +
			 "    while (warning != null) {\n" +
			 "        System.out.println(\"Warning: \"+warning);\n" +
			 "        warning = warning.getNextWarning();\n" +
			 "    }\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	try {
	    SQLWarning warning = con.getWarnings();
	    // A null warning chain is reported as plain text, and otherwise the head of the chain goes
	    // to doWarnings.
	    if (warning == null)
		global.doResults("getWarnings()", "No Warnings");
	    else
		global.doWarnings("getWarnings()", warning);
	} catch (SQLException e) {
	    global.doFailure("getWarnings()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("getWarnings()", e);
	}
    }

    /**
     * Null on failure.
     */
    public static Statement createStatement(Connection con, int type, int concurrency,
					    JDBCGlobal global) {

	global.writeCode("// CREATE STATEMENT\n" +
			 "Statement stmt;\n" +
			 "try {\n" +
			 "    stmt = con.createStatement(" + resultSetArgs(type, concurrency) + ");\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	// Stays null if the call throws, which is how callers tell failure apart; the error has
	// already been reported by then.
	Statement stmt = null;

	try {
	    stmt = con.createStatement(type, concurrency);
	    global.doSuccess("createStatement()");
	} catch (SQLException e) {
	    global.doFailure("createStatement()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("createStatement()", e);
	}
	return stmt;
    }

    /**
     * Null on failure. The SQL is pasted into the sample code exactly as given.
     */
    public static PreparedStatement prepareStatement(Connection con, String sql, int type,
						     int concurrency, JDBCGlobal global) {

	// The sample names the type and concurrency through resultSetArgs, while the real call below
	// gets the ints themselves.
	global.writeCode("// PREPARE STATEMENT\n" +
			 "PreparedStatement prepstmt;\n" +
			 "try {\n" +
			 "    prepstmt = con.prepareStatement(\"" + sql + "\",\n" +
			 "        " + resultSetArgs(type, concurrency) + ");\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	PreparedStatement prepstmt = null;

	try {
	    // JDBCConnectionWin replaces its current statement only when this call returns something
	    // other than null.
	    prepstmt = con.prepareStatement(sql, type, concurrency);
	    global.doSuccess("prepareStatement()");
	} catch (SQLException e) {
	    global.doFailure("prepareStatement()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("prepareStatement()", e);
	}
	return prepstmt;
    }

    /**
     * Null on failure.
     */
    public static CallableStatement prepareCall(Connection con, String sql, int type,
						int concurrency, JDBCGlobal global) {

	global.writeCode("// PREPARE CALL\n" +
			 "CallableStatement callstmt;\n" +
			 "try {\n" +
			 "    callstmt = con.prepareCall(\"" + sql + "\",\n" +
			 "        " + resultSetArgs(type, concurrency) + ");\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	CallableStatement callstmt = null;

	try {
	    callstmt = con.prepareCall(sql, type, concurrency);
	    global.doSuccess("prepareCall()");
	} catch (SQLException e) {
	    global.doFailure("prepareCall()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("prepareCall()", e);
	}
	return callstmt;
    }

    public static void setAutoCommit(Connection con, boolean autoCommit, JDBCGlobal global) {

	global.writeCode("// SET AUTO COMMIT\n" +
			 "try {\n" +
			 "    con.setAutoCommit(" + autoCommit + ");\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	try {
	    con.setAutoCommit(autoCommit);
	    // The success report names the value that was set, such as setAutoCommit(false), but the
	    // failure report does not.
	    global.doSuccess("setAutoCommit(" + autoCommit + ")");
	} catch (SQLException e) {
	    global.doFailure("setAutoCommit()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("setAutoCommit()", e);
	}
    }

    public static void commit(Connection con, JDBCGlobal global) {

	global.writeCode("// COMMIT\n" +
			 "try {\n" +
			 "    con.commit();\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	try {
	    // Commit and rollback cover every change made on this connection since the last commit or
	    // rollback, whichever statement made it.
	    con.commit();
	    global.doSuccess("commit()");
	} catch (SQLException e) {
	    global.doFailure("commit()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("commit()", e);
	}
    }

    public static void rollback(Connection con, JDBCGlobal global) {

	global.writeCode("// ROLLBACK\n" +
			 "try {\n" +
			 "    con.rollback();\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	try {
	    con.rollback();
	    global.doSuccess("rollback()");
	} catch (SQLException e) {
	    global.doFailure("rollback()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("rollback()", e);
	}
    }

    /**
     * The result set type and concurrency as the ResultSet constants that name them, for the
     * sample code.
     */
    private static String resultSetArgs(int type, int concurrency) {

	// Any type other than the two scroll constants is shown as forward-only, and any concurrency
	// other than CONCUR_UPDATABLE as read-only. For example, TYPE_SCROLL_SENSITIVE with
	// CONCUR_UPDATABLE gives "ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE".
	String t = "ResultSet.TYPE_FORWARD_ONLY";
	if (type == ResultSet.TYPE_SCROLL_INSENSITIVE)
	    t = "ResultSet.TYPE_SCROLL_INSENSITIVE";
	else if (type == ResultSet.TYPE_SCROLL_SENSITIVE)
	    t = "ResultSet.TYPE_SCROLL_SENSITIVE";

	String c = "ResultSet.CONCUR_READ_ONLY";
	if (concurrency == ResultSet.CONCUR_UPDATABLE)
	    c = "ResultSet.CONCUR_UPDATABLE";

	return t + ", " + c;
    }
}
