/*
 * Holds one record of string, int and Boolean values as plain mutable fields, with a getter and
 * setter for each. No accessor validates or converts anything: every setter stores its argument as
 * given and every getter returns it unchanged.
 */
package nortavel.fest.panpan;

public class Safedatadao {
	private String time;
	private String safetype;
	/**
	 * Primitive int, so a record whose icon was never set reports 0 rather than null.
	 */
	private int safeico;
	/**
	 * Boxed Boolean, so getIsbind returns null until setIsbind is called; callers that unbox it
	 * into a boolean must check for null first.
	 */
	private Boolean isbind;
	private String safename;
	private String isopen;
	private String safesceneid;
	private String safescenename;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getIsopen() {
		return isopen;
	}
	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}
	public String getSafetype() {
		return safetype;
	}
	public void setSafetype(String safetype) {
		this.safetype = safetype;
	}
	public String getSafeid() {
		return safeid;
	}
	public void setSafeid(String safeid) {
		this.safeid = safeid;
	}
	public String getSafebindid() {
		return safebindid;
	}
	public void setSafebindid(String safebindid) {
		this.safebindid = safebindid;
	}
	public String getSafesceneid() {
		return safesceneid;
	}
	public void setSafesceneid(String safesceneid) {
		this.safesceneid = safesceneid;
	}
	public String getSafescenename() {
		return safescenename;
	}
	public void setSafescenename(String safescenename) {
		this.safescenename = safescenename;
	}
	public String getHostid() {
		return hostid;
	}
	public void setHostid(String hostid) {
		this.hostid = hostid;
	}
	public Boolean getIsbind() {
		return isbind;
	}
	public void setIsbind(Boolean isbind) {
		this.isbind = isbind;
	}
	public String getSafename() {
		return safename;
	}
	public void setSafename(String safename) {
		this.safename = safename;
	}
	public String getSafewsptype() {
		return safewsptype;
	}
	public void setSafewsptype(String safewsptype) {
		this.safewsptype = safewsptype;
	}
	public int getSafeico() {
		return safeico;
	}
	public void setSafeico(int safeico) {
		this.safeico = safeico;
	}
	/**
	 * Declared after the accessors that use them, which Java allows; these four behave exactly
	 * like the fields at the top.
	 */
	private String safeid;
	private String safebindid;
	private String hostid;
	private String safewsptype;
}
