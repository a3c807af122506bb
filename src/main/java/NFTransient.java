/*
 * Wraps a content component in a top-level window with a button row and turns each button press
 * into an Observer callback. The constructor registers the one observer with its NFWindowCB.
 * action() stores a code for the pressed button and passes the whole window through the callback,
 * so the observer reads getWhich() and getTitle() from the argument it receives. Button labels,
 * visibility and fonts are set after construction, and show() packs the window to fit its current
 * contents.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Observer;

/**
 * The dialog window: a content component above a row of three buttons, OK, Apply and Cancel.
 * A button press records which one (1 = OK, 2 = Apply, 3 = Cancel) and sends this window to the
 * observer through an NFWindowCB. The window never hides itself on a button; its observer
 * decides. The close box hides it.
 */
public class NFTransient extends Frame {

    /**
     * Each window owns its own callback object, and only the observer given to the constructor is
     * registered on it.
     */
    private NFWindowCB	wcb = new NFWindowCB();
    private Object	userData = null;
    /**
     * Reads 0 until the first button press and then keeps the last code until another press.
     */
    private int		which = 0;
    private Panel	buttonPanel = new Panel();
    private Button	okButton = new Button("OK");
    private Button	applyButton = new Button("Apply");
    private Button	cancelButton = new Button("Cancel");

    public NFTransient(Observer observer, Component content) {
	wcb.addObserver(observer);
	setLayout(new BorderLayout());
	add("Center", content);
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
	buttonPanel.add(okButton);
	buttonPanel.add(applyButton);
	buttonPanel.add(cancelButton);
	add("South", buttonPanel);
    }

    public void setColors(Color background, Color foreground) {
	setBackground(background);
	setForeground(foreground);
	buttonPanel.setBackground(background);
	buttonPanel.setForeground(foreground);
    }

    public void setFonts(Font buttonFont) {
	okButton.setFont(buttonFont);
	applyButton.setFont(buttonFont);
	cancelButton.setFont(buttonFont);
    }

    public void setUserData(Object userData) {
	this.userData = userData;
    }

    public Object getUserData() {
	return userData;
    }

    public void setOKString(String label) {
	okButton.setLabel(label);
    }

    public void setApplyString(String label) {
	applyButton.setLabel(label);
    }

    public void setCancelString(String label) {
	cancelButton.setLabel(label);
    }

    public void showOKButton(boolean show) {
	okButton.setVisible(show);
    }

    public void showApplyButton(boolean show) {
	applyButton.setVisible(show);
    }

    public void showCancelButton(boolean show) {
	cancelButton.setVisible(show);
    }

    public void okEnable(boolean enable) {
	okButton.setEnabled(enable);
    }

    /**
     * The button pressed last: 1 = OK, 2 = Apply, 3 = Cancel.
     */
    public int getWhich() {
	return which;
    }

    /**
     * Sizes the window to its content each time it is shown.
     */
    public void show() {
	// Packing here rather than in the constructor picks up label, visibility and content changes
	// made after construction.
	pack();
	super.show();
    }

    /**
     * Action events from any other component, such as controls inside the content, are left
     * unhandled by returning false.
     */
    public boolean action(Event e, Object arg) {
	if (e.target == okButton)
	    which = 1;
	else if (e.target == applyButton)
	    which = 2;
	else if (e.target == cancelButton)
	    which = 3;
	else
	    return false;

	// which is written before the callback, so the observer's getWhich() sees this press.
	wcb.sendUpdate(this);
	return true;
    }

    public boolean handleEvent(Event e) {
	if (e.id == Event.WINDOW_DESTROY) {
	    hide();
	    return true;
	}
	return super.handleEvent(e);
    }
}
