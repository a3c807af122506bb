import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
// SKELETON - to be written (issue 4)
class DBSelectProps extends Panel implements Observer {
    DBSelectProps(JDBCGlobal global, Observer observer) {}
    public String getDBURL() { return null; }
    public Properties getProperties() { return null; }
    public void update(Observable o, Object arg) {}
}
