import java.sql.ParameterMetaData;
// SKELETON - to be written (issue 6)
public class JDBCParameterMetaData {
    public JDBCParameterMetaData(ParameterMetaData pmd, JDBCGlobal global) {}
    public String show() { return null; }
}
