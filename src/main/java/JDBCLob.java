/*
 * Builds an AWT panel for reading and writing one JDBC Blob or Clob. The constructor used fixes
 * the LOB kind, and init then reads colors from the JDBCConfig, configures an NFTransient window
 * and lays out the widgets. The window's Get Cell and Set Cell buttons reach update, which reads
 * the LOB into the value area or writes that area back. The panel's Search, Export and Import
 * buttons go through action, which then notifies the results observer. Blob data is shown as a hex
 * dump of three characters per byte and Clob data as text; each JDBC call is echoed as a snippet
 * to the code window and reported through JDBCGlobal.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;

/**
 * This class serves as a panel which will contain JDBC Large Object (Lob) data.
 */
public class JDBCLob extends Panel implements Observer {
    private static final String blobTitle = "Blob data";
    private static final String clobTitle = "Clob data";
    private static final int numWidth = 15; // Width of a numeric text field
    /**
     * Number of bytes or chars moved per pass in exportToFile, and the buffer size for each read
     * in importFromFile.
     */
    private static final int defaultChunkSize = 4096;

    private Blob blob = null; // Blob data
    private Clob clob = null; // Clob data
    private NFHistoryText outputText = null; // The output text
    private NFHistoryText codeText = null; // The code text
    private JDBCConfig config = null; // The JDBC Configuration information
    private JDBCGlobal global = null; // The global JDBC object
    private NFWindowCB wcb = null; // The window callback.

    private Panel flowPanel = null; // The FlowLayout panel
    private Panel buttonPanel = null; // The GridLayout button panel
    // Labels for the various panel widgets
    private Label nobLabel = new Label("Length:", Label.RIGHT);
    private Label posLabel = new Label("Position:", Label.RIGHT);
    private Label lenLabel = new Label("Length:", Label.RIGHT);
    private Label raLabel = new Label("Return Type:", Label.RIGHT);
    private Label valLabel = new Label("Cell Value:", Label.RIGHT);
    private Label patLabel = new Label("Pattern:", Label.RIGHT);
    private Label patAtLabel = new Label("Pattern at position:", Label.RIGHT);
    private Label fileLabel = new Label("File name:", Label.RIGHT);
    // Text fields for the various panel widgets
    private NFTextField nobText = new NFTextField(numWidth,numWidth);
    private NFTextField posText = new NFTextField(numWidth,numWidth);
    private NFTextField lenText = new NFTextField(numWidth,numWidth);
    private TextArea valText = new TextArea(10,20);
    private TextField patText = new TextField(50);
    private NFTextField patAtText = new NFTextField(numWidth,numWidth);
    private TextField fileText = new TextField(50);
    private Color panelBG, panelFG, textFG, textBG;
    private Choice retrieveAs = new Choice();
    /**
     * Compared with each NFTransient event's title in update, so that button events from other
     * windows do not drive this panel.
     */
    private String title = null; // The title of the panel

    private NFTransient topLevel = null; // The top-level container
    private Panel blobPanel = new Panel();
    private Button searchBtn = null;
    private Button exportBtn = null;
    private Button importBtn = null;

    /**
     * Constructor for Blob
     */
    public JDBCLob(Blob blob, NFHistoryText outputText, NFHistoryText codeText, 
                          JDBCGlobal global, InspectResults results) {
        super();

        this.blob = blob;
        // init runs only after the LOB field is set, because it and buildPanel choose the title
        // and the Return Type items from whether blob is null.
        init(outputText, codeText, global, results);
    }

    /**
     * Constructor for Clob
     */
    public JDBCLob(Clob clob, NFHistoryText outputText, NFHistoryText codeText, 
                          JDBCGlobal global, InspectResults results) {
        super();

        this.clob = clob;
        init(outputText, codeText, global, results);
    }

    /**
     * Observer callback for the NFTransient window's buttons. The source and event are matched by
     * exact class name, so subclasses of either are ignored. Get Cell and Set Cell read the
     * position field and the Return Type choice as they stand when the button is pressed.
     */
    public void update(Observable source, Object event) {
        if (source.getClass().getName().equals("NFWindowCB") &&
            event.getClass().getName().equals("NFTransient")) {
            NFTransient lnft = (NFTransient)event;
            if (lnft.getTitle().equals(title)) {
                // 1 = OK, 2 = Apply, 3 = Cancel
                if (lnft.getWhich() == 1) {
                    getCell();
                } else if (lnft.getWhich() == 2) {
                    setCell();
                } else if (lnft.getWhich() == 3) {
                    lnft.hide();
                }
            }
        }
    }

