/*
 * Handles the viewer's toolbar and document-list events. Paging clicks the neighbouring list
 * toggle. Zoom targets one of the two PDF panes, depending on PzManage.pzmanage.getPzlxSelected().
 * Selecting an entry splits its command into cmdArray, which stays as shared state so that
 * downloadPz, run later through a LoadingWorker, reads the same fields. In "SQ" mode a missing
 * local file triggers that download instead of showing the file.
 */
package com.mitetia.etp.gui.pzmanage;

import com.mitetia.etax.bizcall.sbb.Sbb;
import com.mitetia.etax.bizimpl.login.model.CurrentUser;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxx;
import com.mitetia.etax.bizimpl.ws.model.SssqPzxxFlzl;
import com.mitetia.etp.common.EtpConst;
import com.mitetia.etp.common.SpringBeanManager;
import com.mitetia.etp.gui.widget.LoadingWorker;

import craky.componentc.JCMessageBox;
import craky.componentc.JCToggleButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PzViewFrameMgr implements ActionListener,ItemListener{
	private PzViewFrame pzview;
	private String clbz;
	/**
	 * Holds the fields of the most recent selection; downloadPz reads it and writes the final
	 * local path back into index 1.
	 */
	private String[] cmdArray;
	public PzViewFrameMgr(PzViewFrame pzview,String clbz){
		this.pzview=pzview;
		this.clbz = clbz;
	}
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
	      if("BACKPAGE_BUT".equals(cmd)){
	    	  doNextPageOrBackPage(pzview,"BACKPAGE");
	      }else if("NEXTPAGE_BUT".equals(cmd)){
	    	  doNextPageOrBackPage(pzview,"NEXTPAGE");
	      }else if("ZOOMIN_BUT".equals(cmd)){
	    	  // A value of "1" selects the single-file pane; any other value zooms the list
	    	  // viewer's pane.
	    	  if(PzManage.pzmanage.getPzlxSelected().equals("1")){
	    		  pzview.getPzPdfpane().zoomIn();
	    	  }else{
	    		  pzview.getSxPdfpane().zoomIn();
	    	  }
	      }else if("ZOOMOUT_BUT".equals(cmd)){
	    	  if(PzManage.pzmanage.getPzlxSelected().equals("1")){
	    		  pzview.getPzPdfpane().zoomOut();
	    	  }else{
	    		  pzview.getSxPdfpane().zoomOut();
	    	  }
	      }
	}
	public void itemStateChanged(ItemEvent e) {
		// Switching entries fires DESELECTED for the old toggle; it is ignored so that only the
		// newly selected entry loads.
		if(e.getStateChange() == e.DESELECTED){
			return ;
		}else if(e.getStateChange() == e.SELECTED){
			String cmd = ((JCToggleButton)e.getSource()).getActionCommand();
			cmdArray = cmd.split("\\|");
			if("SQ".equals(clbz)){
				 String fileName = cmdArray[1];
		          File pdfFile = new File(fileName);
		          if(!pdfFile.exists()){
		        	  // The download runs through LoadingWorker with the method name "downloadPz";
		        	  // the page field is not updated on this path.
		        	  LoadingWorker download = new LoadingWorker(pzview,this, "downloadPz");
		              download.execute();
		              
		          }else{
		        	  pzview.getSxPdfpane().setPdfFile(fileName);
		        	  doNextPageOrBackPage(pzview,"SELECTED");
		          }
			}else{
				// Non-SQ commands carry the file path directly in field 1.
				if(cmdArray[0].startsWith("PZ_VIEW")){
					if(cmdArray[1] == null){
			        	JCMessageBox box = JCMessageBox.createInformationMessageBox(pzview.getEtpApp().getMainFrame(), "警告", "预览异常路径文件名为空！");
						box.open();
						return ;
			        }
			        pzview.getSxPdfpane().setPdfFile(cmdArray[1]);
			        doNextPageOrBackPage(pzview,"SELECTED");
				}
			}
		}
	}
	
	
	/**
	 * Finds the first selected toggle. BACKPAGE or NEXTPAGE clicks its neighbour, and returns
	 * without touching the field at either end; SELECTED keeps the index. For example, with index
	 * 2 of 5 selected, NEXTPAGE clicks index 3 and shows "4". If nothing is selected, page stays 0
	 * and "1" is shown.
	 */
	private void doNextPageOrBackPage(PzViewFrame viewFram,String bj){
		List<JCToggleButton> lbButtonList = viewFram.getZllbpanel().getItems();
		int page = 0;
		for(int i=0;i<lbButtonList.size();i++){
			if(lbButtonList.get(i).isSelected()){
				if("BACKPAGE".equals(bj)){
					if((i-1)>=0){
						lbButtonList.get(i-1).doClick();
						page = i-1 ;
						break;
					}else{
						return ;
					}
				}else if("NEXTPAGE".equals(bj)){
					if((i+1)<lbButtonList.size()){
						lbButtonList.get(i+1).doClick();
						page = i+1 ;
						break;
					}else{
						return ;
					}
				}else if("SELECTED".equals(bj)){
					page = i;
					break;
				}
			}
		}
		viewFram.getPageText().setText((page+1)+"");
	}
	/**
	 * Group numbers 1 and 3 request pzxh with flag "SQ", and 2 requests zluuid with flag "FLZL".
	 * On success the service records the path DZBDPZ_DIR/djxh/ plus pzxh.pdf, or zluuid plus
	 * Sbb.getWjgs(). A false result returns an error box at once. An exception builds the same box
	 * but still falls through and loads fileName. On success the returned box is null.
	 */
	public JCMessageBox downloadPz(){
		 JCMessageBox box = null;
		 String fileName = cmdArray[1];
         String zllx = cmdArray[2];
         String jdlj = cmdArray[3];
         String pzxh = cmdArray[4];
         String zluuid = cmdArray[5];
         try{
        	 Sbb sbb = new Sbb();
        	 Map<String,String> map = new HashMap<String,String>();
        	 map.put("jdlj", jdlj);
        	 if("1".equals(zllx) || "3".equals(zllx)){
                 map.put("pzxh", pzxh);
                 map.put("flag", "SQ");
        	 }else if("2".equals(zllx)){
        		 map.put("pzxh", zluuid);
        		 map.put("flag", "FLZL");
        	 }
        	 map.put("zlxx", "");
        	 boolean downloadRes = sbb.downLoadAttach(map);
        	 if(downloadRes){
        		 if("1".equals(zllx) || "3".equals(zllx)){
        			 SssqPzxx sssqPzxx = new SssqPzxx();
        			 sssqPzxx.setPzuuid(zluuid);
        			 sssqPzxx.setPzwjm(EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()+EtpConst.FILE_SEP + pzxh+".pdf");
        			 SpringBeanManager.sssqPzxxService.updateSssqPzxxWjmByUuid(sssqPzxx);
                     fileName = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()+EtpConst.FILE_SEP + pzxh+".pdf";	 
        		 }else if("2".equals(zllx)){
        			 SssqPzxxFlzl sssqPzxxFlzl = new SssqPzxxFlzl();
        			 sssqPzxxFlzl.setFlzluuid(zluuid);
        			 sssqPzxxFlzl.setFlzl_fjm(EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()+EtpConst.FILE_SEP + zluuid+Sbb.getWjgs());
        			 SpringBeanManager.sssqPzxxFlzlService.updateSssqPzxxFlzlWjmByUuid(sssqPzxxFlzl);
                     fileName = EtpConst.DZBDPZ_DIR+EtpConst.FILE_SEP+CurrentUser.get_Djxh()+EtpConst.FILE_SEP + zluuid+Sbb.getWjgs();                 		 
        		 }
        	 }else{
        		 box = JCMessageBox.createErrorMessageBox(pzview, "错误", "下载失败,原因："+CurrentUser.getErrorMsg()+",请联系服务人员！");
        		 return box;
        	 }
         }catch(Exception ex){
        	 box = JCMessageBox.createErrorMessageBox(pzview, "错误", "下载失败,原因："+CurrentUser.getErrorMsg()+",请联系服务人员！");
         }
         // Writing the path back means later code that reads cmdArray[1] sees the downloaded
         // location.
         cmdArray[1] = fileName;
         pzview.getSxPdfpane().setPdfFile(fileName);
         return box;
	}
	
}
