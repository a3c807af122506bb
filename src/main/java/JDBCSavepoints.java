import java.sql.Connection;
import java.sql.Savepoint;
// SKELETON - to be written (issue 5)
public class JDBCSavepoints {
    public JDBCSavepoints(Connection con, JDBCGlobal global) {}
    public Savepoint setSavepoint() { return null; }
    public Savepoint setSavepoint(String name) { return null; }
    public void addSavepoint(Savepoint savepoint) {}
    public void addSavepoint(Savepoint savepoint, String name) {}
    public int getSavepointId(Savepoint savepoint) { return 0; }
}
