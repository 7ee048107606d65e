/*
 * One evaluation entry: the writer's ID, name and face, three numeric levels for environment,
 * finance and safety, a memo and a time. Every accessor passes its value straight through except
 * getEvaluateTime, which scales the stored time.
 */
package net.nornenex.app.event.model.result;

public class Evaluate {
	private int evaluateID;
	private int userID;
	private String userName;
	private int eviromentLevel;
	private String memo;
	private int financeLevel;
	private String face;
	private int safeLevel;
	private long evaluateTime;

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getEviromentLevel() {
		return eviromentLevel;
	}

	public void setEviromentLevel(int eviromentLevel) {
		this.eviromentLevel = eviromentLevel;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public int getFinanceLevel() {
		return financeLevel;
	}

	public void setFinanceLevel(int financeLevel) {
		this.financeLevel = financeLevel;
	}

	public int getEvaluateID() {
		return evaluateID;
	}

	public void setEvaluateID(int evaluateID) {
		this.evaluateID = evaluateID;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public int getSafeLevel() {
		return safeLevel;
	}

	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}

	/**
	 * Returns the stored value times 1000 while the setter stores it unscaled: set 1500000000 and
	 * this returns 1500000000000, so a set-then-get round trip does not give back the same number.
	 */
	public long getEvaluateTime() {
		return evaluateTime * 1000;
	}

	public void setEvaluateTime(long evaluateTime) {
		this.evaluateTime = evaluateTime;
	}

}
