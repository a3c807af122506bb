/*
 * Builds a connect dialog with a database URL field and a text area of connection properties,
 * inside an NFTransient whose OK, Apply and Cancel buttons read Connect, Get Property Info and
 * Close. Connect sends this panel through its NFWindowCB to the observer given at construction,
 * which takes getDBURL() and getProperties(). Get Property Info asks the driver that matches the
 * URL for its DriverPropertyInfo list, passing along the properties typed so far, and rewrites the
 * text area from the answer. This lets property names be filled in and edited before connecting.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;

/**
 * Dialog that asks for a database URL and connection properties as name=value lines. Connect
 * hands this panel to the observer; Get Property Info fills the lines from the driver.
 */
class DBSelectProps extends Panel implements Observer {

    private static String title = "Connect with Properties";

    private NFWindowCB       wcb = new NFWindowCB();

    private Color           panelBG;
    private Color           textFG;
    private Color           panelFG;
    private Color           textBG;

    private JDBCConfig      config = null;
    /**
     * Kept for the JDBCDriver calls made by Get Property Info.
     */
    private JDBCGlobal      global = null;
    private NFTransient     topLevel = null;

    private GridBagLayout   gbLayout = new GridBagLayout();

    private TextField       urlText   = new TextField(40);
    private TextArea        propsText = new TextArea(8, 40);

    DBSelectProps(JDBCGlobal g, Observer observer)
    {
        config      = g.getConfig();
        global      = g;
	wcb.addObserver(observer);

        //---------------------------------
        // Acquire Global ConfigurationInfo
        //---------------------------------

        if ( config.getString("HighlightBorder").equals("YES"))
        {
            // HighlightBorder set to YES puts the connection colour behind the panel, and
            // HighlightText set to YES uses it for the field text.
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
        topLevel.setTitle(title);
        topLevel.setUserData(this);
        topLevel.setOKString("Connect");
        // This dialog keeps its Apply button and uses it for the driver lookup.
        topLevel.setApplyString("Get Property Info");
        topLevel.setCancelString("Close");

        buildPanel();
    }

    private void buildPanel()
    {
        setLayout(gbLayout);
        setFont(config.getFont("LabelFont"));

	// The URL field starts with the configured default database, so Get Property Info can be used
	// before anything is typed.
	urlText.setText(config.getString("DefaultDatabase"));

        addRow("Database URL:", urlText, 0);
        addRow("Properties (name=value):", propsText, 1);
    }

    private void addRow(String name, Component field, int row)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        Label label = new Label(name, Label.RIGHT);

	field.setBackground(textBG);
	field.setForeground(textFG);
	field.setFont(config.getFont("TextFont"));

        // Labels and fields are anchored to the top, so each label stays level with the first line
        // of the tall text area.
        gbc.anchor      = GridBagConstraints.NORTHEAST;
        gbc.gridx       = 0;
        gbc.gridy       = row;
	gbc.insets      = new Insets(5,5,5,5);
        gbLayout.setConstraints(label,gbc);
        add(label);

        gbc.gridx       = 1;
	gbc.anchor	= GridBagConstraints.NORTHWEST;
	gbLayout.setConstraints(field,gbc);
	add(field);
    }

    public String getDBURL()
    {
	return urlText.getText();
    }

    /**
     * The name=value lines of the text area.
     */
    public Properties getProperties()
    {
	Properties props = new Properties();
	try {
	    // Properties.load reads one name=value pair per line. A ':' or whitespace also separates
	    // name from value, and lines starting with '#' or '!' are skipped. A repeated name keeps
	    // its last value, and an empty area gives an empty Properties.
	    props.load(new StringReader(propsText.getText()));
	} catch (IOException e) {
	    // a StringReader does not fail
	}
	return props;
    }

    /**
     * Asks the driver for the URL which properties it takes and lists them as name=value lines,
     * so they can be edited before connecting.
     */
    private void getPropertyInfo()
    {
	String url = getDBURL();
	// Returns without changes when no driver is found for the URL or the driver gives no list, and
	// the text area then keeps what was typed.
	Driver driver = JDBCDriver.getDriver(url, global);
	if (driver == null) return;

	DriverPropertyInfo[] pInfo =
	    JDBCDriver.getPropertyInfo(driver, url, getProperties(), global);
	if (pInfo == null) return;

	// a property without a value is listed as "name="
	StringBuffer sb = new StringBuffer();
	// Each entry becomes one line. For example, user with a null value and password with value x
	// give "user=" and "password=x" on two lines. This replaces everything typed before.
	for (int i = 0; i < pInfo.length; i++)
	    sb.append(pInfo[i].name + "=" +
		      (pInfo[i].value == null ? "" : pInfo[i].value) + "\n");
	propsText.setText(sb.toString());
    }

    public void update(Observable obs, Object arg)
    {

        // Only replies from an NFWindowCB carrying an NFTransient with this dialog's title are
        // acted on.
        if ( obs.getClass().getName().equals("NFWindowCB") ) 
        {
            if( arg.getClass().getName().equals("NFTransient") )
            {
                NFTransient tmp = (NFTransient) arg;

                if( (tmp.getTitle()).equals(title) )
                {
                    switch ( tmp.getWhich() ) 
                    {
                        // 1 is OK, labelled Connect: the observer connects. 2 is Apply,
                        // labelled Get Property Info. 3 is Cancel, labelled Close.
                        case 1:
                            wcb.sendUpdate(this);
                            break;
                        case 2:
                            getPropertyInfo();
                            break;
                        case 3:
                            hide();
                            break;
                    }
                }
            }

            return;
        }
    }

    public void hide()
    {
        super.hide();
	topLevel.hide();
    }

    public void show()
    {
        super.show();
	topLevel.show();
    }

}
