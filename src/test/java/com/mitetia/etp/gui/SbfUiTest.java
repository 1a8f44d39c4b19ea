package com.mitetia.etp.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

import org.junit.Test;

import craky.componentc.JCMessageBox;

/**
 * 社保费 from the main window, as a user does it: 申报缴纳 → 社保费 lists the taxpayer's payer units from the bureau, the
 * unit is chosen (确定) and the fee's functions show; 社保增员登记 refuses a new staff member without an ID number and
 * lists her with one, and two are added through the signed voucher (BcpzFrame); 缴费工资调整 imports a wage sheet (one
 * of another unit is refused) and sets the base through its voucher; 社保减员登记 lists the staff and removes one
 * through its voucher; 社保费申报 opens SbFrame with the fee's form filled with the bureau's reckoning over the staff
 * and bases now, and 一键申报 files it; 作废申报 lists that filing and voids it; 更换社保费登记信息 switches to the second
 * registration's unit.
 */
public class SbfUiTest {

	@Test
	public void chooseUnitAdjustWageFileAndVoid() throws Exception {
		try (UiHarness.Session s = new UiHarness.Session()) {
			String out = s.drive(Driver.class);
			// the unit from the bureau's reply, and its functions after 确定
			assertTrue(out, out.contains("UNIT 440105000001"));
			assertTrue(out, out.contains("社保增员登记 社保减员登记 缴费工资调整"));
			// a staff member without an ID number is refused, with one she joins the list
			assertTrue(out, out.contains("BOX 证件号码不能为空！"));
			assertTrue(out, out.contains("IDCARD 1993-03-03 女"));
			assertTrue(out, out.contains("ADDED 黄三"));
			// 签名并提交 → BcpzFrame's 提交: the bureau adds both
			assertTrue(out, out.contains("STAFF 增员成功!本次增员操作成功2人,不成功 0 人!"));
			// 模板下载 gives the bureau's wage template with the unit's header
			assertTrue(out, out.contains("TEMPLATE 91440000000000000X 440105000001 20"));
			// the import checks the sheet's unit, then reads 陈一's new wage against the bureau's staff list
			assertTrue(out, out.contains("BOX 模板不正确"));
			assertTrue(out, out.matches("(?s).*WAGE ROW .* 陈一 .* G0000010001 .* 8000 .*"));
			// its voucher's 提交 sets the base; 社保减员登记 lists the staff with the two added, and 林二's voucher removes her
			assertTrue(out, out.contains("WAGE 缴费工资调整成功1人,失败 0 人!"));
			assertTrue(out, out.contains("LISTED 陈一 林二 黄三 何五"));
			assertTrue(out, out.contains("REMOVED 本次减员总共操作1人,校验成功1人，校验不成功0人!本次减员成功!"));
			// the filing is counted and listed with its fee
			// the form shows the unit and the fee of its staff now: 8000 + 7000 + 6000 at 14% + 8% + 0.32% + 0.2%
			assertTrue(out, out.contains("FORM 440105000001 4729.20"));
			assertTrue(out, out.contains("FILED count 1"));
			assertTrue(out, out.contains("FILING SBF4401050000012024011 4729.2"));
			// voided, it drops out of the list and the count
			assertTrue(out, out.contains("BOX 作废成功!"));
			assertTrue(out, out.contains("VOIDED, filings left 0"));
			// the second registration's unit after 更换社保费登记信息
			assertTrue(out, out.contains("CHANGED UNIT 440106000027"));
			// the items' names, the staff change log kept, the second unit's page naming its taxpayer and registration
			assertTrue(out, out.contains("ITEMS 660101 企业职工基本养老保险|660301 失业保险|"));
			// The log sits in the session's app directory; no line naming sbfzyxxService may say
			// 未找到.
			String log = new String(java.nio.file.Files.readAllBytes(s.app.resolve("bureau.log")), "UTF-8");
			assertTrue(log, log.contains("taxmatter 'sbfzyxxService'") && !log.matches("(?s).*'sbfzyxxService'[^\n]*未找到.*"));
			assertTrue(out, out.matches("(?s).*UNIT PAGE [^\n]*纳税人：广州示例贸易有限公司[^\n]*缴费单位：广州示例贸易有限公司天河分部（440106000027）.*"));
		}
	}

