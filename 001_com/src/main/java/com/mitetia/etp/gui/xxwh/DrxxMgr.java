/*
 * Drives the employee-import dialog. actionPerformed dispatches each button command and hands the
 * slow steps to LoadingWorker under a method name: reading the .xls file, validating, saving and
 * exporting errors. Each of those steps returns a message box or null. Imported rows live in the
 * pane's domestic and foreign lists, and the tables show copies of them. Validation rebuilds the
 * pane's error list plus gncwlist and gwcwlist, which the error export writes out, so an export
 * reflects the most recent validation. Saving validates again, sends rows in batches of NUMS to a
 * web service, stores accepted rows locally and leaves only rejected rows in the lists and tables.
 */
package com.mitetia.etp.gui.xxwh;

import com.mitetia.etax.bizcall.pub.PubWebServiceImpl;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.DateUtil;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.model.YgxxVO;
import com.mitetia.etp.gui.widget.JMFileDialog;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

public class DrxxMgr implements ActionListener {

	private final Logger logger = Logger.getLogger(DrxxMgr.class);

	private DrxxDialog pane;
	/**
	 * Import dialog, built once in the constructor and reused for every import; dkProcess reads
	 * the chosen path from it after openDialog has succeeded.
	 */
	private JMFileDialog file;
	/**导出错误记录时选择的保存文件*/
	private JMFileDialog dcfile;

	/**分批保存一次最多保存1000条*/
	private final int NUMS = 1000;

	/**国内错误信息表格*/
	private List<YgxxVO> gncwlist = new ArrayList<YgxxVO>();
	/**国外错误信息表格*/
	private List<YgxxVO> gwcwlist = new ArrayList<YgxxVO>();

	public DrxxMgr(DrxxDialog pane) {
		this.pane = pane;

		file = new JMFileDialog();

		file.setFileFilter(new FileNameExtensionFilter("excel文件", "xls"));
		// Only the .xls filter is offered, so the user cannot switch to an all-files view.
		file.setAcceptAllFileFilterUsed(false);
		file.setDialogTitle("导入员工信息");
	}

