/*
 * Builds a dialog for binding the parameters of a CallableStatement on top of
 * PreparedStmtParameters, adding a mode choice so each parameter is either set as IN or registered
 * as OUT. The constructor stores the statement both as callstmt and as the inherited prepstmt,
 * builds the form and creates an NFTransient window with Set, Clear All and Close buttons that
 * update handles. set passes IN parameters to the inherited setINParameter and registers OUT
 * parameters itself. addEntry records a registered parameter as a fixed-width row in paramList,
 * and selecting a row refills the form from it.
 */
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.CallableStatement;
import java.sql.Types;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

class CallableStmtParameters extends PreparedStmtParameters implements Observer {
	/**
	 * IN or OUT; set dispatches on this choice, and addEntry copies it into the row's mode column.
	 */
	private Choice mode = new Choice();
	private Label liLabel = new Label("#   Mode  Type          Value");
	private Label npLabel = new Label("Parameter #:", Label.RIGHT);
	private Label moLabel = new Label("Parameter Mode:", Label.RIGHT);
	private Label stLabel = new Label("Parameter Type:", Label.RIGHT);
	private Label pvLabel = new Label("Parameter Value:", Label.RIGHT);
	private Label scLabel = new Label("Use Scale:");
	/**
	 * Defaults to 0, so the scale parse in setOUTParameter succeeds unless the field is edited to
	 * something non-numeric.
	 */
	private TextField scValue = new TextField("0", 3);
	private Panel fl = new Panel();

	private CallableStatement callstmt = null;

	private Color panelBG;
	private Color textFG;
	private Color panelFG;
	private Color textBG;	
	private static String SETCALLPARAM    ="Set Callable Statement Parameters";

