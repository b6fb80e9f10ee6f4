/*
 * A feature label paired with a style string, both stored as given; the class is Serializable, so
 * it can be passed wherever Java serialization is used.
 */
package com.evnorex.firsthouse.entity;

import java.io.Serializable;

public class FeatureItem implements Serializable {
	
	private String featuretext;
	
	private String style;

	public String getFeaturetext() {
		return featuretext;
	}

	public void setFeaturetext(String featuretext) {
		this.featuretext = featuretext;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}
	
	
}
