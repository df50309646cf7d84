/*
 * Binds a reply by fixing BaseBean's type parameter to YuanfenBean, adding no fields or methods.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YuanfenTeamBean extends BaseBean<YuanfenBean> implements Serializable {

	private static final long serialVersionUID = 1L;

}
