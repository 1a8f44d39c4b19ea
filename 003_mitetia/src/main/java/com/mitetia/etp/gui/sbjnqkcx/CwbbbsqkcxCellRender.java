/*
 * Draws and handles a button column in a table whose rows hold BcpzVO records; one instance per
 * column registers itself as both renderer and editor. The column header text chooses the button.
 * Two report headers open an online detail query for that row's report type, and the view header
 * downloads the row's PDF and opens a viewer. Rendering builds a fresh panel on every paint, while
 * editing records the row. The click listener, viewPdf and zfProcess therefore all act on the last
 * edited row through the shared dtm and row fields.
 */
package com.mitetia.etp.gui.sbjnqkcx;

import com.mitetia.etax.biz.pzmanage.service.PzManageService;
import com.mitetia.etax.biz.sbzfandbsb.service.SbzfAndBsbService;
import com.mitetia.etax.biz.sfzh.service.SfzhService;
import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzxx;
import com.mitetia.etax.bizimpl.pzmanage.model.Pzzlxx;
import com.mitetia.etax.bizimpl.sb.model.Sb_flzl;
import com.mitetia.etax.common.FileUtil;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.EtpApp;
import com.mitetia.etp.gui.pzmanage.BcpzVO;
import com.mitetia.etp.gui.pzmanage.FileUntil;
import com.mitetia.etp.gui.pzmanage.PzViewFrame;
import com.mitetia.etp.gui.qyfp.DriectConnectWb;
import com.mitetia.etp.gui.widget.JMButton;
import com.mitetia.etp.gui.widget.Loading;
import com.mitetia.etp.gui.widget.MyTableModel;

import craky.componentc.JCButton;
import craky.componentc.JCMessageBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * 已申报的缴纳情况查询设置table中的单元格
 */
