// Stands in for the craky Swing component library (not served by Maven Central).
package craky.componentc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import craky.component.JImagePane;
import craky.layout.LineLayout;

/**
 * A modal message box: an icon and an (HTML) message, a row of buttons and, when detail text is
 * set, a "detail" button that shows or hides that text under the message. open() shows the box,
 * waits until it is closed and returns the button chosen: 1 OK, 2 cancel, 4 yes, 8 no, 0 when
 * the window was closed. The options passed on creation are those values added up, e.g. 3 for
 * OK and cancel. The content pane holds the message pane at child 0, the button pane (a
 * JImagePane) at child 1 and the detail pane at child 2; the button pane holds the OK, yes, no
 * and cancel buttons at children 0 to 3 (only the chosen ones visible) and the detail button
 * at child 4.
 */
public class JCMessageBox extends JCDialog {

    private static final long serialVersionUID = 1L;

    private static final int OK = 1;
    private static final int CANCEL = 2;
    private static final int YES = 4;
    private static final int NO = 8;
    private static final int[] OPTIONS = { OK, YES, NO, CANCEL };
    private static final String[] TEXTS = { "\u786e\u5b9a", "\u662f", "\u5426", "\u53d6\u6d88" };

    public enum MessageType {
        INFORMATION, WARNING, ERROR, QUESTION
    }

    private final String message;
    private final JLabel messageLabel = new JLabel();
    private final JCScrollText detailPane = new JCScrollText();
    private final JCButton detailButton = new JCButton("\u8be6\u7ec6\u4fe1\u606f");
    private final Icon icon;
    private int width = 380;
    private int option;

    private JCMessageBox(Window parent, String title, String message, MessageType type, int options) {
        super(parent, title, ModalityType.APPLICATION_MODAL);
        this.message = message == null ? "" : message;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        String key = type == MessageType.ERROR ? "OptionPane.errorIcon"
                : type == MessageType.WARNING ? "OptionPane.warningIcon"
                        : type == MessageType.QUESTION ? "OptionPane.questionIcon" : "OptionPane.informationIcon";
        icon = UIManager.getIcon(key);

        JImagePane content = new JImagePane();
        content.setBackground(Color.WHITE);
        content.setLayout(new LineLayout(0, 0, 0, 0, 0, 0, 0, LineLayout.VERTICAL));
        setContentPane(content);

        JImagePane messagePane = new JImagePane();
        messagePane.setLayout(new BorderLayout(12, 0));
        messagePane.setBorder(new EmptyBorder(18, 18, 12, 18));
        messagePane.add(new JLabel(icon), BorderLayout.WEST);
        messageLabel.setVerticalAlignment(SwingConstants.TOP);
        messagePane.add(messageLabel, BorderLayout.CENTER);
        content.add(messagePane, LineLayout.START_FILL);

        JImagePane buttonPane = new JImagePane();
        buttonPane.setLayout(new LineLayout(6, 12, 12, 8, 10, 10, 10, 0));
        buttonPane.setBackground(new Color(240, 240, 240));
        for (int i = 0; i < OPTIONS.length; i++) {
            final int value = OPTIONS[i];
            JCButton button = new JCButton(TEXTS[i]);
            button.setPreferredSize(new Dimension(73, 25));
            button.setVisible((options & value) != 0);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    option = value;
                    dispose();
                }
            });
            buttonPane.add(button, LineLayout.END);
        }
        detailButton.setVisible(false);
        detailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                detailPane.setVisible(!detailPane.isVisible());
                pack();
            }
        });
        buttonPane.add(detailButton, LineLayout.START);
        content.add(buttonPane, LineLayout.START_FILL);

        detailPane.setEditable(false);
        detailPane.setVisible(false);
        detailPane.setPreferredSize(new Dimension(width, 140));
        content.add(detailPane, LineLayout.START_FILL);
        updateMessage();
    }

    public static JCMessageBox createMessageBox(Window parent, String title, String message, MessageType type,
            int options) {
        return new JCMessageBox(parent, title, message, type, options);
    }

    public static JCMessageBox createInformationMessageBox(Window parent, String title, String message) {
        return createInformationMessageBox(parent, title, message, OK);
    }

    public static JCMessageBox createInformationMessageBox(Window parent, String title, String message, int options) {
        return new JCMessageBox(parent, title, message, MessageType.INFORMATION, options);
    }

    public static JCMessageBox createErrorMessageBox(Window parent, String title, String message) {
        return new JCMessageBox(parent, title, message, MessageType.ERROR, OK);
    }

    public static JCMessageBox createWarningMessageBox(Window parent, String title, String message) {
        return createWarningMessageBox(parent, title, message, OK | CANCEL);
    }

    public static JCMessageBox createWarningMessageBox(Window parent, String title, String message, int options) {
        return new JCMessageBox(parent, title, message, MessageType.WARNING, options);
    }

    public static JCMessageBox createQuestionMessageBox(Window parent, String title, String message) {
        return new JCMessageBox(parent, title, message, MessageType.QUESTION, YES | NO);
    }

    /** The text shown under the message after a click on the detail button. */
    public void setDetailMess(String detail) {
        detailPane.getEditor().setText(detail);
        detailPane.getEditor().setCaretPosition(0);
        detailButton.setVisible(detail != null && detail.length() > 0);
    }

    /** The width of the box in pixels; the message wraps to fit it. */
    public void setWidth(int width) {
        this.width = width;
        detailPane.setPreferredSize(new Dimension(width, 140));
        updateMessage();
    }

    private void updateMessage() {
        int textWidth = width - 36 - 12 - (icon == null ? 0 : icon.getIconWidth());
        messageLabel.setText("<html><div style='width:" + textWidth + "px'>" + message + "</div></html>");
    }

    /** Shows the box, waits until it is closed and returns the chosen button (0 if none). */
    public int open() {
        option = 0;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return option;
    }
}
