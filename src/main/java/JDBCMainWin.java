import java.awt.Frame;
import java.awt.List;
import java.util.Observable;
import java.util.Observer;
// SKELETON - to be written (issue 4). The package-private fields below are read by the tests
// (src/test/java/Ui.java) and must keep these names and types.
public class JDBCMainWin extends Frame implements Observer {
    JDBCConfig config;
    JDBCGlobal global;
    NFHistoryText outputText;
    NFHistoryText codeText;
    List connectionList;
    JDBCDriver driver;
    JDBCConnectionMgr connMgr;
    public static void main(String[] args) {}
    public void update(Observable o, Object arg) {}
}
