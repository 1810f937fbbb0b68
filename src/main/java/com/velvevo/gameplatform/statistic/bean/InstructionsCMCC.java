/*
 * Builds one instruction string by joining eight parts in a fixed order. The constructor presets
 * FeeType, FID, PackageID, CPSign and CPParam, while CPID, CPServiceID and ConsumeCode stay null
 * until they are set. gameName and isp are carried alongside but never enter the string.
 */
package com.velvevo.gameplatform.statistic.bean;


public class InstructionsCMCC {
	private String isp;
	private String gameName;

	private String FeeType;
	private String CPID;
	private String CPServiceID;
	private String FID;
	private String ConsumeCode;
	private String PackageID;

	private String CPSign;
	private String CPParam;

	public InstructionsCMCC() {
		FeeType = "12";
		FID = "1000";
		PackageID = "000000000000";
		CPSign = "000000";
		CPParam = "0000000000000000";
	}

	public String getCPID() {
		return CPID;
	}

	public String getCPParam() {
		int t;
		// The padded value is written back into the field, so the padding persists for later
		// calls. For example, "123" has length 3, gets the first 13 zeros of the template and
		// becomes 16 characters long. Values of length 16 or more are returned unchanged.
		if ((t = CPParam.length()) < 16) {
			// left-pad with zeros to 16 characters
			CPParam = "0000000000000000".substring(0, 16 - t) + CPParam;
		} else if (t > 24) {

		}
		return CPParam;
	}

	public String getCPServiceID() {
		return CPServiceID;
	}

	public String getCPSign() {
		return CPSign;
	}

	public String getConsumeCode() {
		return ConsumeCode;
	}

	public String getFID() {
		return FID;
	}

	public String getFeeType() {
		return FeeType;
	}

	public String getGameName() {
		return gameName;
	}

	public String getInstructions() {
		// Each part goes through its getter, so CPParam is padded before the join. A part that is
		// still null joins as the text "null".
		return getFeeType() + getCPID() + getCPServiceID() + getConsumeCode()
				+ getFID() + getPackageID() + getCPSign() + getCPParam();
	}

	public String getInstructions(String consumeCode) {
		// Uses the same layout, but the argument takes ConsumeCode's place for this call only; the
		// stored ConsumeCode is left untouched.
		return getFeeType() + getCPID() + getCPServiceID() + consumeCode
				+ getFID() + getPackageID() + getCPSign() + getCPParam();
	}

	public String getIsp() {
		return isp;
	}

	public String getPackageID() {
		return PackageID;
	}

	public void setCPID(String cPID) {
		CPID = cPID;
	}

	public void setCPParam(String cPParam) {
		CPParam = cPParam;
	}

	public void setCPServiceID(String cPServiceID) {
		CPServiceID = cPServiceID;
	}

	public void setCPSign(String cPSign) {
		CPSign = cPSign;
	}

	public void setConsumeCode(String consumeCode) {
		ConsumeCode = consumeCode;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	public void setFeeType(String feeType) {
		FeeType = feeType;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setIsp(String isp) {
		this.isp = isp;
	}

	public void setPackageID(String packageID) {
		PackageID = packageID;
	}

}
