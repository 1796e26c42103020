/*
 * Carries one search hit that ties a waterbody to its management catchment, operational catchment
 * and RBD, each as a URL and label pair, plus type strings for the two catchments and the
 * waterbody. Fields start as null and are filled either through the eight-argument constructor or
 * through the setters. The three type setters cut their input to its last path segment and store
 * an empty string for null, while every other setter stores its argument as given.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

/**
 * Unlike the other result classes here, these fields have no initial value, so anything not set
 * reads as null.
 */
public class SearchResultComplete {
	
//wb 
	String urlWaterbody ;
//wbLabel 
	String labelWaterbody ;
//mc 
	String urlManagementCatchment ;
//mcLabel 
	String labelManagementCatchment ;
//mcType
	String typeManagementCatchment ;
//opCat 
	String urlOperationalCatchment ;
//opCatLabel 
	String labelOperationalCatchment ;
//opCatType 
	String typeOperationalCatchment ;
//rdb 
	String urlRdb ;
//rdbLabel 
	String labelRdb ;
	
	/**
	 * Holds only the last path segment of what setWbtype was given, or an empty string for null.
	 */
	String wbtype;
	
	/**
	 * Leaves every field null until a setter runs.
	 */
	public SearchResultComplete() {
		
	}
	
	public String getUrlWaterbody() {
		return urlWaterbody;
	}

	public void setUrlWaterbody(String urlWaterbody) {
		this.urlWaterbody = urlWaterbody;
	}

	public String getLabelWaterbody() {
		return labelWaterbody;
	}

	public void setLabelWaterbody(String labelWaterbody) {
		this.labelWaterbody = labelWaterbody;
	}

	public String getUrlManagementCatchment() {
		return urlManagementCatchment;
	}

	public void setUrlManagementCatchment(String urlManagementCatchment) {
		this.urlManagementCatchment = urlManagementCatchment;
	}

	public String getLabelManagementCatchment() {
		return labelManagementCatchment;
	}

	public void setLabelManagementCatchment(String labelManagementCatchment) {
		this.labelManagementCatchment = labelManagementCatchment;
	}

	public String getUrlOperationalCatchment() {
		return urlOperationalCatchment;
	}

	public void setUrlOperationalCatchment(String urlOperationalCatchment) {
		this.urlOperationalCatchment = urlOperationalCatchment;
	}

	public String getLabelOperationalCatchment() {
		return labelOperationalCatchment;
	}

	public void setLabelOperationalCatchment(String labelOperationalCatchment) {
		this.labelOperationalCatchment = labelOperationalCatchment;
	}

	public String getUrlRdb() {
		return urlRdb;
	}

	public void setUrlRdb(String urlRdb) {
		this.urlRdb = urlRdb;
	}

	public String getLabelRdb() {
		return labelRdb;
	}

	public void setLabelRdb(String labelRdb) {
		this.labelRdb = labelRdb;
	}

	/**
	 * Sets the four URL and label pairs only; both catchment types and wbtype stay null until
	 * their setters run. Values are stored as given, without the trimming those setters apply.
	 */
	public SearchResultComplete(String urlWaterbody, String labelWaterbody, String urlManagementCatchment,
			String labelManagementCatchment, String urlOperationalCatchment, String labelOperationalCatchment,
			String urlRdb, String labelRdb) {
		super();
		this.urlWaterbody = urlWaterbody;
		this.labelWaterbody = labelWaterbody;
		this.urlManagementCatchment = urlManagementCatchment;
		this.labelManagementCatchment = labelManagementCatchment;
		this.urlOperationalCatchment = urlOperationalCatchment;
		this.labelOperationalCatchment = labelOperationalCatchment;
		this.urlRdb = urlRdb;
		this.labelRdb = labelRdb;
	}

	/**
	 * Lists fields in declaration order, with each catchment type printed after its label; unset
	 * fields print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SearchResultComplete [urlWaterbody=");
		builder.append(urlWaterbody);
		builder.append(", labelWaterbody=");
		builder.append(labelWaterbody);
		builder.append(", urlManagementCatchment=");
		builder.append(urlManagementCatchment);
		builder.append(", labelManagementCatchment=");
		builder.append(labelManagementCatchment);
		builder.append(", typeManagementCatchment=");
		builder.append(typeManagementCatchment);
		builder.append(", urlOperationalCatchment=");
		builder.append(urlOperationalCatchment);
		builder.append(", labelOperationalCatchment=");
		builder.append(labelOperationalCatchment);
		builder.append(", typeOperationalCatchment=");
		builder.append(typeOperationalCatchment);
		builder.append(", urlRdb=");
		builder.append(urlRdb);
		builder.append(", labelRdb=");
		builder.append(labelRdb);
		builder.append(", wbtype=");
		builder.append(wbtype);
		builder.append("]");
		return builder.toString();
	}

	public String getWbtype() {
		return wbtype;
	}

	public void setWbtype(String wbtype) {
		if(wbtype != null){
			this.wbtype = FilenameUtils.getName(wbtype);
		}
		else{
			this.wbtype = "";
		}
	}

	public String getTypeManagementCatchment() {
		return typeManagementCatchment;
	}

	/**
	 * Same trimming and null rule as setWbtype, applied to the management catchment type.
	 */
	public void setTypeManagementCatchment(String typeManagementCatchment) {
		if(typeManagementCatchment != null){
			this.typeManagementCatchment = FilenameUtils.getName(typeManagementCatchment);
		}
		else{
			this.typeManagementCatchment = "";
		}
	}

	public String getTypeOperationalCatchment() {
		return typeOperationalCatchment;
	}

	/**
	 * Same rule again, for the operational catchment type.
	 */
	public void setTypeOperationalCatchment(String typeOperationalCatchment) {
		if(typeOperationalCatchment != null){
			this.typeOperationalCatchment = FilenameUtils.getName(typeOperationalCatchment);
		}
		else{
			this.typeOperationalCatchment = "";
		}
	}

}
