/*
 * Wraps savepoint calls on one JDBC connection. Each call writes its sample code through
 * global.writeCode before running, then reports success or failure. On failure the call returns
 * null or 0 instead of throwing. Setting a savepoint does not record it: the caller must pass the
 * result to addSavepoint, with the name for named ones.
 */
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Sets savepoints on one connection and keeps those set: unnamed ones in order, named ones by
 * name. The calls write their sample code first, then report through JDBCGlobal.
 */
public class JDBCSavepoints {

    private Connection con = null;
    private JDBCGlobal global = null;
    /**
     * Unnamed savepoints in the order added. Vector also accepts a null from a failed
     * setSavepoint.
     */
    private Vector savepoints = new Vector();
    /**
     * Hashtable throws NullPointerException for a null key or value, so a name or a failed (null)
     * named savepoint cannot be stored here as null.
     */
    private Hashtable namedSavepoints = new Hashtable();

    public JDBCSavepoints(Connection con, JDBCGlobal global) {
	this.con = con;
	this.global = global;
    }

    /**
     * Null after a reported failure.
     */
    public Savepoint setSavepoint() {

	global.writeCode("// SET SAVEPOINT\n" +
			 "Savepoint savepoint;\n" +
			 "try {\n" +
			 "    savepoint = con.setSavepoint();\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	Savepoint savepoint = null;

	try {
	    // JDBC raises SQLException here when the connection is in auto-commit mode, and that goes
	    // to doFailure below.
	    savepoint = con.setSavepoint();
	    global.doSuccess("setSavepoint()");
	} catch (SQLException e) {
	    global.doFailure("setSavepoint()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("setSavepoint()", e);
	}
	return savepoint;
    }

    /**
     * Null after a reported failure. The name is pasted into the sample code exactly as given.
     */
    public Savepoint setSavepoint(String name) {

	global.writeCode("// SET NAMED SAVEPOINT\n" +
			 "Savepoint savepoint;\n" +
			 "try {\n" +
			 "    savepoint = con.setSavepoint(\"" + name + "\");\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	Savepoint savepoint = null;

	try {
	    savepoint = con.setSavepoint(name);
	    global.doSuccess("setSavepoint(\"" + name + "\")");
	} catch (SQLException e) {
	    // The failure label leaves out the name that the success label includes.
	    global.doFailure("setSavepoint()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("setSavepoint()", e);
	}
	return savepoint;
    }

    public void addSavepoint(Savepoint savepoint) {
	savepoints.addElement(savepoint);
    }

    /**
     * A later savepoint of the same name replaces the earlier one here.
     */
    public void addSavepoint(Savepoint savepoint, String name) {
	namedSavepoints.put(name, savepoint);
    }

    /**
     * The caller shows the id, so only a failure is reported here; it returns 0.
     */
    public int getSavepointId(Savepoint savepoint) {

	global.writeCode("// GET SAVEPOINT ID\n" +
			 "int id;\n" +
			 "try {\n" +
			 "    id = savepoint.getSavepointId();\n" +
			 "} catch (Exception e) {\n" +
			 "    System.out.println(e);\n" +
			 "}\n\n");

	int id = 0;

	try {
	    // JDBC raises SQLException for a named savepoint, which has no id. A null savepoint raises
	    // NullPointerException, reported by doGeneralFailure. Both cases return 0.
	    id = savepoint.getSavepointId();
	} catch (SQLException e) {
	    global.doFailure("getSavepointId()", e);
	} catch (Exception e) {
	    global.doGeneralFailure("getSavepointId()", e);
	}
	return id;
    }
}
