import java.awt.Frame;
import java.sql.Connection;
import java.util.Observable;
import java.util.Observer;
// SKELETON - to be written (issue 5)
public class JDBCConnectionWin extends Frame implements Observer {
    public JDBCConnectionWin(String title, Connection con, JDBCGlobal global) {}
    public void setObserver(Observer o, int number) {}
    public void joinLogFiles(NFHistoryText outputText, NFHistoryText codeText) {}
    public Connection getConnection() { return null; }
    public void cleanup() {}
    public void update(Observable o, Object arg) {}
}
