/*
 * Gives a JSplitPane a white divider with an image button that collapses one side and then
 * restores it. JCSplitPaneUI installs MyBasicSplitPaneDivider, whose constructor sets the
 * orientation, a custom layout and colours. oneTouchExpandableChanged builds a left and a right
 * button but attaches only the left one. Clicking a button runs OneTouchActionHandler, which moves
 * the divider to an edge or back to its last location and swaps which button is attached.
 * DividerLayout places whichever button is present, the mouse listeners swap hover, pressed and
 * normal icons, and the divider paints a stretched background image beneath them.
 */
package com.mitetia.grsds.ui.widget.splite;

import com.mitetia.etp.common.EtpUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import javax.swing.UIManager;

public class JCSplitPaneUI extends BasicSplitPaneUI {

	/**
	 * Used for the outline drawn around the split pane and for the divider's foreground and
	 * background.
	 */
	private static final Color BG_COLOR = Color.white;

	/**
	 * Swing's UI factory entry point; each call returns a new delegate, so no divider state is
	 * shared between split panes.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new JCSplitPaneUI();
	}

	// Ignore keepHidden in paint
	private boolean keepHidden = false;

	/**
	 * Called by OneTouchActionHandler: true after a click collapses a side, false after a click
	 * restores the previous location.
	 */
	public void setKeepHidden(boolean keepHidden) {
		this.keepHidden = keepHidden;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		// After the standard painting, draws a white rectangle outline over the component's
		// bounds.
		g.setColor(BG_COLOR);
		int width = c.getWidth();
		int height = c.getHeight();
		g.drawRect(0, 0, width, height);
	}

	// 自定义divider的样式
	@Override
	public BasicSplitPaneDivider createDefaultDivider() {
		return new MyBasicSplitPaneDivider(this);
	}

	/**
	 * Inner (non-static) class, so it can reach the enclosing UI; it replaces the standard arrow
	 * buttons with image buttons that are shown one at a time.
	 */
	private class MyBasicSplitPaneDivider extends BasicSplitPaneDivider {

		private static final long serialVersionUID = -6400773192089299450L;
		// 覆盖叶父类属性的定义以适应自己
		private int oneTouchSize = 13;
		private int oneTouchOffset = 13;
		// 覆盖控制按钮位置的属性
		boolean centerOneTouchButtons = true;
		/**
		 * Computed by DividerLayout as half the divider length minus oneTouchSize.
		 */
		private int oneTouchOffsetX;
		private int oneTouchOffsetY;

		/**
		 * Kept so the action handler can read the divider location and flip keepHidden on this UI.
		 */
		public JCSplitPaneUI splitPaneUI;

