/*
 * Shows a dialog that reads one OUT parameter of a CallableStatement and displays its value as
 * text. The constructor picks colors from the JDBCConfig, builds the form with buildPanel, then
 * wraps the panel in an NFTransient window with Get and Close buttons and shows it. Button presses
 * reach update as an Observer, which calls get for Get or hides the window for Close. The action
 * handler enables the scale and calendar controls only for the types that use them, and get reads
 * those same controls when it dispatches to the matching JDBCStatement getter.
 */
import java.awt.Checkbox;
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
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

class CallableResultParameters extends Panel implements Observer {
	/**
	 * The blank text gives this label an initial width, since an AWT Label sizes itself from its
	 * text; get replaces it with the fetched value.
	 */
	private Label value = new Label("                 ");
	private NFTextField nthParameter = new NFTextField(4);
	private Choice type = new Choice();

	private Label npLabel = new Label("Parameter #:", Label.RIGHT);
	private Label stLabel = new Label("Parameter Type:", Label.RIGHT);
	private Label scLabel = new Label("Use Scale:");
	private Checkbox useScale = new Checkbox();
	/**
	 * Starts at 0 so the unconditional scale parse in get succeeds when the field is never edited.
	 */
	private TextField scValue = new TextField("0", 3);
	private Label calLabel = new Label("Use Calendar:");
	private Checkbox useCalendar = new Checkbox();
	private Label tzLabel = new Label("Zone:");
	private Choice zone = new Choice();
	private Label pvLabel = new Label("Parameter Value:", Label.RIGHT);

	private CallableStatement callstmt = null;
	private NFHistoryText outputText = null;
	private NFHistoryText codeText = null;
	private JDBCConfig config = null;
	private JDBCGlobal global = null;
	/**
	 * The window that hosts this panel; hide and show act on it as well as on the panel itself.
	 */
	private NFTransient topLevel = null;
	private Panel fl = new Panel();
	private Panel calFl = new Panel();

	private Color panelBG;
	private Color textFG;
	private Color panelFG;
	private Color textBG;	
	/**
	 * update picks out this dialog's notifications by comparing the window title with this string.
	 */
	private static String CALLRESPARAM    ="Get Callable Statement OUT Parameters";

