package com.mitetia.grsds.db.model;

/**
 * 申报明细的汇总合计数
 */
public class GrsdsHzjsVO {
	/**
	 * The hj-prefixed totals come first. Every field is a primitive double, so a total that was
	 * never set reads 0.0 and looks the same as a sum that really came to zero.
	 */
	private double hjCcyzje;
	private double hjJcfye;
	private double hjJmse;
	private double hjMssdje;
	private double hjSqkcxmjehj;
	private double hjSqkcxmqtje;
	private double hjSre;
	private double hjSybxje;
	private double hjYbtse;
	private double hjYilbxje;
	private double hjYingkjse;
	private double hjYkjse;
	private double hjYlbxje;
	private double hjYnse;
	private double hjYnssde;
	private double hjYxkcdfye;
	private double hjZfgjjje;
	private double hjZykcdjze;
	/**
	 * The xpzd_gn_ group has 22 totals, each with an Hj suffix. It covers every hj- name and also
	 * gzfdsk, hssre, njkce and qtkce, which have no hj- field.
	 */
	private double xpzd_gn_ccyzjeHj;
	private double xpzd_gn_gzfdskHj;
	private double xpzd_gn_hssreHj;
	private double xpzd_gn_jcfyeHj;
	private double xpzd_gn_jmseHj;
	private double xpzd_gn_mssdjeHj;
	private double xpzd_gn_njkceHj;
	private double xpzd_gn_qtkceHj;
	private double xpzd_gn_sqkcxmjehjHj;
	private double xpzd_gn_sqkcxmqtjeHj;
	private double xpzd_gn_sreHj;
	private double xpzd_gn_sybxjeHj;
	private double xpzd_gn_ybtseHj;
	private double xpzd_gn_yilbxjeHj;
	private double xpzd_gn_yingkjseHj;
	private double xpzd_gn_ykjseHj;
	private double xpzd_gn_ylbxjeHj;
	private double xpzd_gn_ynseHj;
	private double xpzd_gn_ynssdeHj;
	private double xpzd_gn_yxkcdfyeHj;
	private double xpzd_gn_zfgjjjeHj;
	private double xpzd_gn_zykcdjzeHj;
	/**
	 * The xpzd_gw_ group has 28 totals: all 22 xpzd_gn_ names plus hssrejnqyzf, hssrejwqyzf,
	 * kdjse, srejnqyzf, srejwqyzf and ygynse. Code that handles the gn and gw groups alike must
	 * not expect those six in the gn group.
	 */
	private double xpzd_gw_ccyzjeHj;
	private double xpzd_gw_gzfdskHj;
	private double xpzd_gw_hssreHj;
	/**
	 * This total and its neighbour hssrejwqyzfHj have no xpzd_gn_ counterpart.
	 */
	private double xpzd_gw_hssrejnqyzfHj;
	private double xpzd_gw_hssrejwqyzfHj;
	private double xpzd_gw_jcfyeHj;
	private double xpzd_gw_jmseHj;
	/**
	 * No xpzd_gn_ total of this name exists.
	 */
	private double xpzd_gw_kdjseHj;
	private double xpzd_gw_mssdjeHj;
	private double xpzd_gw_njkceHj;
	private double xpzd_gw_qtkceHj;
	private double xpzd_gw_sqkcxmjehjHj;
	private double xpzd_gw_sqkcxmqtjeHj;
	private double xpzd_gw_sreHj;
	/**
	 * This total and srejwqyzfHj have no xpzd_gn_ counterpart.
	 */
	private double xpzd_gw_srejnqyzfHj;
	private double xpzd_gw_srejwqyzfHj;
	private double xpzd_gw_sybxjeHj;
	private double xpzd_gw_ybtseHj;
	/**
	 * No xpzd_gn_ or hj- total of this name exists.
	 */
	private double xpzd_gw_ygynseHj;
	private double xpzd_gw_yilbxjeHj;
	private double xpzd_gw_yingkjseHj;
	private double xpzd_gw_ykjseHj;
	private double xpzd_gw_ylbxjeHj;
	private double xpzd_gw_ynseHj;
	private double xpzd_gw_ynssdeHj;
	private double xpzd_gw_yxkcdfyeHj;
	private double xpzd_gw_zfgjjjeHj;
	private double xpzd_gw_zykcdjzeHj;

