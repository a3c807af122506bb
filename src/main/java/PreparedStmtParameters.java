/*
 * Builds a form for setting the IN parameters of one PreparedStatement and wraps it in an
 * NFTransient whose Set, Clear All and Close buttons come back through update(). Set converts the
 * value text to the chosen Java type and calls the matching JDBCStatement setter. Only when the
 * setter returns true is a fixed-width row added to paramList, and the index field then moves on
 * to the next parameter. Selecting a row copies its index, type and value back into the fields.
 * action() enables the calendar controls only for date types, and enables the SQL type choice only
 * for the types that use it.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

/**
 * Parameter-setting dialog for a PreparedStatement. Each parameter is set by index, type and
 * value, and the list keeps one row per parameter index.
 */
class PreparedStmtParameters extends Panel implements Observer {
	/**
	 * Every setter and Clear All act on this one statement.
	 */
	PreparedStatement prepstmt = null;
	NFHistoryText outputText = null;
	NFHistoryText codeText = null;
	JDBCGlobal global = null;
	JDBCConfig config = null;
	/**
	 * The window that holds this panel and whose button callbacks update() handles.
	 */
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

	private Label liLabel = new Label("#   Type           Value");
	private Label npLabel = new Label("Parameter #:", Label.RIGHT);
	private Label stLabel = new Label("Parameter Type:", Label.RIGHT);
	private Label pvLabel = new Label("Parameter Value:", Label.RIGHT);
	private Label sqLabel = new Label("SQL Type:");
	private Panel fl = new Panel();

	private Color panelBG;
	private Color textFG;
	private Color panelFG;
	private Color textBG;
	private static String PREPPARAM    ="Set Prepared Statement Parameters";

	// The sqlType items and their java.sql.Types codes, index for index.
	private static String[] SQLTYPENAMES = { "ARRAY", "BIGINT", "BINARY", "BIT", "BLOB",
		"BOOLEAN", "CHAR", "CLOB", "DATALINK", "DATE", "DECIMAL", "DISTINCT", "DOUBLE", "FLOAT",
		"INTEGER", "JAVA_OBJECT", "LONGVARBINARY", "LONGVARCHAR", "NULL", "NUMERIC", "OTHER",
		"REAL", "REF", "SMALLINT", "STRUCT", "TIME", "TIMESTAMP", "TINYINT", "VARBINARY",
		"VARCHAR" };
	/**
	 * sqlType is filled from SQLTYPENAMES in order, so its selected index picks the matching code
	 * here. The two arrays must keep the same length and order; for example the default VARCHAR is
	 * index 29 in both.
	 */
	private static int[] SQLTYPECODES = { Types.ARRAY, Types.BIGINT, Types.BINARY, Types.BIT,
		Types.BLOB, Types.BOOLEAN, Types.CHAR, Types.CLOB, Types.DATALINK, Types.DATE,
		Types.DECIMAL, Types.DISTINCT, Types.DOUBLE, Types.FLOAT, Types.INTEGER,
		Types.JAVA_OBJECT, Types.LONGVARBINARY, Types.LONGVARCHAR, Types.NULL, Types.NUMERIC,
		Types.OTHER, Types.REAL, Types.REF, Types.SMALLINT, Types.STRUCT, Types.TIME,
		Types.TIMESTAMP, Types.TINYINT, Types.VARBINARY, Types.VARCHAR };

	/**
	 * Sets up the fields only. A subclass fills the type and zone choices and builds its own
	 * panel; the sqlType choice is filled here because no subclass fills it.
	 */
	public PreparedStmtParameters() {
		for (int i = 0; i < SQLTYPENAMES.length; i++)
			sqlType.addItem(SQLTYPENAMES[i]);
		// VARCHAR is preselected, so Null and Object (Converted) get a code even if the user never
		// opens the choice.
		sqlType.select("VARCHAR");
	}

