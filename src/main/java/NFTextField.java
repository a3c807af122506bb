/*
 * Checks the field's text after every key release. isValid applies the length limit and the mode 1
 * rules. Valid text is saved in lastGood; invalid text is replaced by lastGood, with the caret
 * moved back one place. setText also refreshes lastGood, so text set by code becomes the new
 * fallback.
 */
import java.awt.Event;
import java.awt.TextField;

/**
 * A TextField that can be limited in length and, in mode 1, to an integer: digits, with a
 * leading '-' while negatives are allowed. Text typed that breaks the limits is taken back.
 * With number auto-format on, a mode 1 field rewrites its number in plain form when it loses
 * the focus ("007" becomes "7").
 */
public class NFTextField extends TextField {

    /**
     * 0 takes any text, 1 an integer only.
     */
    private int		mode = 0;
    private int		maxLength = 0;
    private boolean	negative = true;
    private boolean	autoFormat = true;
    /**
     * The last text that passed isValid, or was set through setText or the String constructor.
     */
    private String	lastGood = "";

    public NFTextField(int columns) {
	super(columns);
    }

    public NFTextField(String text, int columns) {
	super(text, columns);
	lastGood = text;
    }

    /**
     * maxLength characters at the most; 0 means no limit.
     */
    public NFTextField(int columns, int maxLength) {
	super(columns);
	this.maxLength = maxLength;
    }

    public void setMode(int mode) {
	this.mode = mode;
    }

    public void negativeAllowed(boolean allowed) {
	negative = allowed;
    }

    public void numberAutoFormat(boolean on) {
	autoFormat = on;
    }

    public void setText(String text) {
	super.setText(text);
	lastGood = getText();
    }

    private boolean isValid(String text) {
	// An empty string passes every check, including mode 1.
	if (maxLength > 0 && text.length() > maxLength)
	    return false;
	if (mode != 1)
	    return true;
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    // A '-' counts only at index 0, so "-12" passes but "1-2" and "--1" fail.
	    if (c == '-' && i == 0 && negative)
		continue;
	    if (c < '0' || c > '9')
		return false;
	}
	return true;
    }

    public boolean handleEvent(Event e) {
	if (e.id == Event.KEY_RELEASE) {
	    String text = getText();
	    if (isValid(text)) {
		lastGood = text;
	    } else {
		// With maxLength 3 and "123", typing a fourth digit leaves the caret at 4. The text goes
		// back to "123" and the caret to min(max(3, 0), 3) = 3.
		int caret = getCaretPosition();
		super.setText(lastGood);
		setCaretPosition(Math.min(Math.max(caret - 1, 0), lastGood.length()));
	    }
	} else if (e.id == Event.LOST_FOCUS && autoFormat && mode == 1) {
	    try {
		// Going through the overriding setText keeps lastGood in step with the rewritten text; for
		// example, "-007" becomes "-7" and "-0" becomes "0".
		setText(String.valueOf(Integer.parseInt(getText())));
	    } catch (NumberFormatException ex) {
		// An empty field or a lone '-' is left as it is.
	    }
	}
	// Every event still goes on to TextField's own handling, rejected keys included.
	return super.handleEvent(e);
    }
}
