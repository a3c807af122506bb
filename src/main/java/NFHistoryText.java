/*
 * Wraps an AWT TextArea with a label above it and a Clear button below it, in a BorderLayout.
 * appendText writes to this area and then calls appendText on the joined pane. If A is joined to B
 * and B to C, one append to A reaches all three.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

/**
 * A text pane with an optional label and a Clear button. Appended text goes at the end and
 * stays. Once joined to another NFHistoryText, every text appended here is appended there too.
 */
public class NFHistoryText extends Panel {

    private Label		label = null;
    private TextArea		text;
    private Panel		buttonPanel = new Panel();
    private Button		clearButton = new Button("Clear");
    /**
     * Only one join target is kept; a later join replaces it.
     */
    private NFHistoryText	joined = null;

    /**
     * scrollbars is a TextArea scrollbar policy (1 is TextArea.SCROLLBARS_VERTICAL_ONLY).
     */
    public NFHistoryText(int scrollbars, int rows, int columns) {
	text = new TextArea("", rows, columns, scrollbars);
	setLayout(new BorderLayout());
	add("Center", text);
	buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));
	buttonPanel.add(clearButton);
	add("South", buttonPanel);
    }

    /**
     * alignment is a Label alignment (0 is Label.LEFT).
     */
    public void setLabel(String name, int alignment) {
	// The label goes into the North region only on the first call; later calls change that same
	// label in place.
	if (label == null) {
	    label = new Label(name, alignment);
	    add("North", label);
	} else {
	    label.setText(name);
	    label.setAlignment(alignment);
	}
    }

    public void setColors(Color panelBackground, Color panelForeground, Color textBackground,
			  Color textColor) {
	setBackground(panelBackground);
	setForeground(panelForeground);
	buttonPanel.setBackground(panelBackground);
	text.setBackground(textBackground);
	text.setForeground(textColor);
    }

    public void setFonts(Font textFont, Font buttonFont, Font labelFont) {
	text.setFont(textFont);
	clearButton.setFont(buttonFont);
	// A label created after setFonts keeps the default font, so setLabel must come first, as
	// JDBCMainWin does.
	if (label != null)
	    label.setFont(labelFont);
    }

    public String getText() {
	return text.getText();
    }

    public void appendText(String s) {
	text.append(s);
	if (joined != null)
	    joined.appendText(s);
    }

    /**
     * From now on, text appended here is also appended to other.
     */
    public void join(NFHistoryText other) {
	joined = other;
    }

    public boolean action(Event e, Object arg) {
	if (e.target == clearButton) {
	    // Clear empties only this pane; text already copied to the joined pane stays there.
	    text.setText("");
	    return true;
	}
	// Other events return false, so AWT passes them on to the container.
	return false;
    }
}