	/**
	 * Accessors only read or store the field. Setters keep the value exactly as given, with no
	 * rounding or range check, so negative amounts, NaN and infinities are kept.
	 */
	public double getHjCcyzje() {
		return hjCcyzje;
	}

	public void setHjCcyzje(double hjCcyzje) {
		this.hjCcyzje = hjCcyzje;
	}

	public double getHjJcfye() {
		return hjJcfye;
	}

	public void setHjJcfye(double hjJcfye) {
		this.hjJcfye = hjJcfye;
	}

	public double getHjJmse() {
		return hjJmse;
	}

	public void setHjJmse(double hjJmse) {
		this.hjJmse = hjJmse;
	}

	public double getHjMssdje() {
		return hjMssdje;
	}

	public void setHjMssdje(double hjMssdje) {
		this.hjMssdje = hjMssdje;
	}

	public double getHjSqkcxmjehj() {
		return hjSqkcxmjehj;
	}

	public void setHjSqkcxmjehj(double hjSqkcxmjehj) {
		this.hjSqkcxmjehj = hjSqkcxmjehj;
	}

	public double getHjSqkcxmqtje() {
		return hjSqkcxmqtje;
	}

	public void setHjSqkcxmqtje(double hjSqkcxmqtje) {
		this.hjSqkcxmqtje = hjSqkcxmqtje;
	}

	public double getHjSre() {
		return hjSre;
	}

	public void setHjSre(double hjSre) {
		this.hjSre = hjSre;
	}

	public double getHjSybxje() {
		return hjSybxje;
	}

	public void setHjSybxje(double hjSybxje) {
		this.hjSybxje = hjSybxje;
	}

	public double getHjYbtse() {
		return hjYbtse;
	}

	public void setHjYbtse(double hjYbtse) {
		this.hjYbtse = hjYbtse;
	}

	public double getHjYilbxje() {
		return hjYilbxje;
	}

	public void setHjYilbxje(double hjYilbxje) {
		this.hjYilbxje = hjYilbxje;
	}

	public double getHjYingkjse() {
		return hjYingkjse;
	}

	public void setHjYingkjse(double hjYingkjse) {
		this.hjYingkjse = hjYingkjse;
	}

	public double getHjYkjse() {
		return hjYkjse;
	}

	public void setHjYkjse(double hjYkjse) {
		this.hjYkjse = hjYkjse;
	}

	public double getHjYlbxje() {
		return hjYlbxje;
	}

	public void setHjYlbxje(double hjYlbxje) {
		this.hjYlbxje = hjYlbxje;
	}

	public double getHjYnse() {
		return hjYnse;
	}

	public void setHjYnse(double hjYnse) {
		this.hjYnse = hjYnse;
	}

	public double getHjYnssde() {
		return hjYnssde;
	}

	public void setHjYnssde(double hjYnssde) {
		this.hjYnssde = hjYnssde;
	}

	public double getHjYxkcdfye() {
		return hjYxkcdfye;
	}

	public void setHjYxkcdfye(double hjYxkcdfye) {
		this.hjYxkcdfye = hjYxkcdfye;
	}

	public double getHjZfgjjje() {
		return hjZfgjjje;
	}

	public void setHjZfgjjje(double hjZfgjjje) {
		this.hjZfgjjje = hjZfgjjje;
	}

	public double getHjZykcdjze() {
		return hjZykcdjze;
	}

	public void setHjZykcdjze(double hjZykcdjze) {
		this.hjZykcdjze = hjZykcdjze;
	}

