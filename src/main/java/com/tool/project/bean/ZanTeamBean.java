/*
 * Binds a reply by fixing BaseBean's type parameter to ZanDataBean, adding no fields or methods.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ZanTeamBean extends BaseBean<ZanDataBean> implements Serializable {

	private static final long serialVersionUID = 1L;

}
