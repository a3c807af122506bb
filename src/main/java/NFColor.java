/*
 * Keeps a fixed table from lowercase colour names to AWT colours, filled once in the constructor.
 */
import java.awt.Color;
import java.util.Hashtable;

/**
 * Maps the colour names used in the configuration to java.awt.Color values. get() returns null
 * for a name it does not know.
 */
public class NFColor {

    private Hashtable colors = new Hashtable();

    public NFColor() {
	colors.put("white", Color.white);
	colors.put("lightgray", Color.lightGray);
	colors.put("gray", Color.gray);
	colors.put("darkgray", Color.darkGray);
	colors.put("black", Color.black);
	colors.put("red", Color.red);
	colors.put("pink", Color.pink);
	colors.put("orange", Color.orange);
	colors.put("yellow", Color.yellow);
	// The only entry built from RGB components rather than taken from an AWT constant.
	colors.put("darkyellow", new Color(128, 128, 0));
	colors.put("green", Color.green);
	colors.put("magenta", Color.magenta);
	colors.put("cyan", Color.cyan);
	colors.put("blue", Color.blue);
    }

    public Color get(String name) {
	// Lookup is case-sensitive: "Gray" returns null, since every key is lowercase.
	return (Color) colors.get(name);
    }
}
