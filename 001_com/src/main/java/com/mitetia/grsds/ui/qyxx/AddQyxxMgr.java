package com.mitetia.grsds.ui.qyxx;

import com.mitetia.grsds.db.dao.qyxx.QyxxDAO;
import com.mitetia.grsds.db.model.NfGsQyxx;

import craky.componentc.JCMessageBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

/**
 * Listener for the enterprise-info edit dialog. It routes button commands by their action-command
 * string, so the strings set on the buttons must match the ones tested here.
 */
public class AddQyxxMgr implements ActionListener
{
	private Logger log = Logger.getLogger(AddQyxxMgr.class);
	private AddQyxxFrame frame;
		
	public AddQyxxMgr(AddQyxxFrame frame)
	{
		this.frame = frame;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("YES"))
		{
			saveOrUpdateQyxx();
		}
		else if (e.getActionCommand().equals("CANCEL"))
		{
			frame.dispose();
		}
		else if (e.getActionCommand().equals("YGXXDJ"))
		{
			
		}
		else if (e.getActionCommand().equals("SBSJLR"))
		{
			
		}
	}
	
	/**
	 * An id above zero means the record already exists and is updated; otherwise it is inserted.
	 * Only on success does the dialog keep the saved bean and the owning list reload.
	 */
	private boolean saveOrUpdateQyxx()
	{
		boolean res = false;
		NfGsQyxx qyxx = getBean();
		if (qyxx.getId() > 0)
		{
			res = QyxxDAO.updateQyxx(qyxx);
			log.info("update qyxx success!");
		}
		else
		{
			res = QyxxDAO.insertQyxx(qyxx);
			log.info("insert qyxx success!");
		}
		if (res)
		{
			frame.setQyxx(qyxx);
			frame.getFrame().loadData();
			JCMessageBox.createInformationMessageBox(frame, "保存", "企业信息保存成功!").open();
		}
		return res;
	}
	
	/**
	 * Builds the bean from the form. When the dialog was opened on an existing record the form is
	 * read into that record, so its id, its djxh (by which it is updated) and the fields the form
	 * doesn't show are kept; a new record keeps the default id and takes the insert path.
	 */
	private NfGsQyxx getBean()
	{
		NfGsQyxx qyxx = new NfGsQyxx();
		if (frame.getQyxx() != null)
		{
			qyxx = frame.getQyxx();
		}
		qyxx.setBsy(frame.getBsy_tf().getText());
		qyxx.setCwfzr(frame.getCwfzr_tf().getText());
		qyxx.setFrdb(frame.getFrdb_tf().getText());
		qyxx.setKhyh(frame.getKhyh_tf().getText());
		qyxx.setKjzg(frame.getKjzg_tf().getText());
		qyxx.setLxdh(frame.getLxdh_tf().getText());
		qyxx.setNsrbm(frame.getNsrbm_tf().getText());
		qyxx.setNsrsbh(frame.getNsrsbh_tf().getText());
		qyxx.setNsrmc(frame.getQymc_tf().getText());
		qyxx.setQyshbzh(frame.getShbzh_tf().getText());
		qyxx.setSjjydz(frame.getSjjydz_tf().getText());
		qyxx.setSwdjzhm(frame.getSwdjzh_tf().getText());
		qyxx.setYhzh(frame.getYhzh_tf().getText());
		qyxx.setYzbm(frame.getYzbm_tf().getText());
		qyxx.setZcdz(frame.getZcdz_tf().getText());
		qyxx.setZclx(frame.getZclx().getSelectedKey());
		qyxx.setZgswjgdm(frame.getZgswjg_tf().getSelectedKey());
		qyxx.setZgzsjgdm(frame.getZgzsjg_tf().getSelectedKey());
		// The field's number is unboxed here, so the field must always hold a number.
		qyxx.setZzryzs(frame.getZzryzstf().getNumber().intValue());
		return qyxx;
	}
}