	/**
	 * Bean property names follow the accessor names with the underscores kept. For example,
	 * getXpzd_gn_ccyzjeHj gives the property xpzd_gn_ccyzjeHj, and getHjSre gives hjSre. Renaming
	 * an accessor renames the property.
	 */
	public double getXpzd_gn_ccyzjeHj() {
		return xpzd_gn_ccyzjeHj;
	}

	public void setXpzd_gn_ccyzjeHj(double xpzd_gn_ccyzjeHj) {
		this.xpzd_gn_ccyzjeHj = xpzd_gn_ccyzjeHj;
	}

	public double getXpzd_gn_gzfdskHj() {
		return xpzd_gn_gzfdskHj;
	}

	public void setXpzd_gn_gzfdskHj(double xpzd_gn_gzfdskHj) {
		this.xpzd_gn_gzfdskHj = xpzd_gn_gzfdskHj;
	}

	public double getXpzd_gn_hssreHj() {
		return xpzd_gn_hssreHj;
	}

	public void setXpzd_gn_hssreHj(double xpzd_gn_hssreHj) {
		this.xpzd_gn_hssreHj = xpzd_gn_hssreHj;
	}

	public double getXpzd_gn_jcfyeHj() {
		return xpzd_gn_jcfyeHj;
	}

	public void setXpzd_gn_jcfyeHj(double xpzd_gn_jcfyeHj) {
		this.xpzd_gn_jcfyeHj = xpzd_gn_jcfyeHj;
	}

	public double getXpzd_gn_jmseHj() {
		return xpzd_gn_jmseHj;
	}

	public void setXpzd_gn_jmseHj(double xpzd_gn_jmseHj) {
		this.xpzd_gn_jmseHj = xpzd_gn_jmseHj;
	}

	public double getXpzd_gn_mssdjeHj() {
		return xpzd_gn_mssdjeHj;
	}

	public void setXpzd_gn_mssdjeHj(double xpzd_gn_mssdjeHj) {
		this.xpzd_gn_mssdjeHj = xpzd_gn_mssdjeHj;
	}

	public double getXpzd_gn_njkceHj() {
		return xpzd_gn_njkceHj;
	}

	public void setXpzd_gn_njkceHj(double xpzd_gn_njkceHj) {
		this.xpzd_gn_njkceHj = xpzd_gn_njkceHj;
	}

	public double getXpzd_gn_qtkceHj() {
		return xpzd_gn_qtkceHj;
	}

	public void setXpzd_gn_qtkceHj(double xpzd_gn_qtkceHj) {
		this.xpzd_gn_qtkceHj = xpzd_gn_qtkceHj;
	}

	public double getXpzd_gn_sqkcxmjehjHj() {
		return xpzd_gn_sqkcxmjehjHj;
	}

	public void setXpzd_gn_sqkcxmjehjHj(double xpzd_gn_sqkcxmjehjHj) {
		this.xpzd_gn_sqkcxmjehjHj = xpzd_gn_sqkcxmjehjHj;
	}

	public double getXpzd_gn_sqkcxmqtjeHj() {
		return xpzd_gn_sqkcxmqtjeHj;
	}

	public void setXpzd_gn_sqkcxmqtjeHj(double xpzd_gn_sqkcxmqtjeHj) {
		this.xpzd_gn_sqkcxmqtjeHj = xpzd_gn_sqkcxmqtjeHj;
	}

	public double getXpzd_gn_sreHj() {
		return xpzd_gn_sreHj;
	}

	public void setXpzd_gn_sreHj(double xpzd_gn_sreHj) {
		this.xpzd_gn_sreHj = xpzd_gn_sreHj;
	}

	public double getXpzd_gn_sybxjeHj() {
		return xpzd_gn_sybxjeHj;
	}

	public void setXpzd_gn_sybxjeHj(double xpzd_gn_sybxjeHj) {
		this.xpzd_gn_sybxjeHj = xpzd_gn_sybxjeHj;
	}

	public double getXpzd_gn_ybtseHj() {
		return xpzd_gn_ybtseHj;
	}

