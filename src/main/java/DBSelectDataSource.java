import java.awt.Panel;
import java.util.Observable;
import java.util.Observer;
// SKELETON - to be written (issue 4)
class DBSelectDataSource extends Panel implements Observer {
    DBSelectDataSource(JDBCGlobal global, Observer observer) {}
    public String getContextFactory() { return null; }
    public String getUrlProvider() { return null; }
    public String getDataSourceName() { return null; }
    public String getUserName() { return null; }
    public String getPassword() { return null; }
    public void update(Observable o, Object arg) {}
}
