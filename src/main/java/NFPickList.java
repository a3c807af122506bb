/*
 * A frame with a list above a selection field and OK and Cancel buttons. The caller fills it with
 * clear and addItem, then shows it. A click on a list entry copies that entry into the field, and
 * OK notifies the observer through an NFWindowCB. The observer reads the pick with getValue, which
 * returns the field text, so a typed value counts when the field is editable.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Observer;

/**
 * A window to pick one entry of a list. A click on an entry fills the selection field. OK
 * notifies the observer with this pick list; Cancel and the close box only hide it.
 */
public class NFPickList extends Frame {

    /**
     * Forwards OK notices to the observer given to the constructor.
     */
    private NFWindowCB	wcb = new NFWindowCB();
    private List	list = new List(8, false);
    private Label	selectionLabel = new Label("Selection", Label.LEFT);
    private TextField	selection = new TextField(40);
    private Panel	selectionPanel = new Panel();
    private Panel	buttonPanel = new Panel();
    private Button	okButton = new Button("OK");
    private Button	cancelButton = new Button("Cancel");

    public NFPickList(Observer observer) {
	wcb.addObserver(observer);

	setLayout(new BorderLayout(5, 5));
	add("Center", list);
	selectionPanel.setLayout(new BorderLayout(5, 5));
	selectionPanel.add("North", selectionLabel);
	selectionPanel.add("Center", selection);
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	selectionPanel.add("South", buttonPanel);
	add("South", selectionPanel);
    }

    /**
     * Drops every entry and the selection.
     */
    public void clear() {
	list.removeAll();
	selection.setText("");
    }

    public void addItem(String item) {
	list.addItem(item);
    }

    /**
     * Whether the selection may also be typed in.
     */
    public void selectionEditable(boolean editable) {
	selection.setEditable(editable);
    }

    public void setSelectionLabel(String label) {
	selectionLabel.setText(label);
    }

    public void setColors(Color background, Color foreground, Color textBackground,
			  Color textColor) {
	setBackground(background);
	setForeground(foreground);
	selectionPanel.setBackground(background);
	buttonPanel.setBackground(background);
	list.setBackground(textBackground);
	list.setForeground(textColor);
	selection.setBackground(textBackground);
	selection.setForeground(textColor);
    }

    public void setFonts(Font textFont, Font buttonFont, Font labelFont) {
	list.setFont(textFont);
	selection.setFont(textFont);
	okButton.setFont(buttonFont);
	cancelButton.setFont(buttonFont);
	selectionLabel.setFont(labelFont);
    }

    public String getValue() {
	return selection.getText();
    }

    public void show() {
	// Packing on every show resizes the window to fit the entries added since the last time.
	pack();
	super.show();
    }

    public boolean action(Event e, Object arg) {
	if (e.target == okButton) {
	    // The window stays on screen after OK; hiding it is not done here.
	    wcb.sendUpdate(this);
	    return true;
	}
	if (e.target == cancelButton) {
	    hide();
	    return true;
	}
	return false;
    }

    public boolean handleEvent(Event e) {
	if (e.target == list && e.id == Event.LIST_SELECT) {
	    // Only LIST_SELECT events from the list are handled here; each one overwrites whatever the
	    // field held.
	    selection.setText(list.getSelectedItem());
	    return true;
	}
	if (e.id == Event.WINDOW_DESTROY) {
	    hide();
	    return true;
	}
	// super.handleEvent passes ACTION_EVENT on to action, which handles the buttons.
	return super.handleEvent(e);
    }
}