	public void setXpzd_gn_ybtseHj(double xpzd_gn_ybtseHj) {
		this.xpzd_gn_ybtseHj = xpzd_gn_ybtseHj;
	}

	public double getXpzd_gn_yilbxjeHj() {
		return xpzd_gn_yilbxjeHj;
	}

	public void setXpzd_gn_yilbxjeHj(double xpzd_gn_yilbxjeHj) {
		this.xpzd_gn_yilbxjeHj = xpzd_gn_yilbxjeHj;
	}

	public double getXpzd_gn_yingkjseHj() {
		return xpzd_gn_yingkjseHj;
	}

	public void setXpzd_gn_yingkjseHj(double xpzd_gn_yingkjseHj) {
		this.xpzd_gn_yingkjseHj = xpzd_gn_yingkjseHj;
	}

	public double getXpzd_gn_ykjseHj() {
		return xpzd_gn_ykjseHj;
	}

	public void setXpzd_gn_ykjseHj(double xpzd_gn_ykjseHj) {
		this.xpzd_gn_ykjseHj = xpzd_gn_ykjseHj;
	}

	public double getXpzd_gn_ylbxjeHj() {
		return xpzd_gn_ylbxjeHj;
	}

	public void setXpzd_gn_ylbxjeHj(double xpzd_gn_ylbxjeHj) {
		this.xpzd_gn_ylbxjeHj = xpzd_gn_ylbxjeHj;
	}

	public double getXpzd_gn_ynseHj() {
		return xpzd_gn_ynseHj;
	}

	public void setXpzd_gn_ynseHj(double xpzd_gn_ynseHj) {
		this.xpzd_gn_ynseHj = xpzd_gn_ynseHj;
	}

	public double getXpzd_gn_ynssdeHj() {
		return xpzd_gn_ynssdeHj;
	}

	public void setXpzd_gn_ynssdeHj(double xpzd_gn_ynssdeHj) {
		this.xpzd_gn_ynssdeHj = xpzd_gn_ynssdeHj;
	}

	public double getXpzd_gn_yxkcdfyeHj() {
		return xpzd_gn_yxkcdfyeHj;
	}

	public void setXpzd_gn_yxkcdfyeHj(double xpzd_gn_yxkcdfyeHj) {
		this.xpzd_gn_yxkcdfyeHj = xpzd_gn_yxkcdfyeHj;
	}

	public double getXpzd_gn_zfgjjjeHj() {
		return xpzd_gn_zfgjjjeHj;
	}

	public void setXpzd_gn_zfgjjjeHj(double xpzd_gn_zfgjjjeHj) {
		this.xpzd_gn_zfgjjjeHj = xpzd_gn_zfgjjjeHj;
	}

	public double getXpzd_gn_zykcdjzeHj() {
		return xpzd_gn_zykcdjzeHj;
	}

	public void setXpzd_gn_zykcdjzeHj(double xpzd_gn_zykcdjzeHj) {
		this.xpzd_gn_zykcdjzeHj = xpzd_gn_zykcdjzeHj;
	}

	public double getXpzd_gw_ccyzjeHj() {
		return xpzd_gw_ccyzjeHj;
	}

	public void setXpzd_gw_ccyzjeHj(double xpzd_gw_ccyzjeHj) {
		this.xpzd_gw_ccyzjeHj = xpzd_gw_ccyzjeHj;
	}

	public double getXpzd_gw_gzfdskHj() {
		return xpzd_gw_gzfdskHj;
	}

	public void setXpzd_gw_gzfdskHj(double xpzd_gw_gzfdskHj) {
		this.xpzd_gw_gzfdskHj = xpzd_gw_gzfdskHj;
	}

	public double getXpzd_gw_hssreHj() {
		return xpzd_gw_hssreHj;
	}

	public void setXpzd_gw_hssreHj(double xpzd_gw_hssreHj) {
		this.xpzd_gw_hssreHj = xpzd_gw_hssreHj;
	}

