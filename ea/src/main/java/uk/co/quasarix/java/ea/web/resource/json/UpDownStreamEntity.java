/*
 * A Gson-mapped pair of a normalised stream reference and its label. Equality and hashing use the
 * stream alone.
 */
package uk.co.quasarix.java.ea.web.resource.json;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.io.FilenameUtils;

public class UpDownStreamEntity {

	@SerializedName("stream")
	String stream = "";

	@SerializedName("stream-label")
	String streamLabel = "";

	public String getStream() {
		return stream;
	}

	/**
	 * Keeps only the text after the last slash or backslash and prefixes "WaterBody/", so
	 * "a/b/GB104" becomes "WaterBody/GB104". Null leaves the current value, which starts as an
	 * empty string.
	 */
	public void setStream(String stream) {
		if (stream != null) {
			this.stream = "WaterBody/" + FilenameUtils.getName(stream);
		}
	}

	public String getStreamLabel() {
		return streamLabel;
	}

	public void setStreamLabel(String streamLabel) {
		this.streamLabel = streamLabel;
	}

	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if (other instanceof UpDownStreamEntity) {
			UpDownStreamEntity that = (UpDownStreamEntity) other;
			result = (this.getStream().equals(that.getStream()));
		}
		return result;
	}

	/**
	 * Matches equals by hashing only the stream, as 41 * (41 + stream.hashCode()).
	 */
	@Override
	public int hashCode() {
		int HASH_MULTIPLIER = 41;
		int hashCode = HASH_MULTIPLIER;
		hashCode = HASH_MULTIPLIER * (hashCode
				+ getStream().hashCode());
		return hashCode;
	}

	/**
	 * Returns just the label, so two equal entities can print differently.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(streamLabel);
		return builder.toString();
	}

}
