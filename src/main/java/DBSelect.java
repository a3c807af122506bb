/*
 * Builds a connect dialog whose grid holds a URL field, a choice of configured databases, a user
 * name field and a masked password field, all inside an NFTransient with Connect and Close
 * buttons. Picking a database copies its entry into the URL field. When the dialog reports
 * Connect, update() sends this panel through its own NFWindowCB to the observer given at
 * construction, which reads the entries through the getters. Close hides both the panel and the
 * dialog.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

/**
 * Dialog that asks for a database URL, user name and password. Connect hands this panel to the
 * observer, which opens the connection.
 */
class DBSelect extends Panel implements Observer {

    private static String title = "Connect";

    /**
     * This is the only link from the dialog's Connect button to the observer, and what it carries
     * is this panel itself.
     */
    private NFWindowCB       wcb = new NFWindowCB();

    private Color           panelBG;
    private Color           textFG;
    private Color           panelFG;
    private Color           textBG;

    private JDBCConfig      config = null;
    private NFTransient     topLevel = null;

    private GridBagLayout   gbLayout = new GridBagLayout();

    private TextField       urlText  = new TextField(40);
    private Choice          dbChoice = new Choice();
    private TextField       userText = new TextField(20);
    private TextField       passText = new TextField(20);

    DBSelect(JDBCGlobal g, Observer observer)
    {
        config      = g.getConfig();
	wcb.addObserver(observer);

        //---------------------------------
        // Acquire Global ConfigurationInfo
        //---------------------------------

        if ( config.getString("HighlightBorder").equals("YES"))
        {
            // With HighlightBorder set to YES, the connection colour replaces the usual
            // background. With HighlightText set to YES, the same colour draws the field text
            // further down.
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
        topLevel.setCancelString("Close");
        topLevel.showApplyButton(false);

        buildPanel();
    }

    private void buildPanel()
    {
        setLayout(gbLayout);
        setFont(config.getFont("LabelFont"));

	// The URL field starts with the configured default database, so Connect can be pressed without
	// typing.
	urlText.setText(config.getString("DefaultDatabase"));
	passText.setEchoChar('*');

	// the configured databases to pick from
	StringTokenizer st = new StringTokenizer(config.getString("Databases"), ",");
	// Databases is a comma list. StringTokenizer skips empty tokens and each token is trimmed, so
	// "a, b,,c" gives the items a, b and c.
	while (st.hasMoreTokens())
	    dbChoice.addItem(st.nextToken().trim());

        addRow("Database URL:", urlText, 0);
        addRow("Databases:", dbChoice, 1);
        addRow("User Name:", userText, 2);
        addRow("Password:", passText, 3);
    }

    private void addRow(String name, Component field, int row)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        Label label = new Label(name, Label.RIGHT);

	// Each field gets the text colours and TextFont, while the label keeps the LabelFont it
	// inherits from the panel.
	field.setBackground(textBG);
	field.setForeground(textFG);
	field.setFont(config.getFont("TextFont"));

        gbc.anchor      = GridBagConstraints.EAST;
        gbc.gridx       = 0;
        gbc.gridy       = row;
	gbc.insets      = new Insets(5,5,5,5);
        // setConstraints stores a copy, so gbc can be changed for the field without moving the
        // label out of column 0.
        gbLayout.setConstraints(label,gbc);
        add(label);

        gbc.gridx       = 1;
	gbc.anchor	= GridBagConstraints.WEST;
	gbLayout.setConstraints(field,gbc);
	add(field);
    }

    public String getDBURL()
    {
	// The getters read the fields at call time, so the observer sees what was typed when Connect
	// was pressed, possibly an empty string.
	return urlText.getText();
    }

    public String getUserName()
    {
	return userText.getText();
    }

    public String getPassword()
    {
	return passText.getText();
    }

    public boolean action(Event e, Object arg)
    {
	// a database picked from the choice goes into the URL field
	if (e.target == dbChoice)
	{
	    urlText.setText(dbChoice.getSelectedItem());
	    return true;
	}
	// Other targets return false, so the event goes on to the containers above.
	return false;
    }

    public void update(Observable obs, Object arg)
    {

        // Only a reply from an NFWindowCB carrying an NFTransient titled Connect is acted on. Any
        // other title, or any other button number, is passed over.
        if ( obs.getClass().getName().equals("NFWindowCB") ) 
        {
            if( arg.getClass().getName().equals("NFTransient") )
            {
                NFTransient tmp = (NFTransient) arg;

                if( (tmp.getTitle()).equals(title) )
                {
                    switch ( tmp.getWhich() ) 
                    {
                        // 1 is OK, labelled Connect: the observer connects. 3 is Cancel,
                        // labelled Close.
                        case 1:
                            wcb.sendUpdate(this);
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
        // Hiding only the panel would leave the dialog window up, so both are hidden together,
        // just as show() shows both.
        super.hide();
	topLevel.hide();
    }

    public void show()
    {
        super.show();
	topLevel.show();
    }

}
