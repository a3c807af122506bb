/*
 * Holds the application's settings as string properties layered over a fixed set of built-in
 * defaults, and turns them into AWT colors, fonts, integers and a rotating list of
 * connection-window colors. A config starts from the defaults and may be replaced by a file read
 * from a URL, which also pushes the driver list into system properties. It can be copied, so that
 * a connection window sees the parent's values while keeping its own changes. Fonts parsed here
 * are cached in a table shared by every instance.
 */
import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class JDBCConfig {

    /**
     * Built-in values; properties chains to this, so getProperty falls back here for any key that
     * neither a loaded file nor a put has set, though a plain Hashtable get does not fall back.
     */
    private Properties defaults = null;
    private Properties properties = null;
    private NFColor colors = new NFColor();
    /**
     * Built lazily from ConnectionColors on the first getConnectionColor call. It holds color
     * names, not Color objects, and replaces any name the color table cannot resolve with "white".
     * Loading a new config file does not reset it.
     */
    private Vector connColors = null;
    private Vector connColorNames = null;
    private static Font DefaultFont = null;
    private static String configFileURL = null;
    /**
     * Keyed by property name such as "TextFont" and static, so the first successful parse for a
     * name is returned to every instance afterwards, even to one whose own value for that name
     * differs.
     */
    private static Hashtable fonts = new Hashtable();
    
    public JDBCConfig() {

	setDefaultConfig();
    }

    /**
     * The copy reads through to rhs's live properties as its defaults. Later puts here, such as a
     * connection color, stay local, while unset keys still follow rhs. It shares rhs's built-in
     * defaults, which a config file loaded into it falls back on, and its connection colors are
     * rebuilt on first use.
     */
    public JDBCConfig(JDBCConfig rhs) {

	properties = new Properties(rhs.getProperties());
	defaults = rhs.defaults;

        if (DefaultFont == null) {
            DefaultFont = new Font("Courier", Font.PLAIN, 12);
        }
    }

    private void setDefaultConfig() {

	defaults = new Properties();
	defaults.put("Background", "white");
	defaults.put("TextBackground", "lightgray");
	defaults.put("Foreground", "black");
	defaults.put("ButtonFont", "TimesRoman,BOLD,10");
	defaults.put("LabelFont","TimesRoman,BOLD,12");
	defaults.put("TextFont", "Courier,PLAIN,12");
	defaults.put("TextColor", "black");
	defaults.put("LabelColor", "black");
	defaults.put("ConnectionColors", "blue,darkyellow,cyan,magenta,white");
	defaults.put("ConnectionColor", "blue"); // Connection window color
	defaults.put("Drivers", "sun.jdbc.odbc.JdbcOdbcDriver");
	defaults.put("DefaultDriver", "sun.jdbc.odbc.JdbcOdbcDriver");
	defaults.put("Databases", "jdbc:odbc:dBASEFile");
	defaults.put("DefaultDatabase", "jdbc:odbc:dBASEFile");
	defaults.put("HighlightBorder", "YES");
	defaults.put("HighlightText", "NO");
	defaults.put("ShowConnectionList", "YES");
	defaults.put("ShowOutputText", "YES");
	defaults.put("ShowCodeText", "YES");
	defaults.put("ResultRows", "100");
	defaults.put("ScrollSize", "10");

	properties = new Properties(defaults);

        if (DefaultFont == null) {
            DefaultFont = new Font("Courier", Font.PLAIN, 12);
        }
    }

    public void setSystemProps() {

	try {
	    Properties sys = System.getProperties();
	    // DriverManager reads jdbc.drivers to find driver classes to load. A missing Drivers value
	    // makes trim throw, and the catch prints the exception.
	    sys.put("jdbc.drivers", properties.getProperty("Drivers").trim());
	    System.setProperties(sys);
	}
	catch (Exception e) {
	    System.out.println("SetSystemProps failed: " + e);
	}
    }

    public void loadConfigFile(String configURL) {

	try {
            // Recorded before the URL is parsed or opened, so it holds the last requested URL even
            // when loading fails.
            configFileURL = configURL;
	    URL url = new URL(configURL);
	    // The stream is closed once read, or when reading it fails.
	    try (InputStream is = url.openStream()) {
		// Rebuilds from the built-in defaults, discarding values from an earlier file or put such
		// as ConnectionColor. This runs only after the stream opened, so a URL that cannot be
		// opened leaves the old properties in place.
		properties = new Properties(defaults);
		properties.load(is);
	    }

	    // Now set system properties according to config file
	    setSystemProps();
	}
	catch (Exception e) {
	    System.out.println(e);
	}
    }

    public int getInteger(String name) {

	// The name must resolve here or in the defaults, since trim runs outside the try. A
	// non-numeric value yields -1: "ResultRows" gives 100, but a value of "ten" gives -1.
	String si = properties.getProperty(name).trim();
	int i = -1;

	try {
	    i = Integer.parseInt(si);
	}
	catch (Exception e) {
	    System.out.println(e);
	}

	return i;
    }

    public String getString(String name) {

	String s = properties.getProperty(name);
	if (s != null)
	    s = s.trim();
	return s;
    }

    public Color getColor(String name) {

	// Unset keys and names that the color table does not know both give white.
	String scolor = properties.getProperty(name);
	if (scolor == null)
	    return Color.white;

	scolor = scolor.trim();
	Color color = colors.get(scolor);

	if (color == null)
	    color = Color.white;

	return color;
    }

    public String getConnectionColor(int count) {

	if (connColors == null) {

	    String colorStr = properties.getProperty("ConnectionColors");
	    connColors = new Vector();
	    connColorNames = new Vector();

	    try {
		// Extract connection window colors
		StringTokenizer st = new StringTokenizer(colorStr, ",");
		while (st.hasMoreTokens()) {
		    String colorName = st.nextToken().trim();

		    connColorNames.addElement(colorName);

		    Color color = colors.get(colorName);
		    if (color == null)
			System.out.println(colorName+" is null");

		    if (color == null) {
			connColors.addElement("white");
		    } else {
			connColors.addElement(colorName);
		    }
		}
	    }
	    catch (Exception e) {
		connColors.addElement("white");
		System.out.println("getConnectionColor failed " + e);
	    }
	    // An empty list, with no names at all, also leaves just "white".
	    if (connColors.isEmpty())
		connColors.addElement("white");
	}

	int max = connColors.size();
	// Adding max first lets count wrap down to -max. With the five default names, count 0 gives
	// the first entry and count 7 gives (7+5)%5 = 2, the third entry. Count -1 gives index 4, the
	// last entry.
	int index = (count + max) % max;
	return (String) connColors.elementAt(index);
    }

    public void setConnectionColor(int count) {

	String color = getConnectionColor(count);

	// Stored in this instance only, so on a copy made by the copy constructor the parent's
	// ConnectionColor is untouched.
	properties.put("ConnectionColor", color);
    }

    public Font getFont(String name) {

	String font = properties.getProperty(name);

	if (font == null)
	    return DefaultFont;

        // A cache hit returns before the current value is parsed, so a later put of a new font
        // string for the same name has no effect here.
        Font f = (Font)fonts.get(name);
        if (f != null) return f;

	try {
	    // Expects "name,STYLE,size", so "TimesRoman,BOLD,10" gives TimesRoman bold 10. Any style
	    // other than BOLD or ITALIC gives PLAIN. Fewer than three tokens, or a non-numeric size,
	    // throws into the catch, which returns the default font without caching, so such a value
	    // is parsed again on each call.
	    StringTokenizer st = new StringTokenizer(font, ",");
	    String name_str = st.nextToken().trim();
	    String type_str = st.nextToken().trim();
	    String size_str = st.nextToken().trim();

	    int type;

	    if (type_str.equals("BOLD"))
		type = Font.BOLD;
	    else if (type_str.equals("ITALIC"))
		type = Font.ITALIC;
	    else
		type = Font.PLAIN;

	    int size = Integer.parseInt(size_str);

	    f = new Font(name_str, type, size);
	    if (f == null) {
                f = DefaultFont;
            } else {
                fonts.put(name, f);
            }

	    return f;
	}
	catch (Exception e) {
            System.out.println(e);
	    return DefaultFont;
	}
    }

    public void put(Object name, Object value) {
	// Goes straight into the Hashtable, so a non-String value is stored but getProperty and the
	// getters above treat it as unset.
	properties.put(name, value);
    }

    /**
     * Returns the live object, not a copy. The copy constructor chains to it, so later changes
     * here show through in copies for any keys those copies have not set.
     */
    public Properties getProperties() { return properties; }

}
