package uk.co.quasarix.java.ea.web.resource.json;

/**
 * One protected-area type and whether the water body lies in such an area ("yes" or "no").
 * Equal type and answer make equal entities, so a set holds each pair once.
 */
public class ProtectedAreaEntity {
	String paType;
	String yesNo;

	public ProtectedAreaEntity(String paType, String yesNo) {
		this.paType = paType;
		this.yesNo = yesNo;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ProtectedAreaEntity)) {
			return false;
		}
		ProtectedAreaEntity other = (ProtectedAreaEntity) obj;
		// String.valueOf turns null into "null", so two null fields match, and a null also matches
		// the text "null".
		return String.valueOf(paType).equals(String.valueOf(other.paType))
				&& String.valueOf(yesNo).equals(String.valueOf(other.yesNo));
	}

	@Override
	public int hashCode() {
		// Uses the same String.valueOf forms as equals, so equal entities always get equal hashes.
		return String.valueOf(paType).hashCode() * 31 + String.valueOf(yesNo).hashCode();
	}
}
