/*
 * Drives a JDBC result set cursor through the parent JDBCResults and logs each move as a line in a
 * RecordList. The constructor reads colours and the list size from the configuration, builds the
 * widgets, and gives the list an OPERATION column plus one column per result-set column. A button
 * press goes from action() to a move method. That method calls the matching cursor method on the
 * parent, then addRow() records the row or a position message and sets the position state.
 * refreshView() then enables buttons to match that state. show() clears the list and records the
 * current position first, and a Next that runs out of data notifies the parent through wcb.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Observable;
import java.util.Observer;

class ScrollResults extends Panel implements Observer {

    /**
     * Each position value is a distinct bit, but the code only compares position with ==, so
     * exactly one holds at a time.
     */
    private static final int POSITION_ON_ROW = 1;
    private static final int POSITION_BEFORE = 2;
    private static final int POSITION_AFTER = 4;
    private static final int POSITION_UNKNOWN = 8;
    
    /**
     * Starts before the first row, which matches buildPanel's initial buttons: Prev and Relative
     * are disabled.
     */
    private int position = POSITION_BEFORE;
    /**
     * Default row capacity of the list, kept when the configured ScrollSize is -1.
     */
    private int scrollSize = 10;

    private RecordList      rowsList;
    private Label           liLabel = new Label("Rows",Label.LEFT);
    private Label           crLabel = new Label("Current Row:",Label.RIGHT);
    private Label           cvLabel = new Label("     ",Label.LEFT);

    private JDBCConfig      config = null;
    private JDBCGlobal      global = null;
    private JDBCResults     parent = null;
    private NFTransient     topLevel = null;
    private ResultSet       results = null;
    private ResultSetMetaData   rsmd;
    private int     numCols;

    private NFHistoryText   outputText;
    private NFHistoryText   codeText;
    private NFWindowCB      wcb = null;
    /**
     * Set by action() once Next reports no more data, and never cleared here.
     */
    private boolean     outOfData = false;

    private Color           panelBG;
    private Color           textFG;
    private Color           panelFG;
    private Color           textBG;

    /**
     * Title of the transient window, which update() matches to pick out callbacks meant for this
     * panel.
     */
    private static String   SCROLLRES = "Scroll Result Set";

    private Panel       buttonPanel = new Panel();
    private Button      beforeBtn = null;
    private Button      firstBtn = null;
    private Button      prevBtn = null;
    private Button      nextBtn = null;
    private Button      lastBtn = null;
    private Button      afterBtn = null;
    private Button      absoluteBtn = null;
    private Button      relativeBtn = null;
    private NFTextField     goValue = new NFTextField("1",6);
    private Panel       scrollPanel = new Panel();


    ScrollResults(ResultSet rslt, JDBCGlobal g, JDBCResults jr) {
        results=rslt;
        outputText  = g.getOutputText();
        // codeText is given the same history text as outputText.
        codeText    = g.getOutputText();
        config      = g.getConfig();
        global      = g;
        parent      = jr;

        //---------------------------------
        // Acquire Global ConfigurationInfo
        //---------------------------------

        if ( config.getString("HighlightBorder").equals("YES"))
        {
            panelBG = config.getColor("ConnectionColor");
        }
        else
        {
            panelBG = config.getColor("Background");
        }
        panelFG = config.getColor("Foreground");

        if ( config.getString("HighlightText").equals("YES"))
        {
            textFG = config.getColor("ConnectionColor");
        }
        else
        {
            textFG = config.getColor("TextColor");
        }

        textBG = config.getColor("TextBackground");

        //---------------------------------
        // Setup Top-level panel
        //---------------------------------

        topLevel = new NFTransient(this,this);
        topLevel.setColors(panelBG,panelFG);
        topLevel.setFonts(config.getFont("ButtonFont"));
        topLevel.setTitle(SCROLLRES);
        topLevel.setUserData(this);
        topLevel.setApplyString("Close");
        topLevel.showCancelButton(false);
        topLevel.showOKButton(false);


	// Get list scroll size
        int ss = config.getInteger("ScrollSize");
	// -1 from the configuration means no size was set, so the default of 10 stays.
	if( ss != -1 )
	{
	    scrollSize = ss;
	}

	// The list must exist before buildPanel() styles and places it, and before initializeList()
	// adds its columns.
	rowsList = new RecordList(scrollSize);

	buildPanel();
	// Sets rsmd and numCols, which getCell() and addRow() depend on for every later move.
	initializeList();

        wcb = new NFWindowCB();
        // The parent JDBCResults observes wcb, so action() can tell it when Next runs out of rows.
        wcb.addObserver(jr);
    }


    // ----------------------------------------------------
    // Construct top level panel
    // ----------------------------------------------------

    private void buildPanel()
    {
        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
	Insets scrollInsets = new Insets(5,5,5,5);

	liLabel.setFont(config.getFont("TextFont"));

        setBackground(panelBG);
        setForeground(panelFG);
        setFont(config.getFont("LabelFont"));

	rowsList.setBackground(textBG);
	rowsList.setForeground(textFG);
	rowsList.setFont(config.getFont("TextFont"));

	cvLabel.setFont(config.getFont("TextFont"));

	goValue.setBackground(textBG);
	goValue.setForeground(textFG);
	goValue.setMode(1);
	goValue.setFont(config.getFont("TextFont"));

        scrollPanel.setLayout(gbLayout);

	// Add Labels
        gbc.anchor      = GridBagConstraints.SOUTHWEST;
        gbc.gridx       = 0;
        gbc.gridy       = 0;
	gbc.insets      = new Insets(0,0,0,0);
        // REMAINDER makes the "Rows" label span the whole first grid row.
        gbc.gridwidth   = GridBagConstraints.REMAINDER;
        gbc.fill        = GridBagConstraints.BOTH;
        gbc.weightx     = 0;
        gbc.weighty     = 0;
        gbc.ipadx       = 0;
        gbc.ipady       = 0;
        gbLayout.setConstraints(liLabel,gbc);
        scrollPanel.add(liLabel);


	// Add Rows List
	gbc.anchor      = GridBagConstraints.NORTHWEST;
	gbc.insets      = new Insets(0,5,0,5);
        // The list sits on grid row 1 and takes all spare width and height, because its weights
        // are 1.
        gbc.gridy++;
        gbc.weightx     = 1;
        gbc.weighty     = 1;
	gbc.fill        = GridBagConstraints.HORIZONTAL;
	gbLayout.setConstraints(rowsList,gbc);
	scrollPanel.add(rowsList);

	// Add current row label and number
	gbc.gridy++;
	gbc.insets      = scrollInsets;
 	gbc.gridx       = 0;
	// The current-row caption takes column 0 and its number label takes column 1 on the same grid
	// row.
	gbc.gridwidth   = 1;
	gbc.weightx     = 0;
	gbc.weighty     = 0;
        gbc.fill        = GridBagConstraints.VERTICAL;
	gbc.anchor	= GridBagConstraints.NORTHEAST;
        gbLayout.setConstraints(crLabel,gbc);
        scrollPanel.add(crLabel);

	gbc.gridx       = 1;
        gbc.insets = new Insets(5,5,5,5);
	gbc.anchor	= GridBagConstraints.WEST;
        gbLayout.setConstraints(cvLabel,gbc);
        scrollPanel.add(cvLabel);

        // addChild
        setLayout(new BorderLayout());
        // The list area fills the centre, and the two button rows go to the south region below.
        add("Center",scrollPanel);


	Font listFont = config.getFont("ButtonFont");
	absoluteBtn = new Button("Absolute");
	relativeBtn = new Button("Relative");
	
	Panel absPanel = new Panel();
	absPanel.setLayout(new GridLayout(1,3,5,5));
        absPanel.add(absoluteBtn);
        absPanel.add(goValue);
        absPanel.add(relativeBtn);
        absoluteBtn.setFont(listFont);
        relativeBtn.setFont(listFont);

	Panel absBigPanel = new Panel();
	absBigPanel.add(absPanel);

	// Populate buttons
	beforeBtn = new Button("Before");
	firstBtn = new Button("First");
	prevBtn = new Button("Prev");
	nextBtn = new Button("Next");
	lastBtn = new Button("Last");
	afterBtn = new Button("After");

	buttonPanel.setLayout(new GridLayout(1,6,5,5));
	buttonPanel.add(beforeBtn);
	buttonPanel.add(firstBtn);
	buttonPanel.add(prevBtn);
	buttonPanel.add(nextBtn);
	buttonPanel.add(lastBtn);
	buttonPanel.add(afterBtn);

        beforeBtn.setFont(listFont);
        firstBtn.setFont(listFont);
        prevBtn.setFont(listFont);
        nextBtn.setFont(listFont);
        lastBtn.setFont(listFont);
        afterBtn.setFont(listFont);


	Panel rowPanel = new Panel();
	rowPanel.add(buttonPanel);

	Panel bigPanel = new Panel();
	// Two stacked rows: Absolute, the offset field and Relative above, and the six cursor buttons
	// below.
	bigPanel.setLayout(new GridLayout(2,1,5,5));
	bigPanel.add(absBigPanel);
	bigPanel.add(rowPanel);

	add("South",bigPanel);

	// Initial enable state matches POSITION_BEFORE. Relative needs a current row, so it starts
	// disabled.
	beforeBtn.enable(true);
	firstBtn.enable(true);
	prevBtn.enable(false);
	nextBtn.enable(true);
	lastBtn.enable(true);
	afterBtn.enable(true);

	absoluteBtn.enable(true);
	relativeBtn.enable(false);

	// The top-level OK state is enabled later by refreshView(), and only while the cursor is on a
	// row.
	topLevel.okEnable(false);
    }

    private void initializeList()
    {
        try
        {
            rsmd = results.getMetaData();
            numCols = rsmd.getColumnCount();
	    StringBuffer msg = new StringBuffer();
	    boolean editable = true;

	    rowsList.clear();
	    // Column 0 of every record holds the "method:row" text from addRow(), so list column i
	    // lines up with result-set column i.
	    rowsList.addColumn("OPERATION",true,12);

            for (int i = 1; i <= numCols; i++) 
	    {
		// Integer-typed columns are added as non-editable and every other type as editable; the
		// flag is recomputed for each column.
		int cType = rsmd.getColumnType(i);
		switch(cType) 
		{
		    case java.sql.Types.TINYINT:
		    case java.sql.Types.SMALLINT:
		    case java.sql.Types.INTEGER:
		    case java.sql.Types.BIGINT:
			editable = false;
			break;
		    default:
			editable = true;
		}

		rowsList.addColumn(rsmd.getColumnLabel(i),
		editable,rsmd.getColumnDisplaySize(i));
	    }

	    // Called only after all columns have been added.
	    rowsList.initialize();
        }

        catch (Exception e) 
	{
	    // On any failure the list keeps only the columns added so far, and the message goes to the
	    // output history.
	    outputText.appendText("Can't get column names!");
        }
    }


    /**
     * Reads one cell of the current row; column is the 1-based column index.
     */
    public String getCell(int column)
    {
        try
        {
            String s="";
	    int cType;
	    Clob c;
	    Blob b;

	    // The column type decides how the value is read. BLOB and CLOB show a size summary rather
	    // than their content, so a 300-byte blob becomes "<Blob:300bytes>".
	    cType = rsmd.getColumnType(column);

	    switch(cType) 
	    {
		case java.sql.Types.BLOB:
		    b = JDBCResults.getBlob(results,column,null,global);
		    if( b != null )
		    {
			s = "<Blob:"+(b.length())+"bytes>";
		    }
		    else
		    {
			s = null;
		    }
		    break;

		case java.sql.Types.CLOB:
		    c = JDBCResults.getClob(results,column,null,global);
		    if( c != null )
		    {
			s = "<Clob:"+(c.length())+"bytes>";
		    }
		    else
		    {
			s = null;
		    }
		    break;

		default:
		    s = JDBCResults.getString(results,column,null,global);
	    }

            // A SQL NULL, or a LOB that came back null, is shown as the text "null".
            if (s==null)
		s="null";

	    scrollPanel.layout();
            layout();

            return s;

        }
        catch (Exception ex) 
	{
	    // Any failure returns an empty string, so addRow() still adds a full record.
	    System.out.println("selectCell: Improperly formatted list! "+ex);
            return "";
        }

    }

    /**
     * Clears the log and records the cursor's current position under the label "getRow"; show()
     * calls this before display.
     */
    private void resetRows() 
    { 
        rowsList.removeRecords();
        addRow("getRow");
    }


    /**
     * Uses the position set by the most recent addRow(), so it must run after the move is
     * recorded. The label shows the parent's row number, which is 0 off a row.
     */
    private void refreshView()
    {
	int curRow = parent.getRow();

	if( position == POSITION_BEFORE )
	{
		topLevel.okEnable(false);
		prevBtn.enable(false);	// previous
		nextBtn.enable(true);	// next
		relativeBtn.enable(false);
	}
	else if( position == POSITION_AFTER )
	{
		topLevel.okEnable(false);
		prevBtn.enable(true);	// previous
		nextBtn.enable(false);	// next
		relativeBtn.enable(false);
	}
	else if( position == POSITION_ON_ROW )
	{
		topLevel.okEnable(true);
		prevBtn.enable(true);	// previous
		nextBtn.enable(true);	// next
		relativeBtn.enable(true);
	}
	else
	{
		// POSITION_UNKNOWN
		topLevel.okEnable(false);
		// When the location cannot be told, Prev and Next both stay enabled so the user can still
		// try either direction.
		prevBtn.enable(true);	// previous
		nextBtn.enable(true);	// next
		relativeBtn.enable(false);
	}

	cvLabel.setText(""+curRow);
	scrollPanel.layout();
        layout();
    }

    /**
     * Fills a record of numCols+1 strings. Row 0 means the cursor is off a row, and
     * isBefore()/isAfter() then decide which. For example, after last() on row 5 the record starts
     * "last:5" and is followed by the cells.
     */
    public void addRow(String method)
    {
	String s[] = new String[numCols+1];
	int curRow = parent.getRow();

	s[0] = method+":"+curRow;

	if( curRow == 0 )
	{
		if (parent.isBefore())
		{
			position = POSITION_BEFORE;
			rowsList.addMessage(method+": *** Positioned before first row ***");
		}
		else if (parent.isAfter())
		{
			position = POSITION_AFTER;
			rowsList.addMessage(method+": *** Positioned after last row ***");
		}
		else
		{
			position = POSITION_UNKNOWN;
			rowsList.addMessage(method+": *** Position unknown (probably a forward only resultset) ***");
		}
	}
	else
	{
		position = POSITION_ON_ROW;

		// A deleted row gets only a message with no cells read, and position stays
		// POSITION_ON_ROW.
		if( parent.rowDeleted() )
		{
		    rowsList.addMessage(s[0]+"  *** row deleted ***");
		    return;
		}

            	for(int i=1; i<=numCols; i++)
                    s[i]=getCell(i);
    
            	rowsList.addRecord(s);
	}
    }

    /**
     * Returns the result of the parent's next(). If an exception is thrown, next stays false, and
     * action() treats that as out of data too.
     */
    public boolean nextRow()
    {
        boolean next=false;

        try
	{
	    next = parent.next();
	    // Runs even when next() returned false, so the list records the after-last position.
	    addRow("next");
        }
        catch( SQLException sqe )
	{
            rowsList.addMessage("next: *** generated an SQLException ***");
	    global.doFailure("next()",sqe);
        }
        catch( Exception e )
	{
            rowsList.addMessage("next: *** generated an unexpected Exception ***");
	    global.doGeneralFailure("next()",e);
        }
	// Runs on success and on failure alike, so the buttons always reflect the last recorded
	// position.
	refreshView();
	return( next );
    }

    /**
     * Same pattern for every move method: move, record, report any failure, then refresh.
     * NoSuchMethodError is an Error, not an Exception, so it needs its own catch.
     */
    public void beforeFirst()
    {
        try
	{
	    parent.beforeFirst();
	    addRow("before");
        }
        catch( SQLException sqe )
	{
            rowsList.addMessage("before: *** generated an SQLException ***");
	    global.doFailure("beforeFirst()",sqe);
        }
        catch( Exception e )
	{
            rowsList.addMessage("before: *** generated an unexpected Exception ***");
	    global.doGeneralFailure("beforeFirst()",e);
        }
        catch( NoSuchMethodError nsme )
	{
            rowsList.addMessage("before: *** NoSuchMethodError => VM not JDBC20 compliant ***");
	    global.doGeneralError("beforeFirst()",nsme);
        }
	refreshView();
    }

    public void first()
    {
        try
	{
	    parent.first();
	    addRow("first");
        }
        catch( SQLException sqe )
	{
            rowsList.addMessage("first: *** generated an SQLException ***");
	    global.doFailure("first()",sqe);
        }
        catch( Exception e )
	{
            rowsList.addMessage("first: *** generated an unexpected Exception ***");
	    global.doGeneralFailure("first()",e);
        }
        catch( NoSuchMethodError nsme )
	{
            rowsList.addMessage("first: *** NoSuchMethodError => VM not JDBC20 compliant ***");
	    global.doGeneralError("first()",nsme);
        }
	refreshView();
    }

    public void previous()
    {
        try
	{
	    parent.previous();
	    addRow("previous");
        }
        catch( SQLException sqe )
	{
            rowsList.addMessage("previous: *** generated an SQLException ***");
	    global.doFailure("previous()",sqe);
        }
        catch( Exception e )
	{
            rowsList.addMessage("previous: *** generated an unexpected Exception ***");
	    global.doGeneralFailure("previous()",e);
        }
        catch( NoSuchMethodError nsme )
	{
            rowsList.addMessage("previous: *** NoSuchMethodError => VM not JDBC20 compliant ***");
	    global.doGeneralError("previous()",nsme);
        }
	refreshView();
    }

    public void last()
    {
        try
	{
	    parent.last();
	    addRow("last");
        }
        catch( SQLException sqe )
	{
            rowsList.addMessage("last: *** generated an SQLException ***");
	    global.doFailure("last()",sqe);
        }
        catch( Exception e )
	{
            rowsList.addMessage("last: *** generated an unexpected Exception ***");
	    global.doGeneralFailure("last()",e);
        }
        catch( NoSuchMethodError nsme )
	{
            rowsList.addMessage("last: *** NoSuchMethodError => VM not JDBC20 compliant ***");
	    global.doGeneralError("last()",nsme);
        }
	refreshView();
    }

    public void afterLast()
    {
        try
	{
	    parent.afterLast();
	    addRow("afterLast");
        }
        catch( SQLException sqe )
	{
            rowsList.addMessage("after: *** generated an SQLException ***");
	    global.doFailure("afterLast()",sqe);
        }
        catch( Exception e )
	{
            rowsList.addMessage("after: *** generated an unexpected Exception ***");
	    global.doGeneralFailure("afterLast()",e);
        }
        catch( NoSuchMethodError nsme )
	{
            rowsList.addMessage("after: *** NoSuchMethodError => VM not JDBC20 compliant ***");
	    global.doGeneralError("afterLast()",nsme);
        }
	refreshView();
    }

    /**
     * Parses the offset field. With 3 the cursor moves to row 3 and the record is labelled
     * "abs(3):3". Text that is not an integer logs a message and leaves the cursor where it was.
     */
    public void absolute()
    {
	int n=0;


	try
	{
	    n = Integer.parseInt(goValue.getText());

	    try
	    {

		parent.absolute(n);
		addRow("abs("+n+")");
	    }
	    catch( SQLException sqe )
	    {
		rowsList.addMessage("abs: *** generated an SQLException ***");
		global.doFailure("absolute()",sqe);
	    }
	    catch( Exception e )
	    {
		rowsList.addMessage("abs: *** generated an unexpected Exception ***");
		global.doGeneralFailure("absolute()",e);
	    }
	    catch( NoSuchMethodError nsme )
	    {
		rowsList.addMessage("abs: *** NoSuchMethodError => VM not JDBC20 compliant ***");
		global.doGeneralError("absolute()",nsme);
	    }
	}
	catch( NumberFormatException nfe )
	{
	    rowsList.addMessage("abs(###): *** ### is not an integer !! ***");
	}
	refreshView();
    }

    /**
     * Parses the same field as absolute() but moves by that many rows from the current one.
     * refreshView() enables Relative only while on a row.
     */
    public void relative()
    {
	int n=0;


	try
	{
	    n = Integer.parseInt(goValue.getText());

	    try
	    {

		parent.relative(n);
		addRow("rel("+n+")");
	    }
	    catch( SQLException sqe )
	    {
		rowsList.addMessage("rel: *** generated an SQLException ***");
		global.doFailure("relative()",sqe);
	    }
	    catch( Exception e )
	    {
		rowsList.addMessage("rel: *** generated an unexpected Exception ***");
		global.doGeneralFailure("relative()",e);
	    }
	    catch( NoSuchMethodError nsme )
	    {
		rowsList.addMessage("rel: *** NoSuchMethodError => VM not JDBC20 compliant ***");
		global.doGeneralError("relative()",nsme);
	    }
	}
	catch( NumberFormatException nfe )
	{
	    rowsList.addMessage("rel(###): *** ### is not an integer !! ***");
	}
	refreshView();
    }

    /**
     * Sends each button to its move. Only Next can report running out of data. moreData stays true
     * for every other button, so the observer is notified only when next() returns false.
     */
    public boolean action(Event evt, Object arg)
    {
	boolean moreData=true;

        // ----------------------------------------------------
        // Process user event for top-level panel
        // ----------------------------------------------------

        if (evt.target == beforeBtn)
	{
	    beforeFirst();
	}
        else if (evt.target == firstBtn)
	{
	    first();
	}
        else if (evt.target == prevBtn)
	{
	    previous();
	}
        else if (evt.target == nextBtn)
	{
	    moreData = nextRow();
	}
        else if (evt.target == lastBtn)
	{
	    last();
	}
        else if (evt.target == afterBtn)
	{
	    afterLast();
	}
        else if (evt.target == absoluteBtn)
	{
	    absolute();
	}
        else if (evt.target == relativeBtn)
	{
	    relative();
	}

	if ( !moreData )
	{
	    outOfData = true;
	    wcb.sendUpdate(this);
	}

	// Passes the event on to Panel's default handling and returns its result.
	return super.action(evt, arg);
    }

    public void update(Observable obs, Object arg)
    {

        // Reacts only to an NFWindowCB callback carrying an NFTransient with this panel's title,
        // checked by comparing class names as strings. Any other button code is ignored.
        if ( obs.getClass().getName().equals("NFWindowCB") ) 
        {
            if( arg.getClass().getName().equals("NFTransient") )
            {
                NFTransient tmp = (NFTransient) arg;

                if( (tmp.getTitle()).equals(SCROLLRES) )
                {
                    switch ( tmp.getWhich() ) 
                    {
                        case 2:
                            // "Close" button
			    tmp.hide();
                            break;
                    }
                }
            }

            return;
        }
    }

    /**
     * Hides the panel and its transient window together.
     */
    public void hide()
    {
        super.hide();
	topLevel.hide();
    }

    /**
     * Resets the list first, so the window opens showing the cursor's current position and
     * matching buttons.
     */
    public void show()
    {
	resetRows();
	refreshView();
        super.show();
	topLevel.show();
    }

    void ScrollResults_LostFocus(FocusEvent event)
    {

	// to do: write code for event after losing focus
    }

    /**
     * Forwards a focus loss to the panel, but only when the event's source is that same panel.
     */
    static class SymFocus
        extends FocusAdapter 
    {
        ScrollResults adaptee;
        SymFocus(ScrollResults adaptee) 
        {
            this.adaptee = adaptee;
        }

        public void focusLost(FocusEvent event) 
        {
            Object object = event.getSource();
            if (object == adaptee)
                adaptee.ScrollResults_LostFocus(event);
        }
    }

}
