/*
 * Holds a response that Jackson fills through public fields, ignoring unknown properties.
 */
package com.seldarel.uu.paradise.tv.vos;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 接口返回结果Vo
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultVO {
	
	public int code;
	
	public String status;
	

	public Result result;
	
	public String msg;
	
	public long systemTime;

	public ResultVO() {
		
	}
	
	public ResultVO(boolean status) {
		// Stores the flag as the text "true" or "false".
		this.status = status ? "true" : "false";
	}
}