    /**
     * Order matters here: the colors read first are used by buildPanel, and initTextFields needs
     * the LOB to query its length. The config values are compared with the exact string YES, so
     * any other value, including lowercase yes, selects the plain colors.
     */
    private void init(NFHistoryText outputText, NFHistoryText codeText, 
                      JDBCGlobal global, InspectResults results) {

        this.outputText = outputText;
        this.codeText = codeText;
        this.global = global;
        config = global.getConfig();

        // Get config info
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

        // Create the top-level container
        topLevel = new NFTransient(this, this);
        topLevel.setColors(panelBG, panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
        if (blob != null) {
            title = blobTitle;
        } else {
            title = clobTitle;
        }
        topLevel.setTitle(title);
        topLevel.setUserData(this);
        topLevel.setOKString("Get Cell");
        topLevel.setApplyString("Set Cell");
        topLevel.setCancelString("Close");

        buildPanel();

        initTextFields();

        // Set the update window callback
        wcb = new NFWindowCB();
        wcb.addObserver(results);
    }

    // Build the Lob panel
    private void buildPanel() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        Insets insets = new Insets(5, 5, 5, 5);

        // These item strings must match the ones compared in getCell and setCell. A Blob offers
        // two read modes and a Clob three, and each defaults to its stream mode.
        if (blob != null) {
            retrieveAs.addItem("bytes");
            retrieveAs.addItem("Binary Stream");
            retrieveAs.layout();
            retrieveAs.select("Binary Stream");
        } else {
            retrieveAs.addItem("ASCII Stream");
            retrieveAs.addItem("Character Stream");
            retrieveAs.addItem("SubString");
            retrieveAs.layout();
            retrieveAs.select("Character Stream");
        }
        
        // Colorize a few items
        setBackground(panelBG);
        setForeground(panelFG);
        setFont(config.getFont("LabelFont"));
        nobText.setBackground(textBG);
        nobText.setForeground(textFG);
        nobText.setFont(config.getFont("TextFont"));
        // The text of the position and length fields is parsed with Long.parseLong and
        // Integer.parseInt in getCell, setCell and search. Any text those reject is reported as a
        // general failure, and the operation stops.
        posText.setMode(1);
        posText.negativeAllowed(false);
        posText.numberAutoFormat(false);
        posText.setBackground(textBG);
        posText.setForeground(textFG);
        posText.setFont(config.getFont("TextFont"));
        lenText.setMode(1);
        lenText.negativeAllowed(false);
        lenText.numberAutoFormat(false);
        lenText.setBackground(textBG);
        lenText.setForeground(textFG);
        lenText.setFont(config.getFont("TextFont"));
        valText.setBackground(textBG);
        valText.setForeground(textFG);
        valText.setFont(config.getFont("TextFont"));
        patText.setBackground(textBG);
        patText.setForeground(textFG);
        patText.setFont(config.getFont("TextFont"));
        patAtText.setBackground(textBG);
        patAtText.setForeground(textFG);
        patAtText.setFont(config.getFont("TextFont"));
        fileText.setBackground(textBG);
        fileText.setForeground(textFG);
        fileText.setFont(config.getFont("TextFont"));
        retrieveAs.setFont(config.getFont("TextFont"));

        // Lay-out the Lob panel
        blobPanel.setLayout(layout);
        // Each row places a right-anchored label in column 0 and its field in the next column via
        // RELATIVE. Before each label, gridx is reset to 0 and gridy is incremented.
        c.anchor = GridBagConstraints.EAST;
        c.gridx = 0; c.gridy = 0;
        c.insets = new Insets(0,0,0,0);
        c.gridwidth = GridBagConstraints.RELATIVE; c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0; c.weighty = 0.0;
        c.ipadx = 0; c.ipady = 0;

        layout.setConstraints(nobLabel,c); 
        blobPanel.add(nobLabel);
        c.gridx = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(nobText,c); 
        blobPanel.add(nobText);

        c.gridx = 0;
        c.gridy++;
        c.anchor = GridBagConstraints.NORTHEAST;
        layout.setConstraints(posLabel,c); 
        blobPanel.add(posLabel);
        c.gridx = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(posText,c); 
        blobPanel.add(posText);

        c.gridx = 0;
        c.gridy++;
        c.anchor = GridBagConstraints.NORTHEAST;
        layout.setConstraints(lenLabel,c); 
        blobPanel.add(lenLabel);
        c.gridx = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(lenText,c); 
        blobPanel.add(lenText);

        c.gridx = 0;
        c.gridy++;
        c.anchor = GridBagConstraints.NORTHEAST;
        layout.setConstraints(raLabel,c); 
        blobPanel.add(raLabel);
        c.gridx = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(retrieveAs,c); 
        blobPanel.add(retrieveAs);

        c.gridx = 0;
        c.gridy++;
        c.anchor = GridBagConstraints.NORTHEAST;
        layout.setConstraints(valLabel,c); 
        blobPanel.add(valLabel);
        c.gridx = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        // Only the value area fills in both directions, so it grows with the window; fill is reset
        // to NONE before the next label.
        c.fill = GridBagConstraints.BOTH;
        layout.setConstraints(valText,c); 
        blobPanel.add(valText);

        c.gridx = 0;
        c.gridy++;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHEAST;
        layout.setConstraints(patLabel,c); 
        blobPanel.add(patLabel);
        c.gridx = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(patText,c); 
        blobPanel.add(patText);

        c.gridx = 0;
        c.gridy++;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHEAST;
        layout.setConstraints(patAtLabel,c); 
        blobPanel.add(patAtLabel);
        c.gridx = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(patAtText,c); 
        blobPanel.add(patAtText);

        c.gridx = 0;
        c.gridy++;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHEAST;
        layout.setConstraints(fileLabel,c); 
        blobPanel.add(fileLabel);
        c.gridx = GridBagConstraints.RELATIVE;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(fileText,c); 
        blobPanel.add(fileText);

        this.setLayout(new BorderLayout());
        this.add("Center", blobPanel);

        // Lay-out the button panel
        buttonPanel = new Panel();
        flowPanel = new Panel();
        GridLayout layout1 = new GridLayout(1, 3, 5, 5);
        buttonPanel.setLayout(layout1);
        searchBtn = new Button("Search");
        exportBtn = new Button("Export to file");
        importBtn = new Button("Import from file");
        buttonPanel.add(searchBtn);
        buttonPanel.add(exportBtn);
        buttonPanel.add(importBtn);
        flowPanel.add(buttonPanel);
        this.add("South", flowPanel);
    }

