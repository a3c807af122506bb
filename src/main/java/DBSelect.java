import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;
// SKELETON - to be written (issue 4)
class DBSelect extends Panel implements Observer {
    DBSelect(JDBCGlobal global, Observer observer) {}
    public String getDBURL() { return null; }
    public String getUserName() { return null; }
    public String getPassword() { return null; }
    public void update(Observable o, Object arg) {}
}
