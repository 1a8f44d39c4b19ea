package com.mitetia.etp.gui.swgj.monitor;

/**
 * 监控模块 监控情况信息：纳税人识别号及各所属年月的比对状态
 */
public class MonitorQkVo {

	private String nsrsbh;//纳税人识别号

	/**
	 * yf1 to yf10 are ten fixed columns rather than a list. The first row carries the year-month
	 * for each column, and later rows carry one taxpayer's status, so only column position ties a
	 * status to its month.
	 */
	private String yf1;//第1个所属年月的比对状态（首行为年月）

	private String yf2;//第2个所属年月的比对状态（首行为年月）

	private String yf3;//第3个所属年月的比对状态（首行为年月）

	private String yf4;//第4个所属年月的比对状态（首行为年月）

	private String yf5;//第5个所属年月的比对状态（首行为年月）

	private String yf6;//第6个所属年月的比对状态（首行为年月）

	private String yf7;//第7个所属年月的比对状态（首行为年月）

	private String yf8;//第8个所属年月的比对状态（首行为年月）

	private String yf9;//第9个所属年月的比对状态（首行为年月）

	private String yf10;//第10个所属年月的比对状态（首行为年月）

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getYf1() {
		return yf1;
	}

	public void setYf1(String yf1) {
		this.yf1 = yf1;
	}

	public String getYf2() {
		return yf2;
	}

	public void setYf2(String yf2) {
		this.yf2 = yf2;
	}

	public String getYf3() {
		return yf3;
	}

	public void setYf3(String yf3) {
		this.yf3 = yf3;
	}

	public String getYf4() {
		return yf4;
	}

	public void setYf4(String yf4) {
		this.yf4 = yf4;
	}

	public String getYf5() {
		return yf5;
	}

	public void setYf5(String yf5) {
		this.yf5 = yf5;
	}

	public String getYf6() {
		return yf6;
	}

	public void setYf6(String yf6) {
		this.yf6 = yf6;
	}

	public String getYf7() {
		return yf7;
	}

	public void setYf7(String yf7) {
		this.yf7 = yf7;
	}

	public String getYf8() {
		return yf8;
	}

	public void setYf8(String yf8) {
		this.yf8 = yf8;
	}

	public String getYf9() {
		return yf9;
	}

	public void setYf9(String yf9) {
		this.yf9 = yf9;
	}

	public String getYf10() {
		return yf10;
	}

	public void setYf10(String yf10) {
		this.yf10 = yf10;
	}
}
