package com.mitetia.etax.bizimpl.dfsq.model;

/**
 * 代发申请用户: the logged-in user's details sent to the payroll service.
 */
public class DfsqUser {

	/**
	 * Values go to the payroll service as they are. Nothing here checks, trims or formats them.
	 */
	private String clientLogin;

	private String userName;

	private String userType;

	/**
	 * cardID is read together with cardType, so the two should always be set as a pair.
	 */
	private String cardType;

	private String cardID;

	/**
	 * getUserPass returns the value exactly as it was set.
	 */
	private String userPass;

	private String email;

	private String mobile;

	private String address;

	/**
	 * companyID is independent of clientLogin and userName. Nothing here links them.
	 */
	private String companyID;

	public String getClientLogin() {
		return clientLogin;
	}

	public void setClientLogin(String clientLogin) {
		this.clientLogin = clientLogin;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardID() {
		return cardID;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}
}