	/**
	 * The gw accessors keep the same naming rule. The six totals without a gn counterpart are read
	 * and written only through their own accessors.
	 */
	public double getXpzd_gw_hssrejnqyzfHj() {
		return xpzd_gw_hssrejnqyzfHj;
	}

	public void setXpzd_gw_hssrejnqyzfHj(double xpzd_gw_hssrejnqyzfHj) {
		this.xpzd_gw_hssrejnqyzfHj = xpzd_gw_hssrejnqyzfHj;
	}

	public double getXpzd_gw_hssrejwqyzfHj() {
		return xpzd_gw_hssrejwqyzfHj;
	}

	public void setXpzd_gw_hssrejwqyzfHj(double xpzd_gw_hssrejwqyzfHj) {
		this.xpzd_gw_hssrejwqyzfHj = xpzd_gw_hssrejwqyzfHj;
	}

	public double getXpzd_gw_jcfyeHj() {
		return xpzd_gw_jcfyeHj;
	}

	public void setXpzd_gw_jcfyeHj(double xpzd_gw_jcfyeHj) {
		this.xpzd_gw_jcfyeHj = xpzd_gw_jcfyeHj;
	}

	public double getXpzd_gw_jmseHj() {
		return xpzd_gw_jmseHj;
	}

	public void setXpzd_gw_jmseHj(double xpzd_gw_jmseHj) {
		this.xpzd_gw_jmseHj = xpzd_gw_jmseHj;
	}

	public double getXpzd_gw_kdjseHj() {
		return xpzd_gw_kdjseHj;
	}

	public void setXpzd_gw_kdjseHj(double xpzd_gw_kdjseHj) {
		this.xpzd_gw_kdjseHj = xpzd_gw_kdjseHj;
	}

	public double getXpzd_gw_mssdjeHj() {
		return xpzd_gw_mssdjeHj;
	}

	public void setXpzd_gw_mssdjeHj(double xpzd_gw_mssdjeHj) {
		this.xpzd_gw_mssdjeHj = xpzd_gw_mssdjeHj;
	}

	public double getXpzd_gw_njkceHj() {
		return xpzd_gw_njkceHj;
	}

	public void setXpzd_gw_njkceHj(double xpzd_gw_njkceHj) {
		this.xpzd_gw_njkceHj = xpzd_gw_njkceHj;
	}

	public double getXpzd_gw_qtkceHj() {
		return xpzd_gw_qtkceHj;
	}

	public void setXpzd_gw_qtkceHj(double xpzd_gw_qtkceHj) {
		this.xpzd_gw_qtkceHj = xpzd_gw_qtkceHj;
	}

	public double getXpzd_gw_sqkcxmjehjHj() {
		return xpzd_gw_sqkcxmjehjHj;
	}

	public void setXpzd_gw_sqkcxmjehjHj(double xpzd_gw_sqkcxmjehjHj) {
		this.xpzd_gw_sqkcxmjehjHj = xpzd_gw_sqkcxmjehjHj;
	}

	public double getXpzd_gw_sqkcxmqtjeHj() {
		return xpzd_gw_sqkcxmqtjeHj;
	}

	public void setXpzd_gw_sqkcxmqtjeHj(double xpzd_gw_sqkcxmqtjeHj) {
		this.xpzd_gw_sqkcxmqtjeHj = xpzd_gw_sqkcxmqtjeHj;
	}

	public double getXpzd_gw_sreHj() {
		return xpzd_gw_sreHj;
	}

	public void setXpzd_gw_sreHj(double xpzd_gw_sreHj) {
		this.xpzd_gw_sreHj = xpzd_gw_sreHj;
	}

	public double getXpzd_gw_srejnqyzfHj() {
		return xpzd_gw_srejnqyzfHj;
	}

	public void setXpzd_gw_srejnqyzfHj(double xpzd_gw_srejnqyzfHj) {
		this.xpzd_gw_srejnqyzfHj = xpzd_gw_srejnqyzfHj;
	}

	public double getXpzd_gw_srejwqyzfHj() {
		return xpzd_gw_srejwqyzfHj;
	}

