/*
 * Builds a connect dialog for a JNDI DataSource: a grid of five fields for the context factory,
 * provider URL, DataSource name, user name and masked password. These sit inside an NFTransient
 * with Connect and Close buttons and no Apply. When the dialog reports Connect, update() sends
 * this panel through its own NFWindowCB to the observer given at construction, which reads each
 * entry through the getters. Close hides both the panel and the dialog.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Observable;
import java.util.Observer;

/**
 * Dialog that asks for a JNDI context factory, provider URL and DataSource name, with a user name
 * and password. Connect hands this panel to the observer, which looks up the DataSource and
 * connects.
 */
class DBSelectDataSource extends Panel implements Observer {

    private static String title = "Connect to DataSource";

    /**
     * This is the only path from the Connect button to the observer, and the panel itself is what
     * it sends.
     */
    private NFWindowCB       wcb = new NFWindowCB();

    private Color           panelBG;
    private Color           textFG;
    private Color           panelFG;
    private Color           textBG;

    private JDBCConfig      config = null;
    private NFTransient     topLevel = null;

    private GridBagLayout   gbLayout = new GridBagLayout();

    private TextField       factoryText  = new TextField(40);
    private TextField       providerText = new TextField(40);
    private TextField       dsText       = new TextField(40);
    private TextField       userText     = new TextField(20);
    private TextField       passText     = new TextField(20);

    DBSelectDataSource(JDBCGlobal g, Observer observer)
    {
        config      = g.getConfig();
	wcb.addObserver(observer);

        //---------------------------------
        // Acquire Global ConfigurationInfo
        //---------------------------------

        if ( config.getString("HighlightBorder").equals("YES"))
        {
            // HighlightBorder set to YES puts the connection colour behind the panel and the
            // dialog buttons instead of the usual background.
            panelBG = config.getColor("ConnectionColor");
        }
        else
        {
            panelBG = config.getColor("Background");
        }
        panelFG = config.getColor("Foreground");

        if ( config.getString("HighlightText").equals("YES"))
        {
            // HighlightText set to YES draws the field text in the connection colour.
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

	// Masks the password as it is typed, while getPassword still returns the plain text.
	passText.setEchoChar('*');

        // The row numbers 0 to 4 set the top-to-bottom order of the grid, so a new field needs its
        // own row number.
        addRow("Context Factory:", factoryText, 0);
        addRow("Provider URL:", providerText, 1);
        addRow("DataSource Name:", dsText, 2);
        addRow("User Name:", userText, 3);
        addRow("Password:", passText, 4);
    }

    private void addRow(String name, TextField field, int row)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        Label label = new Label(name, Label.RIGHT);

	// Fields take the text colours and TextFont, while labels inherit the panel's LabelFont.
	field.setBackground(textBG);
	field.setForeground(textFG);
	field.setFont(config.getFont("TextFont"));

        gbc.anchor      = GridBagConstraints.EAST;
        gbc.gridx       = 0;
        gbc.gridy       = row;
	gbc.insets      = new Insets(5,5,5,5);
        // The constraints are copied when set, so changing gbc afterwards moves only the field
        // into column 1.
        gbLayout.setConstraints(label,gbc);
        add(label);

        gbc.gridx       = 1;
	gbc.anchor	= GridBagConstraints.WEST;
	gbLayout.setConstraints(field,gbc);
	add(field);
    }

    public String getContextFactory()
    {
	// None of the fields starts with a value, so each getter returns whatever has been typed when
	// it is called, possibly an empty string.
	return factoryText.getText();
    }

    public String getUrlProvider()
    {
	return providerText.getText();
    }

    public String getDataSourceName()
    {
	return dsText.getText();
    }

    public String getUserName()
    {
	return userText.getText();
    }

    public String getPassword()
    {
	return passText.getText();
    }

    public void update(Observable obs, Object arg)
    {

        // Replies are matched by exact class name and by this dialog's title, so replies with
        // another title are passed over.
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
                            // Sends the panel rather than the values, so the observer pulls each
                            // entry through the getters.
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
        // The panel and the dialog are always hidden and shown together.
        super.hide();
	topLevel.hide();
    }

    public void show()
    {
        super.show();
	topLevel.show();
    }

}
