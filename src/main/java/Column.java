/**
 * Holds a column's name, whether it is left-aligned and its display size, all fixed by the
 * constructor and read back through getters with no setters.
 */
class Column {
    private String name;
    private int displaySize;
    private boolean leftAligned;

    public Column(String name, boolean leftAligned, int displaySize)
    {
        this.name = name;
        this.leftAligned = leftAligned;
        this.displaySize = displaySize;
    }
    
    public String getName()
    {
        return (this.name);
    }

    public boolean isLeftAligned()
    {
        return (this.leftAligned);
    }

    public int getDisplaySize()
    {
        return (this.displaySize);
    }
}
