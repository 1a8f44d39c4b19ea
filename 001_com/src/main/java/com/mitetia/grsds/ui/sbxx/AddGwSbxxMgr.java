/*
 * Handles the buttons of the dialog for adding or editing a row of the declaration table. "YES"
 * and "CAL" both call validate to build a checked copy of the row from the dialog's fields. Unless
 * the row is non-detailed under app type "2", they then run gsjs, which loads the table's rows
 * into the temporary list on GrsdsCurrentUser, calls the single-row calculation and clears that
 * list again. "YES" then puts the result into the table's data list and closes the dialog. "CAL"
 * only writes the computed values back into the fields. "ADD" opens a further dialog, and "CANCEL"
 * closes this one.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.gsjs.GSsdsJSHelper;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilitySort;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

/**
 * 添加申报明细对话框的事件处理类
 */
public class AddGwSbxxMgr implements ActionListener {

	/**
	 * The dialog whose fields are read and written, and through which the frame's table data list
	 * is reached.
	 */
	private AddGwSbxxDialog dialog;
	/**
	 * Formats amounts with two decimals and no grouping, e.g. 1234.5 shows as "1234.50".
	 */
	private DecimalFormat df;

	public AddGwSbxxMgr(AddGwSbxxDialog dialog) {
		super();
		this.dialog = dialog;
		this.df = new DecimalFormat("0.00");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the action command string. An unknown command does nothing.
		if (e.getActionCommand().equals("YES")) {
			try {
				GSmxjsVO vo = validate();

				// Under app type "2", a row marked non-detailed (sfmxsb "0") skips the tax
				// calculation and is marked successful (jsbj "0") with an empty result text.
				if (GrsdsCurrentUser.getAppType().equals("2") && "0".equals(vo.getSfmxsb())) {
					vo.setJsbj("0");
					vo.setJsjg("");
				} else {
					gsjs(vo);
				}

				// 计算成功,往主表格插入
				if (!vo.getJsbj().equals("1")) {
					List<GSmxjsVO> list = (List<GSmxjsVO>) dialog.getFrame().getGwTableFrame().getGwTable().getData();
					// In add mode the new row is put at the head of the list. In edit mode the
					// checked copy is written into the row the list holds, then renumbering follows.
					if (dialog.getType_2() == 0) {
						// 模式为增加,插入到最前面
						vo.setId(1);
						// For example, with three rows already in the table, the new row becomes
						// the first, and the loop below gives ids 1 to 4 with the old rows moving
						// to 2 to 4.
						list.add(0, vo);
					} else {
						// Spring's copyProperties(source, target) writes the checked copy onto the
						// row object the table holds, so the table sees the edit without replacing
						// the element.
						BeanUtils.copyProperties(vo, dialog.getVo());
					}
					// 重新编号
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setId(i + 1);
					}
					// The table is refreshed only after the list and the ids are final. The dialog
					// closes only on success, so on any error the user can correct the fields.
					dialog.getFrame().getGwTableFrame().getGwTable().updateTableByManipule();
					dialog.dispose();
				} else {
					// A failed calculation leaves the dialog open, shows the result text and also
					// raises a message box.
					dialog.getJsjg_tf().setText(vo.getJsjg());
					dialog.getJsjg_label().setVisible(true);

					JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", vo.getJsjg());
					box.open();
				}
			} catch (TaxBaseBizException te) {
				// A business exception from gsjs, such as an income period outside the declaration
				// period, is shown the same way as a failed calculation.
				dialog.getJsjg_label().setVisible(true);
				dialog.getJsjg_tf().setText(te.getMessage());

				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", te.getMessage());
				box.open();
			} catch (Exception e1) {
				// Any other exception is shown by its message. This covers validation messages,
				// number parsing errors and index errors from the item-code split.
				dialog.getJsjg_label().setVisible(true);
				dialog.getJsjg_tf().setText(e1.getMessage());

				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", e1.getMessage());
				box.open();
			}
		} else if (e.getActionCommand().equals("CANCEL")) {
			// 退出
			dialog.dispose();
		} else if (e.getActionCommand().equals("ADD")) {
			// Opens the further dialog with this dialog as owner. Nothing in this class reads its
			// result.
			AddYgxxDialog dialog2 = new AddYgxxDialog(dialog, 1, 0);
			dialog2.setVisible(true);
		} else if (e.getActionCommand().equals("CAL")) {
			try {
				// 只是计算，不做插入
				GSmxjsVO vo = validate();

				if (GrsdsCurrentUser.getAppType().equals("2") && "0".equals(vo.getSfmxsb())) {
					vo.setJsbj("0");
					vo.setJsjg("");
				} else {
					gsjs(vo);
				}

				if (!vo.getJsbj().equals("1")) {
					// 计算成功
					dialog.getSfzjlxbox().setSelectedValue(vo.getSfzmlbdm());
					dialog.getGjdqdmbox().setSelectedValue(vo.getGjdm());
					dialog.getSdxmbox().setSelectedValue(vo.getZspmdm());
					dialog.getSdxmzmbox().setSelectedValue(vo.getSdxmzmdm());
					dialog.getHssre_tf().setText(df.format(vo.getHssreje()));
					dialog.getJnqyzfhssre_tf().setText(df.format(vo.getJnhssreje()));
					dialog.getJwqyzfhssre_tf().setText(df.format(vo.getJwhssreje()));
					dialog.getJwqyzfsre_tf().setText(df.format(vo.getSrjwqyzf()));
					dialog.getSre_tf().setText(df.format(vo.getSrze()));
					dialog.getMssd_tf().setText(df.format(vo.getMssre()));
					dialog.getJbylbx_tf().setText(df.format(vo.getJbyanglaobxje()));
					dialog.getJbyiliaobx_tf().setText(df.format(vo.getJbyiliaobxje()));
					dialog.getSybx_tf().setText(df.format(vo.getSybxje()));
					dialog.getZfgjj_tf().setText(df.format(vo.getZfgjjje()));
					dialog.getCcyz_tf().setText(df.format(vo.getCcyzje()));
					dialog.getYxkcsf_tf().setText(df.format(vo.getYxkcfye()));
					dialog.getQt_tf().setText(df.format(vo.getQtje()));
					dialog.getHj_tf().setText(df.format(vo.getHjje()));
					dialog.getFdjcfy_tf().setText(df.format(vo.getFdjcfye()));
					dialog.getZykcjze_tf().setText(df.format(vo.getZykcjze()));
					dialog.getSkfdfsbox().setSelectedValue(vo.getFdfsdm());
					// The ratio and the rate are written with plain string concatenation, not the
					// two-decimal format, so 0.2 shows as "0.2".
					dialog.getGzfdbl_tf().setText(vo.getGzfdbl() + "");
					dialog.getGzfdse_tf().setText(df.format(vo.getGzfdse()));
					dialog.getYnssde_tf().setText(df.format(vo.getYingnssde()));
					dialog.getSl_tf().setText(vo.getSl() + "");
					dialog.getSskcs_tf().setText(df.format(vo.getSskcsje()));
					dialog.getYnse_tf().setText(df.format(vo.getYingnseje()));
					dialog.getJmse_tf().setText(df.format(vo.getPzjmje()));
					dialog.getYkjse_tf().setText(df.format(vo.getYingkjse()));
					dialog.getYikjse_tf().setText(df.format(vo.getYikjse()));
					dialog.getYbtse_tf().setText(df.format(vo.getBqybtseje()));
					dialog.getBnljxqsr_tf().setText(df.format(vo.getBnljxqsr()));
					// Day counts go through the amount format, so 30 days shows as "30.00".
					// getDoubleValue parses that text back without trouble.
					dialog.getByzhgzts_tf().setText(df.format(vo.getByzhgzts()));
					dialog.getByjwgzts_tf().setText(df.format(vo.getByjwgzts()));
					dialog.getBnljynse_tf().setText(df.format(vo.getBnljynse()));
					dialog.getJsjg_tf().setText(vo.getJsjg());
					dialog.getJsjg_label().setVisible(true);

					// 是否明细申报
					if (GrsdsCurrentUser.getAppType().equals("2")) {
						// The detail selector is set again only under app type "2", the only mode
						// in which validate reads it from the dialog.
						dialog.getSfmx().setSelectedValue(vo.getSfmxsb());
					}

				} else {
					dialog.getJsjg_label().setVisible(true);
					dialog.getJsjg_tf().setText(vo.getJsjg());

					JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", vo.getJsjg());
					box.open();
				}
			} catch (TaxBaseBizException te) {
				dialog.getJsjg_tf().setText(te.getMessage());
				dialog.getJsjg_label().setVisible(true);

				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", te.getMessage());
				box.open();
			} catch (Exception e1) {
				// Unlike the "YES" branch, this branch also prints the stack trace of unexpected
				// exceptions.
				e1.printStackTrace();
				dialog.getJsjg_tf().setText(e1.getMessage());
				dialog.getJsjg_label().setVisible(true);

				JCMessageBox box = JCMessageBox.createErrorMessageBox(dialog, "错误", e1.getMessage());
				box.open();
			}
		}
	}

	/**
	 * 个税计算
	 * 
	 * @param vo
	 * @throws TaxBaseBizException 
	 */
	private void gsjs(GSmxjsVO vo) throws TaxBaseBizException {
		// 纳税期在期内，开始计算
		Calendar ca = Calendar.getInstance();
		// The income-period start is compared with the declaration's period start. A later start
		// fails, and an equal start passes.
		ca.setTime(DateUtil.toDate(vo.getSrssqq()));
		if (ca.getTimeInMillis() > GrsdsSbTemplateVariable.getSdqq().getTime()) { // 收入所属期起大于所得期间起
			vo.setJsbj("1");
			vo.setJsjg("收入所属期超出本次申报的纳税期间");

			throw new TaxBaseBizException("收入所属期超出本次申报的纳税期间！");
		}
		// 记录临时变量
		try {
			// The table's rows are gathered into a separate list, with missing Calendar fields
			// filled from their date strings and from the template period bounds.
			List<GSmxjsVO> list = (List<GSmxjsVO>) dialog.getFrame().getGwTableFrame().getGwTable().getData();
			List<GSmxjsVO> temp = new ArrayList<GSmxjsVO>();
			// 加入临时计算列表
			if (list != null && !list.isEmpty()) {
				for (GSmxjsVO tvo : list) {
					// Calendars are filled only when absent, so rows prepared by an earlier
					// calculation keep the ones they already have.
					if (StringUtils.isNotBlank(tvo.getSrssqq()) && tvo.getSrssqq_ca() == null) {
						ca.setTime(DateUtil.toDate(tvo.getSrssqq()));
						// A clone is stored because ca is reused for every row and field. Without
						// it all rows would share one mutable Calendar holding the last date set.
						tvo.setSrssqq_ca((Calendar) ca.clone());
					}

					if (tvo.getSdqq_ca() == null) {
						ca.setTime(GrsdsSbTemplateVariable.getSdqq());
						tvo.setSdqq_ca((Calendar) ca.clone());
					}

					if (StringUtils.isNotBlank(tvo.getSrssqz()) && tvo.getSrssqz_ca() == null) {
						ca.setTime(DateUtil.toDate(tvo.getSrssqz()));
						tvo.setSrssqz_ca((Calendar) ca.clone());
					}

					if (tvo.getSdqz_ca() == null) {
						ca.setTime(GrsdsSbTemplateVariable.getSdqz());
						tvo.setSdqz_ca((Calendar) ca.clone());
					}

					// The row being edited takes part with the values now entered.
					temp.add(tvo == dialog.getVo() ? vo : tvo);
				}
			}
			// 排序
			GSsdsjsUtilitySort.sortAllByJsbj(temp);
			
			// 暂存到本地
			GrsdsCurrentUser.setTempJsList(temp);

			// 个税计算,此处需保证 GSmxjsVO 的收入期起止和所得项目代码已经初始化
			GSsdsJSHelper.calcGrsdsSingle(vo);
		} catch (TaxBaseBizException te) {
			// Business exceptions are rethrown unchanged, and unchecked ones propagate too. The
			// finally block runs in both cases.
			throw te;
		} finally {
			// 清空临时计算列表
			GrsdsCurrentUser.getTempJsList().clear();
		}
	}

	/**
	 * 验证方法
	 * @throws Exception
	 */
	private GSmxjsVO validate() throws Exception {
		// This fills a copy of the dialog's existing VO, so the row held by the table changes only
		// when a save succeeds.
		GSmxjsVO vo = new GSmxjsVO();
		// In add mode the dialog may have no row, and the copy then starts from an empty object.
		if (dialog.getVo() != null) {
			BeanUtils.copyProperties(dialog.getVo(), vo);
		}

		// 验证姓名
		String xme = StringUtils.trimToEmpty(dialog.getXm_e_tf().getText());
		// Under app type "2", a non-detailed row needs no names. Otherwise both the English and
		// the Chinese name are required and format-checked.
		if (GrsdsCurrentUser.getAppType().equals("2") && "0".equals(dialog.getSfmx().getSelectedKey())) {
			// 非明细申报免填
			vo.setSfmxsb("0");
		} else {
			if (GrsdsCurrentUser.getAppType().equals("2")) {
				vo.setSfmxsb("1");
			}
			if (StringUtils.isBlank(xme)) {
				dialog.getXm_e_tf().requestFocus(true);
				throw new Exception("英文姓名不能为空!");
			}

			GrsdsSbmxValidateUtil.validateZywxm(xme.trim(), "英文姓名");

			if (StringUtils.isBlank(dialog.getXm_tf().getText())) {
				dialog.getXm_tf().requestFocus(true);
				throw new Exception("中文姓名不能为空!");
			}
			GrsdsSbmxValidateUtil.validateZywxm(dialog.getXm_tf().getText().trim(), "中文姓名");
		}

		// 验证证件号码
		String sfzmhm = StringUtils.trimToEmpty(dialog.getSfzmhm_tf().getText());
		// The ID number is required and checked except for non-detailed rows under app type "2".
		// vo.getSfmxsb() was set by the branch just above.
		if (!GrsdsCurrentUser.getAppType().equals("2") || !"0".equals(vo.getSfmxsb())) {
			if (StringUtils.isBlank(sfzmhm)) {
				dialog.getSfzmhm_tf().requestFocus(true);
				throw new Exception("证件号码不能为空!");
			}
			GrsdsSbmxValidateUtil.validateSfzhm(sfzmhm, "证件号码");
		}

		// 验证收入所属期起
		String srssqq = dialog.getSrssqqbox().getDateString();
		if (StringUtils.isBlank(srssqq)) {
			dialog.getSrssqqbox().requestFocus(true);
			throw new Exception("收入所属期起不能为空!");
		}

		// 验证收入所属期止
		String srssqz = dialog.getSrssqzbox().getDateString();
		if (StringUtils.isBlank(srssqz)) {
			dialog.getSrssqzbox().requestFocus(true);
			throw new Exception("收入所属期止不能为空!");
		}

		// 所得期间
		String sdqj = StringUtils.trimToEmpty(dialog.getSdqj_tf().getText());
		if (StringUtils.isBlank(sdqj)) {
			dialog.getSdqj_tf().requestFocus(true);
			throw new Exception("所得期间不能为空!");
		}

		// The start must not come after the end. Equal dates pass.
		if (dialog.getSrssqqbox().getDate().after(dialog.getSrssqzbox().getDate())) {
			dialog.getSrssqzbox().requestFocus(true);
			throw new Exception("收入所属期止不能小于收入所属期起!");
		}

		// 验证所得项目代码
		String sfzmlbdm = dialog.getSfzjlxbox().getSelectedKey();
		String sfzmlbmc = dialog.getSfzjlxbox().getSelectedValue();
		String pmsdxmdm = dialog.getSdxmbox().getSelectedKey();
		// The item key must hold at least two "|"-separated parts. The first is taken as zspmdm
		// and the second as sdxmdm, and a key without "|" fails at dms[1] with an index error.
		String[] dms = pmsdxmdm.split("\\|");
		String zspmdm = dms[0];
		String sdxmdm = dms[1];

		// The chosen item code is rejected if any entry of the shared code list has that code with
		// xybz "N".
		for (GrsdsZsxmpmzmDm dm : GrsdsUtil.sdxmpmzmList) {
			if (dm.getSdxmdm().equals(sdxmdm) && dm.getXybz().equals("N")) {
				throw new Exception("请选择正确的所得项目!");
			}
		}

		// 所得项目
		String sdxmmc = dialog.getSdxmbox().getSelectedValue();
		// 项目子目代码
		String sdxmzmdm = dialog.getSdxmzmbox().getSelectedKey();
		String sdxmzmmc = dialog.getSdxmzmbox().getSelectedValue();

		// 免税所得
		double mssde = getDoubleValue(dialog.getMssd_tf().getText());
		// 基本养老保险费、基本医疗保险费、失业保险费、住房公积金、财产原值、允许扣除的税费、其他、
		// 费用扣除标准、准予扣除的捐赠额
		double jbyanglaobx = getDoubleValue(dialog.getJbylbx_tf().getText());
		double jbyiliaobx = getDoubleValue(dialog.getJbyiliaobx_tf().getText());
		double sybx = getDoubleValue(dialog.getSybx_tf().getText());
		double zfgjj = getDoubleValue(dialog.getZfgjj_tf().getText());
		double ccyz = getDoubleValue(dialog.getCcyz_tf().getText());
		double yxkcfye = getDoubleValue(dialog.getYxkcsf_tf().getText());
		double qt = getDoubleValue(dialog.getQt_tf().getText());
		double fdjcfye = getDoubleValue(dialog.getFdjcfy_tf().getText());
		double zykcjze = getDoubleValue(dialog.getZykcjze_tf().getText());
		String skfdfsdm = dialog.getSkfdfsbox().getSelectedKey();
		String skfdfsmc = dialog.getSkfdfsbox().getSelectedValue();
		double gzfdbl = getDoubleValue(dialog.getGzfdbl_tf().getText());
		// The ratio must lie in [0, 1]. For example, 0.5 passes and 1.2 fails.
		if (gzfdbl > 1 || gzfdbl < 0) {
			throw new Exception("雇主负担比例不能小于0或大于1。");
		}
		double gzfdse = getDoubleValue(dialog.getGzfdse_tf().getText());
		double yingnssdeje = getDoubleValue(dialog.getYnssde_tf().getText());
		double sl = getDoubleValue(dialog.getSl_tf().getText());
		if (sl < 0 || sl > 1) {
			throw new Exception("税率不能小于0或大于1。");
		}
		double sskcs = getDoubleValue(dialog.getSskcs_tf().getText());
		double yingnse = getDoubleValue(dialog.getYnse_tf().getText());
		double jmje = getDoubleValue(dialog.getJmse_tf().getText());
		double ykjje = getDoubleValue(dialog.getYkjse_tf().getText());
		double yikjje = getDoubleValue(dialog.getYikjse_tf().getText());
		double ybtse = getDoubleValue(dialog.getYbtse_tf().getText());
		double bnljxqsre = getDoubleValue(dialog.getBnljxqsr_tf().getText());
		double ygynse = getDoubleValue(dialog.getYgynse_tf().getText());
		double bnljynse = getDoubleValue(dialog.getBnljynse_tf().getText());

		// 国籍
		String gjdqdm = dialog.getGjdqdmbox().getSelectedKey();
		String gjdqmc = dialog.getGjdqdmbox().getSelectedValue();

		// 非明细申报免填
		if (GrsdsCurrentUser.getAppType().equals("2") && "0".equals(vo.getSfmxsb())) {

		} else {
			if ("".equals(gjdqdm)) {
				throw new Exception("请选择国籍。");
			} else {
				vo.setGjdm(gjdqdm);
				vo.setGjmc(gjdqmc);
			}
		}

		// 收入所属期起止
		Calendar ssqq_ca = dialog.getSrssqqbox().getDate();
		Calendar ssqz_ca = dialog.getSrssqzbox().getDate();

		String jsjg = dialog.getJsjg_tf().getText();

		vo.setSrssqq_ca(ssqq_ca);
		vo.setSrssqz_ca(ssqz_ca);
		// The formatted period strings are set this early because the duplicate check below
		// compares them. They are replaced further down with the date boxes' own strings.
		vo.setSrssqq(DateUtil.format(ssqq_ca.getTime()));
		vo.setSrssqz(DateUtil.format(ssqz_ca.getTime()));
		// 验证收入所属期
		if (sdxmdm.equals("0102")) {
			GrsdsSbmxValidateUtil.validateSrssq(ssqq_ca, ssqz_ca, 1);
		} else if (sdxmdm.equals("0103")) {
			GrsdsSbmxValidateUtil.validateSrssq(ssqq_ca, ssqz_ca, 2);
		}

		// 本月（次)在华工作天数
		double byzhgzts = getDoubleValue(dialog.getByzhgzts_tf().getText());
		// 本月境外工作天数
		double byjwgzts = getDoubleValue(dialog.getByjwgzts_tf().getText());
		// 验证本月境外工作天数
		try {
			GrsdsSbmxValidateUtil.validateGzts(ssqq_ca, byjwgzts);

			// Days must be whole or half days. For example, 1.5 gives 15 % 5 = 0 and passes, while
			// 1.2 gives about 12 % 5, which is not 0, and fails.
			if (byjwgzts * 10 % 5 != 0) {
				throw new Exception("最小为半天");
			}
		} catch (Exception e) {
			// The validator's message is prefixed with the field's label, so the user sees which
			// day count failed.
			throw new Exception("本月境外工作天数" + e.getMessage());
		}

		// 验证本月在华工作天数
		try {
			GrsdsSbmxValidateUtil.validateGzts(ssqq_ca, byzhgzts);

			if (byzhgzts * 10 % 5 != 0) {
				throw new Exception("最小为半天");
			}

			// 均未填写时按整月在华计算
			if (byzhgzts == 0 && byjwgzts == 0) {
				// With neither day count entered, the row counts as a full month in China. For
				// example, a February start in a non-leap year gives 28 days.
				byzhgzts = ssqq_ca.getActualMaximum(Calendar.DAY_OF_MONTH);
			}

		} catch (Exception e) {
			throw new Exception("本月在华工作天数" + e.getMessage());
		}

		try {
			// The sum of both day counts is checked too. A failure is reported only when in-China
			// days were actually entered, so the full-month default set above cannot trigger it.
			GrsdsSbmxValidateUtil.validateGzts(ssqq_ca, byzhgzts + byjwgzts);
		} catch (Exception e) {
			if (getDoubleValue(dialog.getByzhgzts_tf().getText()) != 0) {
				throw new Exception("本月境内、外工作天数" + e.getMessage());
			}
		}

		// 一次离境最长天数
		double ycljzcts = getDoubleValue(dialog.getYcljzcts_tf().getText());
		// The same half-day rule applies to the longest single absence.
		if (ycljzcts * 10 % 5 != 0) {
			throw new Exception("一次离境最长天数不能为" + ycljzcts);
		}

		// 所得期间起止
		Calendar sdqq_ca = Calendar.getInstance();
		sdqq_ca.setTime(GrsdsSbTemplateVariable.getSdqq());
		vo.setSdqq_ca(sdqq_ca);
		vo.setSdqqStr(DateUtil.format(sdqq_ca.getTime()));

		Calendar sdqz_ca = Calendar.getInstance();
		sdqz_ca.setTime(GrsdsSbTemplateVariable.getSdqz());
		vo.setSdqz_ca(sdqz_ca);
		vo.setSdqzStr(DateUtil.format(sdqz_ca.getTime()));

		String jnsfyjsdm = dialog.getJnsfyjsbox().getSelectedKey();
		String jnsfyjsmc = dialog.getJnsfyjsbox().getSelectedValue();
		// 境内是否有居所
		vo.setJnsfyjsdm(jnsfyjsdm);
		vo.setJnsfyjsmc(jnsfyjsmc);

		String ywxm = dialog.getXm_e_tf().getText();
		vo.setYwxm(ywxm);
		String zwxm_str = dialog.getXm_tf().getText();
		// An empty Chinese name leaves the name copied from the existing row in place, so the
		// duplicate check compares that name.
		if (StringUtils.isNotEmpty(zwxm_str)) {
			vo.setZwxm(zwxm_str);
		}

		String sfssxdgdm = dialog.getSfssxdgbox().getSelectedKey();
		String sfssxdgmc = dialog.getSfssxdgbox().getSelectedValue();
		vo.setSfssxdgdm(sfssxdgdm);
		vo.setSfssxdgmc(sfssxdgmc);
		String zwdm = dialog.getZwbox().getSelectedKey();
		String zwmc = dialog.getZwbox().getSelectedValue();
		vo.setZwdm(zwdm);
		vo.setZwmc(zwmc);
		String zhjzqkdm = dialog.getZhjzqkbox().getSelectedKey();
		String zhjzqkmc = dialog.getZhjzqkbox().getSelectedValue();
		vo.setZhjzqkdm(zhjzqkdm);
		vo.setZhjzqkmc(zhjzqkmc);

		if (GrsdsCurrentUser.getAppType().equals("2")) {
			// Under app type "2" the selector decides detail mode. Every other app type always
			// marks the row as detailed.
			vo.setSfmxsb(dialog.getSfmx().getSelectedKey());
		} else {
			// 其他情况一律为明细
			vo.setSfmxsb("1");
		}

		// This replaces the untrimmed English name set above with the trimmed one.
		vo.setYwxm(xme);
		vo.setSfzmhm(sfzmhm);
		vo.setSfzmlbdm(sfzmlbdm);
		vo.setSfzmlbmc(sfzmlbmc);
		vo.setZspmdm(zspmdm);
		// The item name is left empty here. Only the code is taken from the item box.
		vo.setZspmmc("");

		vo.setSdxmdm(sdxmdm);
		vo.setSdxmmc(sdxmmc);
		vo.setSdxmzmdm(sdxmzmdm);
		vo.setSdxmzmmc(sdxmzmmc);

		// 验证是否重复记录
		List<GSmxjsVO> gwlist = (List<GSmxjsVO>) dialog.getFrame().getGwTableFrame().getGwTable().getData();
		if (gwlist != null && !gwlist.isEmpty()) {
			// The `dialog.getVo() != tvo` identity test stops an edited row, whose copy vo is,
			// from matching itself.
			for (Iterator iterator = gwlist.iterator(); iterator.hasNext();) {
				GSmxjsVO tvo = (GSmxjsVO) iterator.next();
				// 不允许相同纳税人同一个所得期间录入多条月度工资薪金数据
				if (dialog.getVo() != tvo && vo.getSfzmlbdm().equals(tvo.getSfzmlbdm()) && vo.getSfzmhm().equals(tvo.getSfzmhm())
						&& StringUtils.trimToEmpty(vo.getZwxm()).equals(StringUtils.trimToEmpty(tvo.getZwxm())) && vo.getZspmdm().equals(tvo.getZspmdm())
						&& (vo.getSdxmdm().equals(StringUtils.trimToEmpty(tvo.getSdxmdm()))) && (vo.getSdxmdm().equals("0102") || vo.getSdxmdm().equals("0103"))) {
					vo.setJsbj("1");
					String error = "";
					if (vo.getSdxmdm().equals("0102")) {
						error = "相同纳税人同一所得期间不可重复录入月度工薪";
					} else if (vo.getSdxmdm().equals("0103")) {
						error = "相同纳税人同一所得期间不可重复录入月度工薪";
					}

					vo.setJsjg(error);
					dialog.getJsjg_tf().setText(error);
					throw new Exception(error);
				}

				// 所得项目0500、0400不做此校验
				if (vo.getSdxmdm().equals("0500") || vo.getSdxmdm().equals("0400")) {
					continue;
				}

				// 非明细申报不校验
				if (GrsdsCurrentUser.getAppType().equals("2") && "0".equals(vo.getSfmxsb())) {
					continue;
				}

				// This check rejects a row only when the sub-item and both formatted period
				// strings also match, i.e. the same taxpayer and item in exactly the same period.
				if (dialog.getVo() != tvo && vo.getSfzmlbdm().equals(tvo.getSfzmlbdm()) && vo.getSfzmhm().equals(tvo.getSfzmhm())
						&& StringUtils.trimToEmpty(vo.getZwxm()).equals(StringUtils.trimToEmpty(tvo.getZwxm())) && vo.getZspmdm().equals(tvo.getZspmdm())
						&& vo.getSdxmdm().equals(StringUtils.trimToEmpty(tvo.getSdxmdm())) && vo.getSdxmzmdm().equals(StringUtils.trimToEmpty(tvo.getSdxmzmdm()))
						&& vo.getSrssqq().equals(tvo.getSrssqq()) && vo.getSrssqz().equals(tvo.getSrssqz())) {
					vo.setJsbj("1");
					String error = "该纳税人在收入所属期内有重复记录，请修改数据或删除重复数据。";
					vo.setJsjg(error);
					dialog.getJsjg_tf().setText(error);
					throw new Exception(error);
				}
			}
		}

		double jnhssreje = getDoubleValue(dialog.getJnqyzfhssre_tf().getText());
		double jwhssreje = getDoubleValue(dialog.getJwqyzfhssre_tf().getText());
		double jnsreje = getDoubleValue(dialog.getJnqyzfsre_tf().getText());
		double srjwqyzf = getDoubleValue(dialog.getJwqyzfsre_tf().getText());
		vo.setJnhssreje(jnhssreje);
		vo.setJwhssreje(jwhssreje);
		// For example, 8000 paid inside and 2000 paid outside give a taxable-income total of
		// 10000.
		vo.setHssreje(GSsdsjsUtilityCalc.addMany(new double[] { jnhssreje, jwhssreje }));
		vo.setSrjnqyzf(jnsreje);
		vo.setSrjwqyzf(srjwqyzf);
		vo.setSrze(GSsdsjsUtilityCalc.addMany(new double[] { jnsreje, srjwqyzf }));
		vo.setByzhgzts(byzhgzts);
		vo.setByjwgzts(byjwgzts);
		vo.setYcljzcts(ycljzcts);
		vo.setYgyingnse(ygynse);

		vo.setSdqj(sdqj);

		vo.setSrssqq(srssqq);
		vo.setSrssqz(srssqz);
		vo.setMssre(mssde);
		vo.setJbyanglaobxje(jbyanglaobx);
		vo.setJbyiliaobxje(jbyiliaobx);
		vo.setSybxje(sybx);
		vo.setZfgjjje(zfgjj);
		vo.setCcyzje(ccyz);
		vo.setYxkcfye(yxkcfye);
		vo.setQtje(qt);
		// The total covers the seven deduction fields only. For example, 800 + 200 + 50 + 1000
		// with the other fields zero gives 2050. The standard deduction and the donation amount
		// are not part of it.
		double hj = GSsdsjsUtilityCalc.addMany(new double[] { jbyanglaobx, jbyiliaobx, sybx, zfgjj, ccyz, yxkcfye, qt });
		vo.setHjje(hj);
		vo.setFdjcfye(fdjcfye);
		vo.setZykcjze(zykcjze);
		vo.setFdfsdm(skfdfsdm);
		vo.setFdfsmc(skfdfsmc);
		vo.setGzfdbl(gzfdbl);
		vo.setGzfdse(gzfdse);
		vo.setYingnssde(yingnssdeje);
		vo.setSl(sl);
		vo.setSskcsje(sskcs);

		vo.setYingnseje(yingnse);
		vo.setPzjmje(jmje);
		vo.setYingkjse(ykjje);
		vo.setYikjse(yikjje);
		vo.setBqybtseje(ybtse);
		vo.setBnljxqsr(bnljxqsre);
		vo.setBnljynse(bnljynse);

		// jsjg is the text shown in the result field before this run. jsbj is reset to "0", so the
		// copy starts as not failed until gsjs or a duplicate check marks it.
		vo.setJsjg(jsjg);
		vo.setJsbj("0");
		vo.setSbrq(GrsdsCurrentUser.getServer_Date());
		vo.setBgry("0");

		// 非明细申报时清空纳税人信息
		if (GrsdsCurrentUser.getAppType().equals("2") && "0".equals(vo.getSfmxsb())) {
			vo.setSfzmlbdm("");
			vo.setSfzmlbmc("");
			vo.setGjdm("");
			vo.setGjmc("");
			vo.setSfzmhm("");
			vo.setZwxm("");
			vo.setYwxm("");
			vo.setZwdm("");
			vo.setZwmc("");
			vo.setZhjzqkdm("");
			vo.setZhjzqkmc("");
			vo.setSfssxdgdm("");
			vo.setSfssxdgmc("");
			vo.setJnsfyjsdm("");
			vo.setJnsfyjsmc("");
			vo.setByzhgzts(0);
			vo.setByjwgzts(0);
			vo.setYcljzcts(0);
		}

		return vo;
	}

	/**
	 * 字符串转换为double类型
	 * 
	 * @param value
	 * @return
	 * @throws NumberFormatException
	 */
	private double getDoubleValue(String value) throws NumberFormatException {

		double d = 0.0d;
		try {
			// Blank text gives 0. Double.valueOf accepts forms such as "1e3" (1000) and rejects
			// "12,5". The exception is printed and rethrown, so actionPerformed shows it in the
			// error box.
			d = StringUtils.isBlank(value) ? 0.0d : Double.valueOf(value);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
			throw e1;
		}

		return d;
	}

	/**
	 * 字符串转换为int类型
	 * 
	 * @param value
	 * @return
	 * @throws NumberFormatException
	 */
	private int getIntValue(String value) throws NumberFormatException {
		int d = 0;
		try {
			// Parses as a double and truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3.
			d = StringUtils.isBlank(value) ? 0 : Double.valueOf(value).intValue();
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
			throw e1;
		}

		return d;
	}

}
