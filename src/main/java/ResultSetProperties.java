import java.awt.Panel;
import java.sql.ResultSet;
import java.util.Observable;
import java.util.Observer;
// SKELETON - to be written (issue 6)
class ResultSetProperties extends Panel implements Observer {
    ResultSetProperties(ResultSet results, JDBCGlobal global) {}
    public void update(Observable o, Object arg) {}
}