		public MyBasicSplitPaneDivider(JCSplitPaneUI ui) {
			super(ui);
			// Orientation is read before setBasicSplitPaneUI runs again below, so that rebuild
			// creates buttons with the icons and bounds for this orientation.
			this.orientation = this.splitPane.getOrientation();
			this.splitPaneUI = ui;
			this.setBasicSplitPaneUI(ui);
			// Replaces the layout set up by the superclass, so the one-touch buttons are placed by
			// DividerLayout and not by the standard arrangement.
			setLayout(new MyBasicSplitPaneDivider.DividerLayout());
			setForeground(JCSplitPaneUI.BG_COLOR);
			setBackground(JCSplitPaneUI.BG_COLOR);

			// The initial size is 13 pixels across the split direction; the split pane's layout
			// later gives the divider its real size.
			if (this.orientation == JSplitPane.HORIZONTAL_SPLIT) {
				this.setSize(new Dimension(13, 500));
				setCursor(orientation == JSplitPane.HORIZONTAL_SPLIT ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
						: Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			} else {
				this.setSize(new Dimension(500, 13));
				setCursor(orientation == JSplitPane.VERTICAL_SPLIT ? Cursor
						.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

		}

		@Override
		protected void oneTouchExpandableChanged() {
			// If the look and feel reports that one-touch buttons are unsupported, no buttons are
			// built and DividerLayout returns early because both remain null.
			if (Boolean.FALSE.equals(UIManager.get("SplitPane.supportsOneTouchButtons"))) {
				return;
			}
			// setBasicSplitPaneUI runs twice during construction and the property can be toggled,
			// so any pair built earlier is removed before a new one is created.
			if (leftButton != null) {
				remove(leftButton);
			}
			if (rightButton != null) {
				remove(rightButton);
			}
			// The left button (toMinimum=true) collapses toward the top or left; the right button
			// (toMinimum=false) restores from there.
			leftButton = createLeftOneTouchButton();

			leftButton.addActionListener(new OneTouchActionHandler(true));

			rightButton = createRightOneTouchButton();

			rightButton.addActionListener(new OneTouchActionHandler(false));

			// Only the left button is attached here; the right one stays detached until a collapse
			// click swaps it in.
			add(leftButton);
			revalidate_2();
		}

		// 中止覆盖父类的revalidate()方法
		private void revalidate_2() {
			// Marks this divider invalid and asks the split pane to lay out again, so a button
			// swap or a divider move shows up.
			invalidate();
			if (this.splitPane != null)
				this.splitPane.revalidate();
		}

		@Override
		protected JButton createRightOneTouchButton() {
			// Icons come from EtpUtil by resource path; the right/bottom pair has normal, hover
			// and down variants.
			Icon icon = EtpUtil.getIcon("splitbutton/aio_splitbutton_right_normal.png");
			JButton b = null;
			if (orientation == JSplitPane.VERTICAL_SPLIT) {
				b = new JButton(EtpUtil.getIcon("splitbutton/aio_splitbutton_bottom_normal.png"));
				b.setMinimumSize(new Dimension(13, 90));
				// These bounds are only a starting value; DividerLayout sets the real bounds on
				// every layout pass.
				b.setBounds(100, 0, 500, 13);
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setFocusPainted(false);
				b.setBorderPainted(false);
				b.setRequestFocusEnabled(false);
				b.addMouseListener(new JCSpliteRightButtonListener());
				b.setHorizontalAlignment(SwingConstants.CENTER);
			} else {
				b = new JButton(icon);
				b.setMinimumSize(new Dimension(13, 90));
				// Removing the border, fill and focus painting leaves only the icon visible over
				// the divider image.
				b.setBounds(0, 100, 13, 560);
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setFocusPainted(false);
				b.setBorderPainted(false);
				b.setRequestFocusEnabled(false);
				b.addMouseListener(new JCSpliteRightButtonListener());
				b.setVerticalAlignment(SwingConstants.CENTER);
			}
			return b;
		}

		@Override
		protected JButton createLeftOneTouchButton() {
			JButton b = null;
			if (orientation == JSplitPane.VERTICAL_SPLIT) {
				// The top/bottom icons are used for a vertical split, and the left/right icons for
				// a horizontal one.
				b = new JButton(EtpUtil.getIcon("splitbutton/aio_splitbutton_top_normal.png"));
				b.setMinimumSize(new Dimension(90, 13));
				b.setBounds(100, 0, 500, 13);
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setFocusPainted(false);
				b.setBorderPainted(false);
				b.setRequestFocusEnabled(false);
				b.addMouseListener(new JCSpliteLeftButtonListener());
				b.setHorizontalAlignment(SwingConstants.CENTER);
			} else {
				b = new JButton(EtpUtil.getIcon("splitbutton/aio_splitbutton_left_normal.png"));
				b.setMinimumSize(new Dimension(13, 90));
				b.setBounds(0, 100, 13, 560);
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setFocusPainted(false);
				b.setBorderPainted(false);
				b.setRequestFocusEnabled(false);
				b.addMouseListener(new JCSpliteLeftButtonListener());
				b.setVerticalAlignment(SwingConstants.CENTER);
			}
			return b;
		}

		@Override
		public void paint(Graphics g) {
			// Stretches the background image over the whole divider first, so the border and
			// button painted by super.paint appear on top of it.
			Image image = EtpUtil.getImage("split-background.png");
			g.drawImage(image, 0, 0, getSize().width, getSize().height, this);
			super.paint(g);
		}

		protected class DividerLayout implements LayoutManager {
			@Override
			public void layoutContainer(Container c) {
				// 防止还没初始化
				if (leftButton == null || rightButton == null) {
					return;
				}

				if (splitPane.isOneTouchExpandable()) {
					Insets insets = getInsets();
					if (orientation == JSplitPane.VERTICAL_SPLIT) {

						int extraX = (insets != null) ? insets.left : 0;
						// Block size is the divider's height minus insets, never below 0 and
						// capped at oneTouchSize; e.g. height 13 with no insets gives 13.
						int blockSize = getHeight();

						if (insets != null) {
							blockSize -= (insets.top + insets.bottom);
							blockSize = Math.max(blockSize, 0);
						}
						blockSize = Math.min(blockSize, oneTouchSize);
						int y = (c.getSize().height - blockSize) / 2;
						if (!centerOneTouchButtons) {
							y = (insets != null) ? insets.top : 0;
							extraX = 0;
						}
						int width = (int) getSize().getWidth();
						oneTouchOffsetX = width / 2 - oneTouchSize;
						// Both buttons get the same bounds because only one is attached at a time:
						// 90 wide starting at the divider's horizontal middle, e.g. x=400 for an
						// 800-pixel divider.
						leftButton.setBounds(extraX + (width / 2), y, 90, blockSize);
						rightButton.setBounds(extraX + (width / 2), y, 90, blockSize);
					} else {

						int extraY = (insets != null) ? insets.top : 0;
						int blockSize = getWidth();
						if (insets != null) {
							blockSize -= (insets.left + insets.right);
							blockSize = Math.max(blockSize, 0);
						}
						blockSize = Math.min(blockSize, oneTouchSize);
						// Clamping with both min and max fixes the block size to exactly
						// oneTouchSize (13), whatever the divider width.
						blockSize = Math.max(blockSize, oneTouchSize);
						// With a 13-pixel-wide divider, x = (13 - 13) / 2 = 0.
						int x = (c.getSize().width - blockSize) / 2;
						if (!centerOneTouchButtons) {
							x = (insets != null) ? insets.left : 0;
							extraY = 0;
						}
						int height = (int) getSize().getHeight();
						oneTouchOffsetY = height / 2 - oneTouchSize;
						// The button is 13 wide and 130 tall, with its top 350 pixels above the
						// divider's bottom; e.g. height 600 puts it at y=250.
						leftButton.setBounds(x, height - 350, blockSize, blockSize * 10);
						rightButton.setBounds(x, height - 350, blockSize, blockSize * 10);
					}
				} else {
					// When one-touch expansion is off, the buttons are parked as 1x1 squares
					// outside the visible area.
					leftButton.setBounds(-5, -5, 1, 1);
					rightButton.setBounds(-5, -5, 1, 1);
				}
			}

			@Override
			public Dimension minimumLayoutSize(Container c) {
				// Returns a zero size before the divider is bound to a split pane.
				if (splitPane == null) {
					return new Dimension(0, 0);
				}
				Dimension buttonMinSize = null;
				if (splitPane.isOneTouchExpandable() && leftButton != null) {
					buttonMinSize = leftButton.getMinimumSize();
				}
				Insets insets = getInsets();
				// The thickness starts at the divider size and grows to fit the button's minimum
				// plus insets; e.g. divider size 10, button minimum width 13 and no insets give
				// width 13 and height 1 for a horizontal split.
				int width = getDividerSize();
				int height = width;
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					if (buttonMinSize != null) {
						int size = buttonMinSize.height;
						if (insets != null) {
							size += insets.top + insets.bottom;
						}
						height = Math.max(height, size);
					}
					width = 1;
				} else {
					if (buttonMinSize != null) {
						int size = buttonMinSize.width;
						if (insets != null) {
							size += insets.left + insets.right;
						}
						width = Math.max(width, size);
					}
					height = 1;
				}
				return new Dimension(width, height);
			}

			@Override
			public Dimension preferredLayoutSize(Container c) {
				// Preferred size equals minimum size, so the divider never asks for more room than
				// its button needs.
				return minimumLayoutSize(c);
			}

			/**
			 * The layout places only leftButton and rightButton through the fields, so it does not
			 * track added or removed components.
			 */
			@Override
			public void removeLayoutComponent(Component c) {
			}

			@Override
			public void addLayoutComponent(String string, Component c) {
			}
		}

		/**
		 * Icon changes follow the mouse: entering shows the hover image, pressing the down image,
		 * and clicking or leaving the normal image.
		 */
		protected class JCSpliteLeftButtonListener extends MouseAdapter {
			@Override
			public void mouseEntered(MouseEvent event) {
				JButton b = (JButton) event.getComponent();
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					// The vertical branch reuses the hover image on press; only the horizontal
					// branch has a separate down image.
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_top_hover.png"));
					b.setHorizontalAlignment(SwingConstants.CENTER);
				} else {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_left_hover.png"));
					b.setVerticalAlignment(SwingConstants.CENTER);
				}
				// Border and fill are reset after each icon change so the button keeps drawing
				// only its icon.
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setBorderPainted(false);
				b.setFocusPainted(false);
				b.repaint();
			}

			@Override
			public void mousePressed(MouseEvent event) {
				JButton b = (JButton) event.getComponent();
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_top_hover.png"));
					b.setHorizontalAlignment(SwingConstants.CENTER);
				} else {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_left_down.png"));
					b.setVerticalAlignment(SwingConstants.CENTER);
				}
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setBorderPainted(false);
				b.setFocusPainted(false);
			}

			@Override
			public void mouseClicked(MouseEvent event) {
				JButton b = (JButton) event.getComponent();
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_top_normal.png"));
					b.setHorizontalAlignment(SwingConstants.CENTER);
				} else {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_left_normal.png"));
					b.setVerticalAlignment(SwingConstants.CENTER);
				}
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setBorderPainted(false);
				b.setFocusPainted(false);
			}

