// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A date box: a field showing the date as yyyy-MM-dd and a button (or a click on the field)
 * that drops down a month calendar to pick a day (or 今天, or 清空 to empty the box). It starts at today;
 * setDateString("") or setDate(null) empties it. A change of date is reported to the action and item listeners.
 */
public class JCCalendarComboBox extends JComponent implements ItemSelectable {

    private static final long serialVersionUID = 1L;
    private static final String PATTERN = "yyyy-MM-dd";

    private final JTextField field = new JTextField();
    private final JButton arrow = new JButton("\u25BE");
    private final JPopupMenu popup = new JPopupMenu();
    private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
    private final JPanel days = new JPanel(new GridLayout(0, 7, 1, 1));
    /** The month shown in the popup. */
    private final Calendar shown = Calendar.getInstance();
    private Calendar date;

    public JCCalendarComboBox() {
        setLayout(new BorderLayout());
        field.setEditable(false);
        field.setBackground(Color.WHITE);
        arrow.setMargin(new Insets(0, 2, 0, 2));
        arrow.setFocusable(false);
        add(field, BorderLayout.CENTER);
        add(arrow, BorderLayout.EAST);
        ActionListener toggle = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                togglePopup();
            }
        };
        arrow.addActionListener(toggle);
        field.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                togglePopup();
            }
        });
        popup.setLayout(new BorderLayout());
        popup.add(createHeader(), BorderLayout.NORTH);
        popup.add(days, BorderLayout.CENTER);
        JButton today = new JButton("\u4eca\u5929");
        today.setMargin(new Insets(1, 4, 1, 4));
        today.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pick(Calendar.getInstance());
            }
        });
        JButton clear = new JButton("\u6e05\u7a7a");
        clear.setMargin(new Insets(1, 4, 1, 4));
        clear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pick(null);
            }
        });
        JPanel buttons = new JPanel(new GridLayout(1, 2));
        buttons.add(today);
        buttons.add(clear);
        popup.add(buttons, BorderLayout.SOUTH);
        setDate(Calendar.getInstance());
    }

    private JPanel createHeader() {
        JPanel header = new JPanel(new BorderLayout());
        JPanel left = new JPanel(new GridLayout(1, 2));
        JPanel right = new JPanel(new GridLayout(1, 2));
        left.add(stepButton("\u00AB", Calendar.YEAR, -1));
        left.add(stepButton("\u2039", Calendar.MONTH, -1));
        right.add(stepButton("\u203A", Calendar.MONTH, 1));
        right.add(stepButton("\u00BB", Calendar.YEAR, 1));
        header.add(left, BorderLayout.WEST);
        header.add(monthLabel, BorderLayout.CENTER);
        header.add(right, BorderLayout.EAST);
        return header;
    }

    private JButton stepButton(String text, final int field, final int amount) {
        JButton b = new JButton(text);
        b.setMargin(new Insets(0, 4, 0, 4));
        b.setFocusable(false);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                shown.add(field, amount);
                fillDays();
            }
        });
        return b;
    }

    private void togglePopup() {
        if (!isEnabled()) {
            return;
        }
        if (popup.isVisible()) {
            popup.setVisible(false);
            return;
        }
        Calendar start = date != null ? date : Calendar.getInstance();
        shown.setTimeInMillis(start.getTimeInMillis());
        fillDays();
        popup.show(this, 0, getHeight());
    }

    /** Fills the grid with the weekday names and the days of the shown month. */
    private void fillDays() {
        days.removeAll();
        monthLabel.setText(new SimpleDateFormat("yyyy\u5e74MM\u6708").format(shown.getTime()));
        String[] names = { "\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d" };
        for (String name : names) {
            days.add(new JLabel(name, SwingConstants.CENTER));
        }
        Calendar c = (Calendar) shown.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = Calendar.SUNDAY; i < c.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(new JLabel());
        }
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= max; d++) {
            final Calendar day = (Calendar) c.clone();
            day.set(Calendar.DAY_OF_MONTH, d);
            JButton b = new JButton(String.valueOf(d));
            b.setMargin(new Insets(1, 1, 1, 1));
            b.setFocusable(false);
            if (date != null && sameDay(day, date)) {
                b.setFont(b.getFont().deriveFont(Font.BOLD));
                b.setBorder(BorderFactory.createLineBorder(new Color(51, 153, 255), 2));
            }
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pick(day);
                }
            });
            days.add(b);
        }
        popup.pack();
        popup.revalidate();
        popup.repaint();
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private void pick(Calendar day) {
        popup.setVisible(false);
        setDate(day);
    }

    /** The chosen date (time of day cleared), or null when the box is empty. */
    public Calendar getDate() {
        return date == null ? null : (Calendar) date.clone();
    }

    public void setDate(Calendar calendar) {
        Calendar old = date;
        if (calendar == null) {
            date = null;
        } else {
            date = Calendar.getInstance();
            date.clear();
            date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        field.setText(getDateString());
        if (old == null ? date != null : date == null || !sameDay(old, date)) {
            fireChanged();
        }
    }

    /** The date as yyyy-MM-dd, or "" when the box is empty. */
    public String getDateString() {
        return date == null ? "" : new SimpleDateFormat(PATTERN).format(date.getTime());
    }

    /** Sets the date from text that starts with yyyy-MM-dd; blank or other text empties the box. */
    public void setDateString(String text) {
        Date parsed = null;
        if (text != null && text.trim().length() > 0) {
            SimpleDateFormat format = new SimpleDateFormat(PATTERN);
            format.setLenient(false);
            parsed = format.parse(text.trim(), new ParsePosition(0));
        }
        Calendar c = null;
        if (parsed != null) {
            c = Calendar.getInstance();
            c.setTime(parsed);
        }
        setDate(c);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (field != null) {
            field.setFont(font);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        field.setEnabled(enabled);
        arrow.setEnabled(enabled);
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void addItemListener(ItemListener l) {
        listenerList.add(ItemListener.class, l);
    }

    public void removeItemListener(ItemListener l) {
        listenerList.remove(ItemListener.class, l);
    }

    public Object[] getSelectedObjects() {
        return date == null ? null : new Object[] { getDateString() };
    }

    private void fireChanged() {
        ItemEvent item = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getDateString(),
                date == null ? ItemEvent.DESELECTED : ItemEvent.SELECTED);
        for (ItemListener l : listenerList.getListeners(ItemListener.class)) {
            l.itemStateChanged(item);
        }
        ActionEvent action = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "dateChanged");
        for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
            l.actionPerformed(action);
        }
    }
}