    /**
     * Handle action events for this Panel
     */
    public boolean action(Event e, Object arg) {
        if (e.id == Event.ACTION_EVENT) {
            if (e.target == searchBtn) {
                search();
            } else if (e.target == exportBtn) {
                exportToFile();
            } else if (e.target == importBtn) {
                importFromFile();
            } else {
                return super.action(e, arg);
            }

            wcb.sendUpdate(this);// Update agent panel

            return true;
        }

        return false;
    }

    /**
     * Prepares the fields so that a first Get Cell reads the whole LOB: position 1 and length
     * equal to the total length. The total is also shown in nobText. That field and patAtText are
     * disabled because they only display results.
     */
    private void initTextFields() {
        String len;

        // Initialize various text fields
        if (blob != null) {
            len = length(blob);
        } else {
            len = length(clob);
        }
        nobText.setText(len);
        nobText.disable();
        lenText.setText(len);
        posText.setText("1");
        patAtText.disable();
    }

    /**
     * The branch is chosen by the selected item, whose names come from buildPanel for this LOB
     * kind. Each getter returns null after a reported failure or when nothing was read, and that
     * null is displayed as the text null.
     */
    private void getCell() {
        long pos = -1;
        int len = -1;
        String val = null;

        // Non-numeric text in the position or length field is reported, and nothing is read.
        try {
            pos = Long.parseLong(posText.getText()); 
            len = Integer.parseInt(lenText.getText());
        } catch (NumberFormatException e) {
            global.doGeneralFailure("Get Cell", e);
            return;
        }

        // Call the appropriate get function
        String getHow = retrieveAs.getSelectedItem();
        if (getHow.equals("bytes")) {
            val = getBytes(pos,len);
        } else if (getHow.equals("Binary Stream")) {
            val = getBinaryStream(pos,len);
        } else if (getHow.equals("ASCII Stream")) {
            val = getAsciiStream(pos,len);
        } else if (getHow.equals("Character Stream")) {
            val = getCharacterStream(pos,len);
        } else if (getHow.equals("SubString")) {
            val = getSubString(pos,len);
        } 
        if (val == null) {
            valText.setText("null");
        } else {
            valText.setText(val);
        }
    }

