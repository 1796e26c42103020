/*
 * Holds one outcome row as four strings that start empty. Only getOutcomeType reshapes its value
 * when read. The level-2 accessors override the parent's, so calls made through the parent type
 * read and write these fields.
 */
package uk.co.quasarix.java.ea.dorvonex;

import org.apache.commons.io.FilenameUtils;

public class OutcomeResult extends AdvancedSearchResult{
	
//outcome_type
	String outcomeType = "";
//publish_date
	String publishDate = "";
//classif
	String level2Value = "";
//classif_label
	String level2Label = "";
	
	
	
	
public String getOutcomeType(){
	
	if(this.outcomeType != null){
		String out = FilenameUtils.getName(this.outcomeType);
		
		if(out.contains("Outcome")){

			out = out.replace("Outcome", "");
			return out;
		}
		else{
			return this.outcomeType;
		}
	}
	else{
		return this.outcomeType;
	}
}
	
	
	
	public void setOutcomeType(String outcomeType) {
		this.outcomeType = outcomeType;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
	
	@Override
	public String getLevel2Label() {
		return level2Label;
	}
	@Override
	public void setLevel2Label(String level2Label) {
		this.level2Label = level2Label;
	}
	@Override
	public String getLevel2Value() {
		return level2Value;
	}
	@Override
	public void setLevel2Value(String level2Value) {
		this.level2Value = level2Value;
	}
	
	
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OutcomeResult [outcomeType=");
		builder.append(outcomeType);
		builder.append(", publishDate=");
		builder.append(publishDate);
		builder.append(", level2Value=");
		builder.append(level2Value);
		builder.append(", level2Label=");
		builder.append(level2Label);
		builder.append("]");
		return builder.toString();
	}
}