	/**
	 * 处理按钮事件
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		String cmd = e.getActionCommand();
		if (cmd.equals("ETP_XXWH_DRXX_DK")) { // 导入操作
			
			// Re-importing replaces everything, so confirmation is asked only when either list
			// already holds rows; the import goes on only when open() returns 4.
			if (pane.getGnList().size() > 0 || pane.getGwList().size() > 0) {
				JCMessageBox box = JCMessageBox.createQuestionMessageBox(pane,
						"确认", "重新导入数据将清空原来导入的数据，您确定导入吗？");
				if (box.open() != 4) {
					return;
				}
			}
			if (this.file.openDialog(this.pane)) {
				// Tables and lists are emptied only after a file was chosen, so cancelling the
				// file dialog keeps the earlier rows.
				pane.getGnTable().setPageData(null);
				pane.getGwTable().setPageData(null);

				// 清空数据
				pane.getGnList().clear();
				pane.getGwList().clear();

				LoadingWorker dkworker = new LoadingWorker(pane, this,
						"dkProcess");
				dkworker.setProcessInfo("正在处理excel数据，请稍候...");
				dkworker.execute();
			}
			
		} else if (cmd.equals("ETP_XXWH_DRXX_SC")) {// 删除员工信息

			if (pane.getSelectedRow() != -1) {

				JCMessageBox box = JCMessageBox.createQuestionMessageBox(pane,
						"确认", "确定要删除该行信息？");
				if (box.open() == 4) {

					// Tab index 0 shows domestic rows and 1 foreign rows. The selected row object
					// is removed from both the table model and the pane list, because the table
					// holds its own list and the two would otherwise drift apart.
					if (pane.getTabPane().getSelectedIndex() == 0) {
						pane.getGnTable().getModel().delRowData(pane.getGnxgdata());
						pane.getGnList().remove(pane.getGnxgdata());
						pane.getGnTable().updateTableByManipule();
					} else if (pane.getTabPane().getSelectedIndex() == 1) {
						pane.getGwTable().getModel().delRowData(pane.getGwxgdata());
						pane.getGwList().remove(pane.getGwxgdata());
						pane.getGwTable().updateTableByManipule();
					}

					// 删除该员工信息对应的错误信息
					pane.deleteCwxxById();
				}
			} else {
				JCMessageBox.createErrorMessageBox(pane, "错误", "请选择要删除的员工信息行！")
						.open();
			}
		} else if (cmd.equals("ETP_XXWH_DRXX_JY")) {// 检验数据

			// This checks the table data rather than the pane lists, and jyProcess validates the
			// same table data.
			if (pane.getGnTable().getData().size() <= 0
					&& pane.getGwTable().getData().size() <= 0) {
				JCMessageBox.createWarningMessageBox(pane, "提示", "表格没有数据需要检验", 1)
						.open();
			} else {
				LoadingWorker bcworker = new LoadingWorker(pane, this,
						"jyProcess");
				bcworker.setProcessInfo("正在检验数据，请稍候...");
				bcworker.execute();

			}
		} else if (cmd.equals("ETP_XXWH_DRXX_TJ")) {// 添加员工信息
			
			new ModifyDialog(pane, "添加", null);
			
		} else if (cmd.equals("ETP_XXWH_DRXX_XG")) {// 修改员工信息
			
			if (pane.getSelectedRow() == -1) {
				JCMessageBox.createErrorMessageBox(pane, "错误", "请选择要修改的员工信息行！")
						.open();
				return;
			}
			int yglx = pane.getTabPane().getSelectedIndex();
			// The edit dialog receives the selected row of whichever tab is active; any index
			// other than 0 is treated as foreign.
			new ModifyDialog(pane, "修改", yglx == 0 ? pane.getGnxgdata()
					: pane.getGwxgdata());
			
		} else if (cmd.equals("ETP_XXWH_DRXX_CX")) {// 重置操作不做处理
			
		} else if (cmd.equals("ETP_XXWH_DRXX_DR")) {// 插入所有员工信息
			
			if (pane.getGnList().size() <= 0 && pane.getGwList().size() <= 0) {
				JCMessageBox.createWarningMessageBox(pane, "提示", "没有需要保存的数据", 1)
						.open();
			} else {
				LoadingWorker bcworker = new LoadingWorker(pane, this,
						"bcProcess");
				bcworker.setProcessInfo("正在保存数据，请稍候...");
				bcworker.execute();
			}
		} else if (cmd.equals("ETP_XXWH_DRXX_DCCWXX")) {// 导出员工信息错误记录
			if (pane.getCwList().size() <= 0) {
				JCMessageBox.createErrorMessageBox(pane, "错误", "没有校验失败记录")
						.open();
				return;
			}
			/** 导出员工信息时隐藏校验面板 */
			pane.getJyxxPane().setVisible(false);
			// A new local dialog shadows the import field file, so the import path is left
			// unchanged. The chosen dialog is kept in dcfile because dcProcess runs later on the
			// worker and reads the path from there.
			JMFileDialog file = new JMFileDialog();