			@Override
			public void mouseExited(MouseEvent event) {
				JButton b = (JButton) event.getComponent();
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_top_normal.png"));
					b.setHorizontalAlignment(SwingConstants.CENTER);
				} else {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_left_normal.png"));
					b.setVerticalAlignment(SwingConstants.CENTER);
				}
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setBorderPainted(false);
				b.setFocusPainted(false);

			}
		}

		/**
		 * Same pattern as the left listener, using the bottom/right icon set, which has a down
		 * image for both orientations.
		 */
		protected class JCSpliteRightButtonListener extends MouseAdapter {
			@Override
			public void mouseEntered(MouseEvent event) {
				JButton b = (JButton) event.getComponent();
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_bottom_hover.png"));
					b.setHorizontalAlignment(SwingConstants.CENTER);
				} else {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_right_hover.png"));
					b.setVerticalAlignment(SwingConstants.CENTER);
				}
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setBorderPainted(false);
				b.setFocusPainted(false);
				b.repaint();
			}

			@Override
			public void mousePressed(MouseEvent event) {
				JButton b = (JButton) event.getComponent();
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_bottom_down.png"));
					b.setHorizontalAlignment(SwingConstants.CENTER);
				} else {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_right_down.png"));
					b.setVerticalAlignment(SwingConstants.CENTER);
				}
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setBorderPainted(false);
				b.setFocusPainted(false);
			}

			@Override
			public void mouseClicked(MouseEvent event) {
				JButton b = (JButton) event.getComponent();
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_bottom_normal.png"));
					b.setHorizontalAlignment(SwingConstants.CENTER);
				} else {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_right_normal.png"));
					b.setVerticalAlignment(SwingConstants.CENTER);
				}
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setBorderPainted(false);
				b.setFocusPainted(false);
			}

			@Override
			public void mouseExited(MouseEvent event) {
				JButton b = (JButton) event.getComponent();
				if (orientation == JSplitPane.VERTICAL_SPLIT) {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_bottom_normal.png"));
					b.setHorizontalAlignment(SwingConstants.CENTER);
				} else {
					b.setIcon(EtpUtil.getIcon("splitbutton/aio_splitbutton_right_normal.png"));
					b.setVerticalAlignment(SwingConstants.CENTER);
				}
				b.setBorder(null);
				b.setContentAreaFilled(false);
				b.setBorderPainted(false);
				b.setFocusPainted(false);
			}
		}

		private class OneTouchActionHandler implements ActionListener {
			/**
			 * Describes whether the adjustment makes the divider go to max or
			 * min.
			 **/
			private boolean toMinimum;

			OneTouchActionHandler(boolean toMinimum) {
				this.toMinimum = toMinimum;
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				Insets insets = splitPane.getInsets();
				int lastLoc = splitPane.getLastDividerLocation();
				// The UI reports the current position, and the split pane reports the previous
				// one, saved on the last successful move.
				int currentLoc = splitPaneUI.getDividerLocation(splitPane);
				int newLoc = 0;

				if (toMinimum) {
					if (orientation == JSplitPane.VERTICAL_SPLIT) {
						// At or past the far edge, meaning the other side was already collapsed, a
						// left click restores the saved location, capped at the maximum; e.g.
						// lastLoc 300 and maxLoc 700 give 300.
						if (currentLoc >= (splitPane.getHeight() - insets.bottom - getHeight())) {
							int maxLoc = splitPane.getMaximumDividerLocation();
							newLoc = Math.min(lastLoc, maxLoc);

							splitPaneUI.setKeepHidden(false);

							// 更换图标
							add(leftButton);
							remove(rightButton);
						} else {
							// Otherwise the divider moves flush to the top inset, and the right
							// (restore) button replaces the left one.
							newLoc = insets.top;

							splitPaneUI.setKeepHidden(true);

							// 更换图标
							add(rightButton);
							remove(leftButton);
						}
					} else {
						if (currentLoc >= (splitPane.getWidth() - insets.right - getWidth())) {
							int maxLoc = splitPane.getMaximumDividerLocation();
							newLoc = Math.min(lastLoc, maxLoc);

							splitPaneUI.setKeepHidden(false);

							//更换图标
							add(leftButton);
							remove(rightButton);
						} else {
							newLoc = insets.left;

							splitPaneUI.setKeepHidden(true);

							//更换图标
							add(rightButton);
							remove(leftButton);
						}
					}
				} else {
					if (orientation == JSplitPane.VERTICAL_SPLIT) {
						// The right button restores only when the divider sits exactly at the top
						// inset, which is where a left click put it.
						if (currentLoc == insets.top) {
							int maxLoc = splitPane.getMaximumDividerLocation();
							newLoc = Math.min(lastLoc, maxLoc);

							splitPaneUI.setKeepHidden(false);

							//更换图标
							add(leftButton);
							remove(rightButton);
						} else {
							// Otherwise it moves to the far edge without swapping buttons, e.g.
							// split height 600, divider 13 and top inset 0 give 587.
							newLoc = splitPane.getHeight() - getHeight() - insets.top;
							splitPaneUI.setKeepHidden(true);
						}
					} else {
						if (currentLoc == insets.left) {
							int maxLoc = splitPane.getMaximumDividerLocation();
							newLoc = Math.min(lastLoc, maxLoc);

							splitPaneUI.setKeepHidden(false);

							//更换图标
							add(leftButton);
							remove(rightButton);
						} else {
							newLoc = splitPane.getWidth() - getWidth() - insets.left;
							splitPaneUI.setKeepHidden(true);
						}
					}
				}

				// The position is changed, and the old one saved, only when it actually moves;
				// e.g. collapsing from 300 to 0 stores 300, which the next restore returns to.
				if (currentLoc != newLoc) {
					splitPane.setDividerLocation(newLoc);
					splitPane.setLastDividerLocation(currentLoc);
				}

				//替换了revalidate()
				revalidate_2();

			}
		}
	}

}