    /**
     * Writes the value area back starting at the 1-based position field. The length field is not
     * read here, so the amount written is whatever the value text holds. For the two Blob modes
     * that text must be a hex dump; for the Clob modes it is written as characters.
     */
    private void setCell() {
        long pos = -1;
        String val = null;

        try {
            pos = Long.parseLong(posText.getText()); 
        } catch (NumberFormatException e) {
            global.doGeneralFailure("Set Cell", e);
            return;
        }
        val = valText.getText();

        // Call the appropriate set function
        String setHow = retrieveAs.getSelectedItem();
        if (setHow.equals("bytes")) {
            setBytes(val,pos);
        } else if (setHow.equals("Binary Stream")) {
            setBinaryStream(val,pos);
        } else if (setHow.equals("ASCII Stream")) {
            setAsciiStream(val,pos);
        } else if (setHow.equals("Character Stream")) {
            setCharacterStream(val,pos);
        } else if (setHow.equals("SubString")) {
            setString(val,pos);
        } 
    }

    /**
     * Searches from the position field for the pattern text. For a Blob the pattern is parsed as a
     * hex dump such as 0a ff; for a Clob it is used as typed. The position methods return -1 both
     * when the pattern is absent and after a reported failure, so both cases show Not found.
     */
    private void search() {
        long pos = -1;
        long loc = -1;

        try {
            pos = Long.parseLong(posText.getText()); 
        } catch (NumberFormatException e) {
            global.doGeneralFailure("Search", e);
            return;
        }
        String pattern = patText.getText();
        patAtText.setText("");

        if (blob != null) {
            loc = position(blob,pattern,pos);
        } else {
            loc = position(clob,pattern,pos);
        }
        if (loc != -1) {
            patAtText.setText(String.valueOf(loc));
        } else {
            patAtText.setText("Not found");
        }
    }