	public void setXpzd_gw_srejwqyzfHj(double xpzd_gw_srejwqyzfHj) {
		this.xpzd_gw_srejwqyzfHj = xpzd_gw_srejwqyzfHj;
	}

	public double getXpzd_gw_sybxjeHj() {
		return xpzd_gw_sybxjeHj;
	}

	public void setXpzd_gw_sybxjeHj(double xpzd_gw_sybxjeHj) {
		this.xpzd_gw_sybxjeHj = xpzd_gw_sybxjeHj;
	}

	public double getXpzd_gw_ybtseHj() {
		return xpzd_gw_ybtseHj;
	}

	public void setXpzd_gw_ybtseHj(double xpzd_gw_ybtseHj) {
		this.xpzd_gw_ybtseHj = xpzd_gw_ybtseHj;
	}

	public double getXpzd_gw_ygynseHj() {
		return xpzd_gw_ygynseHj;
	}

	public void setXpzd_gw_ygynseHj(double xpzd_gw_ygynseHj) {
		this.xpzd_gw_ygynseHj = xpzd_gw_ygynseHj;
	}

	public double getXpzd_gw_yilbxjeHj() {
		return xpzd_gw_yilbxjeHj;
	}

	public void setXpzd_gw_yilbxjeHj(double xpzd_gw_yilbxjeHj) {
		this.xpzd_gw_yilbxjeHj = xpzd_gw_yilbxjeHj;
	}

	public double getXpzd_gw_yingkjseHj() {
		return xpzd_gw_yingkjseHj;
	}

	public void setXpzd_gw_yingkjseHj(double xpzd_gw_yingkjseHj) {
		this.xpzd_gw_yingkjseHj = xpzd_gw_yingkjseHj;
	}

	public double getXpzd_gw_ykjseHj() {
		return xpzd_gw_ykjseHj;
	}

	public void setXpzd_gw_ykjseHj(double xpzd_gw_ykjseHj) {
		this.xpzd_gw_ykjseHj = xpzd_gw_ykjseHj;
	}

	public double getXpzd_gw_ylbxjeHj() {
		return xpzd_gw_ylbxjeHj;
	}

	public void setXpzd_gw_ylbxjeHj(double xpzd_gw_ylbxjeHj) {
		this.xpzd_gw_ylbxjeHj = xpzd_gw_ylbxjeHj;
	}

	public double getXpzd_gw_ynseHj() {
		return xpzd_gw_ynseHj;
	}

	public void setXpzd_gw_ynseHj(double xpzd_gw_ynseHj) {
		this.xpzd_gw_ynseHj = xpzd_gw_ynseHj;
	}

	public double getXpzd_gw_ynssdeHj() {
		return xpzd_gw_ynssdeHj;
	}

	public void setXpzd_gw_ynssdeHj(double xpzd_gw_ynssdeHj) {
		this.xpzd_gw_ynssdeHj = xpzd_gw_ynssdeHj;
	}

	public double getXpzd_gw_yxkcdfyeHj() {
		return xpzd_gw_yxkcdfyeHj;
	}

	public void setXpzd_gw_yxkcdfyeHj(double xpzd_gw_yxkcdfyeHj) {
		this.xpzd_gw_yxkcdfyeHj = xpzd_gw_yxkcdfyeHj;
	}

	public double getXpzd_gw_zfgjjjeHj() {
		return xpzd_gw_zfgjjjeHj;
	}

	public void setXpzd_gw_zfgjjjeHj(double xpzd_gw_zfgjjjeHj) {
		this.xpzd_gw_zfgjjjeHj = xpzd_gw_zfgjjjeHj;
	}

	public double getXpzd_gw_zykcdjzeHj() {
		return xpzd_gw_zykcdjzeHj;
	}

	public void setXpzd_gw_zykcdjzeHj(double xpzd_gw_zykcdjzeHj) {
		this.xpzd_gw_zykcdjzeHj = xpzd_gw_zykcdjzeHj;
	}
}
