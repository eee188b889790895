package pridevo.com.mhbklik.data.models.tools;

/**
 * An entry of the tools menu: its title and icon resources.
 */
public class Tool {
    /**
     * Both hold resource ids (a string and an icon), not the text or image itself.
     */
    private final int title;
    private final int icon;

    public Tool(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