    /**
     * Writes the whole LOB to the named file, replacing any existing content; the position and
     * length fields are ignored.
     */
    private void exportToFile() {
        FileOutputStream out = null;
        String filename;
        byte bytes[];

        filename = fileText.getText();
        try {
            out = new FileOutputStream(filename);
            // A Blob is written as its bytes; a Clob as its text, encoded with the platform default
            // charset that importFromFile decodes with. A Clob's length and positions count chars.
            long length = (blob != null) ? blob.length() : clob.length();
            long offset = 0;
            // len stays at 4096 until fewer than that remain, and is then set to the remainder for
            // the final pass.
            int len = defaultChunkSize;
            while (offset < length) {
                if (length - offset < defaultChunkSize) {
                    len = (int)(length - offset);
                }
                // Blob and Clob positions are 1-based, so the 0-based offset is shifted by one. With
                // a length of 10000 the reads are 4096 at 1, 4096 at 4097, and 1808 at 8193.
                if (blob != null)
                    bytes = blob.getBytes(offset+1, len);
                else
                    bytes = clob.getSubString(offset+1, len).getBytes();
                // offset advances by the chunk just read, so the next read starts right after it
                // and the loop ends once offset reaches length.
                offset += len;
                out.write(bytes);
            }
            out.close();

            // Success is reported only after the last chunk is written and the file is closed.
            global.doSuccess("Data exported to file " + filename);

        } catch (SQLException e) {
            global.doFailure("Export to file", e);
        } catch (Exception e) {
            global.doGeneralFailure("Export to file", e);
        } finally {
            // A failure after the file was opened still releases it.
            try {
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }

    }

    /**
     * Reads the named file into the value area only; nothing reaches the LOB until Set Cell is
     * pressed. Blob files become a hex dump, so that Set Cell in a Blob mode can parse them back.
     * Clob files are decoded chunk by chunk as text with the platform default charset.
     */
    private void importFromFile() {
        FileInputStream in = null;
        String filename;
        // offset is the 1-based index of the next byte across all chunks, so the hex dump keeps 16
        // bytes per line across chunk boundaries. After a first chunk of 4096 bytes it is 4097,
        // and 4097 % 16 is 1, so the next line continues with spaces.
        int offset = 1;

        filename = fileText.getText();
        try {
            in = new FileInputStream(filename);
            byte chunk[] = new byte[defaultChunkSize];
            int bytesRead = 0;
            // The area is cleared before reading so that it holds only this file's content. A
            // non-positive count from read, such as -1 at end of file, ends the loop.
            valText.setText("");
            do {
                bytesRead = in.read(chunk);
                if (bytesRead > 0) {
                    if (blob != null) {
                        String bytesAsHex = byteArrayToHexDump(chunk,bytesRead,
                                                               offset);
                        valText.append(bytesAsHex);
                    } else {
                        String bytesAsString = new String(chunk,0,bytesRead);
                        valText.append(bytesAsString);
                    }
                    offset += bytesRead;
                }
            } while (bytesRead > 0);
            in.close();

            global.doSuccess("Data imported from file " + filename);
        } catch (Exception e) {
            global.doGeneralFailure("Import from file", e);
        }
    }

    /**
     * Show this component. 
     */
    public void show() {
        super.show();
        topLevel.show();
    }

    /**
     * Hide this component.  
     */
    public void hide() {
        // The panel and its window are hidden together; cleanup and the window events rely on
        // this.
        super.hide();
        topLevel.hide();
    }

    /**
     * Clean-up: hides this component.
     */
    public void cleanup() {
        hide();
    }

    /**
     * Handle events for this component.  
     */
    public boolean handleEvent(Event e) {
        // Closing or iconifying the window hides the panel and its window, and the event is still
        // passed to the superclass afterwards.
        if (e.id == Event.WINDOW_DESTROY) {
            cleanup();
            hide();
        } else if (e.id == Event.WINDOW_ICONIFY) {
            cleanup();
        }

        return super.handleEvent(e);
    }

    /**
     * Returns the length as text for initTextFields, or null after a reported failure.
     */
    private String length(Blob blob) {
        long len;

        // Record in Code Window
        global.writeCode("// GET LENGTH BLOB \n" +
                         "long l; \n" +
                         "try { \n" +
                         "    l = blob.length(); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            len = blob.length(); 
            return(String.valueOf(len));
        } catch (SQLException e) {
            global.doFailure("blob.length()", e);
        } catch (Exception e) {
            global.doGeneralFailure("blob.length()", e);
        }

        return null;
    }

    /**
     * Same as the Blob version; a Clob's length counts characters.
     */
    private String length(Clob clob) {
        long len;

        // Record in Code Window
        global.writeCode("// GET LENGTH CLOB \n" +
                         "long l; \n" +
                         "try { \n" +
                         "    l = clob.length(); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            len = clob.length(); 
            return(String.valueOf(len));
        } catch (SQLException e) {
            global.doFailure("clob.length()", e);
        } catch (Exception e) {
            global.doGeneralFailure("clob.length()", e);
        }

        return null;
    }

    /**
     * Reads len bytes from the 1-based pos and returns them as a hex dump with 16 bytes per line.
     * A JDBC error is reported and gives null.
     */
    private String getBytes(long pos, int len) {
        byte bytes[];

        // Record in Code Window
        global.writeCode("// GET BYTES BLOB \n" +
                         "byte[] b; \n" +
                         "try { \n" +
                         "    b = blob.getBytes(); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            bytes = blob.getBytes(pos, len);
            global.doSuccess("blob.getByte()");

            return(byteArrayToHexDump(bytes));

        } catch (SQLException e) {
            global.doFailure("blob.getBytes()", e);
        } catch (Exception e) {
            global.doGeneralFailure("blob.getBytes()", e);
        }

        return null;
    }

    /**
     * Uses a single read call, so the value can hold fewer than len bytes. Only the bytes actually
     * read are dumped, and a stream already at its end gives null.
     */
    private String getBinaryStream(long pos, int len) {
        String val = null;
        InputStream in;

        // Record in Code Window
        global.writeCode("// GET BINARY STREAM BLOB \n" +
                         "InputStream is; \n" +
                         "try { \n" +
                         "    is = blob.getBinaryStream(); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            in = blob.getBinaryStream();
            // Success is reported once the stream is obtained, before any reading, so a later read
            // failure is reported after it.
            global.doSuccess("blob.getBinaryStream()");

            // Move to the appropriate position
            if (pos > 1) { in.skip(pos-1); }

            // len comes from the length field, and a buffer of that size is allocated even when
            // the LOB is shorter.
            byte bytes[] = new byte[len];
            int bytesRead = in.read(bytes, 0, len);
            in.close();
            if (bytesRead > 0) {
                val = byteArrayToHexDump(bytes, bytesRead);
            }
            return val;

        } catch (SQLException e) {
            global.doFailure("blob.getBinaryStream()", e);
        } catch (Exception e) {
            global.doGeneralFailure("blob.getBinaryStream()", e);
        }

        return null;
    }

    /**
     * Clob counterpart of getBinaryStream. The bytes read are widened one to one into chars, so
     * byte 0x41 becomes 'A' and byte 0xe9 becomes char 233.
     */
    private String getAsciiStream(long pos, int len) {
        String val = null;
        InputStream in;

        // Record in Code Window
        global.writeCode("// GET ASCII STREAM CLOB \n" +
                         "InputStream is; \n" +
                         "try { \n" +
                         "    is = clob.getAsciiStream(); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            in = clob.getAsciiStream();
            global.doSuccess("clob.getAsciiStream()");

            // Move to the appropriate position
            if (pos > 1) { in.skip(pos-1); }

            byte bytes[] = new byte[len];
            int bytesRead = in.read(bytes, 0, len);
            in.close();
            if (bytesRead > 0) {
                val = ASCIIBytesToString(bytes, bytesRead);
            }
            return val;

        } catch (SQLException e) {
            global.doFailure("clob.getAsciiStream()", e);
        } catch (Exception e) {
            global.doGeneralFailure("clob.getAsciiStream()", e);
        }

        return null;
    }

    private String getCharacterStream(long pos, int len) {
        String val = null;
        Reader rd;

        // Record in Code Window
        global.writeCode("// GET CHARACTER STREAM CLOB \n" +
                         "java.io.Reader reader; \n" +
                         "try { \n" +
                         "    reader = clob.getCharacterStream(); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            rd = clob.getCharacterStream();
            global.doSuccess("clob.getCharacterStream()");

            // Move to the appropriate position
            if (pos > 1) { rd.skip(pos-1); }

            char chars[] = new char[len];
            // Skipping pos-1 chars matches the 1-based character positions of the Clob.
            int charsRead = rd.read(chars, 0, len);
            rd.close();
            // A read of -1 at the end of the stream leaves val null, which getCell shows as null.
            if (charsRead > 0) {
                val = new String(chars,0,charsRead);
            }
            return val;

        } catch (SQLException e) {
            global.doFailure("clob.getAsciiStream()", e);
        } catch (Exception e) {
            global.doGeneralFailure("clob.getAsciiStream()", e);
        }

        return null;
    }

    /**
     * The driver takes the 1-based pos and len directly, so no skipping is done.
     */
    private String getSubString(long pos, int len) {
        String sub = null;

        // Record in Code Window
        global.writeCode("// GET SUBSTRING CLOB \n" +
                         "String s; \n" +
                         "try { \n" +
                         "    s = clob.getSubString(pos, length); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            sub = clob.getSubString(pos, len);
            global.doSuccess("clob.getSubString()");

            return sub;

        } catch (SQLException e) {
            global.doFailure("clob.getSubString()", e);
        } catch (Exception e) {
            global.doGeneralFailure("clob.getSubString()", e);
        }

        return null;
    }

    /**
     * The value text is parsed as a hex dump. Empty text gives null and is reported as an invalid
     * format without touching the Blob. A character that is not a hex digit throws
     * NumberFormatException, which is reported as a general failure.
     */
    private void setBytes(String str, long pos) {
        byte bytes[];

        global.writeCode("// SET BYTES BLOB \n" +
                         "byte[] b; \n" +
                         "int pos;\n" +
                         "int ret;\n" +
                         "try { \n" +
                         "    ret = blob.setBytes(pos, b); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            bytes = hexDumpToByteArray(str); 
            if (bytes == null) {
                global.doOutput("invalid hexadecimal dump format");
                return;
            }
            blob.setBytes(pos, bytes);
            global.doSuccess("blob.setBytes()");

        } catch (SQLException e) {
            global.doFailure("blob.setBytes()", e);
        } catch (Exception e) {
            global.doGeneralFailure("blob.setBytes()", e);
        }

    }

    private void setBinaryStream(String str, long pos) {
        OutputStream os;

        global.writeCode("// SET BINARY STREAM BLOB \n" +
                         "OutputStream os;\n" +
                         "byte[] b; \n" +
                         "int pos;\n" +
                         "try { \n" +
                         "    os = blob.setBinaryStream(pos); \n" +
                         "    os.write(b);\n" +
                         "    os.close();\n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            // Same hex parsing and empty-text rule as setBytes, checked before the stream is
            // opened.
            byte[] bytes = hexDumpToByteArray(str); 
            if (bytes == null) {
                global.doOutput("invalid hexadecimal dump format");
                return;
            }
            // The output stream starts at the 1-based pos. It is closed so the write is flushed to
            // the Blob before success is reported.
            os = blob.setBinaryStream(pos); 
            os.write(bytes);
            os.close();
            global.doSuccess("blob.setBinaryOutputStream()");
        } catch (SQLException e) {
            global.doFailure("blob.setBinaryOutputStream()", e);
        } catch (Exception e) {
            global.doGeneralFailure("blob.setBinaryOutputStream()", e);
        }

    }

    /**
     * Writes the text as typed at the 1-based pos through Clob.setString.
     */
    private void setString(String str, long pos) {
        global.writeCode("// SET STRING CLOB \n" +
                         "String s; \n" +
                         "int pos;\n" +
                         "int ret;\n" +
                         "try { \n" +
                         "    ret = clob.setBytes(pos, s); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            clob.setString(pos, str); 
            global.doSuccess("clob.setString()");
        } catch (SQLException e) {
            global.doFailure("clob.setString()", e);
        } catch (Exception e) {
            global.doGeneralFailure("clob.setString()", e);
        }
    }

    private void setAsciiStream(String str, long pos) {
        OutputStream os;

        global.writeCode("// SET ASCII STREAM CLOB \n" +
                         "OutputStream os;\n" +
                         "byte[] b; \n" +
                         "int pos;\n" +
                         "try { \n" +
                         "    os = clob.setAsciiStream(pos); \n" +
                         "    os.write(b);\n" +
                         "    os.close();\n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            os = clob.setAsciiStream(pos); 
            // The conversion truncates each char to 8 bits, so characters outside 0 to 255 are
            // stored changed. The stream is closed so the write is flushed to the Clob.
            os.write(StringToASCIIBytes(str));
            os.close();
            global.doSuccess("clob.setAsciiStream()");
        } catch (SQLException e) {
            global.doFailure("clob.setAsciiStream()", e);
        } catch (Exception e) {
            global.doGeneralFailure("clob.setAsciiStream()", e);
        }

    }

    /**
     * Writes the text through the Clob's writer starting at pos. Closing the writer before
     * reporting success flushes what was written.
     */
    private void setCharacterStream(String str, long pos) {
        Writer wr;

        global.writeCode("// SET CHARACTER STREAM CLOB \n" +
                         "Writer w;\n" +
                         "String s; \n" +
                         "int pos;\n" +
                         "try { \n" +
                         "    w = clob.setCharacterStream(pos); \n" +
                         "    w.write(s);\n" +
                         "    w.close();\n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            wr = clob.setCharacterStream(pos); 
            wr.write(str);
            wr.close();
            global.doSuccess("clob.setCharacterStream()");
        } catch (SQLException e) {
            global.doFailure("clob.setCharacterStream()", e);
        } catch (Exception e) {
            global.doGeneralFailure("clob.setCharacterStream()", e);
        }
    }

    /**
     * The hex pattern becomes the byte pattern passed to Blob.position, which returns the 1-based
     * start of the first match at or after pos, or -1 if there is none.
     */
    private long position(Blob blob, String pattern, long pos) {
        byte bytes[];

        // Record in Code Window
        global.writeCode("// POSITION PATTERN BLOB \n" +
                         "byte[] pattern; \n" +
                         "int start, pos;\n" +
                         "try { \n" +
                         "    pos = blob.position(pattern, start); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            bytes = hexDumpToByteArray(pattern); 
            pos = blob.position(bytes,pos);
            global.doSuccess("blob.position()");

            return pos;

        } catch (SQLException e) {
            global.doFailure("blob.position()", e);
        } catch (Exception e) {
            global.doGeneralFailure("blob.position()", e);
        }

        return -1;
    }

    /**
     * Passes the pattern text unchanged to Clob.position, which returns a 1-based character index
     * or -1 if there is no match.
     */
    private long position(Clob clob, String pattern, long pos) {
        // Record in Code Window
        global.writeCode("// POSITION PATTERN CLOB \n" +
                         "String pattern; \n" +
                         "int start, pos;\n" +
                         "try { \n" +
                         "    pos = clob.position(pattern, start); \n" +
                         "} catch (Exception e) { \n" +
                         "    System.out.println(e); \n" +
                         "} \n");

        try {
            pos = clob.position(pattern, pos);
            global.doSuccess("clob.position()");

            return pos;

        } catch (SQLException e) {
            global.doFailure("clob.position()", e);
        } catch (Exception e) {
            global.doGeneralFailure("clob.position()", e);
        }

        return -1;
    }


    // Convert bytes to a string of hex values, 3 characters per byte
    // where a space follows each byte representation except every
    // 16th item where there is a newline (so there are 16 bytes per line)
    private String byteArrayToHexDump(byte bytes[], int len, int offset) {
        // offset is the 1-based index of bytes[0] within the whole data. A newline, not a space,
        // follows each byte whose index is a multiple of 16. With offset 1 and 20 bytes, byte 16
        // ends line one, and bytes 17 to 20 each end with a space. The buffer is sized from the
        // array length, which can exceed len.
        StringBuffer buf = new StringBuffer(bytes.length*3);
        int o = offset;

        for (int i = 0; i < len; i++) {
            if (o % 16 == 0) {
                buf.append(byteToHex(bytes[i])+"\n");
            } else {
                buf.append(byteToHex(bytes[i])+" ");
            }
            o++;
        }

        return(buf.toString());
    }

    private String byteArrayToHexDump(byte bytes[], int len) {
        // Both shorter overloads number the bytes from 1, so the first line holds exactly 16
        // bytes.
        return byteArrayToHexDump(bytes, len, 1);
    }

    private String byteArrayToHexDump(byte bytes[]) {
        return byteArrayToHexDump(bytes, bytes.length, 1);
    }

    // Convert a hex dump (3 characters per byte) back to bytes
    private byte[] hexDumpToByteArray(String str) {
        // Each byte occupies three characters: two hex digits and a separator that is skipped
        // without being checked. The count rounds up so that a final byte without a trailing
        // separator still counts. For example, 0a ff is 5 chars, giving 1 byte plus 1 for the
        // remainder, 2 bytes.
        int len = str.length();
        if (len == 0) {
            return null;
        }
        int nbytes = len/3;
        if ((len % 3) != 0) {
            nbytes++;
        }
        byte[] b = new byte[nbytes];
        int start = 0;
        // start and end index the two digits of each byte and step by 3: chars 0-1, then 3-4, then
        // 6-7, and so on.
        int end = 1;

        for (int i = 0; i < nbytes; i++) {
            b[i] = HexToByte(str.substring(start,end+1));
            start += 3;
            end += 3;
        }

        return(b);
    }

    /**
     * Masking after the shift clears the sign-extended bits. Byte -1 (0xff) gives (-1 >> 4) & 0x0f
     * = 15 and b & 0x0f = 15, which is the text ff. The digits are lowercase.
     */
    public static final String byteToHex(byte b) {
        char hexDigit[] = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        char[] array = { 
            hexDigit[(b >> 4) & 0x0f], 
            hexDigit[b & 0x0f]
        };
  
        return new String(array);
    }

    /**
     * Accepts either case. Any other char, including a space, throws NumberFormatException.
     */
    public static final int HexToInt(char c) throws NumberFormatException {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        } else if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new NumberFormatException();
    }

    public static final byte HexToByte(String hex) 
        throws NumberFormatException {
        // The high digit is multiplied by 16 and the sum is cast to byte, so ff gives 255, which
        // becomes -1. Only the first two chars are read.
        return((byte) (HexToInt(hex.charAt(0)) * 16 + HexToInt(hex.charAt(1))));
    }

    /**
     * Masking with 0xff maps each byte to a char from 0 to 255 instead of a negative value, so
     * byte -23 becomes char 233. Only the first l bytes are converted.
     */
    public static final String ASCIIBytesToString(byte b[], int l) {
        char c[] = new char[l];
        for (int i = 0; i < l; i++) {
            c[i] = (char)(b[i] & 0xff);
        }
        return new String(c);
    }

    /**
     * Keeps the low 8 bits of each char. 'A' (65) stays 65, and char 233 becomes byte -23, which
     * ASCIIBytesToString turns back into 233.
     */
    public static final byte[] StringToASCIIBytes(String str) {
        char c[] = str.toCharArray();
        byte b[] = new byte[c.length];
        for (int i = 0; i < c.length; i++) {
            b[i] = (byte)c[i];
        }
        return b;
    }

}