	public static class Driver {
		public static void main(String[] args) {
			UiHarness.run(new UiHarness.Steps() {
				public void run() throws Exception {
					final MainFrame main = UiHarness.loginToMain("gzsl_admin", "Sl@123456");
					UiHarness.click(UiHarness.button(main, "申报缴纳"));
					final AbstractButton tab = UiHarness.waitFor("社保费", new Callable<AbstractButton>() {
						public AbstractButton call() {
							return UiHarness.button(main, "社保费");
						}
					});
					UiHarness.click(tab);
					// Each poll answers and prints any box, then waits for the main window's 确定 to
					// become enabled.
					AbstractButton ok = UiHarness.waitFor("确定 enabled", new Callable<AbstractButton>() {
						public AbstractButton call() {
							JCMessageBox box = UiHarness.messageBox();
							if (box != null) {
								System.out.println("BOX " + UiHarness.text(box).trim());
								UiHarness.click(UiHarness.button(box, "确定"));
							}
							AbstractButton b = UiHarness.button(main, "确定");
							return b != null && b.isEnabled() ? b : null;
						}
					});
					// This is the unit selected when the pane opens, read before 确定 is clicked.
					System.out.println("UNIT " + pane(main).sbh.getSelectedKey());
					UiHarness.click(ok);
					UiHarness.waitFor("the fee's functions", new Callable<Boolean>() {
						public Boolean call() {
							JCMessageBox box = UiHarness.messageBox();
							if (box != null) {
								System.out.println("BOX " + UiHarness.text(box).trim());
								UiHarness.click(UiHarness.button(box, "确定"));
							}
							return UiHarness.text(main).contains("社保增员登记") ? Boolean.TRUE : null;
						}
					});
					System.out.println("FUNCTIONS " + UiHarness.text(main).replace('\n', ' '));
					// 社保增员登记: a new staff member without an ID number is refused, with it she joins the list
					UiHarness.click(command(main, "SB_SBZYDJ"));
					final Window zy = UiHarness.waitFor("SbfzydjFrame", new Callable<Window>() {
						public Window call() {
							return UiHarness.window("SbfzydjFrame");
						}
					});
					UiHarness.click(UiHarness.button(zy, "添加"));
					final com.mitetia.etp.gui.sb.sbf.zydj.SbfzySingleDialog add = (com.mitetia.etp.gui.sb.sbf.zydj.SbfzySingleDialog) UiHarness
							.waitFor("SbfzySingleDialog", new Callable<Window>() {
								public Window call() {
									return UiHarness.window("SbfzySingleDialog");
								}
							});
					// The fields are filled on the EDT, and only the first insurance kind is
					// ticked.
					UiHarness.onEdt(new Runnable() {
						public void run() {
							com.mitetia.etp.gui.sb.sbf.zydj.SbfYgxx form = add.getGnygxxPane();
							form.getXmText().setText("黄三");
							form.getJfgzText().setText("7000");
							form.getSjhmText().setText("13800000003");
							form.getSbxzCbx()[0].setSelected(true);
						}
					});
					// There is no ID number yet, so this 添加 must be refused.
					UiHarness.click(UiHarness.button(add, "添加"));
					UiHarness.waitFor("the refusal", new Callable<Boolean>() {
						public Boolean call() {
							return answer("确定").contains("证件号码不能为空") ? Boolean.TRUE : null;
						}
					});
					UiHarness.onEdt(new Runnable() {
						public void run() {
							// a 居民身份证 number fills her birth date and sex
							com.mitetia.etp.gui.sb.sbf.zydj.SbfYgxx form = add.getGnygxxPane();
							// The number's digits 7 to 14 are 19930303 and its 17th digit, 4, is
							// even, so the form should show 1993-03-03 and 女.
							form.getZjlxCom().setSelectedItem("居民身份证");
							form.getZjhmText().setText("440105199303031243");
							System.out.println("IDCARD " + form.getCsrqText().getDateString() + " " + form.getXbCom().getSelectedValue());
						}
					});
					UiHarness.click(UiHarness.button(add, "添加"));
					UiHarness.waitFor("the new row", new Callable<Boolean>() {
						public Boolean call() {
							answer("确定");
							return UiHarness.text(zy).contains("黄三") || table(zy, "黄三") ? Boolean.TRUE : null;
						}
					});
					System.out.println("ADDED 黄三");
					UiHarness.click(UiHarness.button(zy, "添加"));
					final com.mitetia.etp.gui.sb.sbf.zydj.SbfzySingleDialog add2 = (com.mitetia.etp.gui.sb.sbf.zydj.SbfzySingleDialog) UiHarness
							.waitFor("SbfzySingleDialog", new Callable<Window>() {
								public Window call() {
									return UiHarness.window("SbfzySingleDialog");
								}
							});
					UiHarness.onEdt(new Runnable() {
						public void run() {
							com.mitetia.etp.gui.sb.sbf.zydj.SbfYgxx form = add2.getGnygxxPane();
							form.getXmText().setText("何五");
							// No ID type is chosen for this one, so the form's default is kept.
							form.getZjhmText().setText("440105199505051234");
							form.getJfgzText().setText("6000");
							form.getSjhmText().setText("13800000005");
							form.getSbxzCbx()[0].setSelected(true);
						}
					});
					UiHarness.click(UiHarness.button(add2, "添加"));
					// 签名并提交: the two are checked by the bureau, the voucher opens in BcpzFrame, and its 提交 adds them
					UiHarness.waitFor("the second row", new Callable<Boolean>() {
						public Boolean call() {
							return table(zy, "何五") ? Boolean.TRUE : null;
						}
					});
					// 签名并提交, found by its action command.
					UiHarness.click(command(zy, "ETP_XXWH_TJSJ"));
					voucher();
					System.out.println("STAFF " + result("增员"));
					closeAll("SbfzydjFrame", "BcpzFrame");
					// 模板下载 → 缴费工资申报模板下载: the bureau's template, filled with the unit's header
					final java.io.File template = java.io.File.createTempFile("jfgztzmb", ".xls");
					template.delete(); // a new file (the save dialog asks before replacing one)
					UiHarness.click(command(main, "SB_JFGZSBMBXZ"));
					saveAs(template);
					UiHarness.waitFor("the template saved", new Callable<Boolean>() {
						public Boolean call() {
							return answer("确定").contains("模版下载成功") ? Boolean.TRUE : null;
						}
					});
					// 缴费工资调整: a sheet of another unit is refused, then 陈一's wage base 8000 is imported
					final java.io.File sheet = sheet(template, null, "8000");
					UiHarness.click(command(main, "SB_JFGZTZ"));
					final Window tz = UiHarness.waitFor("SbfJyJfgztzFrame", new Callable<Window>() {
						public Window call() {
							return UiHarness.window("SbfJyJfgztzFrame");
						}
					});
					importSheet(tz, sheet(template, "440105999999", "8000"));
					UiHarness.waitFor("the refusal", new Callable<Boolean>() {
						public Boolean call() {
							return answer("确定").contains("模板不正确") ? Boolean.TRUE : null;
						}
					});
					importSheet(tz, sheet);
					final Window qr = UiHarness.waitFor("SbfJfgztzQrFrame", new Callable<Window>() {
						public Window call() {
							answer("确定");
							return UiHarness.window("SbfJfgztzQrFrame");
						}
					});
					System.out.println("IMPORTED " + UiHarness.text(qr).replace('\n', ' '));
					// Only the first row of each non-empty table is printed.
					for (java.awt.Component c : all(qr)) {
						if (c instanceof javax.swing.JTable && ((javax.swing.JTable) c).getRowCount() > 0) {
							javax.swing.JTable t = (javax.swing.JTable) c;
							StringBuilder row = new StringBuilder();
							for (int k = 0; k < t.getColumnCount(); k++) {
								row.append(t.getValueAt(0, k)).append(' ');
							}
							System.out.println("WAGE ROW " + row);
						}
					}
					// the rows ticked by a click on their boxes, 提交 (confirmed): the voucher in BcpzFrame, whose 提交 sets
					// the new base at the bureau
					for (Object o : ((com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJfgztzQrFrame) qr).getPageTableData()) {
						clickBox(qr, o);
					}
					UiHarness.click(command(qr, "ETP_SB_ZJY_TJ"));
					voucher();
					System.out.println("WAGE " + result("缴费工资调整"));
					closeAll("SbfJfgztzResultFrame", "BcpzFrame");
					// 社保减员登记: 在册查询 lists the unit's staff with the two added; 林二 is chosen and 提交 (confirmed)
					// opens the voucher, whose 提交 removes her
					UiHarness.click(command(main, "SB_SBJYDJ"));
					final Window jy = UiHarness.waitFor("SbfJyJfgztzFrame", new Callable<Window>() {
						public Window call() {
							return UiHarness.window("SbfJyJfgztzFrame");
						}
					});
					UiHarness.click(command(jy, "ETP_SB_ZJY_ZCCX"));
					final com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJydjQrFrame jyqr = (com.mitetia.etp.gui.sb.sbf.jyjfgztz.SbfJydjQrFrame) UiHarness
							.waitFor("SbfJydjQrFrame", new Callable<Window>() {
								public Window call() {
									return UiHarness.window("SbfJydjQrFrame");
								}
							});
					StringBuilder names = new StringBuilder("LISTED");
					for (Object o : jyqr.getPageTableData()) {
						com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo vo = (com.mitetia.etp.gui.sb.sbf.bean.ZyRequestVo) o;
						names.append(' ').append(vo.getXm());
						// Only this row is ticked; the others stay as they are.
						if ("林二".equals(vo.getXm())) {
							clickBox(jyqr, vo);
						}
					}
					System.out.println(names);
					UiHarness.click(command(jyqr, "ETP_SB_ZJY_TJ"));
					voucher();
					System.out.println("REMOVED " + result("减员"));
					closeAll("SbfJydjResultFrame", "BcpzFrame");
					// 社保费申报: the bureau reckons the month's fee, SbFrame opens the fee's form filled with it, and
					// 一键申报 files it
					UiHarness.click(command(main, "SB_SHBXFSB"));
					final com.mitetia.etp.gui.sb.sbPub.SbFrame form = UiHarness.waitFor("SbFrame",
							new Callable<com.mitetia.etp.gui.sb.sbPub.SbFrame>() {
								public com.mitetia.etp.gui.sb.sbPub.SbFrame call() {
									answer("是");
									Window w = UiHarness.window("SbFrame");
									// The wait ends when column 2, row 6 holds a value, which
									// means the form has been filled; 是 answers the questions
									// raised before it opens.
									return w != null && w.isShowing() && cell(w, 2, 6).length() > 0 ? (com.mitetia.etp.gui.sb.sbPub.SbFrame) w : null;
								}
							});
					// Column 4, row 2 holds the unit and column 2, row 6 the fee, as the FORM
					// assertion expects.
					System.out.println("FORM " + cell(form, 4, 2) + " " + cell(form, 2, 6));
					UiHarness.click(form.getFirstPane().getSwtButBar().getYjsbBut());
					UiHarness.waitFor("the filing's answer", new Callable<Boolean>() {
						public Boolean call() {
							return answer("是").contains("成功") ? Boolean.TRUE : null;
						}
					});
					// The count covers the unit's filings with 202401 as both bounds; after
					// voiding it must read 0.
					System.out.println("FILED count " + com.mitetia.etp.gui.sb.sbf.Sbfsb.querySbsbcs("91440000000000000X", "440105000001", 202401, 202401));
					// closed (confirmed), the form's embedded windows go with it
					java.awt.EventQueue.invokeLater(new Runnable() {
						public void run() {
							form.dispatchEvent(new java.awt.event.WindowEvent(form, java.awt.event.WindowEvent.WINDOW_CLOSING));
						}
					});
					UiHarness.waitFor("the form closed", new Callable<Boolean>() {
						public Boolean call() {
							answer("是");
							// A disposed window is no longer displayable, which marks the end of
							// the close.
							return form.isDisplayable() ? null : Boolean.TRUE;
						}
					});
					// 作废申报 lists the filing; 作废 voids it and the list is read again
					UiHarness.click(command(main, "SB_ZFSB"));
					final javax.swing.JTable table = UiHarness.waitFor("the filings", new Callable<javax.swing.JTable>() {
						public javax.swing.JTable call() {
							Window w = UiHarness.window("SbfZfsbFrame");
							for (java.awt.Component c : w == null ? new java.util.ArrayList<java.awt.Component>() : all(w)) {
								if (c instanceof javax.swing.JTable && ((javax.swing.JTable) c).getRowCount() > 0) {
									return (javax.swing.JTable) c;
								}
							}
							return null;
						}
					});
					UiHarness.onEdt(new Runnable() {
						public void run() {
							System.out.println("FILING " + table.getValueAt(0, 0) + " " + table.getValueAt(0, 4));
							// Editing the cell puts its editor, the 作废 button, into the table as a
							// real component where button can find it; a renderer's button is not
							// a child.
							table.editCellAt(0, 5);
							UiHarness.click(UiHarness.button(table, "作废"));
						}
					});
					UiHarness.waitFor("作废成功", new Callable<Boolean>() {
						public Boolean call() {
							return answer("是").contains("作废成功") ? Boolean.TRUE : null;
						}
					});
					// The list is read again after voiding, and an empty table means the filing
					// dropped out.
					UiHarness.waitFor("the list read again", new Callable<Boolean>() {
						public Boolean call() {
							return table.getRowCount() == 0 ? Boolean.TRUE : null;
						}
					});
					System.out.println("VOIDED, filings left " + com.mitetia.etp.gui.sb.sbf.Sbfsb.querySbsbcs("91440000000000000X", "440105000001", 202401, 202401));
					// 更换社保费登记信息: the second registration is chosen and its unit is listed
					UiHarness.click(tab);
					final javax.swing.JLabel link = UiHarness.waitFor("the change link", new Callable<javax.swing.JLabel>() {
						public javax.swing.JLabel call() {
							for (java.awt.Component c : all(main)) {
								if (c instanceof javax.swing.JLabel && c.isShowing() && "【更换社保费登记信息】".equals(((javax.swing.JLabel) c).getText())) {
									return (javax.swing.JLabel) c;
								}
							}
							return null;
						}
					});
					UiHarness.onEdt(new Runnable() {
						public void run() {
							for (java.awt.event.MouseListener l : link.getMouseListeners()) {
								l.mouseReleased(new java.awt.event.MouseEvent(link, java.awt.event.MouseEvent.MOUSE_RELEASED, 0,
										java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1));
							}
						}
					});
					final Window gh = UiHarness.waitFor("GhsbfdjxxFrame", new Callable<Window>() {
						public Window call() {
							return UiHarness.window("GhsbfdjxxFrame");
						}
					});
					UiHarness.onEdt(new Runnable() {
						public void run() {
							for (java.awt.Component c : all(gh)) {
								if (c instanceof javax.swing.JTable) {
									javax.swing.JTable t = (javax.swing.JTable) c;
									for (int r = 0; r < t.getRowCount(); r++) {
										// Only the row with this value in column 1 is selected.
										// Nothing else is clicked, and the wait below checks the
										// unit key that follows.
										if ("4401060000000027".equals(String.valueOf(t.getValueAt(r, 1)))) {
											t.setRowSelectionInterval(r, r);
										}
									}
								}
							}
						}
					});
					UiHarness.waitFor("the other unit", new Callable<Boolean>() {
						public Boolean call() {
							answer("确定");
							return "440106000027".equals(pane(main).sbh.getSelectedKey()) ? Boolean.TRUE : null;
						}
					});
					System.out.println("CHANGED UNIT " + pane(main).sbh.getSelectedKey());
					// the fee's items by the unit's social insurance office
					StringBuilder items = new StringBuilder();
					// Items are fetched for the social insurance office of the current unit's
					// registration.
					for (com.mitetia.etax.bizimpl.pzmanage.model.Sbzspm p : com.mitetia.etp.gui.pzmanage.gddseaivo.PzUtil
							.getSbPmmc(com.mitetia.etax.bizimpl.login.model.CurrentUser.getDwsbdjxx().getSbgljgDm())) {
						items.append(p.getCode()).append(' ').append(p.getName()).append('|');
					}
					System.out.println("ITEMS " + items);
					// 确定 shows the unit's functions; its 险种变更人员历史记录查询 opens the unit's web page
					UiHarness.click(UiHarness.button(main, "确定"));
					UiHarness.click(UiHarness.waitFor("险种变更人员历史记录查询", new Callable<AbstractButton>() {
						public AbstractButton call() {
							UiHarness.answerBoxes();
							return command(main, "SB_XZBGLSJLCX");
						}
					}));
					System.out.println("UNIT PAGE " + PortalPagesTest.Driver.shown(PortalPagesTest.Driver.page("/jsp/dzbs_sign.jsp")));
				}
			});
		}

