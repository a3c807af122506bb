import java.awt.List;
// SKELETON - to be written (issue 6)
class RecordList extends List {
    RecordList(int rows) { super(rows); }
    public void addColumn(String name, boolean leftAligned, int displaySize) {}
    public void initialize() {}
    public void removeRecords() {}
    public void addRecord(String[] values) {}
    public void addMessage(String message) {}
}