public class CwbbbsqkcxCellRender extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
  private final Logger logger = Logger.getLogger(CwbbbsqkcxCellRender.class);

  private static final long serialVersionUID = 1213133132414342L;

  /** 渲染面板 */
  private JPanel renderPanel;

  /** 编辑面板 */
  private JPanel editPanel;

  /** 申报缴纳情况查询表格模型 */
  private MyTableModel<?> dtm;

  /** 表格中当前编辑的行号 */
  private int row;

  private EtpApp etpApp;

  /** 表头值Title */
  private String headerValue;

  private BcpzVO vo;

  /**
   * Replaced on each viewPdf call that finds a material to download.
   */
  Loading loading = null;

  /**
   * 通过表格列配置编辑器和生成器
   * 
   * @param tc
   */
  public CwbbbsqkcxCellRender(TableColumn tc) {
    // Header text fixed at construction decides the button caption and the command for every cell
    // in this column.
    headerValue = String.valueOf(tc.getHeaderValue());

    // Reads the app from the frame's static instance, so that frame must be created before this
    // column is set up.
    etpApp = CwbbbsqkcxFrame.sbjnqkcxFrame.getEtpApp();
    tc.setCellEditor(this);
    tc.setCellRenderer(this);
  }

  /**
   * 生成单元格的显示组件
   * 
   * @param table 表格
   * @param value 值
   * @param isSelected 是否选中
   * @param hasFocus 是否有焦点
   * @param row 行
   * @param column 列
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    dtm = (MyTableModel<?>) table.getModel();

    // The row index is a view index; the model maps it to the displayed record.
    vo = (BcpzVO) dtm.getRowDataOnViewAt(row);

    JMButton btn = new JMButton(headerValue);
    btn.setForeground(new Color(200, 87, 10));
    renderPanel = new JPanel();
    renderPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
    if (isSelected) {
      renderPanel.setBackground(new Color(192, 226, 247));
    } else {
      renderPanel.setBackground(Color.WHITE);
    }
    if ("资产负债表".equals(headerValue)) {
      btn.setPreferredSize(new Dimension(75, 25));
      renderPanel.add(btn);
    }
    else if ("利润表".equals(headerValue)){
      btn.setPreferredSize(new Dimension(75, 25));
      renderPanel.add(btn);
    }
    else if ("查看".equals(headerValue)) {
      btn.setPreferredSize(new Dimension(75, 25));
      // Without a serial number the button is added but hidden, so the row offers nothing to
      // click.
      if (vo.getSssqlsh() != null && !vo.getSssqlsh().equals("")) {
        renderPanel.add(btn);
      }
      else {
        btn.setVisible(false);
        renderPanel.add(btn);
      }
    }

    return renderPanel;
  }

  /**
   * 生成单元格的编辑组件
   * @param table JTable
   * @param value 值
   * @param isSelected 是否选中
   * @param row 行
   * @param column 列
   * @return JPanel 编辑面板
   */
  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    dtm = (MyTableModel<?>) table.getModel();

    // Saved for the click listener and zfProcess, which read the record again from this row when
    // the button fires.
    this.row = row;

    vo = (BcpzVO) dtm.getRowDataOnViewAt(row);

    JMButton btn = new JMButton(headerValue);

    btn.setPreferredSize(new Dimension(60, 25));

    btn.setFocusable(true);

    // A new listener for each edit session; it reads dtm and row from the outer instance.
    btn.addActionListener(new SbjnqkcxCkdyCellRenderMgr());

    editPanel = new JPanel();
    editPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
    editPanel.setBackground(new Color(192, 226, 247));
    if ("资产负债表".equals(headerValue)) {
      btn.setActionCommand("OpenZcfzbCkdy");
      btn.setPreferredSize(new Dimension(60, 25));
      editPanel.add(btn);
    }
    else if ("利润表".equals(headerValue)){
      btn.setActionCommand("OpenLrbCkdy");
      btn.setPreferredSize(new Dimension(60, 25));
      editPanel.add(btn);
    }
    else if ("查看".equals(headerValue)) {
      btn.setActionCommand("OpenPdf");
      btn.setPreferredSize(new Dimension(60, 25));
      if (vo.getSssqlsh() != null && !vo.getSssqlsh().equals("")) {
        editPanel.add(btn);
      }
      else {
        btn.setVisible(false);
        editPanel.add(btn);
      }
    }

    return editPanel;
  }

  @Override
  public Object getCellEditorValue() {
    // The editor holds no value of its own; the buttons only trigger actions.
    return null;
  }

  /**
   * 监听table中按钮的点击
   */
  private class SbjnqkcxCkdyCellRenderMgr implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {

      String cmd = ((JCButton) e.getSource()).getActionCommand();

      // Re-reads the record from the stored row, shadowing the vo field.
      BcpzVO vo = (BcpzVO) dtm.getRowDataOnViewAt(row);

      if ("OpenZcfzbCkdy".equals(cmd)) {
        // Type 1 marks the first report and type 2 the second; both go through the same cwbbmxcx
        // connection using the updated record.
        vo.setCwbbCxType("1");
        new DriectConnectWb(etpApp, vo).connectByAction("cwbbmxcx");
      }
      else if ("OpenLrbCkdy".equals(cmd)) {
        vo.setCwbbCxType("2");
        new DriectConnectWb(etpApp, vo).connectByAction("cwbbmxcx");
      }
      else  if ("OpenPdf".equals(cmd)) {
        viewPdf(vo);

      }
    }

  }

  /**
   * 下载pdf并查看
   * @param vo 行数据
   */
  public void viewPdf(BcpzVO vo){

    JCMessageBox box = null;

    PzManageService service = SpringBeanManager.pzManageService;

    Pzxx pz = new Pzxx();

    pz.setUuid(vo.getSssqlsh());
    //查询某个凭证的所有资料信息
    List<Pzzlxx> rstZlxxList = service.queryCwbbSbPzzlxxByBeanClause(pz);

    Pzzlxx sqbPzzlxx  = null;
    // When several materials have type 2, the loop keeps the last one.
    if (null != rstZlxxList && rstZlxxList.size() > 0) {
      for (int j = 0; j < rstZlxxList.size(); j++) {
        if (null != rstZlxxList.get(j).getZllx() && rstZlxxList.get(j).getZllx().equals("2")) {
          sqbPzzlxx  = rstZlxxList.get(j);
        }
      }
    }


    if (sqbPzzlxx != null && sqbPzzlxx.getZlmc() != null) {


      // Any local copy is deleted first, so the file is always downloaded again.
      if (FileUntil.isexists(sqbPzzlxx.getZlmc())) {//已经存在本地

        FileUtil.delFile(sqbPzzlxx.getZlmc());
      }
      box = JCMessageBox.createInformationMessageBox(CwbbbsqkcxFrame.sbjnqkcxFrame, "警告", "客户端的[" + sqbPzzlxx.getDzbdmc() + "]不存在程序将会重新下载。请稍后。。。");
      box.open();

      loading = new Loading(CwbbbsqkcxFrame.sbjnqkcxFrame);
      // The loading dialog is not modal, so the download below can run while it shows; end() is
      // called after both success and failure.
      loading.setModal(false);
      loading.getLabel().setText("正在加载下载[ " + sqbPzzlxx.getDzbdmc() + " ]，请稍候...");
      loading.start();

      SfzhService sfzhService = SpringBeanManager.sfzhService;
      Sbb sbb = new Sbb();
      Map<String,String> map = new HashMap<String,String>();
      String flag = sqbPzzlxx.getHzlx();
      map.put("pzxh", sqbPzzlxx.getPzxh().trim());
      map.put("flag", flag.trim());
      map.put("jdlj", sqbPzzlxx.getJdlj());
      // The download request carries the voucher number, the material's kind as the flag, the
      // remote path and the fixed material code 03.
      map.put("zlxx", "03");

      boolean downloadRes = sbb.downLoadAttach(map); //开始下载
      String wjm = null;
      if (downloadRes) {
        // The local name joins the voucher directory, the current user's registration number and
        // pzxh with 03 appended. For example, pzxh P1 gives a file named P103.pdf under that user
        // folder.
        wjm = EtpConst.DZBDPZ_DIR + EtpConst.FILE_SEP +CurrentUser.get_DsdjXh()+ EtpConst.FILE_SEP + sqbPzzlxx.getPzxh()+"03"+".pdf";
        sqbPzzlxx.setZlmc(wjm);
        map.put("pzwjm", wjm);
        map.put("uuid", sqbPzzlxx.getZluuid());
        // The stored file name is updated by the service that matches the flag. A flag other than
        // SB, JK or FLZL updates nothing, but the file still opens.
        if (flag.trim().equals("SB")) {
          sfzhService.updatePzwjm(map);
        }
        else if (flag.trim().equals("JK")) {
          sfzhService.updateJKPzwjm(map);
        }
        else if (flag.trim().equals("FLZL")) {
          Sb_flzl flzl = new Sb_flzl();
          flzl.setFlzl_fjm(wjm);
          flzl.setFlzluuid(sqbPzzlxx.getZluuid());;
          //更新 服类资料 SB_FLZL的 文件名
          SpringBeanManager.sbFlzlService.updateSbFlzlWjmByLsh(flzl);
        }
      }
      else {
        logger.info(sqbPzzlxx.getDzbdmc() + "下载失败，凭证序号为:[" + sqbPzzlxx.getPzxh() + "]局端路径为:[" + sqbPzzlxx.getJdlj() + "]");
        box = JCMessageBox.createInformationMessageBox(CwbbbsqkcxFrame.sbjnqkcxFrame, "警告", "客户端的[" + sqbPzzlxx.getDzbdmc() + "]下载失败，请稍候重试！");
        box.open();
      }
      loading.end();

      // The viewer opens only after a successful download.
      if (wjm!=null)
          new PzViewFrame(etpApp,wjm);

    }
    else {
      // Reached when no type 2 material with a name exists for this serial number.
      box = JCMessageBox.createWarningMessageBox(CwbbbsqkcxFrame.sbjnqkcxFrame, "提示", "没有找到本地凭证文件，需要从服务器更新数据，请选择所需要查看数据的所属日期进行刷新。");
      box.setModal(true);
      box.open();

    }
  }

  /**
   * 调用service进行作废
   * 
   * @return box
   */
  public JCMessageBox zfProcess() throws Exception {
    JCMessageBox box = null;
    // Works on the row saved by the last edit. The returned box is not opened here, so the caller
    // must open it. On success the row is removed from the frame's table model and the current
    // page is redrawn; on failure the box shows the error stored on CurrentUser.
    BcpzVO vo = (BcpzVO) dtm.getRowDataOnViewAt(row);
    SbzfAndBsbService service = SpringBeanManager.sbzfAndBsbService;
    boolean result = service.doPreCwbbZf(vo.getCwblx(), vo.getSfssrqq(), vo.getSfssrqz(), vo.getSblsh());
    if (result) {
      box  =JCMessageBox.createInformationMessageBox(CwbbbsqkcxFrame.sbjnqkcxFrame, "信息", "作废成功！");

      CwbbbsqkcxFrame.sbjnqkcxFrame.ssbTable.getModel().delRowAt(row); //删除不需要的行
      CwbbbsqkcxFrame.sbjnqkcxFrame.ssbTable.updateCurPage();

    }
    else {
      box = JCMessageBox.createWarningMessageBox(CwbbbsqkcxFrame.sbjnqkcxFrame, "提示", CurrentUser.getErrorMsg());
    }

    return box;
  }


}