			file.setFileFilter(new FileNameExtensionFilter("*.xls", "xls"));
			file.setAcceptAllFileFilterUsed(false);
			file.setDialogTitle("导出员工校验错误记录");
			file.setFileName("员工校验错误记录"
					+ DateUtil.format(Calendar.getInstance().getTime()) + ".xls");
			if (file.saveDialog(this.pane)) {
				dcfile = file;
				LoadingWorker dcloading = new LoadingWorker(pane, this,
						"dcProcess");
				dcloading.setProcessInfo("正在导出错误信息，请稍候...");
				dcloading.execute();
			}
		}
	}

	public JCMessageBox dcProcess() {
		JCMessageBox box = null;
		String url = this.dcfile.getAbsolutePathName();

		// Writes the failing rows collected by the last popupJyDialog run; rows that only failed
		// the duplicate check are not in these lists.
		if (ExcelHelper.exportSheetData(this.gncwlist, this.gwcwlist, url))
			box = JCMessageBox.createInformationMessageBox(this.pane, "提示",
					"导出错误信息文件成功！");
		else
			box = JCMessageBox.createErrorMessageBox(this.pane, "提示",
					"导出错误信息文件失败！");
		return box;
	}

	public JCMessageBox jyProcess() {
		JCMessageBox box = null;
		// When validation fails this returns null, because popupJyDialog has already shown the
		// error pane.
		if (this.popupJyDialog(pane.getGnTable().getData(), pane.getGwTable()
				.getData())) {
			box = JCMessageBox.createInformationMessageBox(this.pane, "提示",
					"导入的数据校验通过，请点击右下角【保存】按钮保存员工信息！");
		}
		return box;
	}

	public JCMessageBox dkProcess() {
		JCMessageBox box = null;
		String cwxx = null;
		// importSheetData fills both pane lists and returns null on success or the error text on
		// failure.
		if ((cwxx = ExcelHelper.importSheetData(pane.getGnList(), pane
				.getGwList(), this.file.getAbsolutePathName())) != null) {

			// 清空集合
			pane.getGnList().clear();
			// 清空集合
			pane.getGwList().clear();

			box = JCMessageBox.createErrorMessageBox(pane, "错误", cwxx);
		} else {

			// The tables get new ArrayList copies, so removing a row from a pane list does not
			// remove it from the table's list.
			pane.getGnTable().setPageData(new ArrayList<YgxxVO>(pane.getGnList()));
			pane.getGwTable().setPageData(new ArrayList<YgxxVO>(pane.getGwList()));
			box = JCMessageBox.createInformationMessageBox(this.pane, "提示",
					"导入数据完成，请点击右下角【保存】按钮保存员工信息！");
		}
		return box;
	}

	/**
	 * 校验数据
	 * 
	 * @return 校验是否通过
	 */
	private boolean popupJyDialog(List<?> tempgn, List<?> tempgw) {

		boolean flag = true;

		// 清空错误信息面板
		pane.getCwList().clear();
		// Every run starts from empty error collections, so earlier errors never carry over into
		// the result.
		gncwlist.clear();
		gwcwlist.clear();
		
		// Unchecked casts; callers pass either the table data or the pane lists, both holding
		// YgxxVO rows.
		List<YgxxVO> gn = (List<YgxxVO>)tempgn;
		List<YgxxVO> gw = (List<YgxxVO>)tempgw;

		// 校验国内人员信息
		for (YgxxVO temp : gn) {
			validateGnForm(temp);
		}
		// 校验是否有重复数据
		Set<String> Sets = new HashSet<String>();

		for (YgxxVO temp : gn) {
			// The duplicate key is a plain concatenation, for example name "张三", type "6" and
			// number "123" give "张三6123". Null parts become the text "null".
			String str = temp.getXm() + temp.getSfzmlb_dm() + temp.getSfzmhm();
			if (!Sets.contains(str)) {
				Sets.add(str);
			} else {
				str = null;
				// Only the second and later occurrences of a key are reported, and these entries
				// carry no xh, unlike those from validateGnForm.
				CwxxVO cv = new CwxxVO();
				cv.setYglx("0");
				cv.setYglxmc("国内");
				cv.setCwxx("序号为" + temp.getId() + "的行数据重复");
				pane.getCwList().add(cv);
			}
		}
		Sets.clear();

		// 校验国外人员信息
		for (YgxxVO temp : gw) {
			validateGwForm(temp);
		}
		// 校验是否有重复数据
		Set<String> gwsets = new HashSet<String>();
		for (YgxxVO temp : gw) {
			// Foreign rows count as duplicates only when the English name, ID type, ID number,
			// country and birth date all match.
			String str = temp.getXm_e() + temp.getSfzmlb_dm() + temp.getSfzmhm()
					   + temp.getGjdq_dm() + temp.getCs_rq();
			if (!gwsets.contains(str)) {
				gwsets.add(str);
			} else {
				str = null;
				CwxxVO cv = new CwxxVO();
				cv.setYglx("1");
				cv.setYglxmc("国外");
				cv.setCwxx("序号为" + temp.getId() + "的行数据重复");
				pane.getCwList().add(cv);
			}
		}
		gwsets.clear();

		// Any entry at all, from field checks or duplicates, fails the whole validation and fills
		// the error pane with the full list.
		if (pane.getCwList() != null && pane.getCwList().size() > 0) {
			flag = false;
			pane.getJyxxPane().initCwxxData(pane.getCwList());

			/** 校验错误才弹出校验面板 */
			if ((pane.getJyxxPane().isVisible() == false)) {
				pane.getJyxxPane().setVisible(true);
			}
		}

		// The error-export button is shown only after a failed validation, when the error lists
		// have something to export.
		pane.getDcBut().setVisible(!flag);
		return flag;
	}

	/**
	 * 校验国内员工信息
	 */
	private void validateGnForm(YgxxVO ygxx) {

		StringBuilder error = new StringBuilder();

		// Name and ID number must be non-blank after trimming. The ID format is checked only for
		// ID type "6" and only when a number is present.
		if (ygxx.getXm() == null || "".equals(ygxx.getXm().trim())) {
			error.append("纳税人姓名不能为空;");
		}

		if (ygxx.getSfzmhm() == null || "".equals(ygxx.getSfzmhm().trim())) {
			error.append("证件号码不能为空;");
		} else if (ygxx.getSfzmlb_dm().equals("6")) { // 校验身份证
			// matches() must cover the whole trimmed number. It accepts 14 or 17 digits followed
			// by exactly one digit, X or x, so the valid lengths are 15 and 18.
			Matcher m = Pattern.compile("(\\d{14}|\\d{17})[\\dXx]$")
					.matcher(ygxx.getSfzmhm().trim());
			if (!m.matches()) {
				error.append("身份证证件号码格式错误;");
			}
		}

		// Entry date is optional; when present, its trimmed text must fully match
		// ExcelHelper.pattern.
		if (ygxx.getRz_rq() != null && !"".equals(ygxx.getRz_rq())) {
			Matcher m = ExcelHelper.pattern.matcher(ygxx.getRz_rq().trim());
			if (!m.matches()) {
				error.append("入职日期格式错误;");
			}
		}

		if (ygxx.getTx_dz() == null || "".equals(ygxx.getTx_dz())) {
			error.append("通讯地址不能为空;");
		}

		// All problems of one row go into a single entry, separated by semicolons, e.g.
		// "纳税人姓名不能为空;证件号码不能为空;". The row itself is added to gncwlist for export.
		String e = error.toString();
		if (!"".equals(e)) {
			CwxxVO cv = new CwxxVO();
			cv.setYglx("0");
			cv.setYglxmc("国内");
			cv.setXh(ygxx.getId());
			cv.setCwxx(e);
			pane.getCwList().add(cv);
			
			gncwlist.add(ygxx);
		}
	}

	/**
	 * 校验国外员工信息
	 */
	private void validateGwForm(YgxxVO ygxx) {
		StringBuilder error = new StringBuilder();

		if (ygxx.getXm_e() == null || "".equals(ygxx.getXm_e().trim())) {
			error.append("纳税人姓名(英文)不能为空;");
		}
		if (ygxx.getSfzmhm() == null || "".equals(ygxx.getSfzmhm().trim())) {
			error.append("证件号码不能为空;");
		}

		// Unlike domestic rows, foreign rows require a birth date, and it must match the same date
		// pattern as the entry date.
		if (ygxx.getCs_rq() == null || "".equals(ygxx.getCs_rq().trim())) {
			error.append("出生日期不能为空;");
		} else {
			Matcher m = ExcelHelper.pattern.matcher(ygxx.getCs_rq().trim());
			if (!m.matches()) {
				error.append("出生日期格式错误;");
			}
		}

		if (ygxx.getRz_rq() != null && !"".equals(ygxx.getRz_rq())) {
			Matcher m = ExcelHelper.pattern.matcher(ygxx.getRz_rq().trim());
			if (!m.matches()) {
				error.append("入职日期格式错误;");
			}
		}

		if (ygxx.getTx_dz() == null || "".equals(ygxx.getTx_dz())) {
			error.append("境内通讯地址不能为空;");
		}

		String e = error.toString();
		if (!"".equals(e)) {
			CwxxVO cv = new CwxxVO();
			cv.setYglx("1");
			cv.setYglxmc("国外");
			cv.setXh(ygxx.getId());
			cv.setCwxx(e);
			pane.getCwList().add(cv);
			
			gwcwlist.add(ygxx);
		}
	}

	/**
	 * 保存信息
	 */
	public JCMessageBox bcProcess() {
		JCMessageBox box = null;

		// Validates the pane lists before sending anything, so nothing is saved while any row
		// fails; the tables are refreshed in both branches.
		if (popupJyDialog(pane.getGnList(), pane.getGwList())) {

			StringBuilder bcxx = new StringBuilder();
			StringBuilder cwxx = new StringBuilder("保存失败信息如下：");

			// 国内人员成功总数
			int gnsuccsum = 0;
			// 国内人员错误总数
			int gnerrorsum = 0;

			// 国外人员成功总数
			int gwsuccsum = 0;
			// 国外人员错误总数
			int gwerrorsum = 0;

			// Batches are cut from this copy, so removing saved rows from the pane list does not
			// disturb the sublists being iterated.
			List<YgxxVO> veclist = new ArrayList<YgxxVO>(pane.getGnList());

			Vector<List<YgxxVO>> gnvec = getVec(veclist);

			/** 插入成功的员工信息对象 */
			List<YgxxVO> successlist = new ArrayList<YgxxVO>();

			logger.info("分批保存1000条国内员工信息调用征管接口");

			for (List<YgxxVO> list : gnvec) {

				int sum = list.size();

				// A batch is accepted or rejected as a whole, so the counts grow by its full size.
				if (updateHXZG(businessGnContent(list))) { // 插入成功
					gnsuccsum = gnsuccsum + sum;

					successlist.addAll(list);// 保存成功的数据，加入到集合

					/** 移除成功的list,未成功的留在表格中 */
					for (int s = 0; s < sum; s++) {
						// Failed batches stay at the front of the list, so the next saved batch
						// always starts at index gnerrorsum. With 2500 rows and batch one failing:
						// gnerrorsum is 1000, and batch two removes 1000 rows at index 1000. Batch
						// three then removes the remaining 500 at index 1000, leaving the 1000
						// failed rows.
						pane.getGnList().remove(gnerrorsum);
					}
				} else { // 插入失败
					gnerrorsum = gnerrorsum + sum;

					// One message per failed batch, taken from CurrentUser.getErrorMsg() after
					// that batch's call.
					cwxx.append("<p color='red'>"
							+ CurrentUser.getErrorMsg() + ";</P>");
				}
			}
			veclist.clear();

			logger.info("分批保存1000条国外员工信息调用征管接口");

			// The domestic sublists are no longer used once veclist was cleared, so a fresh copy
			// is taken for the foreign rows.
			veclist = new ArrayList<YgxxVO>(pane.getGwList());

			Vector<List<YgxxVO>> gwvec = getVec(veclist);

			for (List<YgxxVO> list : gwvec) {

				int sum = list.size();

				if (updateHXZG(businessGwContent(list))) { // 插入成功
					gwsuccsum = gwsuccsum + sum;// 国外

					// 保存成功的list
					successlist.addAll(list);

					/** 移除成功的list,未成功的留在表格中 */
					for (int s = 0; s < sum; s++) {
						pane.getGwList().remove(gwerrorsum);
					}
				} else { //插入失败
					gwerrorsum = gwerrorsum + list.size();

					cwxx.append("<p color='red'>"
							+ CurrentUser.getErrorMsg() + ";</P>");
				}
			}
			veclist.clear();

			logger.info("保存员工信息至本地库开始");

			// 本地库添加导入成功的集合
			if (!successlist.isEmpty()) {
				pane.getFrame().getXxwhService().insertYgxxByList(successlist);
			}

			logger.info("保存员工信息至本地库结束");

			successlist.clear();

			gnvec.clear();
			gwvec.clear();

			// The tables are rebuilt from the lists, which now hold only rejected rows, matching
			// the note in the message that saved rows disappear.
			pane.getGnTable().setPageData(new ArrayList<YgxxVO>(pane.getGnList()));
			pane.getGwTable().setPageData(new ArrayList<YgxxVO>(pane.getGwList()));

			int succnum = gnsuccsum + gwsuccsum;
			int failnum = gnerrorsum + gwerrorsum;

			// For example, 1500 saved and 1000 failed gives "保存成功1500条，失败1000条。", followed by the
			// per-batch failure messages only when something failed.
			bcxx.append("保存成功" + succnum + "条，失败" + failnum
					+ "条。</br>（保存成功的数据将会从表格中去除）");

			if (failnum > 0) {
				bcxx.append(cwxx);
			}

			box = JCMessageBox.createInformationMessageBox(this.pane, "提示", bcxx
					.toString());
		}else{
			// Validation failed, so nothing was sent and the box stays null; the tables are
			// refreshed from the unchanged lists.
			pane.getGnTable().setPageData(new ArrayList<YgxxVO>(pane.getGnList()));
			pane.getGwTable().setPageData(new ArrayList<YgxxVO>(pane.getGwList()));
		}
		return box;
	}

	/**
	 * 每1000条生成一个Vector
	 * 
	 * @param list
	 * @return
	 */
	private Vector<List<YgxxVO>> getVec(List<YgxxVO> list) {
		int sum = list.size();

		// Ceiling division: 2500 rows give 3 batches, 2000 give 2, and 0 give none, so an empty
		// list yields an empty vector.
		int count = (sum % NUMS == 0) ? (sum / NUMS) : (sum / NUMS + 1);

		Vector<List<YgxxVO>> vec = new Vector<List<YgxxVO>>();

		for (int i = 0; i < count; i++) {
			int startIndex = i * NUMS;

			int endIndex = ((startIndex + NUMS) > sum) ? sum : (startIndex + NUMS);

			// Each chunk is a subList view of the argument, e.g. [0,1000), [1000,2000),
			// [2000,2500); structurally changing that list afterwards makes these views unusable.
			vec.add(list.subList(startIndex, endIndex));

		}
		return vec;
	}

	/**
	 * 调用征管接口
	 * 
	 * @param params
	 * @return
	 */
	public boolean updateHXZG(String params) {

		boolean processRes = true;
		PubWebServiceImpl impl = null;

		try {

			// 调用接口
			impl = new PubWebServiceImpl("gsdjYhxx", "SBZS");
			// The caller's items are placed under /tirippackage/businesscontent of an empty
			// request template before it is sent.
			String reqxml = PubWebServiceImpl.getEmptyRequestXML();

			reqxml = VtdXmlOperateUtil.updateNoteToInputXml(reqxml, params,
					"/tirippackage/businesscontent");

			impl.setRequestXml(reqxml);
			processRes = impl.processRequest();

		} catch (Exception e) {
			// Any exception while building or sending the request counts as a failed batch instead
			// of propagating to the worker.
			e.printStackTrace();
			processRes = false;
		}

		return processRes;

	}

	/**
	 * 组装保存国内员工信息的报文
	 * 
	 * @param subdata
	 * @return
	 */
	private String businessGnContent(List<YgxxVO> subdata) {
		StringBuilder sb = new StringBuilder();

		for (YgxxVO ygxx : subdata) {
			sb.append("<item>");
			sb.append("<ywlx>0</ywlx>");
			sb.append("<djxh>");
			// The taxpayer code comes from the current user, is the same for every item and is
			// inserted without escaping.
			sb.append(CurrentUser.getNsrbm());
			sb.append("</djxh>");
			sb.append("<nxzbj>");
			sb.append(escapeXml(ygxx.getNxz_dm()));
			sb.append("</nxzbj>");
			sb.append("<xb>");
			sb.append(escapeXml(ygxx.getXb_dm()));
			sb.append("</xb>");
			sb.append("<zwdm>");
			sb.append(escapeXml(ygxx.getZw_dm()));
			sb.append("</zwdm>");
			sb.append("<txdz>");
			// Address special characters are replaced by spaces rather than escaped. A null
			// address throws here, though validation rejects null addresses before saving.
			sb.append(ygxx.getTx_dz().replaceAll("[&<>\"']", " "));
			sb.append("</txdz>");
			sb.append("<grcxmm>");
			sb.append(escapeXml(ygxx.getGrcxmm()));
			sb.append("</grcxmm>");
			sb.append("<sfzmhm>");
			sb.append(escapeXml(ygxx.getSfzmhm().trim()));
			sb.append("</sfzmhm>");
			sb.append("<rzrq>");
			sb.append(escapeXml(ygxx.getRz_rq()));
			sb.append("</rzrq>");
			sb.append("<xm>");
			sb.append(escapeXml(ygxx.getXm().trim()));
			sb.append("</xm>");
			sb.append("<zydm>");
			sb.append(escapeXml(ygxx.getZy_dm()));
			sb.append("</zydm>");
			sb.append("<ygfsdm>");
			sb.append(escapeXml(ygxx.getYgfs_dm()));
			sb.append("</ygfsdm>");
			sb.append("<djzt>");
			sb.append(escapeXml(ygxx.getZhdjzt_dm()));
			sb.append("</djzt>");
			sb.append("<pzsdfsdm>");
			sb.append(escapeXml(ygxx.getPzsdfs_dm()));
			sb.append("</pzsdfsdm>");
			sb.append("<lxdh>");
			sb.append(escapeXml(ygxx.getLx_dh()));
			sb.append("</lxdh>");
			sb.append("<yzbm>");
			sb.append(escapeXml(ygxx.getYzbm()));
			sb.append("</yzbm>");
			sb.append("<sfzmlbdm>");
			sb.append(escapeXml(ygxx.getSfzmlb_dm()));
			sb.append("</sfzmlbdm>");
			sb.append("</item>");
		}
		return sb.toString();
	}

	/**
	 * 组装保存国外员工信息的报文
	 * 
	 * @param subdata
	 * @return
	 */
	private String businessGwContent(List<YgxxVO> subdata) {
		StringBuilder sb = new StringBuilder();
		for (YgxxVO ygxx : subdata) {
			sb.append("<item>");
			// Type 1 marks foreign items, where businessGnContent writes 0; the foreign format
			// adds country, English name, foreign address and birth date elements.
			sb.append("<ywlx>1</ywlx>");
			sb.append("<djxh>");
			sb.append(CurrentUser.getNsrbm());
			sb.append("</djxh>");
			sb.append("<nxzbj>");
			sb.append(escapeXml(ygxx.getNxz_dm()));
			sb.append("</nxzbj>");
			sb.append("<xb>");
			sb.append(escapeXml(ygxx.getXb_dm()));
			sb.append("</xb>");
			sb.append("<zwdm>");
			sb.append(escapeXml(ygxx.getZw_dm()));
			sb.append("</zwdm>");
			sb.append("<txdz>");
			sb.append(ygxx.getTx_dz().replaceAll("[&<>\"']", " "));
			sb.append("</txdz>");
			sb.append("<grcxmm>");
			sb.append(escapeXml(ygxx.getGrcxmm()));
			sb.append("</grcxmm>");

			sb.append("<gjdqdm>");
			sb.append(escapeXml(ygxx.getGjdq_dm()));
			sb.append("</gjdqdm>");
			sb.append("<xme>");
			sb.append(escapeXml(ygxx.getXm_e().trim()));
			sb.append("</xme>");
			sb.append("<jwzzdz>");
			sb.append(ygxx.getJwzz_dz().replaceAll("[&<>\"']", " "));
			sb.append("</jwzzdz>");
			sb.append("<sfzmhm>");
			sb.append(escapeXml(ygxx.getSfzmhm().trim()));
			sb.append("</sfzmhm>");
			sb.append("<csrq>");
			sb.append(escapeXml(ygxx.getCs_rq()));
			sb.append("</csrq>");
			sb.append("<rzrq>");
			sb.append(escapeXml(ygxx.getRz_rq()));
			sb.append("</rzrq>");
			sb.append("<xm>");
			sb.append(escapeXml(ygxx.getXm()));
			sb.append("</xm>");
			sb.append("<zydm>");
			sb.append(escapeXml(ygxx.getZy_dm()));
			sb.append("</zydm>");
			// Foreign items always send this element empty.
			sb.append("<ygfsdm>");
			sb.append("</ygfsdm>");

			sb.append("<ssgjdqdm>");
			sb.append(escapeXml(ygxx.getSsgjdq_dm()));
			sb.append("</ssgjdqdm>");
			sb.append("<djzt>");
			sb.append(escapeXml(ygxx.getZhdjzt_dm()));
			sb.append("</djzt>");
			sb.append("<pzsdfsdm>");
			sb.append(escapeXml(ygxx.getPzsdfs_dm()));
			sb.append("</pzsdfsdm>");
			sb.append("<lxdh>");
			sb.append(escapeXml(ygxx.getLx_dh()));
			sb.append("</lxdh>");
			sb.append("<jnsfyzs>");
			sb.append(escapeXml(ygxx.getSfjs_dm()));
			sb.append("</jnsfyzs>");
			sb.append("<yzbm>");
			sb.append(escapeXml(ygxx.getYzbm()));
			sb.append("</yzbm>");
			sb.append("<jwfwdw>");
			sb.append(escapeXml(ygxx.getJwfwdw()));
			sb.append("</jwfwdw>");
			sb.append("<sfzmlbdm>");
			sb.append(escapeXml(ygxx.getSfzmlb_dm()));
			sb.append("</sfzmlbdm>");
			sb.append("</item>");
		}
		return sb.toString();
	}

	/**
	 * 转义报文中元素内容的XML特殊字符
	 */
	private static String escapeXml(Object value) {
		// String.valueOf turns a null field into the text "null", which is then sent as that
		// value.
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each of the five XML special characters becomes its entity, so "A&B<C" becomes
			// "A&amp;B&lt;C"; all other characters pass through unchanged.
			switch (c) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&apos;");
				break;
			default:
				out.append(c);
			}
		}
		return out.toString();
	}
}
