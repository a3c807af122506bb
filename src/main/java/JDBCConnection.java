import java.sql.*;
// SKELETON - to be written (issue 5)
public class JDBCConnection {
    public static void closeConnection(Connection con, JDBCGlobal global) {}
    public static void showWarnings(Connection con, JDBCGlobal global) {}
    public static Statement createStatement(Connection con, int type, int concurrency, JDBCGlobal global) { return null; }
    public static PreparedStatement prepareStatement(Connection con, String sql, int type, int concurrency, JDBCGlobal global) { return null; }
    public static CallableStatement prepareCall(Connection con, String sql, int type, int concurrency, JDBCGlobal global) { return null; }
    public static void setAutoCommit(Connection con, boolean autoCommit, JDBCGlobal global) {}
    public static void commit(Connection con, JDBCGlobal global) {}
    public static void rollback(Connection con, JDBCGlobal global) {}
}
