package com.mitetia.etax.bizimpl.sb.model;

/**
 * Plain bean; the long amount fields default to 0, not null, so an unset amount cannot be told
 * apart from a real zero.
 */
public class TyDmb {
		private String dm ; 
		private String mc ; 
		private String jldm ; 
		/**
		 * Stored as a String, so no numeric parsing or range check is done here.
		 */
		private String sl ; 
		private String sskcs ; 
		private String qzd ; 
		/**
		 * Primitive long: it is 0 when never set, unlike the String fields, which are null.
		 */
		private long xxje;
		private long sxje;
		private long xxbhsje;
		private long sxbhsje;
		private String zspm;

		public long getXxbhsje() {
			return xxbhsje;
		}

		public void setXxbhsje(long xxbhsje) {
			this.xxbhsje = xxbhsje;
		}

		public long getSxbhsje() {
			return sxbhsje;
		}

		public void setSxbhsje(long sxbhsje) {
			this.sxbhsje = sxbhsje;
		}

		public String getZspm() {
			return zspm;
		}

		public void setZspm(String zspm) {
			this.zspm = zspm;
		}

		/**
		 * @return the qzd
		 */
		public String getQzd() {
			return qzd;
		}
		/**
		 * @param qzd the qzd to set
		 */
		public void setQzd(String qzd) {
			this.qzd = qzd;
		}
		/**
		 * @return the sl
		 */
		public String getSl() {
			return sl;
		}
		/**
		 * @param sl the sl to set
		 */
		public void setSl(String sl) {
			this.sl = sl;
		}
		/**
		 * @return the sskcs
		 */
		public String getSskcs() {
			return sskcs;
		}
		/**
		 * @param sskcs the sskcs to set
		 */
		public void setSskcs(String sskcs) {
			this.sskcs = sskcs;
		}
		/**
		 * @return the dm
		 */
		public String getDm() {
			return dm;
		}
		/**
		 * @param dm the dm to set
		 */
		public void setDm(String dm) {
			this.dm = dm;
		}
		/**
		 * @return the mc
		 */
		public String getMc() {
			return mc;
		}
		/**
		 * @param mc the mc to set
		 */
		public void setMc(String mc) {
			this.mc = mc;
		}
		/**
		 * @return the jldm
		 */
		public String getJldm() {
			return jldm;
		}
		/**
		 * @param jldm the jldm to set
		 */
		public void setJldm(String jldm) {
			this.jldm = jldm;
		}
		/**
		 * @return the xxje
		 */
		public long getXxje() {
			return xxje;
		}
		/**
		 * @param xxje the xxje to set
		 */
		public void setXxje(long xxje) {
			this.xxje = xxje;
		}
		/**
		 * @return the sxje
		 */
		public long getSxje() {
			return sxje;
		}
		/**
		 * @param sxje the sxje to set
		 */
		public void setSxje(long sxje) {
			this.sxje = sxje;
		}
}