	public PreparedStmtParameters(PreparedStatement prepstmt, JDBCGlobal global) {
		// this() runs first so sqlType is filled before buildPanel lays it out.
		this();
		this.prepstmt    = prepstmt;
		this.outputText  = global.getOutputText();
		this.codeText    = global.getCodeText();
		this.global      = global;
		this.config      = global.getConfig();
		// The colours are worked out before buildPanel, which applies them to the panel and its
		// fields.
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
		// The window is not shown here. The caller must call show().
		topLevel = new NFTransient(this, this);
		topLevel.setColors(panelBG,panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
		topLevel.setTitle(PREPPARAM);
		// Code that holds only the window can get back to this panel through its user data.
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
		// String is the default type when the dialog opens.
		type.select("String");

		this.setLayout(gridbag);
		liLabel.setFont(config.getFont("TextFont"));

		// The one constraints object c is reused for every row, so each row changes only what
		// differs from the row before. For example, the insets set for the parameter-number row
		// stay in force for all later rows.
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(0,0,0,0);
		// The header and the parameter list span the full width.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0.0;
		c.weighty = 0.0;
		gridbag.setConstraints(liLabel, c);
		add(liLabel);

		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(0, 5, 0, 5);
		c.gridy++;
		// The list takes all extra space when the window is resized.
		c.weightx = 1.0;
		c.weighty = 1.0;
		gridbag.setConstraints(paramList, c);
		add(paramList);

		// From here on each row is a right-aligned label in column 0 and its control in column 1:
		// the number at row 2, the types at 3, the calendar at 4 and the value at 5.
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
		gridbag.setConstraints(stLabel, c);
		add(stLabel);
		fl.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		fl.add(type);
		fl.add(sqLabel);
		fl.add(sqlType);
		c.gridx = 1;
		gridbag.setConstraints(fl, c);
		add(fl);
		// The SQL type is used only by Null and Object (Converted); see action().
		sqLabel.disable();
		sqlType.disable();

		c.gridy++;
		c.gridx = 0;
		c.anchor = GridBagConstraints.NORTHEAST;
		gridbag.setConstraints(calLabel, c);
		add(calLabel);
		calLabel.disable();
		tzLabel.disable();
		// Every time zone ID the runtime reports is listed, so this choice can be long.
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
		// All calendar controls start disabled; action() enables them when Date, Time or Timestamp
		// is picked.
		useCalendar.disable();

		c.gridy++;
		c.gridx = 0;
		gridbag.setConstraints(pvLabel, c);
		add(pvLabel);
		c.gridx = 1;
		// Only the value row grows sideways, so widening the window widens the value field.
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(valuePanel, c);
		add(valuePanel);

		// BorderLayout centre makes the value component fill valuePanel.
		valuePanel.setLayout(new BorderLayout());
		valuePanel.add("Center", value);
	}

	public boolean handleEvent(Event e) {
		// CallableStmtParameters splits its own rows, which also hold a mode, before it calls
		// this method, so its fields are not split again here.
		if (e.target == paramList && e.id == Event.LIST_SELECT
				&& !(this instanceof CallableStmtParameters)) {
			String contents = paramList.getSelectedItem();
			// The row is number (0-4), type (4-19) and value, as addEntry writes it.
			nthParameter.setText(contents.substring(0,4).trim());
			type.select(contents.substring(4,19).trim());
			value.setText(contents.substring(19).trim());
		}
		return super.handleEvent(e);
	}

	public boolean action(Event e, Object arg)
	{
		String s = null;

		// s is the type name just picked.
		if (e.target == type) {
			s = (String)arg;
			if (s.equals("Date") || s.equals("Time") || s.equals("Timestamp")) {
				useCalendar.enable();
				calLabel.enable();
				// The zone choice is enabled only if Use Calendar was already checked.
				if (useCalendar.getState()) {
					tzLabel.enable();
					zone.enable();
				}
			}
			else {
				// Switching away only disables the box and keeps its ticked state, so going back
				// to a date type enables the zone choice straight away.
				useCalendar.disable();
				calLabel.disable();
				tzLabel.disable();
				zone.disable();
			}

			if (s.equals("Null") || s.equals("Object (Converted)")) {
				sqLabel.enable();
				sqlType.enable();
			}
			else {
				sqLabel.disable();
				sqlType.disable();
			}
		}
		else if (e.target == useCalendar) {
			// The box can only be clicked while a date type is chosen, so the zone controls simply
			// follow its state.
			if (useCalendar.getState()) {
				tzLabel.enable();
				zone.enable();
			}
			else {
				tzLabel.disable();
				zone.disable();
			}
		}
		// Component.action returns false, so the event goes on to the window, whose action()
		// ignores targets that are not its buttons.
		return super.action(e, arg);
	}

	public void set() {
		// The Set button reaches this method through update().
		setINParameter();
	}

	/**
	 * Converts the value text to the chosen type and sets it. Text that does not convert, or an
	 * index that is not a number, is reported and nothing is set. The list gets the row only when
	 * the setter succeeded.
	 */
	public void setINParameter() {
		String snth     = nthParameter.getText();
		// The locals type and value shadow the fields of the same names, which is why the fields
		// are read through this.
		String type     = this.type.getSelectedItem();
		String value    = this.value.getText();
		// The calendar forms are used only for Date, Time and Timestamp while Use Calendar is
		// ticked.
		boolean cal     = useCalendar.getState();
		// Read even while the zone choice is disabled; it is used only on the calendar branches.
		String tz       = zone.getSelectedItem();
		int nth         = 0;
		boolean flag    = false;

		try {
			// A non-numeric index throws here and is reported by the catch before any setter runs.
			nth = Integer.parseInt(snth);

			// Each branch converts the text with the standard parser for its type. Boolean.valueOf
			// never throws and gives false for anything but "true" in any letter case. The numeric
			// parsers, BigDecimal and the Date, Time and Timestamp valueOf methods throw on bad
			// text; for example "12.5" chosen as int throws NumberFormatException, and nothing is
			// set.
			if (type.equals("boolean"))
				flag = JDBCStatement.setBoolean(prepstmt, nth, Boolean.valueOf(value).booleanValue(), global);
			else if (type.equals("byte"))
				flag = JDBCStatement.setByte(prepstmt, nth, Byte.parseByte(value), global);
			else if (type.equals("bytes"))
				flag = JDBCStatement.setBytes(prepstmt, nth, value.getBytes(), global);
			else if (type.equals("Date"))
				if (cal)
					flag = JDBCStatement.setDate(prepstmt, nth, tz, Date.valueOf(value), global);
				else
					flag = JDBCStatement.setDate(prepstmt, nth, Date.valueOf(value), global);
			else if (type.equals("double"))
				flag = JDBCStatement.setDouble(prepstmt, nth, Double.valueOf(value).doubleValue(), global);
			else if (type.equals("float"))
				flag = JDBCStatement.setFloat(prepstmt, nth, Float.valueOf(value).floatValue(), global);
			else if (type.equals("int"))
				flag = JDBCStatement.setInt(prepstmt, nth, Integer.parseInt(value), global);
			else if (type.equals("long"))
				flag = JDBCStatement.setLong(prepstmt, nth, Long.parseLong(value), global);
			else if (type.equals("BigDecimal"))
				flag = JDBCStatement.setBigDecimal(prepstmt, nth, new BigDecimal(value), global);
			else if (type.equals("Null"))
				flag = JDBCStatement.setNull(prepstmt, nth, SQLTYPECODES[sqlType.getSelectedIndex()], global);
			else if (type.equals("Object"))
				flag = JDBCStatement.setObject(prepstmt, nth, value, global);
			else if (type.equals("Object (Converted)"))
				flag = JDBCStatement.setObject(prepstmt, nth, value, SQLTYPECODES[sqlType.getSelectedIndex()], 0, global);
			else if (type.equals("short"))
				flag = JDBCStatement.setShort(prepstmt, nth, Short.parseShort(value), global);
			else if (type.equals("String"))
				flag = JDBCStatement.setString(prepstmt, nth, value, global);
			else if (type.equals("Time"))
				if (cal)
					flag = JDBCStatement.setTime(prepstmt, nth, tz, Time.valueOf(value), global);
				else
					flag = JDBCStatement.setTime(prepstmt, nth, Time.valueOf(value), global);
			else if (type.equals("Timestamp"))
				if (cal)
					flag = JDBCStatement.setTimestamp(prepstmt, nth, tz, Timestamp.valueOf(value), global);
				else
					flag = JDBCStatement.setTimestamp(prepstmt, nth, Timestamp.valueOf(value), global);
			else if (type.equals("ASCII Stream"))
				flag = JDBCStatement.setAsciiStream(prepstmt, nth, JDBCResults.stringToASCIIInputStream(value), value.length(), global);
			else if (type.equals("Binary Stream")) {
				// The stream length is the byte count, not the character count. getBytes() uses
				// the platform default charset, so for non-ASCII text the two differ.
				byte[] b = value.getBytes();
				InputStream is = new ByteArrayInputStream(b);
				flag = JDBCStatement.setBinaryStream(prepstmt, nth, is, b.length, global);
			}
			else if (type.equals("Unicode Stream"))
				flag = JDBCStatement.setUnicodeStream(prepstmt, nth, value, global);
			else if (type.equals("Character Stream"))
				flag = JDBCStatement.setCharacterStream(prepstmt, nth, new StringReader(value), value.length(), global);
		}
		catch (Exception e) {
			// Only the conversions throw here; the setters report their own failures.
			outputText.appendText("Set Failed: " + e + "\n");
			// Returning skips addEntry, so a failed conversion leaves the list and the index field
			// unchanged.
			return;
		}
		// The row keeps the value text as typed, not the converted value.
		if (flag) this.addEntry(snth, type, value);
	}

	/**
	 * Adds or replaces the list row for an index, then moves the index field to the next parameter
	 * and clears the value.
	 */
	public void addEntry(String snth, String type, String value) {
		// -1 means no row exists for this index yet. Otherwise that row is replaced, so each index
		// appears once.
		int index = this.isIndexInList(snth);
		// The index is parsed again only to work out the next index; a non-number leaves the list
		// and fields alone.
		int nth=0;
		try {
			nth = Integer.parseInt(snth);
		}
		catch (Exception e) {
			return;
		}

		// The index is 4 wide and the type 15 wide, followed by the raw value.
		String sI = global.sizeField(snth, ' ', false, 4);
		String sT = global.sizeField(type, ' ', false, 15);

		// For example, setting parameter 3 as int with value 42 appends "3   int            42"
		// when no row starts with 3. Setting 3 again replaces that row instead of adding another.
		if (index == -1)
			paramList.addItem(sI+sT+value);
		else
			paramList.replaceItem(sI+sT+value, index);
		// After parameter 3 the index field shows 4, ready for the next Set.
		nth++;
		snth=String.valueOf(nth);
		nthParameter.setText(snth);
		this.value.setText("");
	}

	/**
	 * Returns the index of the list row whose number field holds snth, or -1.
	 */
	public int isIndexInList(String snth) {
		for (int i = 0; i < paramList.countItems(); i++) {
			// Each row's first four characters hold its index padded with spaces, as addEntry
			// writes it, so trimming leaves only the number typed.
			if (paramList.getItem(i).substring(0,4).trim().equals(snth))
				return i;
		}
		return -1;
	}

	public void clearList() {
		// Only the display is cleared; update() clears the statement's own parameters alongside
		// it.
		paramList.removeAll();
	}

	public void update(Observable o, Object arg) {
		// getName() is compared exactly, so only these two classes pass and their subclasses do
		// not; the window's title must also match PREPPARAM.
		if ((o.getClass().getName().equals("NFWindowCB")) && (arg.getClass().getName().equals("NFTransient"))) {
			NFTransient lnft = (NFTransient)arg;
			if (lnft.getTitle().equals(PREPPARAM)) {
				// 3 = "Close" (cancel), 1 = "Set" (OK), otherwise "Clear All" (apply)
				if (lnft.getWhich() == 3)
					lnft.hide();
				else if (lnft.getWhich() == 1)
					set();
				else {
					// The statement's parameters and the displayed list are cleared together so
					// they stay in sync.
					JDBCStatement.clearParameters(prepstmt, global);
					// Set, by contrast, leaves the window open, so several parameters can be set
					// one after another.
					clearList();
				}
			}
		}
	}

	/**
	 * Only the window is hidden or shown. The panel's own visibility is left alone.
	 */
	public void hide() {
		topLevel.hide();
	}

	public void show() {
		// NFTransient.show packs first, so the window fits the panel as built.
		topLevel.show();
	}

} /* PreparedStmtParameters */
