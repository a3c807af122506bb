import java.awt.*;
import java.sql.PreparedStatement;
import java.util.Observable;
import java.util.Observer;

// SKELETON - to be written (issue 6)
class PreparedStmtParameters extends Panel implements Observer {
    PreparedStatement prepstmt = null;
    NFHistoryText outputText = null;
    NFHistoryText codeText = null;
    JDBCGlobal global = null;
    JDBCConfig config = null;
    NFTransient topLevel = null;
    TextField value = new TextField(30);
    NFTextField nthParameter = new NFTextField(4);
    List paramList = new List(8, false);
    Choice type = new Choice();
    Choice sqlType = new Choice();
    Label calLabel = new Label("Use Calendar:");
    Label tzLabel = new Label("Zone:");
    Choice zone = new Choice();
    Checkbox useCalendar = new Checkbox();
    Panel calFl = new Panel();
    Panel valuePanel = new Panel();
    PreparedStmtParameters() {}
    PreparedStmtParameters(PreparedStatement prepstmt, JDBCGlobal global) {}
    public void set() {}
    public void setINParameter() {}
    public void addEntry(String snth, String type, String value) {}
    public int isIndexInList(String snth) { return -1; }
    public void clearList() {}
    public void update(Observable o, Object arg) {}
}
