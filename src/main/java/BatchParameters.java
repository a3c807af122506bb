import java.sql.PreparedStatement;
// SKELETON - to be written (issue 6)
class BatchParameters extends PreparedStmtParameters {
    BatchParameters(PreparedStatement prepstmt, JDBCGlobal global) {}
}
