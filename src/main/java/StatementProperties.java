import java.awt.Panel;
import java.sql.Statement;
import java.util.Observable;
import java.util.Observer;
// SKELETON - to be written (issue 6)
class StatementProperties extends Panel implements Observer {
    StatementProperties(Statement stmt, JDBCGlobal global) {}
    public void update(Observable o, Object arg) {}
}