		/** The downloaded template with 陈一's new wage (and, when given, another unit's number). */
		static java.io.File sheet(java.io.File template, String dwsbh, String wage) throws Exception {
			org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(template));
			org.apache.poi.ss.usermodel.Sheet sh = wb.getSheetAt(0);
			// Indexes are zero-based: row 2 holds the taxpayer number in cell 1 and the unit in
			// cell 4, and row 3, cell 1 is printed as well.
			System.out.println("TEMPLATE " + sh.getRow(2).getCell(1).getStringCellValue() + " " + sh.getRow(2).getCell(4).getStringCellValue()
					+ " " + sh.getRow(3).getCell(1).getStringCellValue());
			if (dwsbh != null) {
				// Another unit's number in the header makes the import refuse the sheet.
				sh.getRow(2).getCell(4).setCellValue(dwsbh);
			}
			// The new wage goes in the last cell.
			String[] cells = { "G0000010001", "6|居民身份证", "440105199001011235", "陈一", "6000", wage };
			// The data row goes at index 6, the seventh row, below the header rows.
			org.apache.poi.ss.usermodel.Row row = sh.createRow(6);
			for (int c = 0; c < cells.length; c++) {
				row.createCell(c).setCellValue(cells[c]);
			}
			java.io.File f = java.io.File.createTempFile("jfgztz", ".xls");
			try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
				wb.write(out);
			}
			return f;
		}

		/** Picks the file in a showing file chooser. */
		static void saveAs(final java.io.File f) throws Exception {
			final javax.swing.JFileChooser chooser = UiHarness.waitFor("the file chooser", new Callable<javax.swing.JFileChooser>() {
				public javax.swing.JFileChooser call() {
					// A question raised before the chooser opens is answered with 是.
					answer("是");
					for (Window w : Window.getWindows()) {
						for (java.awt.Component c : w.isShowing() ? all(w) : new java.util.ArrayList<java.awt.Component>()) {
							if (c instanceof javax.swing.JFileChooser) {
								return (javax.swing.JFileChooser) c;
							}
						}
					}
					return null;
				}
			});
			UiHarness.modalLoopsEntered();
			UiHarness.onEdt(new Runnable() {
				public void run() {
					chooser.setSelectedFile(f);
					// This runs on the EDT; approveSelection acts as the chooser's confirm button.
					chooser.approveSelection();
				}
			});
		}

		/** 导入模版: confirms and picks the file in the file chooser. */
		static void importSheet(Window frame, final java.io.File f) throws Exception {
			UiHarness.click(UiHarness.button(frame, "导入模版"));
			saveAs(f);
		}

		/** Answers a showing message box (the button, else 确定) and tells what it said. */
		static String answer(String button) {
			JCMessageBox box = UiHarness.messageBox();
			if (box == null) {
				// With no box, "" is returned, so callers testing contains keep polling.
				return "";
			}
			String text = UiHarness.text(box).trim();
			System.out.println("BOX " + text);
			AbstractButton b = UiHarness.button(box, button);
			// Falls back to 确定 when the box lacks the named button.
			UiHarness.click(b != null ? b : UiHarness.button(box, "确定"));
			return text;
		}

		static AbstractButton command(java.awt.Component in, String command) {
			for (java.awt.Component c : all(in)) {
				// This returns the first showing button with the command in depth-first order;
				// null lets waitFor poll again.
				if (c instanceof AbstractButton && c.isShowing() && command.equals(((AbstractButton) c).getActionCommand())) {
					return (AbstractButton) c;
				}
			}
			return null;
		}

		/** The signed voucher's window (BcpzFrame) after the change's confirmation: 提交, confirmed. */
		static void voucher() throws Exception {
			final Window pz = UiHarness.waitFor("BcpzFrame", new Callable<Window>() {
				public Window call() {
					// 是 answers the change's confirmation on each poll until BcpzFrame opens.
					answer("是");
					return UiHarness.window("BcpzFrame");
				}
			});
			UiHarness.click(UiHarness.waitFor("提交", new Callable<AbstractButton>() {
				public AbstractButton call() {
					return command(pz, "SB_BUT_TJ");
				}
			}));
			UiHarness.waitFor("the submit question", new Callable<Boolean>() {
				public Boolean call() {
					// The wait ends only after the 确认要提交 box has been answered with 是.
					return answer("是").contains("确认要提交") ? Boolean.TRUE : null;
				}
			});
		}

		/** The change's result box (its text holding the word), answered. */
		static String result(final String word) throws Exception {
			return UiHarness.waitFor("the result", new Callable<String>() {
				public String call() {
					// Boxes without the word are answered too, then passed over.
					String t = answer("确定");
					return t.contains(word) ? t : null;
				}
			});
		}

		/** Disposes the windows of these classes. */
		static void closeAll(final String... names) {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows()) {
						// Windows are matched by simple class name, and every matching one is
						// disposed.
						if (java.util.Arrays.asList(names).contains(w.getClass().getSimpleName())) {
							w.dispose();
						}
					}
				}
			});
		}

		/** A cell of SbFrame's form (its first sheet) as the Cell control shows it. */
		static String cell(Window w, final int col, final int row) {
			final com.mitetia.etp.gui.sb.sbPub.SbFrame f = (com.mitetia.etp.gui.sb.sbPub.SbFrame) w;
			final String[] v = { "" };
			// The Cell control is read on the SWT display thread, and syncExec waits for the read.
			EtpApp.etpApp.getDisplayThread().getDisplay().syncExec(new Runnable() {
				public void run() {
					try {
						v[0] = f.getFirstPane().getCellPane().getMethod().GetCellString2(col, row, 0);
					} catch (RuntimeException e) {
						v[0] = ""; // the form not opened yet
					}
				}
			});
			return v[0] == null ? "" : v[0];
		}

		/** Whether a table in the window shows the value. */
		static boolean table(Window w, String value) {
			for (java.awt.Component c : all(w)) {
				if (c instanceof javax.swing.JTable) {
					javax.swing.JTable t = (javax.swing.JTable) c;
					for (int r = 0; r < t.getRowCount(); r++) {
						for (int k = 0; k < t.getColumnCount(); k++) {
							// String.valueOf makes a null cell compare as "null".
							if (value.equals(String.valueOf(t.getValueAt(r, k)))) {
								return true;
							}
						}
					}
				}
			}
			return false;
		}

		/** A click on the tick box (the Boolean column) of the table row that shows this data object. */
		public static void clickBox(final Window w, final Object data) {
			UiHarness.onEdt(new Runnable() {
				public void run() {
					for (java.awt.Component c : all(w)) {
						javax.swing.JTable t = c instanceof javax.swing.JTable ? (javax.swing.JTable) c : null;
						for (int r = 0; t != null && t.getModel() instanceof com.mitetia.etp.gui.widget.MyTableModel && r < t.getRowCount(); r++) {
							for (int k = 0; k < t.getColumnCount(); k++) {
								// The row is matched by identity, so data must be an object from
								// the table's own model, such as one that getPageTableData gives.
								if (((com.mitetia.etp.gui.widget.MyTableModel<?>) t.getModel()).getRowDataOnViewAt(r) == data
										&& t.getValueAt(r, k) instanceof Boolean) {
									java.awt.Rectangle cell = t.getCellRect(r, k, true);
									t.paintImmediately(cell); // on screen before it is clicked (its renderer keeps the model)
									for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED,
											java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED }) {
										// Only the press carries BUTTON1_DOWN_MASK; the release
										// and the click carry none.
										t.dispatchEvent(new java.awt.event.MouseEvent(t, id, System.currentTimeMillis(),
												id == java.awt.event.MouseEvent.MOUSE_PRESSED ? java.awt.event.InputEvent.BUTTON1_DOWN_MASK : 0,
												cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
									}
									return;
								}
							}
						}
					}
					throw new IllegalStateException("no tick box for " + data);
				}
			});
		}

		static com.mitetia.etp.gui.sbjn.SbjnPane pane(Window w) {
			// This returns the first SbjnPane, whether showing or not.
			for (java.awt.Component c : all(w)) {
				if (c instanceof com.mitetia.etp.gui.sbjn.SbjnPane) {
					return (com.mitetia.etp.gui.sbjn.SbjnPane) c;
				}
			}
			return null;
		}

		static java.util.List<java.awt.Component> all(java.awt.Component c) {
			java.util.List<java.awt.Component> list = new java.util.ArrayList<java.awt.Component>();
			// Pre-order: the component itself first, then each child's subtree.
			list.add(c);
			if (c instanceof java.awt.Container) {
				for (java.awt.Component k : ((java.awt.Container) c).getComponents()) {
					list.addAll(all(k));
				}
			}
			return list;
		}
	}
}
