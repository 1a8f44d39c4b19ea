// Stands in for the craky Swing component library (not served by Maven Central).
package craky.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays the components out in one line, horizontal or vertical. Each component is added with a
 * constraint naming its group, "Start", "Middle" or "End" (default "Start"): the start group
 * runs from the leading edge, the end group ends at the trailing edge and the middle group is
 * centred between them. A "...Fill" constraint stretches the component across the line (its
 * height in a horizontal line, its width in a vertical one); the others keep their preferred
 * size and are centred across the line. Components in a group are {@code gap} apart; the groups
 * are at least {@code leftGap} (start to middle) and {@code rightGap} (middle to end) apart.
 * The margins are the free space kept inside the container's insets at each side.
 */
public class LineLayout implements LayoutManager2 {

    public static final int VERTICAL = 1;

    public static final String START = "Start";
    public static final String END = "End";
    public static final String START_FILL = "StartFill";

    public static final String Start = START;
    public static final String End = END;
    public static final String StartFill = START_FILL;
    /** The end group, stretched across the line (the spelling callers use). */
    public static final String EedFill = "EedFill";
    private static final String MIDDLE = "Middle";

    private final int gap;
    private final int leftMargin;
    private final int rightMargin;
    private final int topMargin;
    private final int bottomMargin;
    private final int leftGap;
    private final int rightGap;
    private final int orientation;
    private final Map<Component, String> constraints = new HashMap<Component, String>();

    public LineLayout() {
        this(0, 0, 0, 0);
    }

    public LineLayout(int gap, int leftMargin, int rightMargin, int orientation) {
        this(gap, leftMargin, rightMargin, 0, 0, gap, gap, orientation);
    }

    public LineLayout(int gap, int leftMargin, int rightMargin, int topMargin, int bottomMargin, int leftGap,
            int rightGap, int orientation) {
        this.gap = gap;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.leftGap = leftGap;
        this.rightGap = rightGap;
        this.orientation = orientation;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        constraints.put(comp, constraint == null ? START : constraint.toString());
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private String groupOf(Component c) {
        String s = constraints.get(c);
        if (s == null) {
            return START;
        }
        if (s.startsWith("M")) {
            return MIDDLE;
        }
        return s.startsWith("E") ? END : START;
    }

    private boolean fills(Component c) {
        String s = constraints.get(c);
        return s != null && s.endsWith("Fill");
    }

    private boolean vertical() {
        return orientation == VERTICAL;
    }

    private int along(Dimension d) {
        return Math.max(0, vertical() ? d.height : d.width);
    }

    private int across(Dimension d) {
        return Math.max(0, vertical() ? d.width : d.height);
    }

    /** Visible components of each group, in the order they were added. */
    private List<List<Component>> groups(Container parent) {
        List<Component> start = new ArrayList<Component>();
        List<Component> middle = new ArrayList<Component>();
        List<Component> end = new ArrayList<Component>();
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            String g = groupOf(c);
            (START.equals(g) ? start : MIDDLE.equals(g) ? middle : end).add(c);
        }
        List<List<Component>> all = new ArrayList<List<Component>>();
        all.add(start);
        all.add(middle);
        all.add(end);
        return all;
    }

    private int length(List<Component> group, boolean preferred) {
        int len = 0;
        for (Component c : group) {
            len += along(preferred ? c.getPreferredSize() : c.getMinimumSize());
        }
        return len + (group.isEmpty() ? 0 : gap * (group.size() - 1));
    }

    private Dimension size(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            List<List<Component>> g = groups(parent);
            int len = 0;
            int used = 0;
            for (int i = 0; i < 3; i++) {
                if (!g.get(i).isEmpty()) {
                    if (used > 0) {
                        len += i == 2 && g.get(1).isEmpty() ? Math.max(leftGap, rightGap) : (i == 1 ? leftGap : rightGap);
                    }
                    len += length(g.get(i), preferred);
                    used++;
                }
            }
            int cross = 0;
            for (Component c : parent.getComponents()) {
                if (c.isVisible()) {
                    cross = Math.max(cross, across(preferred ? c.getPreferredSize() : c.getMinimumSize()));
                }
            }
            Insets in = parent.getInsets();
            int w = in.left + in.right + leftMargin + rightMargin;
            int h = in.top + in.bottom + topMargin + bottomMargin;
            return vertical() ? new Dimension(w + cross, h + len) : new Dimension(w + len, h + cross);
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int x0 = in.left + leftMargin;
            int y0 = in.top + topMargin;
            int w = Math.max(0, parent.getWidth() - in.left - in.right - leftMargin - rightMargin);
            int h = Math.max(0, parent.getHeight() - in.top - in.bottom - topMargin - bottomMargin);
            int lineStart = vertical() ? y0 : x0;
            int lineLen = vertical() ? h : w;
            int crossStart = vertical() ? x0 : y0;
            int crossLen = vertical() ? w : h;
            List<List<Component>> g = groups(parent);
            int startEnd = place(g.get(0), lineStart, crossStart, crossLen);
            int endLen = length(g.get(2), true);
            int endPos = lineStart + lineLen - endLen;
            place(g.get(2), endPos, crossStart, crossLen);
            if (!g.get(1).isEmpty()) {
                int lo = g.get(0).isEmpty() ? lineStart : startEnd + leftGap;
                int hi = g.get(2).isEmpty() ? lineStart + lineLen : endPos - rightGap;
                int midLen = length(g.get(1), true);
                int pos = lineStart + (lineLen - midLen) / 2;
                pos = Math.max(lo, Math.min(pos, hi - midLen));
                place(g.get(1), pos, crossStart, crossLen);
            }
        }
    }

    /** Places a group from pos on and returns where it ends. */
    private int place(List<Component> group, int pos, int crossStart, int crossLen) {
        int p = pos;
        for (Component c : group) {
            Dimension d = c.getPreferredSize();
            int len = along(d);
            int cross = fills(c) ? crossLen : Math.min(across(d), crossLen);
            int off = crossStart + (crossLen - cross) / 2;
            if (vertical()) {
                c.setBounds(off, p, cross, len);
            } else {
                c.setBounds(p, off, len, cross);
            }
            p += len + gap;
        }
        return group.isEmpty() ? pos : p - gap;
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
