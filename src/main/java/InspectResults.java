/*
 * Builds an AWT panel for stepping through a JDBC ResultSet one cell at a time, and for reading or
 * writing cells as a chosen Java type. The constructor takes colors and fonts from JDBCConfig and
 * wraps the panel in an NFTransient window that has a single Close button. It then lays out the
 * controls and fills the column list from ResultSetMetaData. Cursor buttons go through the owning
 * JDBCResults; enableButtons then copies its row and before/after state into the button states and
 * the current-row label. Cell reads and writes go to JDBCResults static helpers. When a read fails
 * or Next finds no row, an NFWindowCB observed by that JDBCResults is notified with this panel.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Acts as an Observer so that callbacks from the NFTransient's buttons arrive through update,
 * while AWT control events arrive through the older action method.
 */
class InspectResults
        extends Panel
        implements Observer {

    /**
     * Ten visible rows, single selection. Entries are built by initializeList and split again by
     * getCell and setCell to recover the column name, so the two formats must stay in step.
     */
    private List columnList = new List(10, false);
    /**
     * Uses the text font, the same font as the list entries it heads.
     */
    private Label liLabel = new Label("Col# Name                Type", Label.LEFT);
    private Label crLabel = new Label("Current Row:", Label.RIGHT);
    /**
     * Shows the cursor position written by enableButtons and moveToInsertRow. The run of spaces
     * gives the label an initial width before any real text is set.
     */
    private Label cvLabel = new Label("                              ", Label.LEFT);
    private Label rbLabel = new Label("Retrieve By Column:", Label.RIGHT);
    private Label raLabel = new Label("Data Type:", Label.RIGHT);
    private Label scLabel = new Label("Use Scale:");
    private Checkbox useScale = new Checkbox();
    /**
     * Scale for getBigDecimal. It is parsed with Integer.parseInt at the start of both getCell and
     * setCell.
     */
    private TextField scValue = new TextField("0", 3);
    private Label calLabel = new Label("Use Calendar:");
    private Checkbox useCalendar = new Checkbox();
    private Label tzLabel = new Label("Zone:");
    /**
     * Filled with every TimeZone ID in buildPanel. Its selected ID goes to the calendar variants
     * of getDate, getTime and getTimestamp.
     */
    private Choice zone = new Choice();
    private Label getvaLabel = new Label("Get Cell Value:");
    private Label setvaLabel = new Label("Set Cell Value:");
    private Choice retrieveBy = new Choice();
    private Choice retrieveAs = new Choice();
    private TextArea getvalue = new TextArea(3, 20);
    private TextArea setvalue = new TextArea(3, 20);
    private JDBCConfig config = null;
    private JDBCGlobal global = null;

    /**
     * Owning JDBCResults. Cursor moves and row state (getRow, isBefore, isAfter, rowDeleted) go
     * through it, and it is the observer of wcb.
     */
    private JDBCResults parent = null;
    /**
     * Most recent Blob or Clob viewer opened by getCell. A newer one replaces the reference, and
     * cleanup hides only the one held here.
     */
    private JDBCLob lob = null;
    /**
     * Mirrors autoTraverseChBx. When true, a successful getCell moves the selection to the next
     * column, or to the next row after the last column.
     */
    private boolean autoTraverse = true;

    /**
     * Window wrapper that supplies the title and the Close button. update matches its title
     * against INSPECTRES.
     */
    private NFTransient topLevel = null;

    private ResultSet results;
    private NFHistoryText outputText;
    private NFHistoryText codeText;
    /**
     * Created in the constructor with parent as its observer. action calls sendUpdate on it when
     * Next finds no row or a cell read fails.
     */
    private NFWindowCB wcb = null;

    /**
     * Set to true just before each out-of-data notification; nothing in this class resets it.
     */
    private boolean outOfData = false;

    /**
     * Chosen in the constructor from the configuration. The highlight settings swap in the
     * connection color for the border or the text.
     */
    private Color panelBG,  textFG,  panelFG,  textBG;

    // Various help variables
    private Panel fl = new Panel();
    private Panel calFl = new Panel();

    // Class constants
    private static String INSPECTRES = "Inspect Result Set";

    private int currentRow = 0;

    private Panel buttonPanel1 = new Panel();
    private Panel buttonPanel2 = new Panel();
    private Panel buttonPanel3 = new Panel();
    private Button beforeBtn = null;
    private Button firstBtn = null;
    private Button prevBtn = null;
    private Button nextBtn = null;
    private Button lastBtn = null;
    private Button afterBtn = null;

    private Button absoluteBtn = null;
    private Button relativeBtn = null;

    private Button getCellBtn = null;
    private Button setCellBtn = null;

    private Button updateRowBtn = null;
    private Button deleteRowBtn = null;
    private Button insertRowBtn = null;
    private Button moveToInsertRowBtn = null;
    private Button moveToCurrentRowBtn = null;
    /**
     * Row number or offset for Absolute and Relative. Text that does not parse as an int makes
     * those buttons do nothing.
     */
    private NFTextField goValue = new NFTextField("1", 6);

    private Panel inspectPanel = new Panel();
    private Label autoTraverseLabel = new Label("Auto Traverse:");
    private Checkbox autoTraverseChBx = new Checkbox();

    /**
     * Create a dialog to inspect result set data.
     *
     * @param results the ResultSet object to be inspected
     * @param global general access to the message area of the main panel
     * @param parent the JDBCResults object associated with this results
     */
    InspectResults(ResultSet results, JDBCGlobal global, JDBCResults parent) {

        this.results = results;
        this.outputText = global.getOutputText();
        this.codeText = global.getOutputText();
        this.config = global.getConfig();
        this.global = global;
        this.parent = parent;

        // The setting must be exactly YES, because equals is case-sensitive; any other value falls
        // back to the plain background.
        if (config.getString("HighlightBorder").equals("YES")) {
            panelBG = config.getColor("ConnectionColor");
        } else {
            panelBG = config.getColor("Background");
        }

        panelFG = config.getColor("Foreground");

        if (config.getString("HighlightText").equals("YES")) {
            textFG = config.getColor("ConnectionColor");
        } else {
            textFG = config.getColor("TextColor");
        }

        textBG = config.getColor("TextBackground");

        // Create a NFTransient object for buttons and a title.
        topLevel = new NFTransient(this, this);

        // Set colors associated with this transient
        topLevel.setColors(panelBG, panelFG);

        // Set the button label font for transient
        topLevel.setFonts(config.getFont("ButtonFont"));

        // Set the title.
        topLevel.setTitle(INSPECTRES);

        // Give the transient the 'userData'.
        topLevel.setUserData(this);

        // Close button only...
        topLevel.setOKString("Close");
        // Only the OK button remains, relabelled Close above. update reacts to it by cleaning up
        // and hiding.
        topLevel.showApplyButton(false);
        topLevel.showCancelButton(false);

        // Build the panel.
        buildPanel();

        // Fill the column list from the ResultSetMetaData.
        initializeList();

        // Created after the list is filled, with parent as the observer that hears about
        // out-of-data events raised in action.
        wcb = new NFWindowCB();
        wcb.addObserver(parent);
    }

    /**
     * Set up the dialog.
     */
    private void buildPanel() {
        // Layout manager
        GridBagLayout gblayout = new GridBagLayout();

        // Constraints
        GridBagConstraints gbconstraints =
                new GridBagConstraints();

        // Set the insets.
        Insets ins = new Insets(5, 5, 5, 5);

        // Set contents for choices.
        // Retrieve by Index/Name
        retrieveBy.addItem("Index");
        // The Name option makes getCell and setCell take the column label out of the selected list
        // entry instead of passing a null name.
        retrieveBy.addItem("Name");

        // Retrieve as...
        retrieveAs.addItem("boolean");
        // These strings are compared literally in getCell, setCell and action, so renaming an
        // entry here means changing the matching branches too.
        retrieveAs.addItem("byte");
        retrieveAs.addItem("bytes");
        retrieveAs.addItem("Date");
        retrieveAs.addItem("double");
        retrieveAs.addItem("float");
        retrieveAs.addItem("int");
        retrieveAs.addItem("long");
        retrieveAs.addItem("BigDecimal");
        retrieveAs.addItem("Object");
        retrieveAs.addItem("short");
        retrieveAs.addItem("String");
        retrieveAs.addItem("Time");
        retrieveAs.addItem("Timestamp");
        retrieveAs.addItem("Blob");
        retrieveAs.addItem("Clob");
        retrieveAs.addItem("ASCII Stream");
        retrieveAs.addItem("Binary Stream");
        retrieveAs.addItem("Unicode Stream");
        retrieveAs.addItem("Character Stream");

        retrieveAs.layout();
        // String is the default type, so the scale and calendar controls start disabled, the same
        // state action would set for String.
        retrieveAs.select("String");

        liLabel.setFont(config.getFont("TextFont"));

        // Set colors associated with this panel
        setBackground(panelBG);
        setForeground(panelFG);
        setFont(config.getFont("LabelFont"));  // label font
        columnList.setBackground(textBG);
        columnList.setForeground(textFG);
        columnList.setFont(config.getFont("TextFont"));
        getvalue.setBackground(textBG);
        getvalue.setForeground(textFG);
        getvalue.setFont(config.getFont("TextFont"));
        getvalue.setEditable(false);
        setvalue.setBackground(textBG);
        setvalue.setForeground(textFG);
        setvalue.setFont(config.getFont("TextFont"));
        cvLabel.setFont(config.getFont("TextFont"));
        retrieveAs.setFont(config.getFont("TextFont"));
        retrieveBy.setFont(config.getFont("TextFont"));
        scValue.setBackground(textBG);
        scValue.setForeground(textFG);
        scValue.setFont(config.getFont("TextFont"));
        goValue.setBackground(textBG);
        goValue.setForeground(textFG);
        goValue.setMode(1);
        goValue.setFont(config.getFont("TextFont"));
        autoTraverseLabel.setFont(config.getFont("LabelFont"));
        // The checkbox starts in step with the autoTraverse field, which is true.
        autoTraverseChBx.setState(autoTraverse);


        // Set main panel layout.
        inspectPanel.setLayout(gblayout);

        // Column list header.
        gbconstraints.anchor = GridBagConstraints.SOUTHWEST;
        // Row 0 spans all columns (REMAINDER) and holds the header. Every later row advances gridy
        // by one.
        gbconstraints.gridx = 0;
        gbconstraints.gridy = 0;
        gbconstraints.insets = new Insets(0, 0, 0, 0);
        gbconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbconstraints.fill = GridBagConstraints.BOTH;
        gbconstraints.weightx = 0.0;
        gbconstraints.weighty = 0.0;
        gbconstraints.ipadx = 0;
        gbconstraints.ipady = 0;
        gblayout.setConstraints(liLabel, gbconstraints);
        inspectPanel.add(liLabel);

        // Column list.
        gbconstraints.anchor = GridBagConstraints.NORTHWEST;
        gbconstraints.insets = new Insets(0, 5, 0, 5);
        gbconstraints.gridy++;
        // Weight 1.0 on both axes gives the column list all extra space when the dialog grows. The
        // rows below reset both weights to 0.
        gbconstraints.weightx = 1.0;
        gbconstraints.weighty = 1.0;
        gblayout.setConstraints(columnList, gbconstraints);
        inspectPanel.add(columnList);

        // Current Row label and value.
        gbconstraints.gridy++;
        gbconstraints.insets = ins;
        gbconstraints.gridx = 0;
        // From here on, each row has a right-aligned label in column 0 and its control in column
        // 1.
        gbconstraints.gridwidth = 1;
        gbconstraints.weightx = 0.0;
        gbconstraints.weighty = 0.0;
        gbconstraints.fill = GridBagConstraints.VERTICAL;
        gbconstraints.anchor = GridBagConstraints.NORTHEAST;
        gblayout.setConstraints(crLabel, gbconstraints);
        inspectPanel.add(crLabel);
        gbconstraints.gridx = 1;
        gbconstraints.insets = new Insets(5, 5, 5, 5);
        gbconstraints.anchor = GridBagConstraints.WEST;
        gblayout.setConstraints(cvLabel, gbconstraints);
        inspectPanel.add(cvLabel);

        // Retrieve by -->
        gbconstraints.gridy++;
        gbconstraints.gridx = 0;
        gbconstraints.anchor = GridBagConstraints.NORTHEAST;
        gblayout.setConstraints(rbLabel, gbconstraints);
        inspectPanel.add(rbLabel);
        gbconstraints.gridx = 1;
        gbconstraints.anchor = GridBagConstraints.NORTHWEST;
        gblayout.setConstraints(retrieveBy, gbconstraints);
        inspectPanel.add(retrieveBy);

        // Retrieve as...
        gbconstraints.gridy++;
        gbconstraints.gridx = 0;
        gbconstraints.anchor = GridBagConstraints.NORTHEAST;
        gblayout.setConstraints(raLabel, gbconstraints);
        inspectPanel.add(raLabel);
        // Use a FlowLayout and store the types in one panel.
        fl.setLayout(new FlowLayout(
                FlowLayout.LEFT, 0, 0));
        // The type choice and the scale controls share one FlowLayout cell so they sit together in
        // column 1.
        fl.add(retrieveAs);
        fl.add(scLabel);
        fl.add(useScale);
        fl.add(scValue);
        gbconstraints.gridx = 1;
        gbconstraints.anchor = GridBagConstraints.NORTHWEST;
        gblayout.setConstraints(fl, gbconstraints);
        inspectPanel.add(fl);
        // Disabled because the default type is String. action enables them when BigDecimal is
        // chosen.
        scLabel.disable();
        useScale.disable();
        scValue.disable();

        // Use calendar -->
        gbconstraints.gridy++;
        gbconstraints.gridx = 0;
        gbconstraints.anchor = GridBagConstraints.NORTHEAST;
        gblayout.setConstraints(calLabel, gbconstraints);
        inspectPanel.add(calLabel);
        // The calendar controls start disabled for the same reason. action enables them for Date,
        // Time and Timestamp.
        calLabel.disable();
        tzLabel.disable();

        // Fill in the timezone choice menu.
        String availableZones[] = TimeZone.getAvailableIDs();

        // Adds each available zone ID in the order TimeZone returns them.
        for (int i = 0; i < availableZones.length; i++) {
            zone.addItem(availableZones[i]);
        }

        zone.layout();
        zone.setFont(config.getFont("TextFont"));
        zone.disable();

        // Use a FlowLayout and store the items in one panel.
        calFl.setLayout(new FlowLayout(
                FlowLayout.LEFT, 0, 0));
        calFl.add(useCalendar);
        calFl.add(tzLabel);
        calFl.add(zone);
        gbconstraints.gridx = 1;
        gbconstraints.anchor = GridBagConstraints.NORTHWEST;
        gblayout.setConstraints(calFl, gbconstraints);
        inspectPanel.add(calFl);
        useCalendar.disable();

        // Get Value -->
        gbconstraints.gridy++;
        gbconstraints.gridx = 0;
        gbconstraints.anchor = GridBagConstraints.NORTHEAST;
        gblayout.setConstraints(getvaLabel, gbconstraints);
        inspectPanel.add(getvaLabel);
        gbconstraints.gridx = 1;
        // getvalue was made read-only above. setvalue below is the editable input that setCell
        // reads.
        gbconstraints.weightx = 1.0;
        gbconstraints.anchor = GridBagConstraints.NORTHWEST;
        gbconstraints.fill = GridBagConstraints.BOTH;
        gblayout.setConstraints(getvalue, gbconstraints);
        inspectPanel.add(getvalue);

        // Set Value -->
        gbconstraints.gridy++;
        gbconstraints.gridx = 0;
        gbconstraints.anchor = GridBagConstraints.NORTHEAST;
        gbconstraints.fill = GridBagConstraints.VERTICAL;
        gblayout.setConstraints(setvaLabel, gbconstraints);
        inspectPanel.add(setvaLabel);
        gbconstraints.gridx = 1;
        gbconstraints.weightx = 1.0;
        gbconstraints.anchor = GridBagConstraints.NORTHWEST;
        gbconstraints.fill = GridBagConstraints.BOTH;
        gblayout.setConstraints(setvalue, gbconstraints);
        inspectPanel.add(setvalue);

        // Auto traverse -->
        gbconstraints.gridy++;
        gbconstraints.gridx = 0;
        gbconstraints.anchor = GridBagConstraints.NORTHEAST;
        // NONE keeps the checkbox at its natural size instead of stretching it across the cell.
        gbconstraints.fill = GridBagConstraints.NONE;
        gblayout.setConstraints(autoTraverseLabel, gbconstraints);
        inspectPanel.add(autoTraverseLabel);
        gbconstraints.gridx = 1;
        gbconstraints.weightx = 1.0;
        gbconstraints.anchor = GridBagConstraints.NORTHWEST;
        gbconstraints.fill = GridBagConstraints.NONE;
        gblayout.setConstraints(autoTraverseChBx, gbconstraints);
        inspectPanel.add(autoTraverseChBx);



        // Add the main panel.
        setLayout(new BorderLayout());
        // The grid panel fills the center. The button rows go to the south edge below it.
        add("Center", inspectPanel);


        // Bottom panels
        // For buttons
        Font bf = config.getFont("ButtonFont");

        // Absolute/Relative result set
        // movement.
        absoluteBtn = new Button("Absolute");
        relativeBtn = new Button("Relative");

        Panel sPanel = new Panel();
        // One row of three: Absolute, the row field and Relative. Both buttons read goValue.
        sPanel.setLayout(new GridLayout(1, 3, 5, 5));
        sPanel.add(absoluteBtn);
        sPanel.add(goValue);
        sPanel.add(relativeBtn);
        absoluteBtn.setFont(bf);
        relativeBtn.setFont(bf);

        Panel sPanel2 = new Panel();
        // A plain Panel uses FlowLayout by default, so this wrapper keeps the grid at its
        // preferred width instead of stretching it across the south area.
        sPanel2.add(sPanel);

        beforeBtn = new Button("Before");
        firstBtn = new Button("First");
        prevBtn = new Button("Prev");
        nextBtn = new Button("Next");
        lastBtn = new Button("Last");
        afterBtn = new Button("After");
        buttonPanel1.setLayout(new GridLayout(1, 6, 5, 5));
        buttonPanel1.add(beforeBtn);
        buttonPanel1.add(firstBtn);
        buttonPanel1.add(prevBtn);
        buttonPanel1.add(nextBtn);
        buttonPanel1.add(lastBtn);
        buttonPanel1.add(afterBtn);
        beforeBtn.setFont(bf);
        firstBtn.setFont(bf);
        prevBtn.setFont(bf);
        nextBtn.setFont(bf);
        lastBtn.setFont(bf);
        afterBtn.setFont(bf);
        Panel sPanel3 = new Panel();
        sPanel3.add(buttonPanel1);

        getCellBtn = new Button("Get Cell");
        setCellBtn = new Button("Set Cell");
        buttonPanel2.setLayout(new GridLayout(1, 2, 5, 5));
        buttonPanel2.add(getCellBtn);
        buttonPanel2.add(setCellBtn);
        getCellBtn.setFont(bf);
        setCellBtn.setFont(bf);
        Panel sPanel4 = new Panel();
        sPanel4.add(buttonPanel2);

        updateRowBtn = new Button("Update Row");
        deleteRowBtn = new Button("Delete Row");
        insertRowBtn = new Button("Insert Row");
        moveToInsertRowBtn = new Button("Move to insert row");
        moveToCurrentRowBtn = new Button("Move to current row");
        buttonPanel3.setLayout(new GridLayout(1, 5, 5, 5));
        buttonPanel3.add(updateRowBtn);
        buttonPanel3.add(deleteRowBtn);
        buttonPanel3.add(insertRowBtn);
        buttonPanel3.add(moveToInsertRowBtn);
        buttonPanel3.add(moveToCurrentRowBtn);
        getCellBtn.setFont(bf);
        setCellBtn.setFont(bf);
        updateRowBtn.setFont(bf);
        deleteRowBtn.setFont(bf);
        insertRowBtn.setFont(bf);
        moveToInsertRowBtn.setFont(bf);
        moveToCurrentRowBtn.setFont(bf);
        Panel sPanel5 = new Panel();
        sPanel5.add(buttonPanel3);

        // Add all the panels at the south
        // of main panel.
        Panel bPanel = new Panel();
        // Four stacked rows: jump controls, cursor moves, cell get/set and row edits.
        bPanel.setLayout(new GridLayout(4, 1, 5, 5));
        bPanel.add(sPanel2);
        bPanel.add(sPanel3);
        bPanel.add(sPanel4);
        bPanel.add(sPanel5);


        add("South", bPanel);

        // Set initial button states
        beforeBtn.enable(true);
        // The starting state treats the cursor as before the first row: Prev, Relative and Get
        // Cell stay off until a move lands on a row. show later calls enableButtons to match the
        // real position.
        firstBtn.enable(true);
        prevBtn.enable(false);
        nextBtn.enable(true);
        lastBtn.enable(true);
        afterBtn.enable(true);

        absoluteBtn.enable(true);
        relativeBtn.enable(false);

        setCellBtn.enable(true);
        getCellBtn.enable(false);
        updateRowBtn.enable(true);
        deleteRowBtn.enable(true);
    }

    /**
     * Initialize the column list:
     * label by index and column name.
     */
    private void initializeList() {
        // Any exception from the metadata calls or the list writes one message to outputText. The
        // list keeps whatever entries were added before the failure.
        try {
            // Grab the meta data
            ResultSetMetaData meta = results.getMetaData();

            int count = meta.getColumnCount();

            // Buffer for putting a colum entry together.
            StringBuffer columnEntry = new StringBuffer();

            // JDBC columns count from 1, so list position p holds column p+1. getCell and setCell
            // reverse this by adding 1 to the selected index.
            for (int i = 1; i <= count; i++) {
                // Each entry is the column number sized to 5, then the label sized to 20, then the
                // type name, all using space as the fill character. For example, column 3 labelled
                // PRICE of type DECIMAL splits into the tokens 3, PRICE and DECIMAL.
                columnEntry.append(global.sizeField(String.valueOf(i),
                        ' ', false, 5));
                String label = meta.getColumnLabel(i);
                columnEntry.append(global.sizeField(label,
                        ' ', false, 20));
                columnEntry.append(meta.getColumnTypeName(i));
                columnList.addItem(columnEntry.toString());
                // Empties the buffer so each entry starts fresh.
                columnEntry.setLength(0);
            }

            // Initialize selected to first column.
            columnList.select(0);
        } catch (Exception e) {
            outputText.appendText("Can't get column names!");
        }
    }

    /**
     * Get the cell value of the column selected.
     * Move to the next column in the list if
     * auto traverse is selected. Move to the next row
     * if end of columns.
     *
     * @return true if value retrieved ok.
     */
    public boolean getCell() {

        // Stays empty if the type matches no branch. It becomes null for a missing Blob or Clob,
        // or whenever a helper returns null.
        String svalue = "";

        // Some index and count fields.

        int numberOfItems = columnList.countItems();

        // Returns 0 based index, so we add 1.
        int index = columnList.getSelectedIndex() + 1;

        // With no selection, AWT returns -1, so index becomes 0. The scale is parsed before any
        // branch, so non-numeric scale text throws, and getCell then returns false whatever type
        // is chosen.
        try {
            // Get the proper type, scale and calendar
            // if they exist
            int scale = Integer.parseInt(scValue.getText());
            String name = null;

            if (retrieveBy.getSelectedItem().equals("Index")) {
                name = null;
            } else {
                // Entry tokens are number, label and type, and the second token is taken as the
                // column name. With Index chosen, name stays null.
                String item = columnList.getSelectedItem();
                StringTokenizer en =
                        new StringTokenizer(item, " ");
                en.nextToken(); // skip the index.
                name = en.nextToken();
            }

            // Dispatch is by the exact text of the type choice. Each branch calls the JDBCResults
            // helper of the matching name and receives the value as text.
            String type = retrieveAs.getSelectedItem();

            if (type.equals("String")) {
                svalue = JDBCResults.getString(results, index,
                        name, global);
            } else if (type.equals("boolean")) {
                svalue = JDBCResults.getBoolean(results, index,
                        name, global);
            } else if (type.equals("ASCII Stream")) {
                svalue = JDBCResults.getAsciiStream(results, index,
                        name, global);
            } else if (type.equals("Binary Stream")) {
                svalue = JDBCResults.getBinaryStream(results, index,
                        name, global);
            } else if (type.equals("Unicode Stream")) {
                svalue = JDBCResults.getUnicodeStream(results, index,
                        name, global);
            } else if (type.equals("Character Stream")) {
                svalue = JDBCResults.getCharacterStream(results, index,
                        name, global);
            } else if (type.equals("byte")) {
                svalue = JDBCResults.getByte(results, index,
                        name, global);
            } else if (type.equals("bytes")) {
                svalue = JDBCResults.getBytes(results, index,
                        name, global);
            } else if (type.equals("Date")) {
                // The selected zone ID is passed only when Use Calendar is checked; otherwise the
                // plain variant is called.
                if (useCalendar.getState()) {
                    svalue = JDBCResults.getDate(results, index,
                            name, zone.getSelectedItem(), global);
                } else {
                    svalue = JDBCResults.getDate(results, index,
                            name, global);
                }
            } else if (type.equals("double")) {
                svalue = JDBCResults.getDouble(results, index,
                        name, global);
            } else if (type.equals("float")) {
                svalue = JDBCResults.getFloat(results, index,
                        name, global);
            } else if (type.equals("int")) {
                svalue = JDBCResults.getInt(results, index,
                        name, global);
            } else if (type.equals("long")) {
                svalue = JDBCResults.getLong(results, index,
                        name, global);
            } else if (type.equals("BigDecimal")) {
                // The scale goes to the helper only when Use Scale is checked; otherwise the
                // parsed value is not used.
                if (useScale.getState()) {
                    svalue = JDBCResults.getBigDecimal(results, scale, index,
                            name, global);
                } else {
                    svalue = JDBCResults.getBigDecimal(results, index,
                            name, global);
                }
            } else if (type.equals("Object")) {
                svalue = JDBCResults.getObject(results, index,
                        name, global);
            } else if (type.equals("short")) {
                svalue = JDBCResults.getShort(results, index,
                        name, global);
            } else if (type.equals("Time")) {
                if (useCalendar.getState()) {
                    svalue = JDBCResults.getTime(results, index,
                            name, zone.getSelectedItem(), global);
                } else {
                    svalue = JDBCResults.getTime(results, index,
                            name, global);
                }
            } else if (type.equals("Timestamp")) {
                if (useCalendar.getState()) {
                    svalue = JDBCResults.getTimestamp(results, index,
                            name, zone.getSelectedItem(), global);
                } else {
                    svalue = JDBCResults.getTimestamp(results, index,
                            name, global);
                }
            } else if (type.equals("Blob")) {
                // A non-null Blob opens a JDBCLob viewer and clears the text area. The viewer is
                // kept in lob so that cleanup can hide it. A null Blob is shown as the word null.
                Blob blob = JDBCResults.getBlob(results, index,
                        name, global);
                if (blob != null) {
                    lob = new JDBCLob(blob, outputText, codeText, global, this);
                    lob.show();
                    svalue = "";
                } else {
                    svalue = null;
                }
            } else if (type.equals("Clob")) {
                Clob clob = JDBCResults.getClob(results, index,
                        name, global);
                if (clob != null) {
                    lob = new JDBCLob(clob, outputText, codeText, global, this);
                    lob.show();
                    svalue = "";
                } else {
                    svalue = null;
                }
            }

            // A null from any branch is shown as the literal text null rather than as an empty
            // area.
            if (svalue == null) {
                getvalue.setText("null");
            } else {
                getvalue.setText(svalue);
            }

            // The label shows (row,column), taking the row from parent.getRow() and the 1-based
            // column index, for example (5,3).
            getvaLabel.setText("Get Cell Value (" + parent.getRow() + "," +
                    index + "): ");

            // Lays the panel out again so the relabelled field gets room for its longer text.
            inspectPanel.layout();
            layout();
        } catch (Exception e) {
            // Any exception during the read ends here with false. action then disables Get Cell
            // and notifies the observer.
            System.out.println("selectCell: Improperly formatted list! " + e);
            return false;
        }

        // Indexes from 1
        if (autoTraverse) {

            // Move the selection to the next row if
            // you're on the last column. Otherwise, move
            // to the next column.
            if (index == numberOfItems) {
                // On the last column the cursor advances with nextRow. If no row follows, false is
                // returned and the selection stays where it was.
                if (!nextRow()) {
                    return false;
                }
                // Back to the first column of the new row.
                columnList.select(0);
            } else {
                // index is already one past the 0-based selection, so select(index) picks the next
                // entry. With 4 columns, selecting entry 1 gives index 2, and select(2) moves to
                // the third column.
                columnList.select(index);
            }
        }

        // Reached only when the read succeeded and, under auto traverse, the move succeeded too.
        return true;
    }

    /**
     * Set the cell value of the selected column using
     * the type selected.
     */
    public void setCell() {

        // Returns 0 based index, so we add 1.
        int index = columnList.getSelectedIndex() + 1;

        // Uses the same column lookup as getCell. A non-numeric scale field or a malformed entry
        // throws, and the whole update is skipped with only a console message.
        try {
            // Get the proper type, scale and calendar
            // if they exist
            int scale = Integer.parseInt(scValue.getText());
            String name = null;

            if (retrieveBy.getSelectedItem().equals("Index")) {
                name = null;
            } else {
                String item = columnList.getSelectedItem();
                StringTokenizer en =
                        new StringTokenizer(item, " ");
                en.nextToken(); // skip the index.
                name = en.nextToken();
            }

            // The raw text of the Set Cell area is passed unchanged to the chosen update helper as
            // a String.
            String value = setvalue.getText();

            String type = retrieveAs.getSelectedItem();

            // Unicode Stream, Blob and Clob have no branch here, so with those types nothing is
            // written. action already disables Set Cell for Blob and Clob.
            if (type.equals("String")) {
                JDBCResults.updateString(results, value, index,
                        name, global);
            } else if (type.equals("boolean")) {
                JDBCResults.updateBoolean(results, value, index,
                        name, global);
            } else if (type.equals("ASCII Stream")) {
                JDBCResults.updateAsciiStream(results, value, index,
                        name, global);
            } else if (type.equals("Binary Stream")) {
                JDBCResults.updateBinaryStream(results, value, index,
                        name, global);
            } else if (type.equals("Character Stream")) {
                JDBCResults.updateCharacterStream(results, value, index,
                        name, global);
            } else if (type.equals("byte")) {
                JDBCResults.updateByte(results, value, index,
                        name, global);
            } else if (type.equals("bytes")) {
                JDBCResults.updateBytes(results, value, index,
                        name, global);
            } else if (type.equals("Date")) {
                JDBCResults.updateDate(results, value, index,
                        name, global);
            } else if (type.equals("double")) {
                JDBCResults.updateDouble(results, value, index,
                        name, global);
            } else if (type.equals("float")) {
                JDBCResults.updateFloat(results, value, index,
                        name, global);
            } else if (type.equals("int")) {
                JDBCResults.updateInt(results, value, index,
                        name, global);
            } else if (type.equals("long")) {
                JDBCResults.updateLong(results, value, index,
                        name, global);
            } else if (type.equals("BigDecimal")) {
                JDBCResults.updateBigDecimal(results, value, index,
                        name, global);
            } else if (type.equals("Object")) {
                JDBCResults.updateObject(results, value, index,
                        name, global);
            } else if (type.equals("short")) {
                JDBCResults.updateShort(results, value, index,
                        name, global);
            } else if (type.equals("Time")) {
                JDBCResults.updateTime(results, value, index,
                        name, global);
            } else if (type.equals("Timestamp")) {
                JDBCResults.updateTimestamp(results, value, index,
                        name, global);
            }

            inspectPanel.layout();
            layout();
        } catch (Exception e) {
            System.out.println("selectCell: Improperly formatted list! " + e);
        }
    }

    /**
     * Call updateRow() on the current row.
     */
    private void updateRow() {
        // Unlike deleteRow and insertRow, no enableButtons call follows, so the row label and
        // buttons keep their state.
        JDBCResults.updateRow(results, global);
    }

    /**
     * Call deleteRow() on the current row.
     */
    private void deleteRow() {
        JDBCResults.deleteRow(results, global);
        // The refresh lets a row that parent reports as deleted show ***row deleted*** with Get
        // Cell disabled.
        enableButtons();
    }

    /**
     * Call insertRow() on the current row.
     */
    private void insertRow() {
        JDBCResults.insertRow(results, global);
        // Refreshes the buttons and the row label from parent's position after the insert.
        enableButtons();
    }

    /**
     * Call moveToInsertRow() on the current row.
     */
    private void moveToInsertRow() {
        // The label changes only when the helper reports success. The buttons are not refreshed
        // here, so they keep the state of the row left behind.
        if (JDBCResults.moveToInsertRow(results, global)) {
            cvLabel.setText("Insert row            ");
        }
    }

    /**
     * Call moveToCurrentRow() on the current row.
     */
    private void moveToCurrentRow() {
        JDBCResults.moveToCurrentRow(results, global);
        // Back on the current row, enableButtons restores the label and buttons from parent's row
        // state.
        enableButtons();
    }

    /**
     * Enable buttons and menus on initial move to first row.
     * Enables all buttons if the current row is not 0.
     * Enables status flags accordingly too.
     */
    private void enableButtons() {
        // Row 0 means there is no current row. The before and after flags then tell whether the
        // cursor is before the first row, after the last, or neither.
        int row = parent.getRow();
        boolean before = parent.isBefore();
        boolean after = parent.isAfter();
        if (row == 0) {
            // Before the first row only forward moves are offered, so Prev is off and Next is on.
            if (before) {
                getCellBtn.enable(false);
                prevBtn.enable(false);
                nextBtn.enable(true);
                relativeBtn.enable(false);
                cvLabel.setText("0                    "); // before the first row.
            } else if (after) {
                getCellBtn.enable(false);
                prevBtn.enable(true);
                nextBtn.enable(false);
                relativeBtn.enable(false);
                cvLabel.setText("0                    "); // after the last row.
            } else {
                getCellBtn.enable(false);
                prevBtn.enable(true);
                nextBtn.enable(true);
                relativeBtn.enable(false);
                cvLabel.setText("unknown               ");  // unknown
            }
        } else {
            // On a real row, such as a deleted row 5, the label reads 5: ***row deleted*** and Get
            // Cell is off; otherwise it reads 5 and Get Cell is on. In both cases Relative is
            // enabled, and that happens only in this branch.
            if (parent.rowDeleted()) {
                getCellBtn.enable(false);
                cvLabel.setText(row + ": ***row deleted***"); // deleted row.
            } else {
                getCellBtn.enable(true);
                cvLabel.setText(row + "                    "); // on a row
            }
            prevBtn.enable(true);
            nextBtn.enable(true);
            relativeBtn.enable(true);
        }
        inspectPanel.layout();
        layout();
    }

    /**
     * Get the next row up if it is there.
     * Disable getCell cell button if it isn't.
     *
     * @return true if the next row exists
     */
    public boolean nextRow() {
        // Stays false unless parent.next() returns true. On an exception, enableButtons is skipped
        // and the failure goes to global.
        boolean returnVal = false;
        try {
            returnVal = parent.next();
            // Enable the buttons you can...
            enableButtons();
        } catch (SQLException e) {
            global.doFailure("next()", e);
        } catch (Exception e) {
            // SQLException is caught first so that it reaches doFailure. Any other Exception goes
            // to doGeneralFailure.
            global.doGeneralFailure("next()", e);
        }
        return returnVal;
    }

    /**
     * Returns true on every path, including after a reported failure.
     */
    public boolean beforeFirst() {
        try {
            parent.beforeFirst();
            // Enable the buttons you can...
            enableButtons();
        } catch (SQLException e) {
            global.doFailure("beforeFirst()", e);
        } catch (Exception e) {
            global.doGeneralFailure("beforeFirst()", e);
        } catch (NoSuchMethodError e) {
            // NoSuchMethodError is an Error, not an Exception, so it needs its own catch to be
            // reported instead of propagating.
            global.doGeneralError("beforeFirst()", e);
        }
        return true;
    }

    /**
     * Returns parent.first()'s result, or false after any failure; action does not use the value.
     */
    public boolean first() {
        boolean returnVal = false;
        try {
            returnVal = parent.first();
            // Enable the buttons you can...
            enableButtons();
        } catch (SQLException e) {
            global.doFailure("first()", e);
        } catch (Exception e) {
            global.doGeneralFailure("first()", e);
        } catch (NoSuchMethodError e) {
            global.doGeneralError("first()", e);
        }
        return returnVal;
    }

    public boolean previous() {
        boolean returnVal = false;
        try {
            returnVal = parent.previous();
            // Enable the buttons you can...
            enableButtons();
        } catch (SQLException e) {
            global.doFailure("previous()", e);
        } catch (Exception e) {
            global.doGeneralFailure("previous()", e);
        } catch (NoSuchMethodError e) {
            global.doGeneralError("previous()", e);
        }
        return returnVal;
    }

    public boolean last() {
        boolean returnVal = false;
        try {
            returnVal = parent.last();
            // Enable the buttons you can...
            enableButtons();
        } catch (SQLException e) {
            global.doFailure("last()", e);
        } catch (Exception e) {
            global.doGeneralFailure("last()", e);
        } catch (NoSuchMethodError e) {
            global.doGeneralError("last()", e);
        }
        return returnVal;
    }

    public boolean afterLast() {
        try {
            parent.afterLast();
            // Enable the buttons you can...
            enableButtons();
        } catch (SQLException e) {
            global.doFailure("afterLast()", e);
        } catch (Exception e) {
            global.doGeneralFailure("afterLast()", e);
        } catch (NoSuchMethodError e) {
            global.doGeneralError("afterLast()", e);
        }
        return true;
    }

    public boolean absolute() {
        boolean returnVal = false;
        int row = 0;
        try {
            // A non-numeric goValue is ignored: no move, no message, and the method returns false.
            row = Integer.parseInt(goValue.getText());
            try {
                // The parsed number goes to parent.absolute unchanged, including zero and negative
                // values.
                returnVal = parent.absolute(row);
                enableButtons();
            } catch (SQLException e) {
                global.doFailure("absolute()", e);
            } catch (Exception e) {
                global.doGeneralFailure("absolute()", e);
            } catch (NoSuchMethodError e) {
                global.doGeneralError("absolute()", e);
            }
        } catch (NumberFormatException e) {
            // Ignore non-numeric input.
        }
        return returnVal;
    }

    public boolean relative() {
        boolean returnVal = false;
        int row = 0;
        try {
            // Parsed as in absolute. The Relative button that calls this is enabled by
            // enableButtons only when parent reports a non-zero row.
            row = Integer.parseInt(goValue.getText());
            try {
                returnVal = parent.relative(row);
                // Enable the buttons you can...
                enableButtons();
            } catch (SQLException e) {
                global.doFailure("relative()", e);
            } catch (Exception e) {
                global.doGeneralFailure("relative()", e);
            } catch (NoSuchMethodError e) {
                global.doGeneralError("relative()", e);
            }
        } catch (NumberFormatException e) {
            // Ignore non-numeric input.
        }
        return returnVal;
    }

    /**
     * Turn auto traverse on or off.
     */
    private void enableAutoTraverse() {
        // Read when the checkbox fires. getCell consults the field on each read.
        autoTraverse = autoTraverseChBx.getState();
    }

    /**
     * Manage the events of the various choices and the button.
     *
     * @param evt the triggering event
     * @param obj event-specific argument
     * @return boolean for bubble
     */
    public boolean action(Event evt, Object obj) {

        // Becomes false only when Next finds no row, which triggers the observer notification
        // below.
        boolean result = true;

        // Choosing a type enables only the extra controls it can use: scale for BigDecimal, and
        // calendar for Date, Time and Timestamp.
        if (evt.target == retrieveAs) {
            String o = (String) obj;
            if (o.equals("BigDecimal")) {
                scLabel.enable();
                useScale.enable();
                // Was the checkbox checked?
                if (useScale.getState()) {
                    // The value field follows the checkbox, which keeps its state while it is
                    // disabled.
                    scValue.enable();
                } else {
                    scValue.disable();
                }
            } else {
                scValue.disable();
                scLabel.disable();
                useScale.disable();
            }
            // What about the calendar
            // use?
            if (o.equals("Date") ||
                    o.equals("Time") ||
                    o.equals("Timestamp")) {
                useCalendar.enable();
                calLabel.enable();
                // Was the checkbox checked?
                if (useCalendar.getState()) {
                    tzLabel.enable();
                    zone.enable();
                }
            } else {
                useCalendar.disable();
                calLabel.disable();
                tzLabel.disable();
                zone.disable();
            }
            // Blob and Clob values cannot be set from here.
            if (o.equals("Blob") || o.equals("Clob")) {
                setCellBtn.enable(false);
            } else {
                setCellBtn.enable(true);
            }
        } else if (evt.target == useScale) {
            if (useScale.getState()) {
                scValue.enable();
            } else {
                scValue.disable();
            }
        } else if (evt.target == useCalendar) {
            if (useCalendar.getState()) {
                tzLabel.enable();
                zone.enable();
            } else {
                tzLabel.disable();
                zone.disable();
            }
        } else if (evt.target == beforeBtn) {
            // The cursor buttons ignore the move results; only Next's result is kept in result.
            beforeFirst();
        } else if (evt.target == firstBtn) {
            first();
        } else if (evt.target == prevBtn) {
            previous();
        } else if (evt.target == nextBtn) {
            result = nextRow();
        } else if (evt.target == lastBtn) {
            last();
        } else if (evt.target == afterBtn) {
            afterLast();
        } else if (evt.target == absoluteBtn) {
            absolute();
        } else if (evt.target == relativeBtn) {
            relative();
        } else if (evt.target == getCellBtn) {
            // A failed read, whether from an exception or from running out of rows during auto
            // traverse, disables Get Cell and notifies the observer.
            if (!getCell()) {
                // Failure!
                getCellBtn.enable(false);
                outOfData = true;
                wcb.sendUpdate(this);
            }
        } else if (evt.target == setCellBtn) {
            setCell();
        } else if (evt.target == updateRowBtn) {
            updateRow();
        } else if (evt.target == deleteRowBtn) {
            deleteRow();
        } else if (evt.target == insertRowBtn) {
            insertRow();
        } else if (evt.target == moveToInsertRowBtn) {
            moveToInsertRow();
        } else if (evt.target == moveToCurrentRowBtn) {
            moveToCurrentRow();
        } else if (evt.target == autoTraverseChBx) {
            enableAutoTraverse();
        }
        // Fires for a Next that found no row. A failed Get Cell has already notified above and
        // leaves result true.
        if (!result) {
            // No more results?
            outOfData = true;
            wcb.sendUpdate(this);
        }
        // The event is passed on to the superclass on every path, whatever happened above.
        return super.action(evt, obj);
    }

    /**
     * Observer callback for the transient's buttons.
     */
    public void update(Observable o, Object obj) {
        // Matches by class-name strings rather than instanceof, so these classes must keep exactly
        // these names with no package prefix.
        if (o.getClass().getName().equals("NFWindowCB") &&
                obj.getClass().getName().equals("NFTransient")) {
            NFTransient lnft = (NFTransient) obj;

            // Is this one of our(This Class's) buttons?
            if (lnft.getTitle().equals(INSPECTRES)) {
                // A which value of 1 from this panel's own transient runs cleanup and then hides
                // the transient.
                if (lnft.getWhich() == 1) {
                    cleanup();
                    lnft.hide();
                }
            }
        }
    }

    public void hide() {
        // Hides both this panel and its transient window.
        super.hide();
        topLevel.hide();
    }

    public void show() {
        // Refreshes the buttons from parent's cursor first, so the dialog opens matching the real
        // position.
        enableButtons();
        super.show();
        topLevel.show();
    }

    /**
     * Cleanup after the dialog closes.
     */
    public void cleanup() {
        // Just in case..
        if (lob != null) {
            // Only the viewer held in lob is hidden; earlier viewers replaced in getCell are left
            // as they are.
            lob.hide();
        }
    }
}
