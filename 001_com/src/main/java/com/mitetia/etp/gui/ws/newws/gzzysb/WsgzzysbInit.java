/*
 * Sets up this form by writing the server date's year into a cell. It also stores the gzzysbdm
 * value from the incoming XML on CurrentUser, where WsgzzysbHandlePdf reads it back when building
 * the PDF data.
 */
package com.mitetia.etp.gui.ws.newws.gzzysb;

import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.common.VtdXmlOperateUtil;
import com.mitetia.etp.gui.widget.CellPanel;
import com.mitetia.etp.gui.ws.newws.wsPub.WsSssqInit;

import org.apache.log4j.Logger;

/**
 * 购置专用设备初始化
 */
public class WsgzzysbInit extends WsSssqInit
{
    private static Logger logger = Logger.getLogger(WsgzzysbInit.class);

    public WsgzzysbInit(CellPanel cellPane)
    {
        super(cellPane);
    }

    public WsgzzysbInit(CellPanel cellPane, String xml, String ywgnbm)
    {
        super(cellPane, xml, ywgnbm);
    }

    @Override
    public void wsInit(String xml)
    {
        //申报属期年
        setCellString(11, 10, 0, getYear(CurrentUser.get_ServerDate()));
        try
        {
            // If the lookup throws, only the stack trace is printed, and the code previously
            // stored on CurrentUser stays as it was.
            String  gzzysbdm=(String) VtdXmlOperateUtil.selectByXpath(xml,"/taxML/gzzysbtzdmqysdsba/gzzysbdm");
            CurrentUser.set_gzzysbdm(gzzysbdm);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        }

}