	public CallableStmtParameters(CallableStatement callstmt, JDBCGlobal global) {
		super();
		this.callstmt    = callstmt;
		// The same statement is also stored in the inherited prepstmt field, so inherited members
		// that use prepstmt act on this callable statement.
		this.prepstmt    = callstmt;
		this.outputText  = global.getOutputText();
		this.codeText    = global.getCodeText();
		this.global      = global;
		this.config      = global.getConfig();
		if (config.getString("HighlightBorder").equals("YES"))
			panelBG = config.getColor("ConnectionColor");
		else
			panelBG = config.getColor("Background");
		panelFG = config.getColor("Foreground");

		if (config.getString("HighlightText").equals("YES"))
			textFG = config.getColor("ConnectionColor");
        else
            textFG = config.getColor("TextColor");

		textBG = config.getColor("TextBackground");

		this.buildPanel();
    	// The window is created but not shown here; callers use show to display it.
    	topLevel = new NFTransient(this, this);
		topLevel.setColors(panelBG,panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
		topLevel.setTitle(SETCALLPARAM);
		topLevel.setUserData(this);
		topLevel.setOKString("Set");
		topLevel.setApplyString("Clear All");
		topLevel.setCancelString("Close");
	}

    private void buildPanel()
    {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
    	Insets insets = new Insets(5, 5, 5, 5);

		this.setBackground(panelBG);
        this.setForeground(panelFG);
		this.setFont(config.getFont("LabelFont"));
		value.setBackground(textBG);
		value.setForeground(textFG);
		value.setFont(config.getFont("TextFont"));
		nthParameter.setBackground(textBG);
		nthParameter.setForeground(textFG);
		nthParameter.setFont(config.getFont("TextFont"));
		paramList.setBackground(textBG);
		paramList.setForeground(textFG);
		paramList.setFont(config.getFont("TextFont"));
		type.setFont(config.getFont("TextFont"));
		sqlType.setFont(config.getFont("TextFont"));
		scValue.setBackground(textBG);
		scValue.setForeground(textFG);
		scValue.setFont(config.getFont("TextFont"));

		nthParameter.setMode(1);
		nthParameter.negativeAllowed(false);
    	type.addItem("boolean");
    	type.addItem("byte");
    	type.addItem("bytes");
    	type.addItem("Date");
    	type.addItem("double");
    	type.addItem("float");
    	type.addItem("int");
    	type.addItem("long");
    	type.addItem("BigDecimal");
		// Null, Object, Object (Converted) and the four stream entries are offered only in this
		// form; setOUTParameter maps the Object and stream entries to SQL type codes.
		type.addItem("Null");
		type.addItem("Object");
		type.addItem("Object (Converted)");
    	type.addItem("short");
    	type.addItem("String");
    	type.addItem("Time");
    	type.addItem("Timestamp");
    	type.addItem("ASCII Stream");
    	type.addItem("Binary Stream");
    	type.addItem("Unicode Stream");
    	type.addItem("Character Stream");
    	// String is preselected, so the scale controls start disabled to match it.
    	type.select("String");

		mode.addItem("IN");
		mode.addItem("OUT");
   
        this.setLayout(gridbag);
        liLabel.setFont(config.getFont("TextFont"));
        paramList.setFont(config.getFont("TextFont"));

       	this.setLayout(gridbag);

        c.anchor = GridBagConstraints.SOUTHWEST;

		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(0,0,0,0);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0.0;
		c.weighty = 0.0;
        c.ipadx = 0;
        c.ipady = 0;
		gridbag.setConstraints(liLabel, c);
		add(liLabel);

        c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(0, 5, 0, 5);
		c.gridy++;
        // The header and list span the full width, and the list alone gets weight in both
        // directions, so it takes any extra space.
        c.weightx = 1.0;
        c.weighty = 1.0;
		gridbag.setConstraints(paramList, c);
		add(paramList);

		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 1;
		c.insets = insets;
		c.fill = GridBagConstraints.VERTICAL;
		c.weightx = 0.0;
		c.weighty = 0.0;
		gridbag.setConstraints(npLabel, c);
		add(npLabel);
		c.gridx = 1;
		gridbag.setConstraints(nthParameter, c);
		add(nthParameter);

		c.gridy++;
		c.gridx = 0;
		gridbag.setConstraints(moLabel, c);
		add(moLabel);
		c.gridx = 1;
		gridbag.setConstraints(mode, c);
		add(mode);
		
		c.gridy++;
		c.gridx = 0;
		gridbag.setConstraints(stLabel, c);
		add(stLabel);
		fl.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		fl.add(type);
		fl.add(scLabel);
		fl.add(scValue); 
		c.gridx = 1;
		gridbag.setConstraints(fl, c);
		add(fl);
		scLabel.disable();
		scValue.disable();

		c.gridy++;
		c.gridx = 0;
		// The calendar label sits NORTHEAST; the anchor is set back to NORTHWEST before the next
		// cell is placed.
		c.anchor = GridBagConstraints.NORTHEAST;
		gridbag.setConstraints(calLabel, c);
		add(calLabel);
		calLabel.disable();
		tzLabel.disable();
		// Every zone ID known to the JVM is offered in the zone list.
		String[] zone_ids = TimeZone.getAvailableIDs();
        for(int i=0; i <zone_ids.length; i++)
            zone.addItem(zone_ids[i]);
        zone.layout();
		zone.setFont(config.getFont("TextFont"));
		zone.disable();
		calFl.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		calFl.add(useCalendar);
		calFl.add(tzLabel);
		calFl.add(zone);
		c.gridx = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(calFl, c);
		add(calFl);
		useCalendar.disable();

		c.gridy++;
		c.gridx = 0;
		gridbag.setConstraints(pvLabel, c);
		add(pvLabel);
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(valuePanel, c);
		add(valuePanel);

        // The value field is centred in a BorderLayout inside valuePanel, so it stretches across
        // the whole cell.
        valuePanel.setLayout(new BorderLayout());
        valuePanel.add("Center", value);
	}

	/**
	 * When a paramList row is selected, copies its number, mode, type and value back into the form
	 * so the parameter can be edited and set again; every event still reaches the superclass.
	 */
	public boolean handleEvent(Event e) {
		if (e.target == paramList && e.id == Event.LIST_SELECT) {
			String contents = paramList.getSelectedItem();
			// Fixed offsets split the selected row as addEntry writes it: number (0-4), mode (4-8),
			// type (8-23), value. A row shorter than 23 characters makes substring throw.
			String n        = contents.substring(0,4).trim();
			nthParameter.setText(n);

			String t    = contents.substring(8,23).trim();
			type.select(t);

			String m    = contents.substring(4,8).trim();
			mode.select(m);

			String v    = contents.substring(23).trim();
			value.setText(v);
		}
		return super.handleEvent(e);
	}
	
	/**
	 * Enables the scale label and field only while BigDecimal is chosen, with no checkbox
	 * involved; the event then goes to super.action.
	 */
	public boolean action(Event e, Object arg)
	{
		String s = null;

		if (e.target == type) {
			s = (String)arg;
			if (s.equals("BigDecimal")) {
				scLabel.enable();
				scValue.enable();
			}
			else {
				scLabel.disable();
				scValue.disable();
			}
		}
		return super.action(e, arg);
	}

	/**
	 * Dispatches on the mode choice: IN goes to the inherited setINParameter, and anything else is
	 * registered as OUT.
	 */
	public void set() {
		if (mode.getSelectedItem().equals("IN"))
			setINParameter();
		else
			setOUTParameter();
	}

	/**
	 * Registers the selected parameter as OUT. It checks that an index was typed, parses the index
	 * and the scale, maps the type name to a java.sql.Types code and calls
	 * JDBCStatement.setOutParameter, passing the scale only for BigDecimal. A blank index prints a
	 * message to the output pane; a non-numeric index or scale returns with nothing printed.
	 */
	public void setOUTParameter() {
		String snth     = nthParameter.getText();
		String type		= this.type.getSelectedItem();
		int sqlType   = 0;
		int nth       = 0;
		int scale     = 0;

		if (snth == null || snth.length() < 1) {
			outputText.appendText("Set Failed: Must specify the Parameter index\n");
			return;
		}

		try {
			scale  = Integer.parseInt(scValue.getText());
			nth    = Integer.parseInt(snth);
		}
		catch (Exception e) {
			return;
		}

		// Order matters in the last three tests: both Object entries match startsWith, and Binary
		// Stream is tested before endsWith("Stream"), so it gets LONGVARBINARY while the ASCII,
		// Unicode and Character streams get LONGVARCHAR. A name matching no branch, such as Null,
		// leaves sqlType at 0.
		if (type.equals("String"))
			sqlType = Types.VARCHAR;
		else if (type.equals("boolean"))
			sqlType = Types.BIT;
		else if (type.equals("byte"))
			sqlType = Types.TINYINT;
		else if (type.equals("bytes"))
			sqlType = Types.VARBINARY;
		else if (type.equals("Date"))
			sqlType = Types.DATE;
		else if (type.equals("double"))
			sqlType = Types.DOUBLE;
		else if (type.equals("float"))
			sqlType = Types.FLOAT;
		else if (type.equals("int"))
			sqlType = Types.INTEGER;
		else if (type.equals("long"))
			sqlType = Types.BIGINT;
		else if (type.equals("BigDecimal"))
			sqlType = Types.NUMERIC;
		else if (type.equals("short"))
			sqlType = Types.SMALLINT;
		else if (type.equals("Time"))
			sqlType = Types.TIME;
		else if (type.equals("Timestamp"))
			sqlType = Types.TIMESTAMP;
		else if (type.startsWith("Object"))
			sqlType = Types.JAVA_OBJECT;
		else if (type.equals("Binary Stream"))
			sqlType = Types.LONGVARBINARY;
		else if (type.endsWith("Stream"))
			sqlType = Types.LONGVARCHAR;

		// For example, parameter 3 as BigDecimal with scale 2 registers NUMERIC with scale 2;
		// every other type uses the call without a scale.
		boolean flag = false;
		if (type.equals("BigDecimal")) {
			flag = JDBCStatement.setOutParameter(callstmt, scale, nth, sqlType, global);
		}
		else {
			flag = JDBCStatement.setOutParameter(callstmt, nth, sqlType, global);
		}
		// The list changes only when the registration reports success, and OUT rows carry an empty
		// value.
		if (flag) this.addEntry(snth, type, "");
	}

	/**
	 * Adds or replaces the row for parameter snth, then advances the index field by one and clears
	 * the value so the next parameter can be entered. A non-numeric snth returns before anything
	 * changes.
	 */
	public void addEntry(String snth, String type, String value) {
		// A result of -1 adds a new row; any other result replaces the row at that position.
		int index = this.isIndexInList(snth);
		String mode=this.mode.getSelectedItem();
		int nth=0;
		try {
			nth = Integer.parseInt(snth);
		}
		catch (Exception e) {
			return;
		}

		// Widths 4, 4 and 15 match the offsets handleEvent uses to split a selected row.
		String sI = global.sizeField(snth, ' ', false, 4);
		String sT = global.sizeField(type, ' ', false, 15);
		String sM = global.sizeField(mode, ' ', false, 4);

		if (index == -1)
			paramList.addItem(sI+sM+sT+value);
		else
			paramList.replaceItem(sI+sM+sT+value, index);
		// For example, after parameter 3 is set, the index field shows 4.
		nth++;
		snth=String.valueOf(nth);
		nthParameter.setText(snth);
		this.value.setText("");
    }

    public void update(Observable o, Object arg) {
        if ((o.getClass().getName().equals("NFWindowCB")) && (arg.getClass().getName().equals("NFTransient"))) {
            NFTransient lnft = (NFTransient)arg;
            if (lnft.getTitle().equals(SETCALLPARAM)) {
				// 3 = "Close" (cancel), 1 = "Set" (OK), otherwise "Clear All" (apply)
				if (lnft.getWhich() == 3)
					lnft.hide();
				else if (lnft.getWhich() == 1)
                	set();
				else {
					// Clear All resets the statement's parameters and then empties the list so the
					// two stay in step.
					JDBCStatement.clearParameters(callstmt, global);
					clearList();
				}
			}
        }        
    }

   	/**
   	 * Only the window is hidden or shown; the panel's own visibility is left unchanged.
   	 */
   	public void hide() {
		topLevel.hide();
   	}

   	public void show() {
		topLevel.show();
   	}

} /* CallableStmtParameters */
