/*
 * Builds a form of four labelled fields in a window and keeps it in step with one ResultSet. The
 * constructor builds the form, fills it once from JDBCResults.getProps and wraps it in an
 * NFTransient. After that, the window's Set, Refresh and Close buttons reach update(), which
 * writes the two fetch fields back, re-reads all four, or hides the window. hide() and show() act
 * on the panel and the window together.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.ResultSet;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

/**
 * Dialog panel that shows the properties of a ResultSet, as JDBCResults.getProps reads them, and
 * sets the fetch direction and size through JDBCResults.setProps.
 */
class ResultSetProperties extends Panel implements Observer {
	/**
	 * Only the two fetch fields are editable, and only they are sent back by Set.
	 */
	private NFTextField fetchDirection = new NFTextField(10);
	private NFTextField fetchSize = new NFTextField(10);
	private TextField resultSetType = new TextField(10);
	private TextField concurrency = new TextField(10);

	private ResultSet results = null;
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
	private static String RSPROPS = "Result Set Properties";

	public ResultSetProperties(ResultSet results, JDBCGlobal global) {
		this.results = results;
		this.global  = global;
		this.config  = global.getConfig();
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
		// The fields are filled before the window is made, so it opens showing the current values.
		this.getProperties();
		// The window wraps the built panel; it is not shown until show() is called.
		topLevel = new NFTransient(this, this);
		topLevel.setColors(panelBG,panelFG);
		topLevel.setFonts(config.getFont("ButtonFont"));
		topLevel.setTitle(RSPROPS);
		topLevel.setUserData(this);
		topLevel.setOKString("Set");
		topLevel.setApplyString("Refresh");
		topLevel.setCancelString("Close");
	}

	private void buildPanel()
	{
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		TextField[] fields = { fetchDirection, fetchSize, resultSetType, concurrency };
		String[] labels = { "Fetch Direction:", "Fetch Size:", "Result Set Type:", "Concurrency:" };

		this.setBackground(panelBG);
		this.setForeground(panelFG);
		this.setFont(config.getFont("LabelFont"));
		this.setLayout(gridbag);
		c.insets = new Insets(5, 5, 5, 5);

		// Row i holds labels[i] in column 0 and fields[i] in column 1, so the two arrays must keep
		// the same length and order.
		for (int i = 0; i < fields.length; i++) {
			fields[i].setBackground(textBG);
			fields[i].setForeground(textFG);
			fields[i].setFont(config.getFont("TextFont"));

			Label l = new Label(labels[i], Label.RIGHT);
			c.gridy = i;
			c.gridx = 0;
			c.anchor = GridBagConstraints.EAST;
			gridbag.setConstraints(l, c);
			add(l);
			c.gridx = 1;
			c.anchor = GridBagConstraints.WEST;
			gridbag.setConstraints(fields[i], c);
			add(fields[i]);
		}
		fetchDirection.setMode(1);
		fetchSize.setMode(1);
		// ResultSet has no setters for type or concurrency, so they are shown only.
		resultSetType.setEditable(false);
		concurrency.setEditable(false);
	}

	/**
	 * Fills the fields from getProps: fetchDirection^fetchSize^type^concurrency. A null (no
	 * property could be read) leaves the fields as they are.
	 */
	private void getProperties() {
		String props = JDBCResults.getProps(results, global);
		if (props == null)
			return;

		// StringTokenizer skips empty tokens, so getProps must give four non-empty parts; with
		// fewer, nextToken throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(props, "^");
		fetchDirection.setText(st.nextToken());
		fetchSize.setText(st.nextToken());
		resultSetType.setText(st.nextToken());
		concurrency.setText(st.nextToken());
	}

	public void update(Observable o, Object arg) {
		// getName() is compared exactly, so only these two classes pass and their subclasses do
		// not; the title must also match RSPROPS.
		if ((o.getClass().getName().equals("NFWindowCB")) && (arg.getClass().getName().equals("NFTransient"))) {
			NFTransient lnft = (NFTransient)arg;
			// Set does not re-read the properties, so the fields keep what was typed until Refresh
			// is pressed.
			if (lnft.getTitle().equals(RSPROPS)) {
				// 1 = "Set", 2 = "Refresh", 3 = "Close"
				if (lnft.getWhich() == 1)
					JDBCResults.setProps(results, fetchDirection.getText() + "^" +
							     fetchSize.getText(), global);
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

} /* ResultSetProperties */
