/*
 * A non-modal dialog with a prompt, a one-line field and two buttons. action records the button in
 * which, hides the dialog, then notifies the observer through an NFWindowCB. The observer then
 * reads getWhich and getValue. The close box hides the dialog without any notice.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Observer;

/**
 * A one-line prompt. Either button hides it and then notifies the observer with this entry as
 * the argument; getWhich() tells which button it was (1 = OK, 2 = Cancel). Enter in the field
 * acts as OK.
 */
public class NFSimpleTextEntry extends Dialog {

    private NFWindowCB	wcb = new NFWindowCB();
    /**
     * 0 until a button is pressed; a later press overwrites it.
     */
    private int		which = 0;
    private Label	promptLabel;
    private TextField	field;
    private Panel	buttonPanel = new Panel();
    private Button	okButton;
    private Button	cancelButton;

    /**
     * The last argument is not kept; every caller passes null.
     */
    public NFSimpleTextEntry(Frame parent, Observer observer, String title, String prompt,
			     String initialValue, String okLabel, String cancelLabel,
			     Object userData) {
	// false makes the dialog non-modal, so the caller goes on at once and gets the answer only
	// through the observer.
	super(parent, title, false);
	wcb.addObserver(observer);

	promptLabel = new Label(prompt, Label.LEFT);
	field = new TextField(initialValue, 40);
	okButton = new Button(okLabel);
	cancelButton = new Button(cancelLabel);

	setLayout(new BorderLayout(5, 5));
	add("North", promptLabel);
	add("Center", field);
	buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	add("South", buttonPanel);
    }

    public void setColors(Color background, Color foreground, Color textBackground,
			  Color textColor) {
	setBackground(background);
	setForeground(foreground);
	buttonPanel.setBackground(background);
	promptLabel.setForeground(foreground);
	field.setBackground(textBackground);
	field.setForeground(textColor);
    }

    public void setFonts(Font textFont, Font buttonFont, Font labelFont) {
	field.setFont(textFont);
	okButton.setFont(buttonFont);
	cancelButton.setFont(buttonFont);
	promptLabel.setFont(labelFont);
    }

    /**
     * 1 = OK (or Enter in the field), 2 = Cancel.
     */
    public int getWhich() {
	return which;
    }

    public String getValue() {
	return field.getText();
    }

    public void show() {
	pack();
	super.show();
    }

    public boolean action(Event e, Object arg) {
	// Enter in the field raises an action event whose target is the field itself.
	if (e.target == okButton || e.target == field)
	    which = 1;
	else if (e.target == cancelButton)
	    which = 2;
	else
	    return false;

	// Hiding before notifying means the dialog is already gone when the observer runs.
	hide();
	wcb.sendUpdate(this);
	return true;
    }

    public boolean handleEvent(Event e) {
	if (e.id == Event.WINDOW_DESTROY) {
	    // No notice is sent, and which keeps its earlier value.
	    hide();
	    return true;
	}
	return super.handleEvent(e);
    }
}
