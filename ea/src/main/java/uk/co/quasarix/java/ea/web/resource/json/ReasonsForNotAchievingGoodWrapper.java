/*
 * Carries a list of ReasonForNotAchievingGoodEntity items under the "items" key and a "wb-type"
 * string, alongside the fields of GenericEntity.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReasonsForNotAchievingGoodWrapper extends GenericEntity {

	@SerializedName("items")
	List<ReasonForNotAchievingGoodEntity> reasons = new ArrayList<ReasonForNotAchievingGoodEntity>();
	
	@SerializedName("wb-type")
	String wbType = "";

	public ReasonsForNotAchievingGoodWrapper() {

	}

	public List<ReasonForNotAchievingGoodEntity> getReasons() {
		return reasons;
	}

	public void setReasons(List<ReasonForNotAchievingGoodEntity> reasons) {
		this.reasons = reasons;
	}

	
	/**
	 * Prints only the reasons list, leaving out wbType and the inherited fields.
	 */
	@Override
	public String toString() {
		return "ReasonsForNotAchievingGoodWrapper [reasons=" + reasons + "]";
	}

	/**
	 * Stores the given list itself. Passing null replaces the empty default, so getReasons then
	 * returns null.
	 */
	public ReasonsForNotAchievingGoodWrapper(
			List<ReasonForNotAchievingGoodEntity> reasons) {
		this.reasons = reasons;
	}

	public String getWbType() {
		return wbType;
	}

	public void setWbType(String wbType) {
		this.wbType = wbType;
	}

}
