/*
 * Builds a form of a cursor name, an escape-processing box and seven property fields for one
 * Statement, and wraps it in an NFTransient. The constructor builds the form, fills it once from
 * JDBCStatement.getProps and sets up the window. After that, the window's buttons reach update():
 * Set sends the editable values through setProperties, Refresh re-reads them through
 * getProperties, and Close hides the window. The read and write strings are both ^-separated, but
 * they have different fields and orders, so each must match its JDBCStatement counterpart.
 */
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.Statement;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

/**
 * Dialog panel that shows the properties of a Statement, as JDBCStatement.getProps reads them, and
 * sets the ones that have setters through JDBCStatement.setProps.
 */
class StatementProperties extends Panel implements Observer {
	/**
	 * EMPTY_VALUE read from getProps is shown as an empty name, and an empty name is sent back as
	 * EMPTY_VALUE.
	 */
	private TextField cursorName = new TextField(20);
	/**
	 * getProps does not read escape processing, so the box starts ticked, as the JDBC default is
	 * on; Set writes its state every time.
	 */
	private Checkbox escapeProcessing = new Checkbox("Escape Processing", true);
	/**
	 * The five numeric fields are NFTextFields and get setMode(1) in buildPanel; the rest are
	 * plain TextFields.
	 */
	private NFTextField maxFieldSize = new NFTextField(10);
	private NFTextField maxRows = new NFTextField(10);
	private NFTextField queryTimeout = new NFTextField(10);
	private NFTextField fetchDirection = new NFTextField(10);
	private NFTextField fetchSize = new NFTextField(10);
	private TextField resultSetType = new TextField(10);
	private TextField concurrency = new TextField(10);

	private Statement stmt = null;
	private JDBCConfig config = null;
	private JDBCGlobal global = null;
	private NFTransient topLevel = null;

	private Color panelBG;
	private Color textFG;
	private Color panelFG;
	private Color textBG;
	/**
	 * update() matches this title to recognise its own window's button callbacks.
	 */
	private static String STMTPROPS = "Statement Properties";

	public StatementProperties(Statement stmt, JDBCGlobal global) {
		this.stmt   = stmt;
		this.global = global;
		this.config = global.getConfig();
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
		// The fields are filled before the window exists, so it opens with the statement's current
		// values.
		this.getProperties();
		// The window wraps the built panel; it is not shown until show() is called.
		topLevel = new NFTransient(this, this);
		topLevel.setColors(panelBG,panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
		topLevel.setTitle(STMTPROPS);
		topLevel.setUserData(this);
		topLevel.setOKString("Set");
		topLevel.setApplyString("Refresh");
		topLevel.setCancelString("Close");
	}

	private void buildPanel()
	{
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		TextField[] fields = { cursorName, maxFieldSize, maxRows, queryTimeout,
				       fetchDirection, fetchSize, resultSetType, concurrency };
		String[] labels = { "Cursor Name:", "Max Field Size:", "Max Rows:", "Query Timeout:",
				    "Fetch Direction:", "Fetch Size:", "Result Set Type:", "Concurrency:" };

		this.setBackground(panelBG);
		this.setForeground(panelFG);
		this.setFont(config.getFont("LabelFont"));
		this.setLayout(gridbag);
		c.insets = new Insets(5, 5, 5, 5);
		// The row is counted in c.gridy rather than taken from i, because the check box adds an
		// extra row after the cursor name.
		c.gridy = 0;

		for (int i = 0; i < fields.length; i++) {
			fields[i].setBackground(textBG);
			fields[i].setForeground(textFG);
			fields[i].setFont(config.getFont("TextFont"));
			// Only the numeric fields are NFTextFields, so cursorName and the two read-only fields
			// skip setMode.
			if (fields[i] instanceof NFTextField)
				((NFTextField)fields[i]).setMode(1);

			Label l = new Label(labels[i], Label.RIGHT);
			c.gridx = 0;
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(l, c);
			add(l);
			c.gridx = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(fields[i], c);
			add(fields[i]);
			c.gridy++;

			// The box sits under the cursor name, in the order setProps reads the values.
			if (fields[i] == cursorName) {
				// c still has gridx 1 and anchor WEST from the field just added, so the box lines
				// up under the cursor name field at row 1. Every later row shifts down by one,
				// ending with concurrency at row 8.
				gridbag.setConstraints(escapeProcessing, c);
				add(escapeProcessing);
				c.gridy++;
			}
		}
		// ResultSet type and concurrency have no Statement setters, so they are shown only.
		resultSetType.setEditable(false);
		concurrency.setEditable(false);
	}

	/**
	 * Fills the fields from getProps: cursorName^maxFieldSize^maxRows^queryTimeout^
	 * fetchDirection^fetchSize^resultSetType^resultSetConcurrency. A null (no property could be
	 * read) leaves the fields as they are.
	 */
	private void getProperties() {
		String props = JDBCStatement.getProps(stmt, global);
		if (props == null)
			return;

		// StringTokenizer skips empty tokens, so an empty name would shift every later value up
		// one field. EMPTY_VALUE marks an empty name and is turned back into an empty string here.
		// Fewer than eight tokens make nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer(props, "^");
		String name = st.nextToken();
		if (name.equals(JDBCStatement.EMPTY_VALUE))
			name = "";
		cursorName.setText(name);
		maxFieldSize.setText(st.nextToken());
		maxRows.setText(st.nextToken());
		queryTimeout.setText(st.nextToken());
		fetchDirection.setText(st.nextToken());
		fetchSize.setText(st.nextToken());
		resultSetType.setText(st.nextToken());
		concurrency.setText(st.nextToken());
	}

	/**
	 * Sends cursorName^escapeProcessing^maxFieldSize^maxRows^queryTimeout^fetchDirection^
	 * fetchSize to setProps; an empty cursor name goes as EMPTY_VALUE so its field is not lost.
	 */
	private void setProperties() {
		String sep = "^";
		String name = cursorName.getText();
		if (name.equals(""))
			name = JDBCStatement.EMPTY_VALUE;

		// getState() appends true or false. For example, a cursor name C1, the box ticked and 0,
		// 100, 30, 1000 and 50 in the numeric fields give C1^true^0^100^30^1000^50.
		JDBCStatement.setProps(stmt, name + sep +
				       escapeProcessing.getState() + sep +
				       maxFieldSize.getText() + sep +
				       maxRows.getText() + sep +
				       queryTimeout.getText() + sep +
				       fetchDirection.getText() + sep +
				       fetchSize.getText(), global);
	}

	public void update(Observable o, Object arg) {
		// getName() is compared exactly, so only these two classes pass and their subclasses do
		// not; the title must also match STMTPROPS.
		if ((o.getClass().getName().equals("NFWindowCB")) && (arg.getClass().getName().equals("NFTransient"))) {
			NFTransient lnft = (NFTransient)arg;
			// Set does not re-read the properties, so the fields keep what was typed until Refresh
			// is pressed.
			if (lnft.getTitle().equals(STMTPROPS)) {
				// 1 = "Set", 2 = "Refresh", 3 = "Close"
				if (lnft.getWhich() == 1)
					setProperties();
				else if (lnft.getWhich() == 2)
					getProperties();
				else if (lnft.getWhich() == 3)
					lnft.hide();
			}
		}
	}

	/**
	 * Hiding or showing the panel also hides or shows its window, keeping the two in step.
	 */
	public void hide() {
		super.hide();
		topLevel.hide();
	}

	public void show() {
		// The Close button hides only the window, so this shows the panel again before NFTransient
		// packs and shows the window.
		super.show();
		topLevel.show();
	}

} /* StatementProperties */
