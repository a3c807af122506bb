/*
 * Asks JDBCSavepoints to create a savepoint with the name typed in a text field, then records it
 * there. The constructor picks colours from the configuration, sets up the NFTransient window
 * titled "Set Savepoints", and lays out the label and field. update() handles that window's
 * callbacks: button code 1 hides it and code 2 creates the savepoint. Unnamed savepoints have
 * their assigned identifier printed to the output.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.sql.Savepoint;
import java.util.Observable;
import java.util.Observer;

class SetSavepointsPanel extends Panel implements Observer {

    /**
     * update() compares callback titles against this to pick out this panel's window.
     */
    private static String title = "Set Savepoints";

    private NFHistoryText    outputText;
    private NFHistoryText    codeText;
    private NFWindowCB       wcb = null;

    private Color           panelBG;
    private Color           textFG;
    private Color           panelFG;
    private Color           textBG;

    private JDBCConfig      config = null;
    private JDBCGlobal      global = null;
    private JDBCSavepoints  savepoints = null;
    private NFTransient     topLevel = null;

    private Label           spnameLabel = new Label("Name savepoint:",Label.RIGHT);
    private TextField       spnameText  = new TextField(20);

    SetSavepointsPanel(JDBCGlobal g, JDBCSavepoints checkpoints)
    {
        outputText  = g.getOutputText();
        // codeText gets the same history text as outputText.
        codeText    = g.getOutputText();
        config      = g.getConfig();
        global      = g;
	savepoints  = checkpoints;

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
        topLevel.setTitle(title);
        topLevel.setUserData(this);
        topLevel.setOKString("Close");
        topLevel.showCancelButton(false);

        buildPanel();
    }

    private void buildPanel()
    {
        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
	Insets insets = new Insets(5,5,5,5);
	setLayout(gbLayout);

	spnameText.setBackground(textBG);
	spnameText.setForeground(textFG);
	spnameText.setFont(config.getFont("TextFont"));

        gbc.anchor      = GridBagConstraints.EAST;
        gbc.gridx       = 0;
        gbc.gridy       = 0;
        // RELATIVE makes the label next-to-last in its row, so the field added after it with gridx
        // RELATIVE ends the row.
        gbc.gridwidth   = GridBagConstraints.RELATIVE;

        gbc.fill        = GridBagConstraints.NONE;
        gbc.weightx     = 0;
        gbc.weighty     = 0;
        gbc.ipadx       = 0;
        gbc.ipady       = 0;
	gbc.insets = insets;
        gbLayout.setConstraints(spnameLabel,gbc);
        add(spnameLabel);

	// spname input
        gbc.gridx       = GridBagConstraints.RELATIVE;
	gbc.anchor	= GridBagConstraints.NORTHWEST;
	gbLayout.setConstraints(spnameText,gbc);
	add(spnameText);

    }


    public void update(Observable obs, Object arg)
    {

        if ( obs.getClass().getName().equals("NFWindowCB") ) 
        {
            if( arg.getClass().getName().equals("NFTransient") )
            {
                NFTransient tmp = (NFTransient) arg;

                if( (tmp.getTitle()).equals(title) )
                {
                    // Code 1 hides the window, 2 creates a savepoint from the field, and 3 does
                    // nothing.
                    switch ( tmp.getWhich() ) 
                    {
                        case 1:
                            tmp.hide();
                            break;
                        case 2:
			    setSavepoint();
                            break;
                        case 3:
                            break;
                    }
                }
            }

            return;
        }
    }

    private void setSavepoint()
    {
	String spName = spnameText.getText();
	// The field is cleared before the savepoint is created, so it is empty for the next use even
	// if creation fails.
	spnameText.setText("");

	Savepoint savepoint = null;
	int named = 0;

	// An empty name creates an unnamed savepoint; named is 1 when a name was given.
	if (spName.compareTo("") != 0)
	    named = 1;

	if (named == 1)
	    savepoint = savepoints.setSavepoint(spName);
	else
	    savepoint = savepoints.setSavepoint();

	// A null savepoint means nothing was created, so nothing is recorded or printed.
	if (savepoint == null) 
        {
	    return;
	}

	if (named == 1) 
        {
            savepoints.addSavepoint(savepoint, spName);
	} 
        else
        {
	    savepoints.addSavepoint(savepoint);
	}

	// A named savepoint can be found by its name, while an unnamed one gets its identifier printed
	// so the user has something to refer to it by.
	if (named == 0)
	{
            int internalId = savepoints.getSavepointId(savepoint);
	    global.doOutput("Savepoint identifier : " + internalId + "\n");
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

    public void show()
    {
        super.show();
	topLevel.show();
    }

}
