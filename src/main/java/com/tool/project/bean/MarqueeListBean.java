/*
 * Binds a reply by fixing BaseBean's type parameter to MarqueeDataBean, adding no fields of its
 * own.
 */
package com.tool.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MarqueeListBean extends BaseBean<MarqueeDataBean> implements Serializable {

    private static final long serialVersionUID = 1L;

}