	public CallableResultParameters(CallableStatement callstmt, JDBCGlobal global) {
		this.callstmt    = callstmt;
		this.outputText  = global.getOutputText();
		this.codeText    = global.getCodeText();
		this.global      = global;
		this.config      = global.getConfig();
		// A YES setting swaps in the connection color for the panel background; any other value
		// keeps the plain background.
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

		// The form is built before the window is created around it; NFTransient receives this
		// object in both arguments, and update then handles its button events.
		this.buildPanel();
    	topLevel = new NFTransient(this, this);
		topLevel.setColors(panelBG,panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
		topLevel.setTitle(CALLRESPARAM);
		topLevel.setUserData(this);
		topLevel.setOKString("Get");
		topLevel.setApplyString("Close");
		// With no cancel button, update only has to handle Get and Close.
		topLevel.showCancelButton(false);
		topLevel.show();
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
		type.setFont(config.getFont("TextFont"));
		scValue.setBackground(textBG);
		scValue.setForeground(textFG);
		scValue.setFont(config.getFont("TextFont"));

		nthParameter.setMode(1);
		nthParameter.negativeAllowed(false);
    	// These entries are the exact strings get compares against, so renaming one here without
    	// changing get leaves it matching no branch.
    	type.addItem("boolean");
    	type.addItem("byte");
    	type.addItem("bytes");
    	type.addItem("Date");
    	type.addItem("double");
    	type.addItem("float");
    	type.addItem("int");
    	type.addItem("long");
    	type.addItem("BigDecimal");
    	type.addItem("short");
    	type.addItem("String");
    	type.addItem("Time");
    	type.addItem("Timestamp");

        this.setLayout(gridbag);
		// One constraints object is reused for every cell, so each row resets gridx and any
		// anchor, fill or weight an earlier cell changed.
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.insets = insets;
		c.anchor = GridBagConstraints.NORTHWEST;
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
		gridbag.setConstraints(stLabel, c);
		add(stLabel);
		fl.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		fl.add(type);
		fl.add(scLabel);
		fl.add(useScale);
		fl.add(scValue);
		c.gridx = 1;
		gridbag.setConstraints(fl, c);
		add(fl);
		// The scale controls start disabled because the default selection, boolean, does not use
		// them; action enables them for BigDecimal.
		scLabel.disable();
		useScale.disable();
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
		// Every zone ID known to the JVM is offered; get passes the chosen ID string to the
		// calendar variants of the getters.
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
		// Only the value cell takes extra width and fills its cell, so it absorbs any growth of
		// the window.
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(value, c);
		add(value);

	}

	/**
	 * Reads the selected type, the parameter index and the scale, calls the matching JDBCStatement
	 * getter and shows its string result. It returns false when any step throws, including a
	 * non-numeric index or scale, even when the type ignores the scale, and true otherwise. For
	 * example, index 2 with Timestamp and Use Calendar checked on zone UTC calls
	 * getTimestamp(callstmt, 2, "UTC", global).
	 */
	public boolean get() {
		String sqlType="";
		int nth = 0;
		try {
			sqlType = type.getSelectedItem();			
			nth = Integer.parseInt(nthParameter.getText());

			int scale = Integer.parseInt(scValue.getText());

			// The same variable first holds the type name and is then overwritten with the
			// getter's result, which is what the label displays.
			if (sqlType.equals("String"))
				sqlType = JDBCStatement.getString(callstmt,nth,global);
			else if (sqlType.equals("boolean"))
				sqlType = JDBCStatement.getBoolean(callstmt,nth,global);
			else if (sqlType.equals("byte"))
				sqlType = JDBCStatement.getByte(callstmt,nth,global);
			else if (sqlType.equals("bytes"))
				sqlType = JDBCStatement.getBytes(callstmt,nth,global);
			else if (sqlType.equals("Date"))
				if (useCalendar.getState())
					sqlType = JDBCStatement.getDate(callstmt,nth,zone.getSelectedItem(),global);
				else
					sqlType = JDBCStatement.getDate(callstmt,nth,global);
			else if (sqlType.equals("double"))
				sqlType = JDBCStatement.getDouble(callstmt,nth,global);
			else if (sqlType.equals("float"))
				sqlType = JDBCStatement.getFloat(callstmt,nth,global);
			else if (sqlType.equals("int"))
				sqlType = JDBCStatement.getInt(callstmt,nth,global);
			else if (sqlType.equals("long"))
				sqlType = JDBCStatement.getLong(callstmt,nth,global);
			else if (sqlType.equals("BigDecimal"))
				if (useScale.getState())
					sqlType = JDBCStatement.getBigDecimal(callstmt,scale,nth,global);
				else
				sqlType = JDBCStatement.getBigDecimal(callstmt,nth,global);
			else if (sqlType.equals("Object"))
				sqlType = JDBCStatement.getObject(callstmt,nth,global);
			else if (sqlType.equals("short"))
				sqlType = JDBCStatement.getShort(callstmt,nth,global);
			else if (sqlType.equals("Time"))
				if (useCalendar.getState())
					sqlType = JDBCStatement.getTime(callstmt,nth,zone.getSelectedItem(),global);
				else
				sqlType = JDBCStatement.getTime(callstmt,nth,global);
			else if (sqlType.equals("Timestamp"))
				if (useCalendar.getState())
					sqlType = JDBCStatement.getTimestamp(callstmt,nth,zone.getSelectedItem(),global);
				else
					sqlType = JDBCStatement.getTimestamp(callstmt,nth,global);

			value.setText(sqlType);
			// Lays the panel out again so the label can resize to the new text.
			this.layout();
		}
		catch(Exception e) {
			System.out.println("selectCell: Improperly formatted list! " + e);
			return false;
		}
		return true;
	}

	/**
	 * Keeps the optional controls in step with the current choices: the scale controls only for
	 * BigDecimal, the calendar controls only for Date, Time and Timestamp, and the scale field and
	 * zone list only while their checkboxes are ticked. The event is then passed on to the
	 * superclass.
	 */
	public boolean action(Event e, Object arg)
	{
		String s = null;

		if (e.target == type) {
			s = (String)arg;
			if (s.equals("BigDecimal")) {
				scLabel.enable();
				useScale.enable();
				if (useScale.getState())
					scValue.enable();
				else
					scValue.disable();
			}
			else {
				scValue.disable();
				scLabel.disable();
				useScale.disable();
			}

			if (s.equals("Date") || s.equals("Time") || s.equals("Timestamp")) {
				useCalendar.enable();
				calLabel.enable();
				if (useCalendar.getState()) {
					tzLabel.enable();
					zone.enable();
				}
			}	
			else {
				useCalendar.disable();
				calLabel.disable();
				tzLabel.disable();
				zone.disable();
			}
		}
		// Checkbox clicks toggle only the field that depends on them.
		if (e.target == useScale) {
			if (useScale.getState())
				scValue.enable();
			else
				scValue.disable();
		}
		else if (e.target == useCalendar) {
			if (useCalendar.getState()) {
				tzLabel.enable();
				zone.enable();
			}
			else {
				tzLabel.disable();
				zone.disable();
			}
		}
		return super.action(e, arg);
	}

    /**
     * Acts only on notifications from an NFWindowCB whose argument is an NFTransient carrying this
     * dialog's title, so notifications about other windows are ignored.
     */
    public void update(Observable o, Object arg) {
        if ((o.getClass().getName().equals("NFWindowCB")) && (arg.getClass().getName().equals("NFTransient"))) {
            NFTransient lnft = (NFTransient)arg;
            if (lnft.getTitle().equals(CALLRESPARAM)) {
				// 2 = the "Close" (apply) button, 1 = the "Get" (OK) button
				if (lnft.getWhich() == 2)
					lnft.hide();
				else if (lnft.getWhich() == 1)
                	get();
            }
        }        
    }

   	/**
   	 * Hides the panel and its hosting window together; show likewise reveals both.
   	 */
   	public void hide() {
		super.hide();
		topLevel.hide();
   	}

   	public void show() {
		super.show();
		topLevel.show();
   	}

} /* CallableResultParameters */
